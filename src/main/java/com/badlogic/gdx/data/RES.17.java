package com.badlogic.gdx.data;

/**
 * Generated-style registry of asset paths that mirrors the directory tree under "images". Each
 * nested class matches a folder, and each field holds a path relative to the asset root. All
 * fields are compile-time constant Strings, so javac inlines them into callers. Changing a value
 * only reaches code that is recompiled against this class. Hyphens in file names become
 * underscores in field names, so a field name can differ from its file name.
 */
public class RES {

	public static class images {

		public static class game {

			public static class balls_append {

				public static class lava {

					/**
					 * Every $DIR holds the folder path of the class that declares it. It is the
					 * same as each sibling path minus its last segment, with no trailing slash. A
					 * file path is then $DIR + "/" + name.
					 */
					public static final String $DIR = "images/game/balls_append/lava";

					public static class particle {
						public static final String $DIR = "images/game/balls_append/lava/particle";
						public static final String point1 = "images/game/balls_append/lava/particle/point1.png";
						public static final String glow = "images/game/balls_append/lava/particle/glow.png";
						public static final String rongyan = "images/game/balls_append/lava/particle/rongyan.png";
						/**
						 * This path has no file extension, unlike the image entries beside it, so
						 * whatever loads it has to take the path exactly as written.
						 */
						public static final String rongyan_particle = "images/game/balls_append/lava/particle/rongyan_particle";
						public static final String balllight01 = "images/game/balls_append/lava/particle/balllight01.png";
						public static final String gunag1 = "images/game/balls_append/lava/particle/gunag1.png";
						public static final String rock$3 = "images/game/balls_append/lava/particle/rock%d.png";
						/**
						 * Fields with a "$N" part in their name hold a java.util.Formatter pattern
						 * rather than a single file. In this folder,
						 * String.format(effect_yanjiangqiu_$2_tex, 2) gives the same string as
						 * effect_yanjiangqiu_2_tex. %d adds no zero padding, so an index only
						 * matches names written without leading zeros.
						 */
						public static final String effect_yanjiangqiu_$2_tex = "images/game/balls_append/lava/particle/effect_yanjiangqiu_%d_tex.png";
						public static final String icebolt$4 = "images/game/balls_append/lava/particle/icebolt%d.png";
						public static final String effect_yanjiangqiu_1_tex = "images/game/balls_append/lava/particle/effect_yanjiangqiu_1_tex.png";
						public static final String effect_yanjiangqiu_2_tex = "images/game/balls_append/lava/particle/effect_yanjiangqiu_2_tex.png";
						public static final String hei = "images/game/balls_append/lava/particle/hei.png";
						public static final String rock01 = "images/game/balls_append/lava/particle/rock01.png";
						public static final String icebolt02 = "images/game/balls_append/lava/particle/icebolt02.png";
						public static final String effect_daoju_wancheng_1_tex = "images/game/balls_append/lava/particle/effect_daoju_wancheng_1_tex.png";
						public static final String rock03 = "images/game/balls_append/lava/particle/rock03.png";
						public static final String icebolt03 = "images/game/balls_append/lava/particle/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/lava/particle/icebolt04.png";
					}

					public static class rongyan_ball_texture {
						public static final String $DIR = "images/game/balls_append/lava/rongyan_ball_texture";
						public static final String eff05 = "images/game/balls_append/lava/rongyan_ball_texture/eff05.png";
						public static final String point1 = "images/game/balls_append/lava/rongyan_ball_texture/point1.png";
					}

					/**
					 * A .json file in the lava folder, beside the rongyan_ball_texture folder.
					 * Both share the "rongyan_ball" stem.
					 */
					public static final String rongyan_ball_json = "images/game/balls_append/lava/rongyan_ball.json";
				}

				public static class keybird {

					public static final String $DIR = "images/game/balls_append/keybird";

