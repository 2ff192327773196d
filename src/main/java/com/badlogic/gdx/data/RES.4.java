package com.badlogic.gdx.data;

/**
 * Image path constants for the main stage, main rank, mail and local activity UI.
 */
public class RES {
	/**
	 * The nesting of images and ui mirrors the folder layout, but neither class holds a $DIR of
	 * its own.
	 */
	public static class images{
		public static class ui{

			public static class mainstage{
				/**
				 * Each top-level section repeats the "images/ui" prefix as its own literal rather
				 * than deriving it from an outer constant. Moving that root means editing
				 * mainstage, mainrank, mail and localact together.
				 */
				public static final String $DIR = "images/ui/mainstage";
				public static class menubtns{
					/**
					 * Every value in this file is a compile-time constant expression, so users get
					 * the folded string inlined. After changing a path, classes that read it must
					 * be recompiled as well. Any of these constants can also serve as a switch
					 * label.
					 */
					public static final String $DIR = mainstage.$DIR + "/menubtns";
					/**
					 * Each *_json entry has a sibling *_texture folder named after the json base
					 * name plus "_texture", as with icon-rank.json and icon-rank_texture.
					 */
					public static final String icon_rank_json = menubtns.$DIR + "/icon-rank.json";
					public static class icon_rank_texture{
						public static final String $DIR = menubtns.$DIR + "/icon-rank_texture";
						public static final String rank_icon = icon_rank_texture.$DIR + "/rank-icon.png";
						public static final String rank_xing = icon_rank_texture.$DIR + "/rank-xing.png";
						public static final String rank_liuguang = icon_rank_texture.$DIR + "/rank-liuguang.png";
					}
					public static final String set_icon_json = menubtns.$DIR + "/set-icon.json";
					public static class set_icon_texture{
						public static final String $DIR = menubtns.$DIR + "/set-icon_texture";
						public static final String set_xing = set_icon_texture.$DIR + "/set-xing.png";
						/**
						 * A name ending in $N is a String.format template with one %d, and here N
						 * is the highest numbered sibling. String.format(set_zhu$4, 3) gives
						 * ".../set-icon_texture/set-zhu3.png", the same string as set_zhu3. Any
						 * other int still formats, but into a path that has no constant here.
						 */
						public static final String set_zhu$4 = set_icon_texture.$DIR + "/set-zhu%d.png";
						public static final String set_zhu1 = set_icon_texture.$DIR + "/set-zhu1.png";
						public static final String set_zhu2 = set_icon_texture.$DIR + "/set-zhu2.png";
						public static final String set_zhu3 = set_icon_texture.$DIR + "/set-zhu3.png";
						public static final String set_zhu4 = set_icon_texture.$DIR + "/set-zhu4.png";
					}
					public static final String shop_icon_json = menubtns.$DIR + "/shop-icon.json";
					public static class shop_icon_texture{
						public static final String $DIR = menubtns.$DIR + "/shop-icon_texture";
						public static final String shop_xiangti = shop_icon_texture.$DIR + "/shop-xiangti.png";
						public static final String shop_coin2 = shop_icon_texture.$DIR + "/shop-coin2.png";
						public static final String shop_coin = shop_icon_texture.$DIR + "/shop-coin.png";
						public static final String shop_liuguang = shop_icon_texture.$DIR + "/shop-liuguang.png";
						public static final String shop_xingxing = shop_icon_texture.$DIR + "/shop-xingxing.png";
						public static final String shop_gaizi = shop_icon_texture.$DIR + "/shop-gaizi.png";
					}

					public static final String supersell_icon_json = menubtns.$DIR + "/supersell-icon.json";
					public static class supersell_icon_texture{
						public static final String $DIR = menubtns.$DIR + "/supersell-icon_texture";
						public static final String sell_time = supersell_icon_texture.$DIR + "/sell-time.png";
						public static final String sell_xingxing = supersell_icon_texture.$DIR + "/sell-xingxing.png";
						public static final String sell_liuguang = supersell_icon_texture.$DIR + "/sell-liuguang.png";
						public static final String sell_lihe = supersell_icon_texture.$DIR + "/sell-lihe.png";
					}
					public static class btntask{
						public static final String $DIR = menubtns.$DIR + "/btntask";
						public static final String renwu_icon = btntask.$DIR + "/renwu-icon.png";
						public static final String renwu_icon_bi = btntask.$DIR + "/renwu-icon-bi.png";
					}

