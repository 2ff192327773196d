package com.badlogic.gdx.data;

// Image resource constants for game effects, the in-game UI and the in-game treasure images.
public class RES {
	/**
	 * The nesting mirrors the asset tree. Each class's $DIR is its folder, and every path in that
	 * class starts with $DIR plus "/". Hyphens in file and folder names become underscores in
	 * identifiers; for example, "Slow-zi.png" is Slow_zi. Every value is a compile-time constant,
	 * so Java copies it into the classes that use it, and changing one means recompiling those
	 * classes too.
	 */
	public static class images {

		public static class gameeffects {
			/**
			 * Paths are relative, with no leading or trailing slash. Joining a file name needs "/"
			 * added in between; for example, $DIR + "/Slow-zi.png" equals Slow_zi.
			 */
			public static final String $DIR = "images/gameeffects";

			public static final String Slow_zi = "images/gameeffects/Slow-zi.png";
			public static final String stop_zi = "images/gameeffects/stop-zi.png";

			public static final String boss_hengxiangguang = "images/gameeffects/boss-hengxiangguang.png";
			public static final String jineng_dongxiaobeijing_guang = "images/gameeffects/jineng-dongxiaobeijing-guang.png";

			public static final String jingbi_donghua = "images/gameeffects/jingbi-donghua.png";
			public static final String jiansu_texiao2 = "images/gameeffects/jiansu-texiao2.png";

			public static final String zhadan_xuliezhen = "images/gameeffects/zhadan-xuliezhen.png";
			public static final String yunshi_xuliezhen = "images/gameeffects/yunshi-xuliezhen.png";

			public static final String nei_jineng_guang2 = "images/gameeffects/nei-jineng-guang2.png";

			public static final String jinengguanghuan = "images/gameeffects/jinengguanghuan.png";

			public static final String dilei_xiaodilei = "images/gameeffects/dilei-xiaodilei.png";

			public static final String start_boom1 = "images/gameeffects/start-boom1.png";
			public static final String start_boom2 = "images/gameeffects/start-boom2.png";
			public static final String start_boom3= "images/gameeffects/start-boom3.png";
			public static final String start_boom4 = "images/gameeffects/start-boom4.png";
			public static final String start_boom5 = "images/gameeffects/start-boom5.png";
			public static final String start_boom6 = "images/gameeffects/start-boom6.png";
			public static final String start_boom7 = "images/gameeffects/start-boom7.png";
			public static final String start_boom8 = "images/gameeffects/start-boom8.png";

			/**
			 * The number after $ matches the count of numbered frames above. Formatting with 1
			 * through 8 gives exactly start_boom1 to start_boom8; for example, 5 gives
			 * "images/gameeffects/start-boom5.png". Adding a frame means adding the file, its
			 * constant and a new suffix on this name together.
			 */
			public static final String start_boom$8 = "images/gameeffects/start-boom%d.png";

			/**
			 * This pattern has no extension. Formatting it with 2 or 3 gives
			 * "images/gameeffects/boom2" or "images/gameeffects/boom3", which are the $DIR values
			 * of the boom2 and boom3 classes below, so it names a folder rather than a file.
			 */
			public static final String boom$3 = "images/gameeffects/boom%d";

			// 暂停效果
			public static final String zanting_texiao1 = "images/gameeffects/zanting-texiao1.png";
			public static final String zanting_texiao2 = "images/gameeffects/zanting-texiao2.png";

			/**
			 * Formatting with 1 or 2 gives zanting_texiao1 or zanting_texiao2.
			 */
			public static final String zanting_texiao$2 = "images/gameeffects/zanting-texiao%d.png";

			// 雪花
			public static final String xuehua_texiao = "images/gameeffects/xuehua-texiao.png";

			public static final String boss_zhen1 = "images/gameeffects/boss-zhen1.png";
			public static final String boss_zhen2 = "images/gameeffects/boss-zhen2.png";
			public static final String boss_zhen3 = "images/gameeffects/boss-zhen3.png";

			/**
			 * Formatting with 1 to 3 gives boss_zhen1 to boss_zhen3.
			 */
			public static final String boss_zhen$3 = "images/gameeffects/boss-zhen%d.png";

			public static final String laserball_texiao = "images/gameeffects/laserball-texiao.png";

			/**
			 * This ui class sits under gameeffects and is separate from the game.ingameui class
			 * further down. Both hold UI images, but in different folders.
			 */
			public static class ui {
				public static final String $DIR = "images/gameeffects/ui";