					public static class particle {
						public static final String $DIR = "images/game/balls_append/keybird/particle";
						/**
						 * Pattern for Leaf1 and Leaf2 below. String.format(Leaf$2, 1) equals
						 * Leaf1, and the number in the field name matches the highest suffix
						 * listed here.
						 */
						public static final String Leaf$2 = "images/game/balls_append/keybird/particle/Leaf%d.png";
						public static final String GameVictorybird2 = "images/game/balls_append/keybird/particle/GameVictorybird2.png";
						/**
						 * Extensionless path, like the other bare particle entries in this tree.
						 * The spelling is kept as it stands, so any lookup must use this exact
						 * string.
						 */
						public static final String keybirdparitcle = "images/game/balls_append/keybird/particle/keybirdparitcle";
						public static final String Ten2 = "images/game/balls_append/keybird/particle/Ten2.png";
						public static final String balllight01 = "images/game/balls_append/keybird/particle/balllight01.png";
						public static final String Leaf1 = "images/game/balls_append/keybird/particle/Leaf1.png";
						public static final String icebolt$4 = "images/game/balls_append/keybird/particle/icebolt%d.png";
						public static final String effect_daoju_wancheng_1_tex = "images/game/balls_append/keybird/particle/effect_daoju_wancheng_1_tex.png";
						public static final String Leaf2 = "images/game/balls_append/keybird/particle/Leaf2.png";
						public static final String Ten1 = "images/game/balls_append/keybird/particle/Ten1.png";
						/**
						 * Pattern for Ten1 and Ten2 in this folder. An index of 1 or 2 gives a
						 * path that is also listed as its own field.
						 */
						public static final String Ten$2 = "images/game/balls_append/keybird/particle/Ten%d.png";
						public static final String add_sphere02 = "images/game/balls_append/keybird/particle/add_sphere02.png";
						public static final String glow = "images/game/balls_append/keybird/particle/glow.png";
						public static final String icebolt02 = "images/game/balls_append/keybird/particle/icebolt02.png";
						public static final String icebolt03 = "images/game/balls_append/keybird/particle/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/keybird/particle/icebolt04.png";
						public static final String yumaolanse = "images/game/balls_append/keybird/particle/yumaolanse.png";
						public static final String yumaored = "images/game/balls_append/keybird/particle/yumaored.png";
					}

					public static class keybird_texture {
						public static final String $DIR = "images/game/balls_append/keybird/keybird_texture";
						/**
						 * zcb1 through zcb8 are all listed in this class. String.format(zcb$8, 8)
						 * equals zcb8, so the valid indexes here run 1 to 8.
						 */
						public static final String zcb$8 = "images/game/balls_append/keybird/keybird_texture/zcb%d.png";
						public static final String syp = "images/game/balls_append/keybird/keybird_texture/syp.png";
						public static final String ycb5 = "images/game/balls_append/keybird/keybird_texture/ycb5.png";
						public static final String xyp = "images/game/balls_append/keybird/keybird_texture/xyp.png";
						/**
						 * Same scheme as zcb$8. ycb1 through ycb8 are listed, so indexes 1 to 8
						 * produce paths that match a field of this class.
						 */
						public static final String ycb$8 = "images/game/balls_append/keybird/keybird_texture/ycb%d.png";
						public static final String ycb6 = "images/game/balls_append/keybird/keybird_texture/ycb6.png";
						public static final String ycb7 = "images/game/balls_append/keybird/keybird_texture/ycb7.png";
						public static final String zcb1 = "images/game/balls_append/keybird/keybird_texture/zcb1.png";
						public static final String zcb2 = "images/game/balls_append/keybird/keybird_texture/zcb2.png";
						public static final String zcb3 = "images/game/balls_append/keybird/keybird_texture/zcb3.png";
						public static final String ycb8 = "images/game/balls_append/keybird/keybird_texture/ycb8.png";
						public static final String yingwu1 = "images/game/balls_append/keybird/keybird_texture/yingwu1.png";
						public static final String zcb4 = "images/game/balls_append/keybird/keybird_texture/zcb4.png";
						public static final String zcb5 = "images/game/balls_append/keybird/keybird_texture/zcb5.png";
						public static final String zcb6 = "images/game/balls_append/keybird/keybird_texture/zcb6.png";
						public static final String zcb7 = "images/game/balls_append/keybird/keybird_texture/zcb7.png";
						public static final String ycb1 = "images/game/balls_append/keybird/keybird_texture/ycb1.png";
						public static final String ycb2 = "images/game/balls_append/keybird/keybird_texture/ycb2.png";
						public static final String ycb3 = "images/game/balls_append/keybird/keybird_texture/ycb3.png";
						public static final String ycb4 = "images/game/balls_append/keybird/keybird_texture/ycb4.png";
						public static final String zcb8 = "images/game/balls_append/keybird/keybird_texture/zcb8.png";
					}