					public static class btnturn{
						public static final String $DIR = menubtns.$DIR + "/btnturn";
						public static final String icon_zhuanpan_di = btnturn.$DIR + "/icon-zhuanpan-di.png";
						public static final String icon_zhuanpan_kuang = btnturn.$DIR + "/icon-zhuanpan-kuang.png";
					}
				}

				public static class pe{
					public static final String $DIR = mainstage.$DIR + "/pe";
					/**
					 * Unlike the image entries around it, this path has no file extension, so it
					 * is used exactly as written.
					 */
					public static final String zhu_get_lizitexiao=pe.$DIR + "/zhu-get-lizitexiao";
					public static final String zhenzhu_guangdian=pe.$DIR + "/zhenzhu-guangdian.png";
				}

			}//mainstage

			public static class mainrank{
				public static final String $DIR = "images/ui/mainrank";
				/**
				 * Indices 1 to 3 map onto rank_kuang1..rank_kuang3 below.
				 */
				public static final String rank_kuang$3=mainrank.$DIR+"/rank-kuang%d.png";
				public static final String rank_kuang1=mainrank.$DIR+"/rank-kuang1.png";
				public static final String rank_kuang2=mainrank.$DIR+"/rank-kuang2.png";
				public static final String rank_kuang3=mainrank.$DIR+"/rank-kuang3.png";
				public static final String rank_titledi=mainrank.$DIR+"/rank-titledi.png";
				public static final String rank_title_fenge=mainrank.$DIR+"/rank-title-fenge.png";
				public static final String rank_zongbang_diban=mainrank.$DIR+"/rank-zongbang-diban.png";
				public static final String rank_zijidi=mainrank.$DIR+"/rank-zijidi.png";
				public static final String rank_di=mainrank.$DIR+"/rank-di.png";
				public static final String ty_rank_shujudi$2=mainrank.$DIR+"/ty-rank-shujudi%d.png";
				public static final String ty_rank_shujudi1=mainrank.$DIR+"/ty-rank-shujudi1.png";
				public static final String ty_rank_shujudi2=mainrank.$DIR+"/ty-rank-shujudi2.png";
				/**
				 * The placeholder sits before "-cao", not at the end.
				 * String.format(ty_rank_shujudi$2_cao, 1) gives ".../ty-rank-shujudi1-cao.png",
				 * equal to ty_rank_shujudi1_cao.
				 */
				public static final String ty_rank_shujudi$2_cao=mainrank.$DIR+"/ty-rank-shujudi%d-cao.png";
				public static final String ty_rank_shujudi1_cao=mainrank.$DIR+"/ty-rank-shujudi1-cao.png";
				public static final String ty_rank_shujudi2_cao=mainrank.$DIR+"/ty-rank-shujudi2-cao.png";
				public static final String ty_rank_diaopaisuo=mainrank.$DIR+"/ty-rank-diaopaisuo.png";
				public static final String ty_rank_diaopai_banzi=mainrank.$DIR+"/ty-rank-diaopai-banzi.png";
				public static final String ty_rank_diaopai_jindudi=mainrank.$DIR+"/ty-rank-diaopai-jindudi.png";
				public static final String ty_rank_diaopai_jindutiao=mainrank.$DIR+"/ty-rank-diaopai-jindutiao.png";
				public static final String rank_ty_biaotidi=mainrank.$DIR + "/rank-ty-biaotidi.png";
				public static final String rank_ty_zhizhu=mainrank.$DIR + "/rank-ty-zhizhu.png";
				public static final String rank_ty_zhudiban=mainrank.$DIR + "/rank-ty-zhudiban.png";
				public static final String rank_ty_zhuangshidi=mainrank.$DIR+"/rank-ty-zhuangshidi.png";
				/**
				 * String.format(leadnumble$3, 2) equals leadnumble2.
				 */
				public static final String leadnumble$3=mainrank.$DIR+"/leadnumble%d.png";
				public static final String leadnumble1=mainrank.$DIR+"/leadnumble1.png";
				public static final String leadnumble2=mainrank.$DIR+"/leadnumble2.png";
				public static final String leadnumble3=mainrank.$DIR+"/leadnumble3.png";
				public static final String zongbang_cebiantai=mainrank.$DIR+"/zongbang-cebiantai.png";
				public static final String rank_tup_di=mainrank.$DIR+"/rank-tup-di.png";
				public static final String rankbiaoti_xian=mainrank.$DIR + "/rankbiaoti-xian.png";
				public static final String rankbiaoti_di=mainrank.$DIR + "/rankbiaoti-di.png";

			}//mainrank

