package com.badlogic.gdx.data;

/**
 * Root of the asset path constants. Each nested class mirrors one folder, and its $DIR is the
 * parent's $DIR plus one segment, so moving a folder means editing only that $DIR. All values are
 * constant expressions, so javac inlines them into calling classes; after a path change, recompile
 * every class that uses it.
 */
public class RES {

	/**
	 * Mirrors the top "images" folder. Nested classes reuse folder names as identifiers, with '-'
	 * replaced by '_' because Java names cannot contain hyphens.
	 */
	public static class images {

	public static class ui{
		//==================================================================
		//					游戏主界面 game
		//==================================================================
		public static class game {




			//充能球
			public static class chargeball {
				/**
				 * Paths are relative, use '/' separators and carry no trailing slash. Each child
				 * adds its own leading "/".
				 */
				public static final String $DIR = "images/ui/game/chargeball" ;

				/**
				 * A "_json" suffix marks a .json file. Plain names default to .png, and "_jpg"
				 * marks a .jpg.
				 */
				public static final String glow_ball_skill_json = $DIR + "/glow_ball_skill.json" ;
				public static class glow_ball_skill_texture {
					/**
					 * This class declares its own $DIR, which hides the outer one. The parent must
					 * therefore be named as chargeball.$DIR. An unqualified $DIR here would refer
					 * to this field itself, which Java rejects as a self-reference in its own
					 * initializer.
					 */
					public static final String $DIR = chargeball.$DIR + "/glow_ball_skill_texture" ;
					public static final String EnergyExplode2 = $DIR + "/EnergyExplode2.png" ;
					public static final String LightningFlashSwipe = $DIR + "/LightningFlashSwipe.png" ;
					/**
					 * Format pattern for String.format with one int argument. For example, 3 gives
					 * ".../l3.png". The number after '$' in the field name is the highest frame
					 * listed below, so valid arguments here run from 1 to 8.
					 */
					public static final String l$8 = $DIR + "/l%d.png" ;
					public static final String l1 = $DIR + "/l1.png" ;
					public static final String l2 = $DIR + "/l2.png" ;
					public static final String l3 = $DIR + "/l3.png" ;
					public static final String l4 = $DIR + "/l4.png" ;
					public static final String l5 = $DIR + "/l5.png" ;
					public static final String l6 = $DIR + "/l6.png" ;
					public static final String l7 = $DIR + "/l7.png" ;
					public static final String l8 = $DIR + "/l8.png" ;
					public static final String particle02 = $DIR + "/particle02.png" ;
				}
				public static class particle {
					public static final String $DIR = chargeball.$DIR + "/particle" ;
					public static final String circle1 = $DIR + "/circle1.png" ;
					public static final String fire_a = $DIR + "/fire-a.png" ;
					public static final String glow001 = $DIR + "/glow001.png" ;
					/**
					 * No extension is appended, so the file on disk must have exactly this name.
					 */
					public static final String glow_ball_skill = $DIR + "/glow_ball_skill" ;
					public static final String lan = $DIR + "/lan.png" ;
					public static final String point = $DIR + "/point.png" ;
					public static final String sp1 = $DIR + "/sp1.png" ;
				}
			}
		}
		//==================================================================
		//					果实系统 fruit
		//==================================================================
		public static class fruit {
			public static final String $DIR = "images/ui/fruit" ;