					/**
					 * Only ball31 and ball32 are listed in this folder, though the pattern accepts
					 * any int. Index 31 gives ball31.png, and smaller indexes produce paths with
					 * no matching field here.
					 */
					public static final String ball$32 = "images/game/balls_append/keybird/ball%d.png";
					public static final String keybird_json = "images/game/balls_append/keybird/keybird.json";
					public static final String ball31 = "images/game/balls_append/keybird/ball31.png";
					public static final String ball32 = "images/game/balls_append/keybird/ball32.png";
				}

				public static class jelly {

					public static final String $DIR = "images/game/balls_append/jelly";
					/**
					 * The file name uses hyphens ("gd-suikuai2"). The field swaps them for
					 * underscores because a Java identifier cannot contain "-".
					 */
					public static final String gd_suikuai2 = "images/game/balls_append/jelly/gd-suikuai2.png";
					public static final String gd_suikuai1 = "images/game/balls_append/jelly/gd-suikuai1.png";
					public static final String nei_guodongqiu = "images/game/balls_append/jelly/nei-guodongqiu.png";
					/**
					 * gd_suikuai1 and gd_suikuai2 are listed, so indexes 1 and 2 give paths that
					 * match a field.
					 */
					public static final String gd_suikuai$2 = "images/game/balls_append/jelly/gd-suikuai%d.png";
					/**
					 * Extensionless like the other bare entries. It sits directly in the jelly
					 * folder rather than in a particle subfolder.
					 */
					public static final String gd_posui_lizitexiao = "images/game/balls_append/jelly/gd-posui-lizitexiao";
				}

				public static class ice {

					public static final String $DIR = "images/game/balls_append/ice";

					public static class pe {
						public static final String $DIR = "images/game/balls_append/ice/pe";
						public static final String jd_xue2 = "images/game/balls_append/ice/pe/jd-xue2.png";
						public static final String jd_xue3 = "images/game/balls_append/ice/pe/jd-xue3.png";
						public static final String jd_xuehuan = "images/game/balls_append/ice/pe/jd-xuehuan.png";
						/**
						 * jd_xue1 to jd_xue3 are listed, so indexes 1 to 3 resolve to listed
						 * paths. jd_xuehuan shares the prefix but is a separate name that this
						 * pattern cannot produce.
						 */
						public static final String jd_xue$3 = "images/game/balls_append/ice/pe/jd-xue%d.png";
						public static final String jd_xue1 = "images/game/balls_append/ice/pe/jd-xue1.png";
						public static final String nei_xue_po = "images/game/balls_append/ice/pe/nei-xue-po";
					}

					/**
					 * ice1, ice2 and ice3 are listed, so String.format(ice$3, 3) equals ice3.
					 */
					public static final String ice$3 = "images/game/balls_append/ice/ice%d.png";
					public static final String ice1 = "images/game/balls_append/ice/ice1.png";
					public static final String ice2 = "images/game/balls_append/ice/ice2.png";
					public static final String ice3 = "images/game/balls_append/ice/ice3.png";
				}

				public static class gem {

					public static final String $DIR = "images/game/balls_append/gem";

