package com.badlogic.gdx.data;

/**
 * Constant asset paths relative to the assets root. The nested classes follow the folder tree, so
 * RES.images.game.balls_append.spider matches "images/game/balls_append/spider". Every field is a
 * compile-time String constant, so Java inlines it into callers. Changing a value only reaches
 * other classes once they are recompiled.
 */
public class RES {
	
	/**
	 * Each nested class stands for one folder. Its members hold full paths, so callers never join
	 * strings themselves.
	 */
	public static class images{
		
		public static class game{
			
			/**
			 * Field names are the file names with '-' turned into '_' and the extension dropped,
			 * since Java identifiers cannot hold '-'. Renaming a field does not rename the file,
			 * and each value must keep the exact on-disk spelling, including "sonw" below.
			 */
			public static class balls_append {
				public static class spider {
					/**
					 * $DIR is the folder path with no trailing slash. Add "/" before a file name
					 * when building a path from it.
					 */
					public static final String $DIR = "images/game/balls_append/spider";
					
					public static final String zhizhu_hong = "images/game/balls_append/spider/zhizhu-hong.png";
					/**
					 * A name ending in $N holds a %d pattern for String.format. N is the highest
					 * index among the numbered sibling constants. For example,
					 * String.format(zhizhu_hong$2, 2) gives the same string as zhizhu_hong2. Here
					 * the unnumbered zhizhu_hong is a separate file, not index 0.
					 */
					public static final String zhizhu_hong$2 = "images/game/balls_append/spider/zhizhu-hong%d.png";
					public static final String zhizhu_hong1 = "images/game/balls_append/spider/zhizhu-hong1.png";
					public static final String zhizhu_hong2 = "images/game/balls_append/spider/zhizhu-hong2.png";
					public static final String zhizhu_huang = "images/game/balls_append/spider/zhizhu-huang.png";
					public static final String zhizhu_huang$2 = "images/game/balls_append/spider/zhizhu-huang%d.png";
					public static final String zhizhu_huang1 = "images/game/balls_append/spider/zhizhu-huang1.png";
					public static final String zhizhu_huang2 = "images/game/balls_append/spider/zhizhu-huang2.png";
					public static final String zhizhu_lan = "images/game/balls_append/spider/zhizhu-lan.png";
					public static final String zhizhu_lan$2 = "images/game/balls_append/spider/zhizhu-lan%d.png";
					public static final String zhizhu_lan1 = "images/game/balls_append/spider/zhizhu-lan1.png";
					public static final String zhizhu_lan2 = "images/game/balls_append/spider/zhizhu-lan2.png";
					public static final String zhizhu_xian = "images/game/balls_append/spider/zhizhu-xian.png";
					public static final String zhizhu_zi = "images/game/balls_append/spider/zhizhu-zi.png";
					public static final String zhizhu_zi$2 = "images/game/balls_append/spider/zhizhu-zi%d.png";
					public static final String zhizhu_zi1 = "images/game/balls_append/spider/zhizhu-zi1.png";
					public static final String zhizhu_zi2 = "images/game/balls_append/spider/zhizhu-zi2.png";
					public static final String zhizhuwang = "images/game/balls_append/spider/zhizhuwang.png";
					public static final String zz_diguang = "images/game/balls_append/spider/zz-diguang.png";
					/**
					 * Frames run 1 to 10. String.format(zz_po$10, 7) gives
					 * "images/game/balls_append/spider/zz-po7.png", equal to zz_po7. Looping 1..10
					 * reaches zz-po10.png, which has two digits and no padding.
					 */
					public static final String zz_po$10 = "images/game/balls_append/spider/zz-po%d.png";
					public static final String zz_po1 = "images/game/balls_append/spider/zz-po1.png";
					public static final String zz_po10 = "images/game/balls_append/spider/zz-po10.png";
					public static final String zz_po2 = "images/game/balls_append/spider/zz-po2.png";
					public static final String zz_po3 = "images/game/balls_append/spider/zz-po3.png";
					public static final String zz_po4 = "images/game/balls_append/spider/zz-po4.png";
					public static final String zz_po5 = "images/game/balls_append/spider/zz-po5.png";
					public static final String zz_po6 = "images/game/balls_append/spider/zz-po6.png";
					public static final String zz_po7 = "images/game/balls_append/spider/zz-po7.png";
					public static final String zz_po8 = "images/game/balls_append/spider/zz-po8.png";
					public static final String zz_po9 = "images/game/balls_append/spider/zz-po9.png";
					/**
					 * Frames run 1 to 7, with the same %d pattern as zz_po$10.
					 */
					public static final String zzw_po$7 = "images/game/balls_append/spider/zzw-po%d.png";
					public static final String zzw_po1 = "images/game/balls_append/spider/zzw-po1.png";
					public static final String zzw_po2 = "images/game/balls_append/spider/zzw-po2.png";
					public static final String zzw_po3 = "images/game/balls_append/spider/zzw-po3.png";
					public static final String zzw_po4 = "images/game/balls_append/spider/zzw-po4.png";
					public static final String zzw_po5 = "images/game/balls_append/spider/zzw-po5.png";
					public static final String zzw_po6 = "images/game/balls_append/spider/zzw-po6.png";
					public static final String zzw_po7 = "images/game/balls_append/spider/zzw-po7.png";
				}
				public static class snow {
					public static final String $DIR = "images/game/balls_append/snow";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/snow/pe";
						