			public static class mail{
				public static final String $DIR = "images/ui/mail";
				/**
				 * Only indices 1 and 2 have constants below.
				 */
				public static final String mail_tubiao$2 = mail.$DIR+"/mail-tubiao%d.png";
				public static final String mail_tubiao1 = mail.$DIR+"/mail-tubiao1.png";
				public static final String mail_tubiao2 = mail.$DIR+"/mail-tubiao2.png";
				public static final String mail_jiachong = mail.$DIR+"/mail-jiachong.png";
				public static final String mail_fajianren = mail.$DIR+"/mail-fajianren.png";

			}//mail

			public static class localact{
				public static final String $DIR = "images/ui/localact";
				public static final String event_rukouicon=localact.$DIR+"/event-rukouicon.png";
				/**
				 * The _jpg suffix in a name marks the .jpg files. Every other image constant here
				 * ends in .png, including zhi3_dabg, which has no suffix.
				 */
				public static final String zhi_dabgdi_jpg=localact.$DIR+"/zhi-dabgdi.jpg";
				/**
				 * Indices 1 to 5 reproduce zhi_huodong1..zhi_huodong5 exactly.
				 */
				public static final String zhi_huodong$5=localact.$DIR+"/zhi-huodong%d.png";
				public static final String zhi_huodong1=localact.$DIR+"/zhi-huodong1.png";
				public static final String zhi_huodong2=localact.$DIR+"/zhi-huodong2.png";
				public static final String zhi_huodong3=localact.$DIR+"/zhi-huodong3.png";
				public static final String zhi_huodong4=localact.$DIR+"/zhi-huodong4.png";
				public static final String zhi_huodong5=localact.$DIR+"/zhi-huodong5.png";