					public static class zuanshi_ball_texture {
						public static final String $DIR = "images/game/balls_append/gem/zuanshi_ball_texture";
						public static final String bluezs = "images/game/balls_append/gem/zuanshi_ball_texture/bluezs.png";
						public static final String effect_zhadan_yinxin_2_tex = "images/game/balls_append/gem/zuanshi_ball_texture/effect_zhadan_yinxin_2_tex.png";
						public static final String greenzs = "images/game/balls_append/gem/zuanshi_ball_texture/greenzs.png";
						public static final String redzs = "images/game/balls_append/gem/zuanshi_ball_texture/redzs.png";
						public static final String redzs_00000 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00000.png";
						public static final String redzs_00001 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00001.png";
						public static final String redzs_00002 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00002.png";
						public static final String redzs_00003 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00003.png";
						public static final String redzs_00004 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00004.png";
						public static final String redzs_00005 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00005.png";
						public static final String redzs_00006 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00006.png";
						public static final String redzs_00007 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00007.png";
						public static final String redzs_00008 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00008.png";
						public static final String redzs_00009 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00009.png";
						public static final String redzs_00010 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00010.png";
						public static final String redzs_00011 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00011.png";
						public static final String redzs_00012 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00012.png";
						public static final String redzs_00013 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00013.png";
						public static final String redzs_00014 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00014.png";
						public static final String redzs_00015 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00015.png";
						public static final String redzs_00016 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00016.png";
						public static final String redzs_00017 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00017.png";
						public static final String violetzs = "images/game/balls_append/gem/zuanshi_ball_texture/violetzs.png";
						public static final String redzs_$17 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_%d.png";
						public static final String yellowzs = "images/game/balls_append/gem/zuanshi_ball_texture/yellowzs.png";
					}

					public static final String nei_zuanshi5 = "images/game/balls_append/gem/nei-zuanshi5.png";
					public static final String nei_zuanshi4 = "images/game/balls_append/gem/nei-zuanshi4.png";
					public static final String nei_zuanshi3 = "images/game/balls_append/gem/nei-zuanshi3.png";
					public static final String nei_zuanshi2 = "images/game/balls_append/gem/nei-zuanshi2.png";
					public static final String nei_zuanshi1 = "images/game/balls_append/gem/nei-zuanshi1.png";
					/**
					 * nei_zuanshi1 to nei_zuanshi5 are listed, so indexes 1 to 5 produce listed
					 * paths.
					 */
					public static final String nei_zuanshi$5 = "images/game/balls_append/gem/nei-zuanshi%d.png";
					public static final String zuanshi_ball_json = "images/game/balls_append/gem/zuanshi_ball.json";
				}

				public static class flower {

					public static final String $DIR = "images/game/balls_append/flower";

					public static class particle {
						public static final String $DIR = "images/game/balls_append/flower/particle";
						public static final String hb = "images/game/balls_append/flower/particle/hb.png";
						public static final String life5 = "images/game/balls_append/flower/particle/life5.png";
						public static final String qiu_guangyun5 = "images/game/balls_append/flower/particle/qiu-guangyun5.png";
						public static final String Aura16 = "images/game/balls_append/flower/particle/Aura16.png";
						public static final String hb_ball = "images/game/balls_append/flower/particle/hb_ball";
						public static final String Flare15 = "images/game/balls_append/flower/particle/Flare15.png";
					}