						/**
						 * The file is "474_2.png". The leading '_' is there only because a Java
						 * identifier cannot start with a digit.
						 */
						public static final String _474_2 = "images/game/balls_append/snow/pe/474_2.png";
						public static final String bin1 = "images/game/balls_append/snow/pe/bin1.png";
						/**
						 * Only bin1 and bin4 have named constants here. Formatting this pattern
						 * with 2 or 3 yields paths that no field in this class names.
						 */
						public static final String bin$4 = "images/game/balls_append/snow/pe/bin%d.png";
						public static final String bin4 = "images/game/balls_append/snow/pe/bin4.png";
						public static final String bk = "images/game/balls_append/snow/pe/bk.png"; 
						public static final String Glow1 = "images/game/balls_append/snow/pe/Glow1.png"; 
						public static final String GlowSpark3 = "images/game/balls_append/snow/pe/GlowSpark3.png"; 
						public static final String Snow3 = "images/game/balls_append/snow/pe/Snow3.png"; 
						/**
						 * Unlike its neighbours, this path has no extension. Use it exactly as
						 * written; appending ".png" names a different file.
						 */
						public static final String bx_particle = "images/game/balls_append/snow/pe/bx_particle";
						public static final String bx_xiaochu = "images/game/balls_append/snow/pe/bx_xiaochu";
						public static final String circle_00000 = "images/game/balls_append/snow/pe/circle_00000.png";
						public static final String ef_glowlizi_0035 = "images/game/balls_append/snow/pe/ef_glowlizi_0035.png"; 
						public static final String effect_chuizi_5_tex_1 = "images/game/balls_append/snow/pe/effect_chuizi_5_tex_1.png"; 
						public static final String ice_ball = "images/game/balls_append/snow/pe/ice_ball";
						public static final String icebolt$4 = "images/game/balls_append/snow/pe/icebolt%d.png";
						public static final String icebolt02 = "images/game/balls_append/snow/pe/icebolt02.png";
						public static final String icebolt03 = "images/game/balls_append/snow/pe/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/snow/pe/icebolt04.png";
						public static final String xue001 = "images/game/balls_append/snow/pe/xue001.png";
					}
					
					/**
					 * The numbered set begins at 2. This unnumbered file sits alongside ice-sonw2
					 * and ice-sonw3, and ice_sonw$3 with 1 points at "ice-sonw1.png", which no
					 * constant here names.
					 */
					public static final String ice_sonw = "images/game/balls_append/snow/ice-sonw.png";
					public static final String ice_sonw$3 = "images/game/balls_append/snow/ice-sonw%d.png";
					public static final String ice_sonw2 = "images/game/balls_append/snow/ice-sonw2.png";
					public static final String ice_sonw3 = "images/game/balls_append/snow/ice-sonw3.png";
					
				}
				public static class shell {
					public static final String $DIR = "images/game/balls_append/shell";
					public static class ef {
						public static final String $DIR = "images/game/balls_append/shell/ef";
						/**
						 * Both paths have no extension and must be used exactly as written.
						 */
						public static final String bk_kaigai_lizitexiao = "images/game/balls_append/shell/ef/bk-kaigai-lizitexiao";
						public static final String bk_shoujibaoshi_lizitexiao = "images/game/balls_append/shell/ef/bk-shoujibaoshi-lizitexiao";
					}
					
