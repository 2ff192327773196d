package com.badlogic.gdx.data;

/**
 * 游戏资源列表
 */
public class RES {

    /* ======================= 图片资源 ====================== */
    public static class images {

        /* ======================= 游戏界面图片 ======================= */
        public static class game {

            /* ======================= 弹珠 ======================= */
            public static class balls {
                /**
                 * $DIR must stay the first declarator, because later entries in this same list use
                 * it by simple name and Java rejects forward references to it. The literal paths
                 * above the dashed line repeat the folder text instead of using $DIR, so renaming
                 * the folder means editing both groups. Each name holding "$N" is a String.format
                 * pattern, where N is the highest index that has a file, not a count. For example,
                 * format(huawen$7, 3) gives "images/game/balls/huawen3.png". The indices are not
                 * always contiguous: ball$25_di only has files for 0–7, 20 and 25, and
                 * ball$43_huawen only for 20, 25 and 40–43.
                 */
                public static final String $DIR = "images/game/balls",
                ball0_di = "images/game/balls/ball0-di.png",
                ball1_di = "images/game/balls/ball1-di.png",
                ball2_di = "images/game/balls/ball2-di.png",
                ball3_di = "images/game/balls/ball3-di.png",
                ball4_di = "images/game/balls/ball4-di.png",
                ball5_di = "images/game/balls/ball5-di.png",
                ball6_di = "images/game/balls/ball6-di.png",
                ball7_di = "images/game/balls/ball7-di.png",
                ball20_di = "images/game/balls/ball20-di.png",
                ball25_di = "images/game/balls/ball25-di.png",
                ball0_zhezhao = "images/game/balls/ball0-zhezhao.png",
                ball1_zhezhao = "images/game/balls/ball1-zhezhao.png",
                ball2_zhezhao = "images/game/balls/ball2-zhezhao.png",
                ball3_zhezhao = "images/game/balls/ball3-zhezhao.png",
                ball4_zhezhao = "images/game/balls/ball4-zhezhao.png",
                ball5_zhezhao = "images/game/balls/ball5-zhezhao.png",
                ball6_zhezhao = "images/game/balls/ball6-zhezhao.png",
                ball7_zhezhao = "images/game/balls/ball7-zhezhao.png",
                ball20_zhezhao = "images/game/balls/ball20-zhezhao.png",
                ball25_zhezhao = "images/game/balls/ball25-zhezhao.png",
                ball25_zhezhao2 = "images/game/balls/ball25-zhezhao2.png",
                caiqiu_di = "images/game/balls/caiqiu-di.png",
                caiqiu_zhezhao = "images/game/balls/caiqiu-zhezhao.png",
                longzi_di = "images/game/balls/longzi-di.png",
                longzi_huawen = "images/game/balls/longzi-huawen.png",
                longzi_zhezhao = "images/game/balls/longzi-zhezhao.png",
                // 花纹
                huawen0 = "images/game/balls/huawen0.png",
                huawen1 = "images/game/balls/huawen1.png",
                huawen2 = "images/game/balls/huawen2.png",
                huawen3 = "images/game/balls/huawen3.png",
                huawen4 = "images/game/balls/huawen4.png",
                huawen5 = "images/game/balls/huawen5.png",
                huawen6 = "images/game/balls/huawen6.png",
                huawen7 = "images/game/balls/huawen7.png",
                ball20_huawen = "images/game/balls/ball20-huawen.png",
                ball25_huawen = "images/game/balls/ball25-huawen.png",
                ball25_huawen2 = "images/game/balls/ball25-huawen2.png",
                ball40_huawen = "images/game/balls/ball40-huawen.png",
                ball41_huawen = "images/game/balls/ball41-huawen.png",
                ball42_huawen = "images/game/balls/ball42-huawen.png",
                ball43_huawen = "images/game/balls/ball43-huawen.png",
                jian_di = "images/game/balls/jian-di.png",
                jian_zhezhao = "images/game/balls/jian-zhezhao.png",
                jian_huawen1 = "images/game/balls/jian-huawen1.png",
                jian_huawen2 = "images/game/balls/jian-huawen2.png",
                jian_huawen3 = "images/game/balls/jian-huawen3.png",
                sj1_di = "images/game/balls/sj1-di.png",
                sj2_di = "images/game/balls/sj2-di.png",
                sj1_zhezhao = "images/game/balls/sj1-zhezhao.png",
                sj2_zhezhao = "images/game/balls/sj2-zhezhao.png",
                sj1_huawen = "images/game/balls/sj1-huawen.png",
                sj2_huawen = "images/game/balls/sj2-huawen.png",
                dragon_ke1 = "images/game/balls/dragon-ke1.png",
                dragon_ke1_1 = "images/game/balls/dragon-ke1-1.png",
                //------------------------------------
                huawen$7 = $DIR + "/huawen%d.png", //花纹
                sj$2_di = $DIR + "/sj%d-di.png",
                sj$2_zhezhao = $DIR + "/sj%d-zhezhao.png",
                sj$2_huawen = $DIR + "/sj%d-huawen.png",
                jian_huawen$3 = $DIR + "/jian-huawen%d.png",
                ball$25_di = $DIR + "/ball%d-di.png",
                ball$25_zhezhao = $DIR + "/ball%d-zhezhao.png",
                ball$43_huawen = $DIR + "/ball%d-huawen.png",
                mutong_zhezhao$2 = $DIR + "/mutong-zhezhao%d.png",
                mutong_zhezhao1 = $DIR + "/mutong-zhezhao1.png",
                mutong_zhezhao2 = $DIR + "/mutong-zhezhao2.png",
                mutong_huawen$2 = $DIR + "/mutong-huawen%d.png",
                mutong_huawen1 = $DIR + "/mutong-huawen1.png",
                mutong_huawen2 = $DIR + "/mutong-huawen2.png",
                mutong_di             = $DIR + "/mutong-di.png";