				public static final String liuguang1 = "images/gameeffects/ui/liuguang1.png";
				public static final String liuguang2 = "images/gameeffects/ui/liuguang2.png";
				public static final String liuguang3 = "images/gameeffects/ui/liuguang3.png";
				public static final String liuguang4 = "images/gameeffects/ui/liuguang4.png";
				public static final String liuguang5 = "images/gameeffects/ui/liuguang5.png";
				public static final String liuguang6 = "images/gameeffects/ui/liuguang6.png";
				public static final String liuguang7 = "images/gameeffects/ui/liuguang7.png";
				public static final String liuguang8 = "images/gameeffects/ui/liuguang8.png";
				public static final String liuguang9 = "images/gameeffects/ui/liuguang9.png";

				/**
				 * Formatting with 1 to 9 gives liuguang1 to liuguang9. Any other number names a
				 * file that has no constant here.
				 */
				public static final String liuguang$9 = "images/gameeffects/ui/liuguang%d.png";

				public static final String shandong_guang = "images/gameeffects/ui/shandong-guang.png";

				public static final String wancheng_di = "images/gameeffects/ui/wancheng-di.png";

				public static final String nei_weixian_tishi = "images/gameeffects/ui/nei-weixian-tishi.png";
			}

			/**
			 * 组合激光
			 */
			public static class combo_lazer {
				public static final String $DIR = "images/gameeffects/combo_lazer";

				/**
				 * The json sits beside the folder skill-shandian-po_texture, whose paths are in
				 * the nested class below. Moving one without the other breaks the pairing of
				 * names.
				 */
				public static final String skill_shandian_po_json = "images/gameeffects/combo_lazer/skill-shandian-po.json";

				public static final String jiguangzhu_texiao = "images/gameeffects/combo_lazer/jiguangzhu-texiao.png";

				public static class skill_shandian_po_texture {
					/**
					 * The folder name keeps hyphens ("skill-shandian-po_texture"), while the class
					 * name turns them into underscores.
					 */
					public static final String $DIR = "images/gameeffects/combo_lazer/skill-shandian-po_texture";

					public static final String skill_shandianxu1 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu1.png";
					public static final String skill_shandianxu2 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu2.png";
					public static final String skill_shandianxu3 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu3.png";
					public static final String skill_shandianxu4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu4.png";
					/**
					 * Formatting with 1 to 4 gives skill_shandianxu1 to skill_shandianxu4.
					 */
					public static final String skill_shandianxu$4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu%d.png";

					public static final String skill_shandian_zhongguang = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-zhongguang.png";
					public static final String skill_shandian_xuli2 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli2.png";
					public static final String skill_shandian_xuli3 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli3.png";
					public static final String skill_shandian_xuli4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli4.png";
					public static final String skill_shandian_xuli$4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli%d.png";

					public static final String skill_shandian_xian = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xian.png";
				}
			}

			public static class buff {
				public static final String $DIR = "images/gameeffects/buff";

				/**
				 * This file pairs with the folder comeblack_effect_texture below. Here the
				 * underscores are part of the real file names, not replacements for hyphens.
				 */
				public static final String comeblack_effect_json = "images/gameeffects/buff/comeblack_effect.json";

				public static class comeblack_effect_texture {
					public static final String $DIR = "images/gameeffects/buff/comeblack_effect_texture";

					public static final String particle02 = "images/gameeffects/buff/comeblack_effect_texture/particle02.png";
					public static final String buff_back = "images/gameeffects/buff/comeblack_effect_texture/buff-back.png";
					public static final String qiu_guangyun5 = "images/gameeffects/buff/comeblack_effect_texture/qiu-guangyun5.png";

					public static final String effect_xuanwo_1_1_tex = "images/gameeffects/buff/comeblack_effect_texture/effect_xuanwo_1_1_tex.png";
				}
			}

			public static class boom3 {
				public static final String $DIR = "images/gameeffects/boom3";

				/**
				 * This json pairs with the Laozuma_dileiskill_texture folder below, which holds
				 * the images listed in that class.
				 */
				public static final String Laozuma_dileiskill_json = "images/gameeffects/boom3/Laozuma_dileiskill.json";

				/**
				 * This class shares its simple name with the particle field in
				 * Laozuma_dileiskill_texture. The two live in different scopes, so use the
				 * enclosing class to tell them apart.
				 */
				public static class particle {
					public static final String $DIR = "images/gameeffects/boom3/particle";

					public static final String additive_dot_03 = "images/gameeffects/boom3/particle/additive_dot_03.png";
					public static final String firex02 = "images/gameeffects/boom3/particle/firex02.png";