					/**
					 * The folder is named after Beike_ball_json with "_texture" added. The same
					 * json/_texture naming pair appears for the owl, magichat, magic and lightning
					 * entries below.
					 */
					public static class Beike_ball_texture {
						public static final String $DIR = "images/game/balls_append/shell/Beike_ball_texture";
						public static final String ball = "images/game/balls_append/shell/Beike_ball_texture/ball.png";
						public static final String ball_bt = "images/game/balls_append/shell/Beike_ball_texture/ball_bt.png";
						public static final String ball_zhu = "images/game/balls_append/shell/Beike_ball_texture/ball_zhu.png";
						public static final String beikeqiu_1 = "images/game/balls_append/shell/Beike_ball_texture/beikeqiu-1.png";
						public static final String dizuo = "images/game/balls_append/shell/Beike_ball_texture/dizuo.png";
						public static final String dizuo1 = "images/game/balls_append/shell/Beike_ball_texture/dizuo1.png";
						public static final String gaizi = "images/game/balls_append/shell/Beike_ball_texture/gaizi.png";
						public static final String lizi02 = "images/game/balls_append/shell/Beike_ball_texture/lizi02.png";
						public static final String nei_paopaoqiu = "images/game/balls_append/shell/Beike_ball_texture/nei-paopaoqiu.png";
						/**
						 * Frames run 1 to 4. String.format(sp$4, 3) equals sp3.
						 */
						public static final String sp$4 = "images/game/balls_append/shell/Beike_ball_texture/sp%d.png"; 
						public static final String sp1 = "images/game/balls_append/shell/Beike_ball_texture/sp1.png"; 
						public static final String sp2 = "images/game/balls_append/shell/Beike_ball_texture/sp2.png";
						public static final String sp3 = "images/game/balls_append/shell/Beike_ball_texture/sp3.png";
						public static final String sp4 = "images/game/balls_append/shell/Beike_ball_texture/sp4.png";
						public static final String touyin = "images/game/balls_append/shell/Beike_ball_texture/touyin.png";
						public static final String xx = "images/game/balls_append/shell/Beike_ball_texture/xx.png";
					}
					
					/**
					 * This json sits in the shell folder, next to the Beike_ball_texture folder
					 * that shares its base name.
					 */
					public static final String Beike_ball_json = "images/game/balls_append/shell/Beike_ball.json";
					/**
					 * Frames run 1 to 3, matching nei_beike1 to nei_beike3.
					 */
					public static final String nei_beike$3 = "images/game/balls_append/shell/nei-beike%d.png"; 
					public static final String nei_beike1 = "images/game/balls_append/shell/nei-beike1.png"; 
					public static final String nei_beike2 = "images/game/balls_append/shell/nei-beike2.png"; 
					public static final String nei_beike3 = "images/game/balls_append/shell/nei-beike3.png";
				}
				public static class rainbow {
					public static final String $DIR = "images/game/balls_append/rainbow";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/rainbow/pe";
						