					public static class flower_ball_texture {
						public static final String $DIR = "images/game/balls_append/flower/flower_ball_texture";
						public static final String LightningFlashSwipe = "images/game/balls_append/flower/flower_ball_texture/LightningFlashSwipe.png";
						public static final String readhuabao = "images/game/balls_append/flower/flower_ball_texture/readhuabao.png";
						public static final String diy = "images/game/balls_append/flower/flower_ball_texture/diy.png";
						public static final String effect_zhadan_yinxin_2_tex = "images/game/balls_append/flower/flower_ball_texture/effect_zhadan_yinxin_2_tex.png";
						public static final String yellowhuabao = "images/game/balls_append/flower/flower_ball_texture/yellowhuabao.png";
						public static final String hh3 = "images/game/balls_append/flower/flower_ball_texture/hh3.png";
						public static final String hh2 = "images/game/balls_append/flower/flower_ball_texture/hh2.png";
						public static final String hh1 = "images/game/balls_append/flower/flower_ball_texture/hh1.png";
						/**
						 * The flower texture patterns hh$3, gh$3, lh$3, zh$3 and dh$3 each pair
						 * with three listed files numbered 1 to 3. String.format(hh$3, 2) equals
						 * hh2.
						 */
						public static final String hh$3 = "images/game/balls_append/flower/flower_ball_texture/hh%d.png";
						public static final String gh3 = "images/game/balls_append/flower/flower_ball_texture/gh3.png";
						public static final String gh2 = "images/game/balls_append/flower/flower_ball_texture/gh2.png";
						public static final String gh1 = "images/game/balls_append/flower/flower_ball_texture/gh1.png";
						public static final String gh$3 = "images/game/balls_append/flower/flower_ball_texture/gh%d.png";
						public static final String greenhuabao = "images/game/balls_append/flower/flower_ball_texture/greenhuabao.png";
						public static final String zh1 = "images/game/balls_append/flower/flower_ball_texture/zh1.png";
						public static final String huarui = "images/game/balls_append/flower/flower_ball_texture/huarui.png";
						public static final String lh$3 = "images/game/balls_append/flower/flower_ball_texture/lh%d.png";
						public static final String lh1 = "images/game/balls_append/flower/flower_ball_texture/lh1.png";
						public static final String lh2 = "images/game/balls_append/flower/flower_ball_texture/lh2.png";
						public static final String lh3 = "images/game/balls_append/flower/flower_ball_texture/lh3.png";
						public static final String zh2 = "images/game/balls_append/flower/flower_ball_texture/zh2.png";
						public static final String zh3 = "images/game/balls_append/flower/flower_ball_texture/zh3.png";
						public static final String zh$3 = "images/game/balls_append/flower/flower_ball_texture/zh%d.png";
						public static final String dh3 = "images/game/balls_append/flower/flower_ball_texture/dh3.png";
						public static final String dh2 = "images/game/balls_append/flower/flower_ball_texture/dh2.png";
						public static final String dh1 = "images/game/balls_append/flower/flower_ball_texture/dh1.png";
						public static final String dh$3 = "images/game/balls_append/flower/flower_ball_texture/dh%d.png";
						public static final String bluehuabao = "images/game/balls_append/flower/flower_ball_texture/bluehuabao.png";
						public static final String zihuabao = "images/game/balls_append/flower/flower_ball_texture/zihuabao.png";
					}

					public static final String nei_flower5_1 = "images/game/balls_append/flower/nei-flower5-1.png";
					public static final String nei_flower5 = "images/game/balls_append/flower/nei-flower5.png";
					public static final String nei_flower4 = "images/game/balls_append/flower/nei-flower4.png";
					public static final String nei_flower3 = "images/game/balls_append/flower/nei-flower3.png";
					public static final String nei_flower3_1 = "images/game/balls_append/flower/nei-flower3-1.png";
					public static final String nei_flower2 = "images/game/balls_append/flower/nei-flower2.png";
					public static final String nei_flower2_1 = "images/game/balls_append/flower/nei-flower2-1.png";
					public static final String nei_flower1 = "images/game/balls_append/flower/nei-flower1.png";
					public static final String nei_flower1_1 = "images/game/balls_append/flower/nei-flower1-1.png";
					public static final String nei_flower4_1 = "images/game/balls_append/flower/nei-flower4-1.png";
					/**
					 * Two %d placeholders, filled in argument order.
					 * String.format(nei_flower$5_$1, 4, 1) gives ".../nei-flower4-1.png", which
					 * equals nei_flower4_1. The "-1" variants are listed for flowers 1 to 5 only
					 * with a second index of 1.
					 */
					public static final String nei_flower$5_$1 = "images/game/balls_append/flower/nei-flower%d-%d.png";
					/**
					 * Single-index form for nei-flower1 to nei-flower5. It is kept apart from the
					 * two-index pattern above because it has one placeholder. Passing two
					 * arguments here would silently drop the second.
					 */
					public static final String nei_flower$5 = "images/game/balls_append/flower/nei-flower%d.png";
					public static final String flower_ball_json = "images/game/balls_append/flower/flower_ball.json";
				}

				public static class dragonfly {