                // 第二皮肤
                public static class skin2 {
                    /**
                     * This needs the qualified balls.$DIR, because the skin's own $DIR shadows the
                     * outer one. Inside its own initializer, a bare $DIR would be a
                     * self-reference. This skin has balls and patterns 0–5, which matches the $5
                     * patterns.
                     */
                    public static final String $DIR = balls.$DIR + "/skin2",
                            ball$5_zhezhao = $DIR + "/ball%d-zhezhao.png",
                            ball$5_di = $DIR + "/ball%d-di.png",
                            huawen$5 = $DIR + "/huawen%d.png",
                            huawen0 = $DIR + "/huawen0.png", //花纹
                            huawen1 = $DIR + "/huawen1.png",
                            huawen2 = $DIR + "/huawen2.png",
                            huawen3 = $DIR + "/huawen3.png",
                            huawen4 = $DIR + "/huawen4.png",
                            huawen5 = $DIR + "/huawen5.png",
                            ball0_di = $DIR + "/ball0-di.png",
                            ball0_zhezhao = $DIR + "/ball0-zhezhao.png",
                            ball1_zhezhao = $DIR + "/ball1-zhezhao.png",
                            ball1_di = $DIR + "/ball1-di.png",
                            ball2_zhezhao = $DIR + "/ball2-zhezhao.png",
                            ball2_di = $DIR + "/ball2-di.png",
                            ball3_zhezhao = $DIR + "/ball3-zhezhao.png",
                            ball3_di = $DIR + "/ball3-di.png",
                            ball4_zhezhao = $DIR + "/ball4-zhezhao.png",
                            ball4_di = $DIR + "/ball4-di.png",
                            ball5_zhezhao = $DIR + "/ball5-zhezhao.png",
                            ball5_di = $DIR + "/ball5-di.png";
                }
                // 第三皮肤
                public static class skin3 {
                    /**
                     * Same layout as skin2, with indices 0–5. Only the folder name differs.
                     */
                    public static final String $DIR = balls.$DIR + "/skin3",
                            ball$5_zhezhao = $DIR + "/ball%d-zhezhao.png",
                            ball$5_di = $DIR + "/ball%d-di.png",
                            huawen$5 = $DIR + "/huawen%d.png",