					/**
					 * Unlike the .png entries beside it, this path has no extension, so it is used
					 * exactly as written.
					 */
					public static final String laozumadileiparticle = "images/gameeffects/boom3/particle/laozumadileiparticle";
				}

				public static class Laozuma_dileiskill_texture {
					public static final String $DIR = "images/gameeffects/boom3/Laozuma_dileiskill_texture";

					public static final String hx002 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/hx002.png";
					public static final String lx1 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/lx1.png";

					public static final String tta011 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/tta011.png";
					public static final String tta030 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/tta030.png";
					public static final String tta$30 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/tta%d.png";

					public static final String shouji21_000 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_000.png";
					public static final String shouji21_001 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_001.png";
					public static final String shouji21_002 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_002.png";
					public static final String shouji21_003 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_003.png";
					
					public static final String shouji21_$3 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_%d.png";

					public static final String guangyun002 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/guangyun002.png";

					public static final String waihuan = "images/gameeffects/boom3/Laozuma_dileiskill_texture/waihuan.png";

					public static final String ef_circle = "images/gameeffects/boom3/Laozuma_dileiskill_texture/ef_circle.png";

					public static final String shouji$21_$3 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji%d_%d.png";

					public static final String sg = "images/gameeffects/boom3/Laozuma_dileiskill_texture/sg.png";
					public static final String mk1 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/mk1.png";
					/**
					 * The file name contains spaces, which the constant name leaves out. If the
					 * file is renamed, this literal has to be edited by hand, because no
					 * name-to-path rule leads back to it.
					 */
					public static final String herodragonfireThrowproy_4 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/hero dragon fireThrow proy_4.png";

					public static final String smoke03 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/smoke03.png";

					public static final String hei = "images/gameeffects/boom3/Laozuma_dileiskill_texture/hei.png";

					public static final String particle = "images/gameeffects/boom3/Laozuma_dileiskill_texture/particle.png";

					public static final String LightningFlashSwipe = "images/gameeffects/boom3/Laozuma_dileiskill_texture/LightningFlashSwipe.png";

					public static final String qw1 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/qw1.png";
				}
			}

			public static class boom2 {
				public static final String $DIR = "images/gameeffects/boom2";

				/**
				 * This json pairs with the guidao_boom_texture folder below.
				 */
				public static final String guidao_boom_json = "images/gameeffects/boom2/guidao_boom.json";

				/**
				 * This is a second class named particle, under boom2. Its firex02 and
				 * additive_dot_03 have the same names as those under boom3 but point to different
				 * folders.
				 */
				public static class particle {
					public static final String $DIR = "images/gameeffects/boom2/particle";

					public static final String firex02 = "images/gameeffects/boom2/particle/firex02.png";
					/**
					 * Like laozumadileiparticle under boom3, this path has no extension and is
					 * used as written.
					 */
					public static final String gd_boomlizi = "images/gameeffects/boom2/particle/gd_boomlizi";
					public static final String additive_dot_03 = "images/gameeffects/boom2/particle/additive_dot_03.png";
				}

				public static class guidao_boom_texture {
					public static final String $DIR = "images/gameeffects/boom2/guidao_boom_texture";

					public static final String EffectsXL_013 = "images/gameeffects/boom2/guidao_boom_texture/EffectsXL_013.png";
					public static final String EffectsXL_042 = "images/gameeffects/boom2/guidao_boom_texture/EffectsXL_042.png";
					public static final String EffectsXL_$42 = "images/gameeffects/boom2/guidao_boom_texture/EffectsXL_%d.png";

					/**
					 * This has the same field name as gameeffects.start_boom7 but points to
					 * another folder. Static imports of both classes would make the simple name
					 * ambiguous, so refer to it through its class.
					 */
					public static final String start_boom7 = "images/gameeffects/boom2/guidao_boom_texture/start-boom7.png";
					public static final String tta038 = "images/gameeffects/boom2/guidao_boom_texture/tta038.png";

					public static final String ef_glowlizi_0035 = "images/gameeffects/boom2/guidao_boom_texture/ef_glowlizi_0035.png";

					/**
					 * hei also appears under boom3 with a different folder. Qualify it by its
					 * class when both are in use.
					 */
					public static final String hei = "images/gameeffects/boom2/guidao_boom_texture/hei.png";
					public static final String guangci_1 = "images/gameeffects/boom2/guidao_boom_texture/guangci-1.png";

					public static final String kuosan1 = "images/gameeffects/boom2/guidao_boom_texture/kuosan1.png";