				public static class act_save_bird{
					/**
					 * Every subfolder $DIR is built from its parent's $DIR, so renaming
					 * localact.$DIR moves all the activity folders with it.
					 */
					public static final String $DIR = localact.$DIR + "/act_save_bird";
					//活动一：救小鸟
					public static final String zhi$1_niaowu$2=act_save_bird.$DIR+"/zhi%d-niaowu%d.png";
					/**
					 * This is the same template with the first index already fixed at 1, so it
					 * takes one argument only.
					 */
					public static final String zhi1_niaowu$2=act_save_bird.$DIR+"/zhi1-niaowu%d.png";
					/**
					 * This is one of the .jpg backgrounds, which the _jpg suffix flags.
					 */
					public static final String zhi1_bg_jpg=act_save_bird.$DIR+"/zhi1-bg.jpg";
					public static final String zhi1_niaowu1=act_save_bird.$DIR+"/zhi1-niaowu1.png";
					public static final String zhi1_niaowu2=act_save_bird.$DIR+"/zhi1-niaowu2.png";
					public static final String zhi1_butengmna=act_save_bird.$DIR+"/zhi1-butengmna.png";
					public static final String zhi1_niaoicon=act_save_bird.$DIR+"/zhi1-niaoicon.png";
					public static final String zhi1_niaowuguang=act_save_bird.$DIR+"/zhi1-niaowuguang.png";
					public static final String zhi1_nei_niaogai=act_save_bird.$DIR+"/zhi1-nei-niaogai.png";
					public static final String zhi1_nei_niaolongdi=act_save_bird.$DIR+"/zhi1-nei-niaolongdi.png";
					public static final String zhi1_nei_niaolong=act_save_bird.$DIR+"/zhi1-nei-niaolong.png";
					public static class spine{
						/**
						 * Both spine.$DIR and the pe folder inside it derive from
						 * act_save_bird.$DIR.
						 */
						public static final String $DIR = act_save_bird.$DIR + "/spine";
						public static final String Savelittlebirdforoldmarble_json=spine.$DIR+"/Savelittlebirdforoldmarble.json";
						public static class Savelittlebirdforoldmarble_texture{
							/**
							 * The folder name follows the json base name plus "_texture", matching
							 * Savelittlebirdforoldmarble_json.
							 */
							public static final String $DIR = spine.$DIR+"/Savelittlebirdforoldmarble_texture";
							public static final String down=Savelittlebirdforoldmarble_texture.$DIR+"/down.png";
							public static final String im=Savelittlebirdforoldmarble_texture.$DIR+"/im.png";
							public static final String up=Savelittlebirdforoldmarble_texture.$DIR+"/up.png";
							public static final String tta007=Savelittlebirdforoldmarble_texture.$DIR+"/tta007.png";
							public static final String tta021=Savelittlebirdforoldmarble_texture.$DIR+"/tta021.png";
							public static final String tta019=Savelittlebirdforoldmarble_texture.$DIR+"/tta019.png";
							public static final String hand1=Savelittlebirdforoldmarble_texture.$DIR+"/hand1.png";
							public static final String eyeb=Savelittlebirdforoldmarble_texture.$DIR+"/eyeb.png";
							public static final String eyea=Savelittlebirdforoldmarble_texture.$DIR+"/eyea.png";
							public static final String body=Savelittlebirdforoldmarble_texture.$DIR+"/body.png";
							public static final String cba=Savelittlebirdforoldmarble_texture.$DIR+"/cba.png";
							public static final String cb1=Savelittlebirdforoldmarble_texture.$DIR+"/cb1.png";
							public static final String cb2=Savelittlebirdforoldmarble_texture.$DIR+"/cb2.png";
							public static final String cb$2=Savelittlebirdforoldmarble_texture.$DIR+"/cb%d.png";
							public static final String tta$21=Savelittlebirdforoldmarble_texture.$DIR+"/tta%d.png";
						}
						public static class pe{
							public static final String $DIR = spine.$DIR+"/pe";
							/**
							 * There is no extension here either, unlike tta005 and the mu images
							 * in the same folder.
							 */
							public static final String oldMabelbird=pe.$DIR+"/oldMabelbird";
							public static final String tta005=pe.$DIR+"/tta005.png";
							public static final String mu1=pe.$DIR+"/mu1.png";
							public static final String mu2=pe.$DIR+"/mu2.png";
							public static final String mu3=pe.$DIR+"/mu3.png";
							public static final String mu4=pe.$DIR+"/mu4.png";
							public static final String mu5=pe.$DIR+"/mu5.png";
							/**
							 * String.format(mu$5, 4) gives ".../spine/pe/mu4.png", equal to mu4.
							 */
							public static final String mu$5=pe.$DIR+"/mu%d.png";

						}

					}
				}
				public static class act_stone{
					public static final String $DIR = localact.$DIR+"/act_stone";
					//活动二：砸石头
					public static final String zhi2_fuhuolevel1=act_stone.$DIR+"/zhi2-fuhuolevel1.png";
					public static final String zhi2_fuhuolevel2=act_stone.$DIR+"/zhi2-fuhuolevel2.png";
					public static final String zhi2_fuhuolevel$2=act_stone.$DIR+"/zhi2-fuhuolevel%d.png";
					/**
					 * String.format(zhi$2_fuhuolevel$2, 2, 1) yields the same string as
					 * zhi2_fuhuolevel1. Formatting with 2 as the first argument is equivalent to
					 * using zhi2_fuhuolevel$2.
					 */
					public static final String zhi$2_fuhuolevel$2=act_stone.$DIR+"/zhi%d-fuhuolevel%d.png";
					public static final String zhi2_dizuo1=act_stone.$DIR+"/zhi2-dizuo1.png";
					public static final String zhi2_dizuo2=act_stone.$DIR+"/zhi2-dizuo2.png";
					public static final String zhi2_dizuo$2=act_stone.$DIR+"/zhi2-dizuo%d.png";
					public static final String zhi$2_dizuo$2=act_stone.$DIR+"/zhi%d-dizuo%d.png";
					public static final String zhi2_guanka1=act_stone.$DIR+"/zhi2-guanka1.png";
					public static final String zhi2_guanka2=act_stone.$DIR+"/zhi2-guanka2.png";
					public static final String zhi2_guanka$2=act_stone.$DIR+"/zhi2-guanka%d.png";
					public static final String zhi$2_guanka$2=act_stone.$DIR+"/zhi%d-guanka%d.png";
					public static final String zhi2_hudun1=act_stone.$DIR+"/zhi2-hudun1.png";
					public static final String zhi2_hudun2=act_stone.$DIR+"/zhi2-hudun2.png";
					public static final String zhi2_hudun$2=act_stone.$DIR+"/zhi2-hudun%d.png";
					public static final String zhi$2_hudun$2=act_stone.$DIR+"/zhi%d-hudun%d.png";
					public static final String zhi2_shitou1=act_stone.$DIR+"/zhi2-shitou1.png";
					public static final String zhi2_shitou2=act_stone.$DIR+"/zhi2-shitou2.png";
					public static final String zhi2_shitou3=act_stone.$DIR+"/zhi2-shitou3.png";
					public static final String zhi2_shitou4=act_stone.$DIR+"/zhi2-shitou4.png";
					public static final String zhi2_shitou5=act_stone.$DIR+"/zhi2-shitou5.png";
					public static final String zhi2_shitou6=act_stone.$DIR+"/zhi2-shitou6.png";
					public static final String zhi2_shitou$6=act_stone.$DIR+"/zhi2-shitou%d.png";
					/**
					 * String.format(zhi$2_shitou$6, 2, 6) gives ".../act_stone/zhi2-shitou6.png",
					 * the last of the six stone images listed above.
					 */
					public static final String zhi$2_shitou$6=act_stone.$DIR+"/zhi%d-shitou%d.png";
					public static final String zhi2_dabg_jpg=act_stone.$DIR+"/zhi2-dabg.jpg";
					public static final String zhi2_dabg2=act_stone.$DIR+"/zhi2-dabg2.png";