			/**
			 * Names keep the asset file names, with '-' turned into '_'. Renaming a file means
			 * renaming the constant, or references drift apart.
			 */
			public static final String gy_caidishiji_di = $DIR + "/gy-caidishiji-di.png" ;
			public static final String gy_chengshu_jindudi = $DIR + "/gy-chengshu-jindudi.png" ;
			public static final String gy_chengshu_jindutiao = $DIR + "/gy-chengshu-jindutiao.png" ;
			public static final String gy_dangeguozi_guanbi = $DIR + "/gy-dangeguozi-guanbi.png" ;
			public static final String gy_dangeguozi_huan = $DIR + "/gy-dangeguozi-huan.png" ;
			public static final String gy_dayu1_huan = $DIR + "/gy-dayu1-huan.png" ;
			public static final String gy_dengzi = $DIR + "/gy-dengzi.png" ;
			public static final String gy_dengzi_namedi = $DIR + "/gy-dengzi-namedi.png" ;
			public static final String gy_dengzi_shuihutouying = $DIR + "/gy-dengzi-shuihutouying.png" ;
			public static final String gy_fanhui_di = $DIR + "/gy-fanhui-di.png" ;
			public static final String gy_guanghuan_yingdaodianji = $DIR + "/gy-guanghuan-yingdaodianji.png" ;
			public static final String gy_guozianniu = $DIR + "/gy-guozianniu.png" ;
			public static final String gy_help_icon = $DIR + "/gy-help-icon.png" ;
			public static final String gy_help_iconrukou = $DIR + "/gy-help-iconrukou.png" ;
			public static final String gy_icon = $DIR + "/gy-icon.png" ;
			public static final String gy_jiangli = $DIR + "/gy-jiangli.png" ;
			public static final String gy_jiangli_jindutiao = $DIR + "/gy-jiangli-jindutiao.png" ;
			public static final String gy_jianglishuliangdi = $DIR + "/gy-jianglishuliangdi.png" ;
			public static final String gy_lvup_water_anniu = $DIR + "/gy-lvup-water-anniu.png" ;
			public static final String gy_mofashuihu = $DIR + "/gy-mofashuihu.png" ;
			public static final String gy_qunlingqu = $DIR + "/gy-qunlingqu.png" ;
			public static final String gy_shengji_jiantou = $DIR + "/gy-shengji-jiantou.png" ;
			public static final String gy_shop_biaotidi = $DIR + "/gy-shop-biaotidi.png" ;
			public static final String gy_shop_shangpindi = $DIR + "/gy-shop-shangpindi.png" ;
			public static final String gy_shuidianniu = $DIR + "/gy-shuidianniu.png" ;
			public static final String gy_shuidijiantou = $DIR + "/gy-shuidijiantou.png" ;
			public static final String gy_upjingyandi = $DIR + "/gy-upjingyandi.png" ;
			public static final String gy_upjingyandiguang = $DIR + "/gy-upjingyandiguang.png" ;
			public static final String gy_upjingyantiao = $DIR + "/gy-upjingyantiao.png" ;
			public static final String gy_vop_hongxian = $DIR + "/gy-vop-hongxian.png" ;
			public static final String gy_water_anniu = $DIR + "/gy-water-anniu.png" ;
			public static final String gy_water_tishidi = $DIR + "/gy-water-tishidi.png" ;
			public static final String gy_zhaozi = $DIR + "/gy-zhaozi.png" ;
			public static final String jiesuokeng = $DIR + "/jiesuokeng.png" ;
			public static final String jindutiao = $DIR + "/jindutiao.png" ;
			public static final String shou = $DIR + "/shou.png" ;
			public static final String shui = $DIR + "/shui.png" ;
			public static final String shuichi = $DIR + "/shuichi.png" ;
			public static final String shuihu_sashui = $DIR + "/shuihu_sashui.png" ;
			public static final String weijiesuo = $DIR + "/weijiesuo.png" ;
			public static final String zhaozi = $DIR + "/zhaozi.png" ;