                            huawen0 = $DIR + "/huawen0.png",
                            huawen1 = $DIR + "/huawen1.png",  //花纹
                            huawen2 = $DIR + "/huawen2.png",
                            huawen3 = $DIR + "/huawen3.png",
                            huawen4 = $DIR + "/huawen4.png",
                            huawen5 = $DIR + "/huawen5.png",
                            ball0_di = $DIR + "/ball0-di.png",
                            ball0_zhezhao = $DIR + "/ball0-zhezhao.png",
                            ball1_di = $DIR + "/ball1-di.png",
                            ball1_zhezhao = $DIR + "/ball1-zhezhao.png",
                            ball2_di = $DIR + "/ball2-di.png",
                            ball2_zhezhao = $DIR + "/ball2-zhezhao.png",
                            ball3_di = $DIR + "/ball3-di.png",
                            ball3_zhezhao = $DIR + "/ball3-zhezhao.png",
                            ball4_di = $DIR + "/ball4-di.png",
                            ball4_zhezhao = $DIR + "/ball4-zhezhao.png",
                            ball5_di = $DIR + "/ball5-di.png",
                            ball5_zhezhao = $DIR + "/ball5-zhezhao.png";
                }
                //第四皮肤
                public static class skin4 {
                    /**
                     * This skin stops at index 4, so its patterns carry $4 rather than $5. Passing
                     * 5 here builds a path with no entry in this list.
                     */
                    public static final String $DIR = balls.$DIR + "/skin4",
                            ball$4_zhezhao = $DIR + "/ball%d-zhezhao.png",
                            ball$4_di = $DIR + "/ball%d-di.png",
                            huawen$4 = $DIR + "/huawen%d.png",
                            huawen0 = $DIR + "/huawen0.png",
                            huawen1 = $DIR + "/huawen1.png",  //花纹
                            huawen2 = $DIR + "/huawen2.png",
                            huawen3 = $DIR + "/huawen3.png",
                            huawen4 = $DIR + "/huawen4.png",
                            ball0_di = $DIR + "/ball0-di.png",
                            ball0_zhezhao = $DIR + "/ball0-zhezhao.png",
                            ball1_di = $DIR + "/ball1-di.png",
                            ball1_zhezhao = $DIR + "/ball1-zhezhao.png",
                            ball2_di = $DIR + "/ball2-di.png",
                            ball2_zhezhao = $DIR + "/ball2-zhezhao.png",
                            ball3_di = $DIR + "/ball3-di.png",
                            ball3_zhezhao = $DIR + "/ball3-zhezhao.png",
                            ball4_di = $DIR + "/ball4-di.png",
                            ball4_zhezhao = $DIR + "/ball4-zhezhao.png";
                }
                /**
                 * The pattern has no trailing slash, so it yields the folder itself.
                 * format(skin$4, 3) gives "images/game/balls/skin3", which equals skin3.$DIR.
                 * Indices 2–4 have folders listed here; 1 does not.
                 */
                public static final String skin$4 = $DIR + "/skin%d";  //皮肤目录