					public static class pe{
						/**
						 * This pe is nested in act_stone, so pe.$DIR here resolves to the
						 * act_stone folder, not to the mainstage or spine folders.
						 */
						public static final String $DIR=act_stone.$DIR+"/pe";
						public static final String yanwu3=pe.$DIR+"/yanwu3.png";
						public static final String shi1=pe.$DIR+"/shi1.png";
						public static final String Parts_drill_stone_s01=pe.$DIR+"/Parts-drill_stone_s01.png";
						public static final String Parts_drill_stone_s02=pe.$DIR+"/Parts-drill_stone_s02.png";
						public static final String Parts_drill_stone_s$2=pe.$DIR+"/Parts-drill_stone_s%d.png";

						public static final String effect_energy_baozha_5_tex=pe.$DIR+"/effect_energy_baozha_5_tex.png";
						public static final String effect_xuanwo_1_2_tex=pe.$DIR+"/effect_xuanwo_1_2_tex.png";

						/**
						 * Both this entry and stoneparticle below have no extension, unlike the
						 * .png entries above them in this folder.
						 */
						public static final String stone_lizi=pe.$DIR+"/stone_lizi";
						public static final String stoneparticle=pe.$DIR+"/stoneparticle";
					}

				}
				public static class act_end_game{
					public static final String $DIR = localact.$DIR+"/act_end_game";
					//活动三
					public static final String zhi3_dabg=act_end_game.$DIR+"/zhi3-dabg.png";
					public static final String zhi3_levelanniu1=act_end_game.$DIR+"/zhi3-levelanniu1.png";
					public static final String zhi3_levelanniu2=act_end_game.$DIR+"/zhi3-levelanniu2.png";
					public static final String zhi3_levelanniu3=act_end_game.$DIR+"/zhi3-levelanniu3.png";
					public static final String zhi3_levelanniu$3=act_end_game.$DIR+"/zhi3-levelanniu%d.png";
					/**
					 * The first argument fills the "zhi" prefix and the second the button index, 1
					 * to 3. The folder stays act_end_game.
					 */
					public static final String zhi$3_levelanniu$3=act_end_game.$DIR+"/zhi%d-levelanniu%d.png";
					public static final String zhi3_leveldi=act_end_game.$DIR+"/zhi3-leveldi.png";
					public static final String zhi3_life=act_end_game.$DIR+"/zhi3-life.png";
					public static final String zhi3_suo=act_end_game.$DIR+"/zhi3-suo.png";
					public static final String zhi3_xian=act_end_game.$DIR+"/zhi3-xian.png";
					public static final String zhi3_yezi=act_end_game.$DIR+"/zhi3-yezi.png";

				}
			}//localact

		}//ui
	}//images
	
}