					public static final String circlecurve = "images/gameeffects/boom2/guidao_boom_texture/circlecurve.png";
					public static final String circle = "images/gameeffects/boom2/guidao_boom_texture/circle.png";

					public static final String firex01 = "images/gameeffects/boom2/guidao_boom_texture/firex01.png";

					public static final String glow = "images/gameeffects/boom2/guidao_boom_texture/glow.png";
				}
			}

			public static class boom {
				public static final String $DIR = "images/gameeffects/boom";

				public static final String baopo_texiao = "images/gameeffects/boom/baopo-texiao.png";
				/**
				 * This json pairs with the skill-bomb-po_texture folder below. Note that
				 * baopo-texiao.png sits in boom itself, not in that folder.
				 */
				public static final String skill_bomb_po_json = "images/gameeffects/boom/skill-bomb-po.json";

				/**
				 * As with the other _texture classes, the folder name keeps its hyphens and the
				 * class name uses underscores.
				 */
				public static class skill_bomb_po_texture {
					public static final String $DIR = "images/gameeffects/boom/skill-bomb-po_texture";

					public static final String skill_dilei_baokai = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-baokai.png";

					public static final String skill_dilei_lizijian = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-lizijian.png";
					public static final String skill_dilei_lizidian = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-lizidian.png";

					public static final String skill_dilei_guangyun = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-guangyun.png";

					public static final String skill_dilei_guanghuan = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-guanghuan.png";

					public static final String skill_dilei_xulie1 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie1.png";
					public static final String skill_dilei_xulie2 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie2.png";
					public static final String skill_dilei_xulie3 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie3.png";
					public static final String skill_dilei_xulie4 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie4.png";
					public static final String skill_dilei_xulie5 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie5.png";
					public static final String skill_dilei_xulie6 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie6.png";
					public static final String skill_dilei_xulie7 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie7.png";
					public static final String skill_dilei_xulie8 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie8.png";

					/**
					 * Formatting with 1 to 8 gives skill_dilei_xulie1 to skill_dilei_xulie8.
					 */
					public static final String skill_dilei_xulie$8 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie%d.png";
				}
			}
		}

		public static class game {
			public static final String $DIR = "images/game";

			public static class prop {
				public static final String $DIR = "images/game/prop";

				public static class gamestart {
					public static final String $DIR = "images/game/prop/gamestart";

					public static final String huojian_zhen = "images/game/prop/gamestart/huojian-zhen.png";
					public static final String huojian_zhen2 = "images/game/prop/gamestart/huojian-zhen2.png";

					public static final String kaichang_zhadan = "images/game/prop/gamestart/kaichang-zhadan.png";
					public static final String kaichang_zhadan_po1 = "images/game/prop/gamestart/kaichang-zhadan-po1.png";
					public static final String kaichang_zhadan_po2 = "images/game/prop/gamestart/kaichang-zhadan-po2.png";
					public static final String kaichang_zhadan_po3 = "images/game/prop/gamestart/kaichang-zhadan-po3.png";
					public static final String kaichang_zhadan_po4 = "images/game/prop/gamestart/kaichang-zhadan-po4.png";

					public static final String kaichang_zhadan_xiao1 = "images/game/prop/gamestart/kaichang-zhadan-xiao1.png";
					public static final String kaichang_zhadan_xiao2 = "images/game/prop/gamestart/kaichang-zhadan-xiao2.png";
					public static final String kaichang_zhadan_xiao3 = "images/game/prop/gamestart/kaichang-zhadan-xiao3.png";
					public static final String kaichang_zhadan_xiao4 = "images/game/prop/gamestart/kaichang-zhadan-xiao4.png";
					public static final String kaichang_zhadan_xiao5 = "images/game/prop/gamestart/kaichang-zhadan-xiao5.png";
					public static final String kaichang_zhadan_xiao6 = "images/game/prop/gamestart/kaichang-zhadan-xiao6.png";
					public static final String kaichang_zhadan_xiao7 = "images/game/prop/gamestart/kaichang-zhadan-xiao7.png";

					public static final String kaichang_huojian = "images/game/prop/gamestart/kaichang-huojian.png";

					/**
					 * Formatting with 1 to 7 gives kaichang_zhadan_xiao1 to kaichang_zhadan_xiao7.
					 */
					public static final String kaichang_zhadan_xiao$7 = "images/game/prop/gamestart/kaichang-zhadan-xiao%d.png";
					/**
					 * Formatting with 1 to 4 gives kaichang_zhadan_po1 to kaichang_zhadan_po4.
					 */
					public static final String kaichang_zhadan_po$4 = "images/game/prop/gamestart/kaichang-zhadan-po%d.png";
				}
			}