			public static class apple {
				public static final String $DIR = fruit.$DIR + "/apple" ;
				/**
				 * Frames 1 to 2. Formatting with 2 gives ".../guozi-shule2.png".
				 */
				public static final String guozi_shule$2 = $DIR + "/guozi-shule%d.png" ;
				public static final String guozi_shule1 = $DIR + "/guozi-shule1.png" ;
				public static final String guozi_shule2 = $DIR + "/guozi-shule2.png" ;
				/**
				 * Same file name as fruit.gy_dayu1_huan but in the apple subfolder. The two
				 * constants resolve to different paths, so pick the class on purpose.
				 */
				public static final String gy_dayu1_huan = $DIR + "/gy-dayu1-huan.png" ;
				/**
				 * These three entries carry no extension, like particle.glow_ball_skill. They must
				 * match the file names exactly.
				 */
				public static final String gy_duobei_lizi = $DIR + "/gy-duobei-lizi" ;
				public static final String pingguo_chengshu = $DIR + "/pingguo-chengshu" ;
				public static final String shengji_lizishanguang = $DIR + "/shengji-lizishanguang" ;
				public static final String shengji_xingxinglizi = $DIR + "/shengji-xingxinglizi.png" ;
				public static final String shuidi_posui = $DIR + "/shuidi-posui.png" ;
				public static final String shuidi_posui_lizitexiao = $DIR + "/shuidi-posui-lizitexiao" ;
			}
			public static class bg {
				public static final String $DIR = fruit.$DIR + "/bg" ;
				/**
				 * "_jpg" keeps this path apart from a .png of the same base name and flags the
				 * different format.
				 */
				public static final String guoyuan_dimian_jpg = $DIR + "/guoyuan_dimian.jpg" ;
				public static final String guoyuan_shan = $DIR + "/guoyuan_shan.png" ;
				public static final String guoyuan_tiankong_jpg = $DIR + "/guoyuan_tiankong.jpg" ;
				/**
				 * Cloud layers 1 to 5. Each index has its own constant below for direct use.
				 */
				public static final String guoyuan_yun$5 = $DIR + "/guoyuan_yun%d.png" ;
				public static final String guoyuan_yun1 = $DIR + "/guoyuan_yun1.png" ;
				public static final String guoyuan_yun2 = $DIR + "/guoyuan_yun2.png" ;
				public static final String guoyuan_yun3 = $DIR + "/guoyuan_yun3.png" ;
				public static final String guoyuan_yun4 = $DIR + "/guoyuan_yun4.png" ;
				public static final String guoyuan_yun5 = $DIR + "/guoyuan_yun5.png" ;
			}
			public static class help {
				public static final String $DIR = fruit.$DIR + "/help" ;
				public static final String tree_help = $DIR + "/tree-help.png" ;
				public static final String tree_help_wenhao = $DIR + "/tree-help-wenhao.png" ;
			}