						/**
						 * The file is "4-2.png". '-' became '_', and a '_' was added in front
						 * because an identifier cannot start with a digit.
						 */
						public static final String _4_2 = "images/game/balls_append/rainbow/pe/4-2.png";
						public static final String d1 = "images/game/balls_append/rainbow/pe/d1.png";
						public static final String d2 = "images/game/balls_append/rainbow/pe/d2.png";
						public static final String d3 = "images/game/balls_append/rainbow/pe/d3.png";
						public static final String d4 = "images/game/balls_append/rainbow/pe/d4.png";
						public static final String d5 = "images/game/balls_append/rainbow/pe/d5.png";
						public static final String d6 = "images/game/balls_append/rainbow/pe/d6.png";
						/**
						 * The pattern comes after d1..d6 here; field order in the class has no
						 * effect. Indices 1 to 6 each match a listed constant.
						 */
						public static final String d$6 = "images/game/balls_append/rainbow/pe/d%d.png";
						public static final String gc1 = "images/game/balls_append/rainbow/pe/gc1.png";
						public static final String gc3 = "images/game/balls_append/rainbow/pe/gc3.png";
						/**
						 * Only gc1 and gc3 have constants. Formatting with 2 gives "gc2.png",
						 * which no field here names.
						 */
						public static final String gc$3 = "images/game/balls_append/rainbow/pe/gc%d.png";
						public static final String huan1 = "images/game/balls_append/rainbow/pe/huan1.png";
						/**
						 * This path has no extension and is used as written.
						 */
						public static final String new_caiqiu = "images/game/balls_append/rainbow/pe/new_caiqiu";
						public static final String particle02 = "images/game/balls_append/rainbow/pe/particle02.png";
					}
					
					public static final String caiqiu = "images/game/balls_append/rainbow/caiqiu.png";
				}
				public static class owl {
					public static final String $DIR = "images/game/balls_append/owl";
					
					/**
					 * The folder name uses hyphens, "nei-maotouying-dong_texture". Only the class
					 * name swaps them for underscores.
					 */
					public static class nei_maotouying_dong_texture {
						public static final String $DIR = "images/game/balls_append/owl/nei-maotouying-dong_texture";
						
						public static final String nei_mao_guangdian = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-guangdian.png";
						public static final String nei_mao_guanghuan = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-guanghuan.png";
						public static final String nei_mao_guangyun = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-guangyun.png";
						public static final String nei_mao_xingxing = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-xingxing.png";
					}
					
					public static class cat_texture {
						public static final String $DIR = "images/game/balls_append/owl/cat_texture";
						
						public static final String bb2 = "images/game/balls_append/owl/cat_texture/bb2.png"; 
						public static final String bb3 = "images/game/balls_append/owl/cat_texture/bb3.png"; 
						public static final String bb4 = "images/game/balls_append/owl/cat_texture/bb4.png"; 
						public static final String bb5 = "images/game/balls_append/owl/cat_texture/bb5.png"; 
						public static final String bb6 = "images/game/balls_append/owl/cat_texture/bb6.png"; 
						public static final String bb7 = "images/game/balls_append/owl/cat_texture/bb7.png"; 
						/**
						 * The numbered constants start at bb2, so the range is 2 to 7. Formatting
						 * with 1 gives "bb1.png", which no field here names.
						 */
						public static final String bb$7 = "images/game/balls_append/owl/cat_texture/bb%d.png"; 
						public static final String jio = "images/game/balls_append/owl/cat_texture/jio.png"; 
						public static final String st = "images/game/balls_append/owl/cat_texture/st.png"; 
						public static final String wb = "images/game/balls_append/owl/cat_texture/wb.png"; 
						public static final String yanbai = "images/game/balls_append/owl/cat_texture/yanbai.png"; 
						public static final String ycb = "images/game/balls_append/owl/cat_texture/ycb.png"; 
						public static final String ypi = "images/game/balls_append/owl/cat_texture/ypi.png"; 
						public static final String yumao1 = "images/game/balls_append/owl/cat_texture/yumao1.png"; 
						public static final String zcb = "images/game/balls_append/owl/cat_texture/zcb.png"; 
						public static final String yan1 = "images/game/balls_append/owl/cat_texture/yan1.png"; 
						public static final String z_mty1 = "images/game/balls_append/owl/cat_texture/z-mty1.png"; 
					}
					
					/**
					 * Each json here pairs with the _texture folder of the same base name declared
					 * above it.
					 */
					public static final String cat_json = "images/game/balls_append/owl/cat.json";
					public static final String nei_maotouying_dong_json = "images/game/balls_append/owl/nei-maotouying-dong.json";
				}
				public static class magichat {
					public static final String $DIR = "images/game/balls_append/magichat";
					