                /**
                 * The track strips are .jpg, unlike every other image in this folder.
                 * guidao_lianxutu$5_jpg formatted with 1–5 reproduces the five literals above it.
                 */
                public static final String guidao_lianxutu1_jpg = $DIR + "/guidao-lianxutu1.jpg",
                        guidao_lianxutu2_jpg = $DIR + "/guidao-lianxutu2.jpg",
                        guidao_lianxutu3_jpg = $DIR + "/guidao-lianxutu3.jpg",
                        guidao_lianxutu4_jpg = $DIR + "/guidao-lianxutu4.jpg",
                        guidao_lianxutu5_jpg = $DIR + "/guidao-lianxutu5.jpg",
                        guidao_lianxutu$5_jpg = $DIR + "/guidao-lianxutu%d.jpg"; //轨道连续图片
            }
            /**
             * This class has no $DIR of its own. Only basecolor below defines one, and it is a
             * literal rather than built from another $DIR.
             */
            public static class balls_append {
               public static class basecolor{
                   public static class nps_1{
                       /**
                        * basecolor.$DIR is declared further down, after the nested classes. The
                        * qualified reference still compiles because every value here is a constant
                        * expression, so javac inlines it. These strings are folded into every
                        * class that reads them, which means a changed path only takes effect once
                        * those classes are recompiled too. qiu_lizi$2_$4 takes two ints:
                        * format(qiu_lizi$2_$4, 1, 4) gives $DIR + "/qiu-lizi1-4.png", the same as
                        * qiu_lizi1_4.
                        */
                       public final static String $DIR = basecolor.$DIR + "/nps_1",
                               po_xiaolizi1 = $DIR + "/po-xiaolizi1.png",
                               qiu_lizi1_4   = $DIR + "/qiu-lizi1-4.png",
                               qiu_guangyun4 = $DIR + "/qiu-guangyun4.png",

                               qiu_lizi2_4 = $DIR + "/qiu-lizi2-4.png",
                               qiu_lizi_huan = $DIR + "/qiu-lizi-huan.png",
                               jd_po1_hong = $DIR + "/jd-po1-hong",
                               qiu_lizi$2_$4 = $DIR + "/qiu-lizi%d-%d.png";
                   }

                   /**
                    * Identical file set to nps_1, under the nps_2 folder.
                    */
                   public static class nps_2{
                       public final static String $DIR = basecolor.$DIR + "/nps_2",
                               po_xiaolizi1 = $DIR + "/po-xiaolizi1.png",
                               qiu_lizi1_4   = $DIR + "/qiu-lizi1-4.png",
                               qiu_guangyun4 = $DIR + "/qiu-guangyun4.png",

                               qiu_lizi2_4 = $DIR + "/qiu-lizi2-4.png",
                               qiu_lizi_huan = $DIR + "/qiu-lizi-huan.png",
                               jd_po1_hong = $DIR + "/jd-po1-hong",
                               qiu_lizi$2_$4 = $DIR + "/qiu-lizi%d-%d.png";
                   }

                   /**
                    * Identical file set to nps_1, under the nps_3 folder.
                    */
                   public static class nps_3{

                       public final static String $DIR = basecolor.$DIR + "/nps_3",
                               po_xiaolizi1 = $DIR + "/po-xiaolizi1.png",
                               qiu_lizi1_4   = $DIR + "/qiu-lizi1-4.png",
                               qiu_guangyun4 = $DIR + "/qiu-guangyun4.png",

                               qiu_lizi2_4 = $DIR + "/qiu-lizi2-4.png",
                               qiu_lizi_huan = $DIR + "/qiu-lizi-huan.png",
                               jd_po1_hong = $DIR + "/jd-po1-hong",
                               qiu_lizi$2_$4 = $DIR + "/qiu-lizi%d-%d.png";
                   }

                  /**
                   * Identical file set to nps_1, under the nps_4 folder.
                   */
                  public static class nps_4{
                      public final static String $DIR = basecolor.$DIR + "/nps_4",
                              po_xiaolizi1 = $DIR + "/po-xiaolizi1.png",
                              qiu_lizi1_4   = $DIR + "/qiu-lizi1-4.png",
                              qiu_guangyun4 = $DIR + "/qiu-guangyun4.png",

                              qiu_lizi2_4 = $DIR + "/qiu-lizi2-4.png",
                              qiu_lizi_huan = $DIR + "/qiu-lizi-huan.png",
                              jd_po1_hong = $DIR + "/jd-po1-hong",
                              qiu_lizi$2_$4 = $DIR + "/qiu-lizi%d-%d.png";
                  }