			public static class partanimator {
				public static final String $DIR = fruit.$DIR + "/partanimator" ;
				public static final String hudie_json = $DIR + "/hudie.json" ;
				public static final String jiaoshui_json = $DIR + "/jiaoshui.json" ;
				public static final String lu_json = $DIR + "/lu.json" ;
				public static final String sto_json = $DIR + "/sto.json" ;
				public static final String wat_json = $DIR + "/wat.json" ;
				public static class wat_texture {
					public static final String $DIR = partanimator.$DIR + "/wat_texture" ;
					/**
					 * Named images1, not images, because Java forbids a nested class sharing a
					 * name with an enclosing class (RES.images). The folder on disk is still
					 * "images", as $DIR shows.
					 */
					public static class images1
					{
						public static final String $DIR = wat_texture.$DIR + "/images" ;
						public static final String lz = $DIR + "/lz.png" ;
						public static final String shui = $DIR + "/shui.png" ;
						/**
						 * The suffix 115 is the last frame. The listed frames step by 9 from
						 * 00000, with 00115 as the final one, so not every integer in the range
						 * names a listed file.
						 */
						public static final String shuibo_$115 = $DIR + "/shuibo_%d.png" ;
						public static final String shuibo_00000 = $DIR + "/shuibo_00000.png" ;
						public static final String shuibo_00009 = $DIR + "/shuibo_00009.png" ;
						public static final String shuibo_00018 = $DIR + "/shuibo_00018.png" ;
						public static final String shuibo_00027 = $DIR + "/shuibo_00027.png" ;
						public static final String shuibo_00036 = $DIR + "/shuibo_00036.png" ;
						public static final String shuibo_00045 = $DIR + "/shuibo_00045.png" ;
						public static final String shuibo_00054 = $DIR + "/shuibo_00054.png" ;
						public static final String shuibo_00063 = $DIR + "/shuibo_00063.png" ;
						public static final String shuibo_00072 = $DIR + "/shuibo_00072.png" ;
						public static final String shuibo_00081 = $DIR + "/shuibo_00081.png" ;
						public static final String shuibo_00090 = $DIR + "/shuibo_00090.png" ;
						public static final String shuibo_00099 = $DIR + "/shuibo_00099.png" ;
						public static final String shuibo_00108 = $DIR + "/shuibo_00108.png" ;
						public static final String shuibo_00115 = $DIR + "/shuibo_00115.png" ;
					}
				}
				public static class sto_texture {
					public static final String $DIR = partanimator.$DIR + "/sto_texture" ;
					public static final String chuizi = $DIR + "/chuizi.png" ;
					/**
					 * The listed frames are the even numbers from 00000 to 00028. The pattern's
					 * suffix 28 is the last one.
					 */
					public static final String yanwu_$28 = $DIR + "/yanwu_%d.png" ;
					public static final String yanwu_00000 = $DIR + "/yanwu_00000.png" ;
					public static final String yanwu_00002 = $DIR + "/yanwu_00002.png" ;
					public static final String yanwu_00004 = $DIR + "/yanwu_00004.png" ;
					public static final String yanwu_00006 = $DIR + "/yanwu_00006.png" ;
					public static final String yanwu_00008 = $DIR + "/yanwu_00008.png" ;
					public static final String yanwu_00010 = $DIR + "/yanwu_00010.png" ;
					public static final String yanwu_00012 = $DIR + "/yanwu_00012.png" ;
					public static final String yanwu_00014 = $DIR + "/yanwu_00014.png" ;
					public static final String yanwu_00016 = $DIR + "/yanwu_00016.png" ;
					public static final String yanwu_00018 = $DIR + "/yanwu_00018.png" ;
					public static final String yanwu_00020 = $DIR + "/yanwu_00020.png" ;
					public static final String yanwu_00022 = $DIR + "/yanwu_00022.png" ;
					public static final String yanwu_00024 = $DIR + "/yanwu_00024.png" ;
					public static final String yanwu_00026 = $DIR + "/yanwu_00026.png" ;
					public static final String yanwu_00028 = $DIR + "/yanwu_00028.png" ;
				}

				public static class lu_texture {
					public static final String $DIR = partanimator.$DIR + "/lu_texture" ;
					public static class images1
					{
						public static final String $DIR = lu_texture.$DIR + "/images" ;
						public static final String hudie = $DIR + "/hudie.png" ;
						public static final String hudie1 = $DIR + "/hudie1.png" ;
						public static final String lu = $DIR + "/lu.png" ;
					}
				}

				public static class jiaoshui_texture {
					public static final String $DIR = partanimator.$DIR + "/jiaoshui_texture" ;
					public static class images1
					{
						public static final String $DIR = jiaoshui_texture.$DIR + "/images" ;
						public static final String caihong = $DIR + "/caihong.png" ;
						/**
						 * The listed frames run from 00004 to 00058 in steps of 3.
						 */
						public static final String shui_$58 = $DIR + "/shui_%d.png" ;
						public static final String shui_00004 = $DIR + "/shui_00004.png" ;
						public static final String shui_00007 = $DIR + "/shui_00007.png" ;
						public static final String shui_00010 = $DIR + "/shui_00010.png" ;
						public static final String shui_00013 = $DIR + "/shui_00013.png" ;
						public static final String shui_00016 = $DIR + "/shui_00016.png" ;
						public static final String shui_00019 = $DIR + "/shui_00019.png" ;
						public static final String shui_00022 = $DIR + "/shui_00022.png" ;
						public static final String shui_00025 = $DIR + "/shui_00025.png" ;
						public static final String shui_00028 = $DIR + "/shui_00028.png" ;
						public static final String shui_00031 = $DIR + "/shui_00031.png" ;
						public static final String shui_00034 = $DIR + "/shui_00034.png" ;
						public static final String shui_00037 = $DIR + "/shui_00037.png" ;
						public static final String shui_00040 = $DIR + "/shui_00040.png" ;
						public static final String shui_00043 = $DIR + "/shui_00043.png" ;
						public static final String shui_00046 = $DIR + "/shui_00046.png" ;
						public static final String shui_00049 = $DIR + "/shui_00049.png" ;
						public static final String shui_00052 = $DIR + "/shui_00052.png" ;
						public static final String shui_00055 = $DIR + "/shui_00055.png" ;
						public static final String shui_00058 = $DIR + "/shui_00058.png" ;
						public static final String shuihu = $DIR + "/shuihu.png" ;
					}
				}