					public static class geizimaozi_ball_texture {
						public static final String $DIR = "images/game/balls_append/magichat/geizimaozi_ball_texture";
						public static final String body = "images/game/balls_append/magichat/geizimaozi_ball_texture/body.png";
						/**
						 * Frames run 1 to 4, like the other patterns in this folder: mz 1–3, tk
						 * 1–2, tui 1–2.
						 */
						public static final String cb$4 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb%d.png"; 
						public static final String cb1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb1.png"; 
						public static final String cb2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb2.png"; 
						public static final String cb3 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb3.png"; 
						public static final String cb4 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb4.png"; 
						public static final String guodu = "images/game/balls_append/magichat/geizimaozi_ball_texture/guodu.png";
						public static final String maoziz = "images/game/balls_append/magichat/geizimaozi_ball_texture/maoziz.png";
						public static final String mz$3 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz%d.png"; 
						public static final String mz1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz1.png"; 
						public static final String mz2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz2.png"; 
						public static final String mz3 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz3.png"; 
						public static final String tk$2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tk%d.png"; 
						public static final String tk1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tk1.png"; 
						public static final String tk2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tk2.png";
						public static final String ttt = "images/game/balls_append/magichat/geizimaozi_ball_texture/ttt.png";
						public static final String tui$2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tui%d.png";
						public static final String tui1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tui1.png";
						public static final String tui2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tui2.png";
						public static final String witeball1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/witeball1.png";
						public static final String yb = "images/game/balls_append/magichat/geizimaozi_ball_texture/yb.png";
						public static final String zui = "images/game/balls_append/magichat/geizimaozi_ball_texture/zui.png";
					}
					
					public static final String geizimaozi_ball_json = "images/game/balls_append/magichat/geizimaozi_ball.json";
					/**
					 * Frames run 1 to 3, matching nei_hat1 to nei_hat3.
					 */
					public static final String nei_hat$3 = "images/game/balls_append/magichat/nei-hat%d.png"; 
					public static final String nei_hat1 = "images/game/balls_append/magichat/nei-hat1.png"; 
					public static final String nei_hat2 = "images/game/balls_append/magichat/nei-hat2.png"; 
					public static final String nei_hat3 = "images/game/balls_append/magichat/nei-hat3.png";
				}
				public static class magic {
					public static final String $DIR = "images/game/balls_append/magic";
					
					public static class pp_qiu_po_texture {
						public static final String $DIR = "images/game/balls_append/magic/pp-qiu-po_texture";
						
						/**
						 * Only indices 2 and 3 have constants. String.format(pp_dian$3, 2) equals
						 * pp_dian2.
						 */
						public static final String pp_dian$3 = "images/game/balls_append/magic/pp-qiu-po_texture/pp-dian%d.png"; 
						public static final String pp_dian2 = "images/game/balls_append/magic/pp-qiu-po_texture/pp-dian2.png"; 
						public static final String pp_dian3 = "images/game/balls_append/magic/pp-qiu-po_texture/pp-dian3.png"; 
						public static final String pp_huan = "images/game/balls_append/magic/pp-qiu-po_texture/pp-huan.png"; 
						public static final String pp_qiushen = "images/game/balls_append/magic/pp-qiu-po_texture/pp-qiushen.png"; 
					}
					
					public static final String pp_qiu_po_json = "images/game/balls_append/magic/pp-qiu-po.json";
				}
				public static class lightning {
					public static final String $DIR = "images/game/balls_append/lightning";
					
					public static class prop {
						public static final String $DIR = "images/game/balls_append/lightning/prop";
						
						public static class start_elect_texture {
							public static final String $DIR = "images/game/balls_append/lightning/prop/start_elect_texture";
							