					public static final String $DIR = "images/game/balls_append/dragonfly";

					/**
					 * The "df" class has its own subfolder, so qingting_json and qingting_texture
					 * are one level deeper than the qingting-1 and qingting-2 images in the
					 * dragonfly folder.
					 */
					public static class df {
						public static final String $DIR = "images/game/balls_append/dragonfly/df";

						public static class qingting_texture {
							public static final String $DIR = "images/game/balls_append/dragonfly/df/qingting_texture";
							public static final String cbb = "images/game/balls_append/dragonfly/df/qingting_texture/cbb.png";
							public static final String st = "images/game/balls_append/dragonfly/df/qingting_texture/st.png";
							public static final String cba = "images/game/balls_append/dragonfly/df/qingting_texture/cba.png";
							public static final String wriba = "images/game/balls_append/dragonfly/df/qingting_texture/wriba.png";
							public static final String head = "images/game/balls_append/dragonfly/df/qingting_texture/head.png";
							public static final String cba1 = "images/game/balls_append/dragonfly/df/qingting_texture/cba1.png";
							public static final String cbb1 = "images/game/balls_append/dragonfly/df/qingting_texture/cbb1.png";
						}

						public static final String qingting_json = "images/game/balls_append/dragonfly/df/qingting.json";
					}

					public static final String qingting_2 = "images/game/balls_append/dragonfly/qingting-2.png";
					public static final String ball_texiao = "images/game/balls_append/dragonfly/ball-texiao.png";
					public static final String ball_bian = "images/game/balls_append/dragonfly/ball-bian.png";
					public static final String ball_di = "images/game/balls_append/dragonfly/ball-di.png";
					public static final String ball_dian = "images/game/balls_append/dragonfly/ball-dian.png";
					public static final String qingting_1 = "images/game/balls_append/dragonfly/qingting-1.png";
					/**
					 * qingting_1 and qingting_2 are listed, so indexes 1 and 2 produce listed
					 * paths. The "df" subfolder holds other qingting assets that this pattern
					 * cannot reach.
					 */
					public static final String qingting_$2 = "images/game/balls_append/dragonfly/qingting-%d.png";
				}

				public static class discolor {

					public static final String $DIR = "images/game/balls_append/discolor";
					public static final String bs_dz1 = "images/game/balls_append/discolor/bs-dz1.png";
					public static final String bs_dz2 = "images/game/balls_append/discolor/bs-dz2.png";
					public static final String bs_dz3 = "images/game/balls_append/discolor/bs-dz3.png";
					public static final String bs_dz4 = "images/game/balls_append/discolor/bs-dz4.png";
					public static final String bs_dz5 = "images/game/balls_append/discolor/bs-dz5.png";
					public static final String bs_dz6 = "images/game/balls_append/discolor/bs-dz6.png";
					public static final String bs_dz7 = "images/game/balls_append/discolor/bs-dz7.png";
					public static final String bs_dz8 = "images/game/balls_append/discolor/bs-dz8.png";
					public static final String bs_dz9 = "images/game/balls_append/discolor/bs-dz9.png";
					public static final String bs_dz10 = "images/game/balls_append/discolor/bs-dz10.png";
					public static final String bs_dz11 = "images/game/balls_append/discolor/bs-dz11.png";
					public static final String bs_dz12 = "images/game/balls_append/discolor/bs-dz12.png";
					/**
					 * bs_dz1 to bs_dz12 are listed. String.format(bs_dz$12, 7) gives
					 * ".../bs-dz7.png", which equals bs_dz7. Two-digit indexes need no padding, so
					 * 10 gives bs-dz10.png.
					 */
					public static final String bs_dz$12 = "images/game/balls_append/discolor/bs-dz%d.png";
					public static final String nei_bianseqiu = "images/game/balls_append/discolor/nei-bianseqiu.png";
					/**
					 * Extensionless entry in the discolor folder, alongside the numbered bs-dz
					 * images.
					 */
					public static final String changecolor_lizidi = "images/game/balls_append/discolor/changecolor-lizidi";
				}
			}
		}
	}
}