				public static class hudie_texture {
					public static final String $DIR = partanimator.$DIR + "/hudie_texture" ;
					public static class images1
					{
						public static final String $DIR = hudie_texture.$DIR + "/images" ;
						public static final String hudie = $DIR + "/hudie.png" ;
						public static final String hudie1 = $DIR + "/hudie1.png" ;
					}
				}
			}
			public static class spine {
				public static final String $DIR = fruit.$DIR + "/spine" ;
				public static final String gy_icon_json = $DIR + "/gy-icon.json" ;

				/**
				 * The class name uses '_' while the folder is "gy-icon_texture", as the $DIR value
				 * shows. The field names and the folder name differ here.
				 */
				public static class gy_icon_texture {
					public static final String $DIR = spine.$DIR + "/gy-icon_texture" ;
					public static final String baoxiang_pingguo = $DIR + "/baoxiang_pingguo.png" ;
					/**
					 * The listed frames are irregular: 1, 3, 5, 7 through 11, and 13. A loop over
					 * every integer up to 13 would reach indexes with no constant below.
					 */
					public static final String boom_$13 = $DIR + "/boom_%d.png" ;
					public static final String boom_00001 = $DIR + "/boom_00001.png" ;
					public static final String boom_00003 = $DIR + "/boom_00003.png" ;
					public static final String boom_00005 = $DIR + "/boom_00005.png" ;
					public static final String boom_00007 = $DIR + "/boom_00007.png" ;
					public static final String boom_00008 = $DIR + "/boom_00008.png" ;
					public static final String boom_00009 = $DIR + "/boom_00009.png" ;
					public static final String boom_00010 = $DIR + "/boom_00010.png" ;
					public static final String boom_00011 = $DIR + "/boom_00011.png" ;
					public static final String boom_00013 = $DIR + "/boom_00013.png" ;
					public static final String shugan = $DIR + "/shugan.png" ;
					/**
					 * Leaf images 1 to 3.
					 */
					public static final String ye$3 = $DIR + "/ye%d.png" ;
					public static final String ye1 = $DIR + "/ye1.png" ;
					public static final String ye2 = $DIR + "/ye2.png" ;
					public static final String ye3 = $DIR + "/ye3.png" ;
				}
			}

			public static class trees {
				public static final String $DIR = fruit.$DIR + "/trees" ;
				/**
				 * Tree stages 1 to 5. Formatting with 5 gives ".../gs-5.png".
				 */
				public static final String gs_$5 = $DIR + "/gs-%d.png" ;
				public static final String gs_1 = $DIR + "/gs-1.png" ;
				public static final String gs_2 = $DIR + "/gs-2.png" ;
				public static final String gs_3 = $DIR + "/gs-3.png" ;
				public static final String gs_4 = $DIR + "/gs-4.png" ;
				public static final String gs_5 = $DIR + "/gs-5.png" ;
			}
		}
		//==================================================================
		//					每日签到 daycheck
		//==================================================================
		public static class daycheck {
			/**
			 * This root sits under images/ui directly, beside fruit. It does not nest under game.
			 */
			public static final String $DIR = "images/ui/daycheck" ;
			public static final String dangtian = $DIR + "/dangtian.png" ;
			public static final String dangtian2 = $DIR + "/dangtian2.png" ;
			public static final String day_di = $DIR + "/day-di.png" ;
			public static final String day_di2 = $DIR + "/day-di2.png" ;
			public static final String qiandao_jindutiao = $DIR + "/qiandao-jindutiao.png" ;
			public static final String qiandao_tianshudi = $DIR + "/qiandao-tianshudi.png" ;
			public static final String qiandoa_jindudi = $DIR + "/qiandoa-jindudi.png" ;
		}
	}
	}



}