                  /**
                   * Identical file set to nps_1, under the nps_5 folder.
                   */
                  public static class nps_5{
                      public final static String $DIR = basecolor.$DIR + "/nps_5",
                              po_xiaolizi1 = $DIR + "/po-xiaolizi1.png",
                              qiu_lizi1_4   = $DIR + "/qiu-lizi1-4.png",
                              qiu_guangyun4 = $DIR + "/qiu-guangyun4.png",

                              qiu_lizi2_4 = $DIR + "/qiu-lizi2-4.png",
                              qiu_lizi_huan = $DIR + "/qiu-lizi-huan.png",
                              jd_po1_hong = $DIR + "/jd-po1-hong",
                              qiu_lizi$2_$4 = $DIR + "/qiu-lizi%d-%d.png";
                  }

                  /**
                   * format(nps_$5, 2) gives "images/game/balls_append/basecolor/nps_2", which
                   * equals nps_2.$DIR. Valid indices are 1–5, one per color class above. Adding a
                   * color means adding both a folder class and a matching index.
                   */
                  public static final String $DIR = "images/game/balls_append/basecolor",
                         nps_$5 = $DIR + "/nps_%d"; //根据颜色不同建立 nps_1 ~ 5 五个颜色
               }
            }

            /* ======================= 弹珠被buff技能影响后的图片 ====================== */
            public static class ballbuff {
                /**
                 * Most effects come in pairs, a base image and a "2" variant, such as daotui and
                 * daotui2. jasu_guang is the only one without a partner.
                 */
                public static final String $DIR = "images/game/ballbuff",
                caiqiu_biaozhi  = $DIR + "/caiqiu-biaozhi.png",
                caiqiu_biaozhi2 = $DIR + "/caiqiu-biaozhi2.png",
                daotui  = $DIR + "/daotui.png",
                daotui2 = $DIR + "/daotui2.png",
                jiansu  = $DIR + "/jiansu.png",
                jiansu2 = $DIR + "/jiansu2.png",
                jiantou  = $DIR + "/jiantou.png",
                jiantou2 = $DIR + "/jiantou2.png",
                jiasu  = $DIR + "/jiasu.png",
                jiasu2 = $DIR + "/jiasu2.png",
                jiasu_guang = $DIR + "/jiasu-guang.png",
                jiguang  = $DIR + "/jiguang.png",
                jiguang2 = $DIR + "/jiguang2.png",
                zanting  = $DIR + "/zanting.png",
                zanting2 = $DIR + "/zanting2.png",
                zadan  = $DIR + "/zadan.png",
                zadan2 = $DIR + "/zadan2.png";
            }
        }
    }
    /* ======================= 字体资源 ====================== */
    public static class fnt{
        /**
         * These paths are relative and have no leading slash, like every other folder in this
         * file. They are resolved against whatever root the loader uses.
         */
        public final static String $DIR = "fnt",
                fenzhu_ziti_fnt = $DIR + "/fenzhu-ziti.fnt",
                lianji_fenshuzi_fnt = $DIR + "/lianji-fenshuzi.fnt",
                fontConfig_fnc = $DIR + "/fontConfig.fnc";
    }
    /**
     * The files are named in reverse-domain package form, and the field names do not always repeat
     * that form. The string value, not the field name, is what must match the file on disk.
     */
    public static class ad{
        public final static String $DIR = "ad",
                com_bellelio_marble_blast2 = $DIR + "/com.acmeplay.marble.blast2.png",
                com_balance_royal_blast = $DIR + "/com.balance.royal.blast.png",
                com_kuyougame_dragon_marble_blast = $DIR + "/com.northplay.dragon.marble.blast.png",
                com_bellelio_marble_blast_friends = $DIR + "/com.acmeplay.marble.blast.friends.png",
                _需要修改图片名为对应的包名_txt = $DIR + "/需要修改图片名为对应的包名.txt";
    }
}
