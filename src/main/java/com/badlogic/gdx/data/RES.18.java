package com.badlogic.gdx.data;

/**
 * Every field is a compile-time constant string, so the compiler copies its value into each class
 * that reads it. After changing a path here, recompile every user of that field, or they keep the
 * old text. Nested class names follow the folder layout under images/game/balls_append, with
 * dashes in file names turned into underscores in field names.
 */
public class RES {
	public static class images {
		public static class game {
			public static class balls_append {
				public static class dinosaur {
					/**
					 * Every $DIR field holds its folder path with no trailing slash. Code that
					 * joins a file name onto it must add the "/" itself.
					 */
					public static final String $DIR = "images/game/balls_append/dinosaur";
					public static final String dragon_ke2 = "images/game/balls_append/dinosaur/dragon-ke2.png";
					public static final String dragon_taskicon = "images/game/balls_append/dinosaur/dragon-taskicon.png";
					/**
					 * The path ends in konglong_ball_texture. The sibling field
					 * konglong_ball_json, listed right after this class closes, points to
					 * konglong_ball.json in the parent folder. The bee folder uses the same
					 * layout, with bee_ball_texture and bee_ball_json.
					 */
					public static class konglong_ball_texture {
						public static final String $DIR = "images/game/balls_append/dinosaur/konglong_ball_texture";
						public static final String cb1 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb1.png";
						public static final String cb2 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb2.png";
						public static final String cb3 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb3.png";
						/**
						 * A field whose name holds $N is a String.format pattern with one %d slot,
						 * not a file path. Here String.format(cb$3, 2) gives
						 * ".../konglong_ball_texture/cb2.png". N matches the highest numbered
						 * sibling field (cb1 to cb3), so indices 1 to 3 produce paths that also
						 * have their own constant.
						 */
						public static final String cb$3 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb%d.png";
						public static final String body = "images/game/balls_append/dinosaur/konglong_ball_texture/body.png";
						public static final String dk1 = "images/game/balls_append/dinosaur/konglong_ball_texture/dk1.png";
						public static final String dk2 = "images/game/balls_append/dinosaur/konglong_ball_texture/dk2.png";
						public static final String dk$2 = "images/game/balls_append/dinosaur/konglong_ball_texture/dk%d.png";
						public static final String head = "images/game/balls_append/dinosaur/konglong_ball_texture/head.png";
						public static final String hm = "images/game/balls_append/dinosaur/konglong_ball_texture/hm.png";
						public static final String shou1 = "images/game/balls_append/dinosaur/konglong_ball_texture/shou1.png";
						public static final String shou2 = "images/game/balls_append/dinosaur/konglong_ball_texture/shou2.png";
						public static final String shou$2 = "images/game/balls_append/dinosaur/konglong_ball_texture/shou%d.png";
						public static final String syp = "images/game/balls_append/dinosaur/konglong_ball_texture/syp.png";
						public static final String tk = "images/game/balls_append/dinosaur/konglong_ball_texture/tk.png";
						public static final String tui1 = "images/game/balls_append/dinosaur/konglong_ball_texture/tui1.png";
						public static final String tui2 = "images/game/balls_append/dinosaur/konglong_ball_texture/tui2.png";
						public static final String tui$2 = "images/game/balls_append/dinosaur/konglong_ball_texture/tui%d.png";
						public static final String weiba = "images/game/balls_append/dinosaur/konglong_ball_texture/weiba.png";
						public static final String xyp = "images/game/balls_append/dinosaur/konglong_ball_texture/xyp.png";
					}					public static final String konglong_ball_json = "images/game/balls_append/dinosaur/konglong_ball.json";
					/**
					 * Several sibling types each declare a nested class named pe, and butterfly
					 * and bee each declare one named particle. Each one is a separate class, so a
					 * reference must go through its enclosing type, such as dinosaur.pe or
					 * cover.pe. An import of only the simple name is ambiguous between them.
					 */
					public static class pe {
						public static final String $DIR = "images/game/balls_append/dinosaur/pe";
						public static final String dragon_sui1 = "images/game/balls_append/dinosaur/pe/dragon-sui1.png";
						public static final String dragon_sui2 = "images/game/balls_append/dinosaur/pe/dragon-sui2.png";
						public static final String dragon_sui3 = "images/game/balls_append/dinosaur/pe/dragon-sui3.png";
						/**
						 * This value has no file extension, unlike the .png fields around it. The
						 * same holds for tengman_po, laozuma_suoball, tengmanqiu_po, hudie_ball,
						 * kuosanlizi, shijin_particle, nw_lizitexiao, niao_po and beef_particle.
						 * Code that expects a ".png" suffix must not be given these.
						 */
						public static final String dragon_suilizi = "images/game/balls_append/dinosaur/pe/dragon-suilizi";
						public static final String dragon_sui$3 = "images/game/balls_append/dinosaur/pe/dragon-sui%d.png";
					}				}				public static class cover {
					public static final String $DIR = "images/game/balls_append/cover";
					public static final String longzi_zhezhao = "images/game/balls_append/cover/longzi-zhezhao.png";
					public static final String longzi_zhezhao2 = "images/game/balls_append/cover/longzi-zhezhao2.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/cover/pe";
						public static final String longzi_suikuai1 = "images/game/balls_append/cover/pe/longzi-suikuai1.png";
						public static final String longzi_suikuai2 = "images/game/balls_append/cover/pe/longzi-suikuai2.png";
						public static final String tengman_po = "images/game/balls_append/cover/pe/tengman-po";
						public static final String longzi_suikuai$2 = "images/game/balls_append/cover/pe/longzi-suikuai%d.png";
					}				}				public static class chain {
					public static final String $DIR = "images/game/balls_append/chain";
					public static final String nei_suo1 = "images/game/balls_append/chain/nei-suo1.png";
					public static final String nei_suo2 = "images/game/balls_append/chain/nei-suo2.png";
					public static final String nei_suo$2 = "images/game/balls_append/chain/nei-suo%d.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/chain/pe";
						public static final String laozuma_suoball = "images/game/balls_append/chain/pe/laozuma_suoball";
						public static final String effect_energy_baozha_5_tex = "images/game/balls_append/chain/pe/effect_energy_baozha_5_tex.png";
						public static final String effect_xuanwo_1_2_tex = "images/game/balls_append/chain/pe/effect_xuanwo_1_2_tex.png";
						public static final String lzsuo1 = "images/game/balls_append/chain/pe/lzsuo1.png";
						public static final String lzsuo2 = "images/game/balls_append/chain/pe/lzsuo2.png";
						public static final String skill_dilei_guangyun = "images/game/balls_append/chain/pe/skill-dilei-guangyun.png";
						public static final String suo1 = "images/game/balls_append/chain/pe/suo1.png";
						public static final String suo2 = "images/game/balls_append/chain/pe/suo2.png";
						public static final String suo3 = "images/game/balls_append/chain/pe/suo3.png";
						public static final String suo4 = "images/game/balls_append/chain/pe/suo4.png";
						public static final String suo5 = "images/game/balls_append/chain/pe/suo5.png";
						public static final String suo6 = "images/game/balls_append/chain/pe/suo6.png";
						public static final String suo7 = "images/game/balls_append/chain/pe/suo7.png";
						public static final String suo$7 = "images/game/balls_append/chain/pe/suo%d.png";
						public static final String lzsuo$2 = "images/game/balls_append/chain/pe/lzsuo%d.png";
					}				}				public static class cage {
					public static final String $DIR = "images/game/balls_append/cage";
					/**
					 * The field name and the file name differ here: cage1 holds ".../cage.png"
					 * while cage2 holds ".../cage2.png". Read the string, not the name, when
					 * matching a field to a file on disk.
					 */
					public static final String cage1 = "images/game/balls_append/cage/cage.png";
					public static final String cage2 = "images/game/balls_append/cage/cage2.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/cage/pe";
						public static final String tengman_suikuai1 = "images/game/balls_append/cage/pe/tengman-suikuai1.png";
						public static final String tengman_suikuai2 = "images/game/balls_append/cage/pe/tengman-suikuai2.png";
						public static final String tengman_suikuai3 = "images/game/balls_append/cage/pe/tengman-suikuai3.png";
						public static final String tengmanqiu_po = "images/game/balls_append/cage/pe/tengmanqiu-po";
						public static final String tengman_suikuai$3 = "images/game/balls_append/cage/pe/tengman-suikuai%d.png";
					}				}				public static class butterfly {
					public static final String $DIR = "images/game/balls_append/butterfly";
					public static final String hudie3 = "images/game/balls_append/butterfly/hudie3.png";
					public static final String hudie_json = "images/game/balls_append/butterfly/hudie.json";
					public static class hudie_texture {
						public static final String $DIR = "images/game/balls_append/butterfly/hudie_texture";
						public static final String body = "images/game/balls_append/butterfly/hudie_texture/body.png";
						public static final String cb1 = "images/game/balls_append/butterfly/hudie_texture/cb1.png";
					}					public static class particle {
						public static final String $DIR = "images/game/balls_append/butterfly/particle";
						/**
						 * Flare15 also appears in bluestone.ef with the same file name, but under
						 * a different folder. The two fields hold different paths.
						 */
						public static final String Flare15 = "images/game/balls_append/butterfly/particle/Flare15.png";
						public static final String SkullDissolve_spritesheet_1 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_1.png";
						public static final String SkullDissolve_spritesheet_10 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_10.png";
						public static final String SkullDissolve_spritesheet_2 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_2.png";
						public static final String SkullDissolve_spritesheet_3 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_3.png";
						public static final String SkullDissolve_spritesheet_4 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_4.png";
						public static final String SkullDissolve_spritesheet_5 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_5.png";
						public static final String SkullDissolve_spritesheet_6 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_6.png";
						public static final String SkullDissolve_spritesheet_7 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_7.png";
						public static final String SkullDissolve_spritesheet_8 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_8.png";
						public static final String SkullDissolve_spritesheet_9 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_9.png";
						public static final String hudie_ball = "images/game/balls_append/butterfly/particle/hudie_ball";
						public static final String zzw1 = "images/game/balls_append/butterfly/particle/zzw1.png";
						public static final String zzw2 = "images/game/balls_append/butterfly/particle/zzw2.png";
						public static final String zzw3 = "images/game/balls_append/butterfly/particle/zzw3.png";
						public static final String zzw$3 = "images/game/balls_append/butterfly/particle/zzw%d.png";
						/**
						 * The %d slot adds no zero padding, so index 10 gives
						 * "SkullDissolve_spritesheet_10.png" and index 2 gives "_2.png". That
						 * matches the sibling fields 1 to 10, even though they are listed with 10
						 * between 1 and 2.
						 */
						public static final String SkullDissolve_spritesheet_$10 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_%d.png";
					}				}				public static class bluestone {
					public static final String $DIR = "images/game/balls_append/bluestone";
					public static final String sjst_po1 = "images/game/balls_append/bluestone/sjst-po1.png";
					public static final String sjst_po2 = "images/game/balls_append/bluestone/sjst-po2.png";
					public static final String sjst_po3 = "images/game/balls_append/bluestone/sjst-po3.png";
					public static final String sjst_po4 = "images/game/balls_append/bluestone/sjst-po4.png";
					public static final String sjst_po5 = "images/game/balls_append/bluestone/sjst-po5.png";
					public static final String sjst_po6 = "images/game/balls_append/bluestone/sjst-po6.png";
					public static final String sjst_xiao1 = "images/game/balls_append/bluestone/sjst-xiao1.png";
					public static final String sjst_xiao2 = "images/game/balls_append/bluestone/sjst-xiao2.png";
					public static final String sjst_xiao3 = "images/game/balls_append/bluestone/sjst-xiao3.png";
					public static final String sjst_xiao4 = "images/game/balls_append/bluestone/sjst-xiao4.png";
					public static final String sjst_xiao5 = "images/game/balls_append/bluestone/sjst-xiao5.png";
					public static final String sjst_xiao6 = "images/game/balls_append/bluestone/sjst-xiao6.png";
					/**
					 * The two patterns use separate index sets. sjst_po$6 covers sjst-po1 to
					 * sjst-po6 and sjst_xiao$6 covers sjst-xiao1 to sjst-xiao6, so one index from
					 * 1 to 6 picks a matching pair from both sets.
					 */
					public static final String sjst_po$6 = "images/game/balls_append/bluestone/sjst-po%d.png";
					public static final String sjst_xiao$6 = "images/game/balls_append/bluestone/sjst-xiao%d.png";
					public static class ef {
						public static final String $DIR = "images/game/balls_append/bluestone/ef";
						public static final String Common_ImpactFlash = "images/game/balls_append/bluestone/ef/Common_ImpactFlash.png";
						public static final String Flare15 = "images/game/balls_append/bluestone/ef/Flare15.png";
						public static final String circle1 = "images/game/balls_append/bluestone/ef/circle1.png";
						public static final String icebolt02 = "images/game/balls_append/bluestone/ef/icebolt02.png";
						public static final String icebolt03 = "images/game/balls_append/bluestone/ef/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/bluestone/ef/icebolt04.png";
						public static final String kuosanlizi = "images/game/balls_append/bluestone/ef/kuosanlizi";
						public static final String shijin_particle = "images/game/balls_append/bluestone/ef/shijin_particle";
						public static final String icebolt$4 = "images/game/balls_append/bluestone/ef/icebolt%d.png";
					}				}				public static class birdhouse {
					public static final String $DIR = "images/game/balls_append/birdhouse";
					public static final String nei_niaowoqiu = "images/game/balls_append/birdhouse/nei-niaowoqiu.png";
					public static final String nw_lizitexiao = "images/game/balls_append/birdhouse/nw-lizitexiao";
					public static final String nw_suikuai1 = "images/game/balls_append/birdhouse/nw-suikuai1.png";
					public static final String nw_suikuai2 = "images/game/balls_append/birdhouse/nw-suikuai2.png";
					public static final String nw_suikuai3 = "images/game/balls_append/birdhouse/nw-suikuai3.png";
					public static final String nw_suikuai$3 = "images/game/balls_append/birdhouse/nw-suikuai%d.png";
				}				public static class bird {
					public static final String $DIR = "images/game/balls_append/bird";
					public static final String ball30 = "images/game/balls_append/bird/ball30.png";
					public static final String niao1 = "images/game/balls_append/bird/niao1.png";
					public static final String niao2 = "images/game/balls_append/bird/niao2.png";
					public static final String niao3 = "images/game/balls_append/bird/niao3.png";
					public static final String niao4 = "images/game/balls_append/bird/niao4.png";
					public static final String niao5 = "images/game/balls_append/bird/niao5.png";
					public static final String niao6 = "images/game/balls_append/bird/niao6.png";
					public static final String niao7 = "images/game/balls_append/bird/niao7.png";
					public static final String niao8 = "images/game/balls_append/bird/niao8.png";
					public static final String niaolong_guang = "images/game/balls_append/bird/niaolong-guang.png";
					/**
					 * For example, String.format(niao$8, 8) gives ".../bird/niao8.png".
					 * niaolong_guang and ball30 sit in the same folder but are outside this
					 * numbered set.
					 */
					public static final String niao$8 = "images/game/balls_append/bird/niao%d.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/bird/pe";
						public static final String niao_po = "images/game/balls_append/bird/pe/niao-po";
						public static final String niao_suikuai1 = "images/game/balls_append/bird/pe/niao-suikuai1.png";
						public static final String niao_suikuai2 = "images/game/balls_append/bird/pe/niao-suikuai2.png";
						public static final String niao_suikuai$2 = "images/game/balls_append/bird/pe/niao-suikuai%d.png";
					}				}				public static class bee {
					public static final String $DIR = "images/game/balls_append/bee";
					public static class bee_ball_texture {
						public static final String $DIR = "images/game/balls_append/bee/bee_ball_texture";
						public static final String bodyh = "images/game/balls_append/bee/bee_ball_texture/bodyh.png";
						public static final String bodyl = "images/game/balls_append/bee/bee_ball_texture/bodyl.png";
						public static final String bodyr = "images/game/balls_append/bee/bee_ball_texture/bodyr.png";
						public static final String bodyz = "images/game/balls_append/bee/bee_ball_texture/bodyz.png";
						public static final String dih = "images/game/balls_append/bee/bee_ball_texture/dih.png";
						public static final String dil = "images/game/balls_append/bee/bee_ball_texture/dil.png";
						/**
						 * This dir is a single image file, ".../dir.png", listed with dih, dil and
						 * diz. The folder path of this class is in $DIR, a separate field.
						 */
						public static final String dir = "images/game/balls_append/bee/bee_ball_texture/dir.png";
						public static final String diz = "images/game/balls_append/bee/bee_ball_texture/diz.png";
						public static final String headh = "images/game/balls_append/bee/bee_ball_texture/headh.png";
						public static final String headl = "images/game/balls_append/bee/bee_ball_texture/headl.png";
						public static final String headr = "images/game/balls_append/bee/bee_ball_texture/headr.png";
						public static final String headz = "images/game/balls_append/bee/bee_ball_texture/headz.png";
						public static final String yanh1 = "images/game/balls_append/bee/bee_ball_texture/yanh1.png";
						public static final String yanh2 = "images/game/balls_append/bee/bee_ball_texture/yanh2.png";
						public static final String ycb1h = "images/game/balls_append/bee/bee_ball_texture/ycb1h.png";
						public static final String ycb2h = "images/game/balls_append/bee/bee_ball_texture/ycb2h.png";
						public static final String zcb1h = "images/game/balls_append/bee/bee_ball_texture/zcb1h.png";
						public static final String zcb2h = "images/game/balls_append/bee/bee_ball_texture/zcb2h.png";
						public static final String zhaozih = "images/game/balls_append/bee/bee_ball_texture/zhaozih.png";
						public static final String zhaozil = "images/game/balls_append/bee/bee_ball_texture/zhaozil.png";
						public static final String zhaozir = "images/game/balls_append/bee/bee_ball_texture/zhaozir.png";
						public static final String zhaoziz = "images/game/balls_append/bee/bee_ball_texture/zhaoziz.png";
						public static final String yanh$2 = "images/game/balls_append/bee/bee_ball_texture/yanh%d.png";
						/**
						 * The %d sits inside the file name, before the trailing "h". For example,
						 * String.format(ycb$2h, 1) gives ".../ycb1h.png", the same value as ycb1h.
						 * The zcb$2h pattern below works the same way.
						 */
						public static final String ycb$2h = "images/game/balls_append/bee/bee_ball_texture/ycb%dh.png";
						public static final String zcb$2h = "images/game/balls_append/bee/bee_ball_texture/zcb%dh.png";
					}					public static final String bee_ball_json = "images/game/balls_append/bee/bee_ball.json";
					public static class particle {
						public static final String $DIR = "images/game/balls_append/bee/particle";
						public static final String BubbleBallExplosion_2 = "images/game/balls_append/bee/particle/BubbleBallExplosion_2.png";
						public static final String BubbleBallExplosion_3 = "images/game/balls_append/bee/particle/BubbleBallExplosion_3.png";
						public static final String BubbleBallExplosion_4 = "images/game/balls_append/bee/particle/BubbleBallExplosion_4.png";
						public static final String BubbleBallExplosion_5 = "images/game/balls_append/bee/particle/BubbleBallExplosion_5.png";
						public static final String BubbleBallExplosion_6 = "images/game/balls_append/bee/particle/BubbleBallExplosion_6.png";
						public static final String BubbleBallExplosion_7 = "images/game/balls_append/bee/particle/BubbleBallExplosion_7.png";
						public static final String BubbleBallExplosion_8 = "images/game/balls_append/bee/particle/BubbleBallExplosion_8.png";
						public static final String additive_dot_01 = "images/game/balls_append/bee/particle/additive_dot_01.png";
						public static final String beef_particle = "images/game/balls_append/bee/particle/beef_particle";
						public static final String broke03b = "images/game/balls_append/bee/particle/broke03b.png";
						public static final String broke04c = "images/game/balls_append/bee/particle/broke04c.png";
						public static final String effect_victory_yanhua_4_tex = "images/game/balls_append/bee/particle/effect_victory_yanhua_4_tex.png";
						public static final String light03 = "images/game/balls_append/bee/particle/light03.png";
						/**
						 * The sibling fields run from 2 to 8 only. Index 1 still produces a
						 * well-formed path, but no field here names that file.
						 */
						public static final String BubbleBallExplosion_$8 = "images/game/balls_append/bee/particle/BubbleBallExplosion_%d.png";
					}					public static class sp {
						public static final String $DIR = "images/game/balls_append/bee/sp";
						public static final String mf1 = "images/game/balls_append/bee/sp/mf1.png";
						public static final String mf1_di = "images/game/balls_append/bee/sp/mf1-di.png";
						public static final String mf1_zhezhao = "images/game/balls_append/bee/sp/mf1-zhezhao.png";
						public static final String mf2 = "images/game/balls_append/bee/sp/mf2.png";
						public static final String mf2_di = "images/game/balls_append/bee/sp/mf2-di.png";
						public static final String mf2_zhezhao = "images/game/balls_append/bee/sp/mf2-zhezhao.png";
						public static final String mf3 = "images/game/balls_append/bee/sp/mf3.png";
						public static final String mf3_di = "images/game/balls_append/bee/sp/mf3-di.png";
						public static final String mf3_zhezhao = "images/game/balls_append/bee/sp/mf3-zhezhao.png";
						public static final String mf4 = "images/game/balls_append/bee/sp/mf4.png";
						public static final String mf4_di = "images/game/balls_append/bee/sp/mf4-di.png";
						public static final String mf4_zhezhao = "images/game/balls_append/bee/sp/mf4-zhezhao.png";
						public static final String mfcb_1 = "images/game/balls_append/bee/sp/mfcb-1.png";
						public static final String mfcb_2 = "images/game/balls_append/bee/sp/mfcb-2.png";
						public static final String mfcb_3 = "images/game/balls_append/bee/sp/mfcb-3.png";
						/**
						 * Three patterns share one index. For a given n, mf$4, mf$4_di and
						 * mf$4_zhezhao give mfN.png, mfN-di.png and mfN-zhezhao.png, so code that
						 * builds all three with the same n gets matching files from the set 1 to
						 * 4.
						 */
						public static final String mf$4 = "images/game/balls_append/bee/sp/mf%d.png";
						public static final String mf$4_di = "images/game/balls_append/bee/sp/mf%d-di.png";
						public static final String mf$4_zhezhao = "images/game/balls_append/bee/sp/mf%d-zhezhao.png";
						/**
						 * The pattern keeps the dash before the number. For example,
						 * String.format(mfcb_$3, 3) gives ".../mfcb-3.png", matching mfcb_3.
						 */
						public static final String mfcb_$3 = "images/game/balls_append/bee/sp/mfcb-%d.png";
					}				}			}		}	}
}