			/**
			 * ingame使用到的ui
			 */
			public static class ingameui {
				public static final String $DIR = "images/game/ingameui";

				/**
				 * This json pairs with the dongkou-texiao_texture folder below.
				 */
				public static final String dongkou_texiao_json = "images/game/ingameui/dongkou-texiao.json";

				public static final String pt_chulaiguang = "images/game/ingameui/pt-chulaiguang.png";

				public static final String worldst1 = "images/game/ingameui/worldst1.png";
				public static final String worldst1_2 = "images/game/ingameui/worldst1-2.png";

				public static final String fenzhu_ziti = "images/game/ingameui/fenzhu-ziti.png";

				public static final String xiaoyuanqiu = "images/game/ingameui/xiaoyuanqiu.png";

				public static final String renwumubiao_di = "images/game/ingameui/renwumubiao-di.png";

				public static final String wancheng = "images/game/ingameui/wancheng.png";

				public static final String gameguanka_jindu = "images/game/ingameui/gameguanka-jindu.png";

				public static final String shooter = "images/game/ingameui/shooter.png";

				public static final String shooter_di = "images/game/ingameui/shooter-di.png";

				public static final String daojushuliang_di = "images/game/ingameui/daojushuliang-di.png";

				public static final String daojushuliang_di2 = "images/game/ingameui/daojushuliang-di2.png";

				public static final String pausebtn = "images/game/ingameui/pausebtn.png";

				public static final String nei_teshu_di = "images/game/ingameui/nei-teshu-di.png";

				public static final String lianji_fenshuzi = "images/game/ingameui/lianji-fenshuzi.png";

				public static final String lianji_gudingzi = "images/game/ingameui/lianji-gudingzi.png";

				public static final String nei_jinengdiguang = "images/game/ingameui/nei-jinengdiguang.png";

				public static final String laser_tiao = "images/game/ingameui/laser-tiao.png";

				public static final String gamexingxing_jindu = "images/game/ingameui/gamexingxing-jindu.png";

				public static final String huiceng = "images/game/ingameui/huiceng.png";

				public static final String gamexingxing_jindu_di = "images/game/ingameui/gamexingxing-jindu-di.png";

				public static final String kunlan_tishi = "images/game/ingameui/kunlan-tishi.png";

				public static final String kongkou_gai1 = "images/game/ingameui/kongkou-gai1.png";
				public static final String kongkou_gai2 = "images/game/ingameui/kongkou-gai2.png";
				public static final String kongkou_gai3 = "images/game/ingameui/kongkou-gai3.png";
				public static final String kongkou_gai4 = "images/game/ingameui/kongkou-gai4.png";

				/**
				 * Formatting with 1 to 4 gives kongkou_gai1 to kongkou_gai4.
				 */
				public static final String kongkou_gai$4 = "images/game/ingameui/kongkou-gai%d.png";

				public static final String kongkou_guang = "images/game/ingameui/kongkou-guang.png";

				public static class dongkou_texiao_texture {
					public static final String $DIR = "images/game/ingameui/dongkou-texiao_texture";

					public static final String dong_zhong1 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong1.png";
					public static final String dong_zhong2 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong2.png";
					public static final String dong_zhong3 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong3.png";

					/**
					 * Formatting with 1 to 3 gives dong_zhong1 to dong_zhong3.
					 */
					public static final String dong_zhong$3 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong%d.png";

					public static final String dong_xishou1 = "images/game/ingameui/dongkou-texiao_texture/dong-xishou1.png";
					public static final String dong_xishou2 = "images/game/ingameui/dongkou-texiao_texture/dong-xishou2.png";
					
					/**
					 * Formatting with 1 or 2 gives dong_xishou1 or dong_xishou2.
					 */
					public static final String dong_xishou$2 = "images/game/ingameui/dongkou-texiao_texture/dong-xishou%d.png";
				}
			}

			/**
			 * Each path here starts with this $DIR plus "/". For example, $DIR + "/baoxiang.png"
			 * equals baoxiang.
			 */
			public static class ingametreasure {
				public static final String $DIR = "images/game/ingametreasure";

				public static final String baoxiang = "images/game/ingametreasure/baoxiang.png";
				public static final String baoxiang_xuliezhen = "images/game/ingametreasure/baoxiang-xuliezhen.png";
				public static final String baoxiang_guang = "images/game/ingametreasure/baoxiang-guang.png";
			}
		}
	}
}