							public static final String circlea = "images/game/balls_append/lightning/prop/start_elect_texture/circlea.png";
							public static final String ddai1 = "images/game/balls_append/lightning/prop/start_elect_texture/ddai1.png"; 
							/**
							 * A file with this name also exists in shadian_ball_texture. The two
							 * fields hold different paths, so pick the one from the folder you
							 * mean.
							 */
							public static final String effect_color_lanse_5_tex = "images/game/balls_append/lightning/prop/start_elect_texture/effect_color_lanse_5_tex.png"; 
							public static final String glow001 = "images/game/balls_append/lightning/prop/start_elect_texture/glow001.png"; 
							/**
							 * "hei.png" also exists in shadian_ball_texture, under a different
							 * path.
							 */
							public static final String hei = "images/game/balls_append/lightning/prop/start_elect_texture/hei.png"; 
							public static final String particle$2 = "images/game/balls_append/lightning/prop/start_elect_texture/particle%d.png"; 
							public static final String particle01 = "images/game/balls_append/lightning/prop/start_elect_texture/particle01.png"; 
							public static final String particle02 = "images/game/balls_append/lightning/prop/start_elect_texture/particle02.png"; 
							public static final String balllight01 = "images/game/balls_append/lightning/prop/start_elect_texture/balllight01.png"; 
							public static final String x = "images/game/balls_append/lightning/prop/start_elect_texture/x.png";
							public static final String	xuliea = "images/game/balls_append/lightning/prop/start_elect_texture/xuliea.png";
							public static final String xulieb = "images/game/balls_append/lightning/prop/start_elect_texture/xulieb.png";
							public static final String circleb = "images/game/balls_append/lightning/prop/start_elect_texture/circleb.png";
							public static final String Point19 = "images/game/balls_append/lightning/prop/start_elect_texture/Point19.png";
							public static final String additive_dot_01 = "images/game/balls_append/lightning/prop/start_elect_texture/additive_dot_01.png";
							public static final String slash = "images/game/balls_append/lightning/prop/start_elect_texture/slash.png";
							public static final String sdc = "images/game/balls_append/lightning/prop/start_elect_texture/sdc.png";
							public static final String di_ball = "images/game/balls_append/lightning/prop/start_elect_texture/di_ball.png";
							public static final String huan_ball = "images/game/balls_append/lightning/prop/start_elect_texture/huan_ball.png";
						}
						
						/**
						 * Pairs with the start_elect_texture folder in the same prop directory.
						 */
						public static final String start_elect_json = "images/game/balls_append/lightning/prop/start_elect.json";
					}
					
					public static class particle{
						public static final String $DIR = "images/game/balls_append/lightning/particle";
						
						public static final String skill_shandiandian = "images/game/balls_append/lightning/particle/skill-shandiandian.png";
						
						/**
						 * This path has no extension and is used as written.
						 */
						public static final String sd_particle = "images/game/balls_append/lightning/particle/sd_particle";
					}
					
					public static class shadian_ball_texture {
						public static final String $DIR = "images/game/balls_append/lightning/shadian_ball_texture";
						
						public static final String EffectsXL_032 = "images/game/balls_append/lightning/shadian_ball_texture/EffectsXL_032.png";
						public static final String NRG_08_00007 = "images/game/balls_append/lightning/shadian_ball_texture/NRG_08_00007.png";
						public static final String effect_color_lanse_5_tex = "images/game/balls_append/lightning/shadian_ball_texture/effect_color_lanse_5_tex.png";
						public static final String effect_zhadan_yinxin_2_tex = "images/game/balls_append/lightning/shadian_ball_texture/effect_zhadan_yinxin_2_tex.png";
						public static final String effect_zhuanpan_3_tex = "images/game/balls_append/lightning/shadian_ball_texture/effect_zhuanpan_3_tex.png";
						public static final String hx002 = "images/game/balls_append/lightning/shadian_ball_texture/hx002.png"; 
						public static final String hei = "images/game/balls_append/lightning/shadian_ball_texture/hei.png"; 
						public static final String ssd_00013 = "images/game/balls_append/lightning/shadian_ball_texture/ssd_00013.png"; 
						public static final String zbt_d1 = "images/game/balls_append/lightning/shadian_ball_texture/zbt_d1.png"; 
						
					}
					
					/**
					 * The json and the png below differ in spelling, "shadian" versus "shandian".
					 * Each value matches its own file name and must be kept as is.
					 */
					public static final String shadian_ball_json = "images/game/balls_append/lightning/shadian_ball.json";
					public static final String shandian_yundong = "images/game/balls_append/lightning/shandian-yundong.png"; 
				}
			
			}
			
		}
		
	}
	
}
