package com.badlogic.gdx.data;

/**
 * Asset paths as compile-time String constants. Java copies such constants into every class that
 * reads them, so a changed path only takes effect once those classes are recompiled too.
 */
public class RES {

    /**
     * The nested classes follow the folder tree, so a chain like
     * RES.images.ui.game.winlosepause.win mirrors the path it holds. Class names stay lowercase to
     * match the folder names.
     */
    public static class images {

        public static class ui {

            public static class game {

                public static class winlosepause {
                    /**
                     * Each field name is the file name without its extension, with hyphens turned
                     * into underscores. For example, anniu-jixu.png becomes anniu_jixu. A renamed
                     * file therefore means a renamed field, and every reference to it breaks.
                     */
                    public static final String anniu_jixu = "images/ui/game/winlosepause/anniu-jixu.png";
                    public static final String menubtn = "images/ui/game/winlosepause/menubtn.png";
                    public static final String nextbtn = "images/ui/game/winlosepause/nextbtn.png";
                    public static final String noads = "images/ui/game/winlosepause/noads.png";
                    public static final String retrybtn = "images/ui/game/winlosepause/retrybtn.png";
                    public static final String shengli_guanghuan = "images/ui/game/winlosepause/shengli-guanghuan.png";
                    public static final String sidai1 = "images/ui/game/winlosepause/sidai1.png";
                    public static final String sidai2 = "images/ui/game/winlosepause/sidai2.png";
                    public static final String yanhua_liangguang = "images/ui/game/winlosepause/yanhua-liangguang.png";
                    /**
                     * A name ending in $N holds a %d template, not a file. N is the highest index
                     * among the numbered files next to it. For example, String.format(sidai$2, 2)
                     * gives images/ui/game/winlosepause/sidai2.png. Index 3 would build a path
                     * that no constant here lists.
                     */
                    public static final String sidai$2 = "images/ui/game/winlosepause/sidai%d.png";
                    public static final String tongyong_neirongdi = "images/ui/game/winlosepause/tongyong-neirongdi.png";
                    /**
                     * This entry has no file extension, unlike the .png paths around it. It names
                     * a base path, and the code that reads it decides the suffix.
                     */
                    public static final String win_addi_lizi = "images/ui/game/winlosepause/win-addi-lizi";
                    public static final String win_left_diaopaidi = "images/ui/game/winlosepause/win-left-diaopaidi.png";
                    public static final String win_noadicon = "images/ui/game/winlosepause/win-noadicon.png";
                    public static final String win_tuiguang_lizi = "images/ui/game/winlosepause/win-tuiguang-lizi.png";
                    public static final String zt_bangzhu = "images/ui/game/winlosepause/zt-bangzhu.png";
                    public static final String zt_guanbi = "images/ui/game/winlosepause/zt-guanbi.png";
                    public static final String zt_yinxiao = "images/ui/game/winlosepause/zt-yinxiao.png";
                    public static final String zt_yinyue = "images/ui/game/winlosepause/zt-yinyue.png";

                    public static class win {
                        /**
                         * $DIR is this class's folder without a trailing slash. Every path in the
                         * class starts with it plus "/".
                         */
                        public static final String $DIR = "images/ui/game/winlosepause/win";
                        /**
                         * A .json file ending in _json sits beside a folder with the same base
                         * name plus _texture. Here win_start.json pairs with win_start_texture,
                         * whose paths appear in the class below.
                         */
                        public static final String win_start_json = "images/ui/game/winlosepause/win/win_start.json";

                        public static class win_start_texture {
                            public static final String $DIR = "images/ui/game/winlosepause/win/win_start_texture";
                            public static final String additive_round_01 = "images/ui/game/winlosepause/win/win_start_texture/additive_round_01.png";
                            public static final String cha_guanghuan = "images/ui/game/winlosepause/win/win_start_texture/cha-guanghuan.png";
                            public static final String e_l_glow = "images/ui/game/winlosepause/win/win_start_texture/e_l_glow.png";
                            public static final String ef_glowlizi_0035 = "images/ui/game/winlosepause/win/win_start_texture/ef_glowlizi_0035.png";
                            public static final String lx1 = "images/ui/game/winlosepause/win/win_start_texture/lx1.png";
                            public static final String start = "images/ui/game/winlosepause/win/win_start_texture/start.png";
                            public static final String tta$30 = "images/ui/game/winlosepause/win/win_start_texture/tta%d.png";
                            public static final String tta006 = "images/ui/game/winlosepause/win/win_start_texture/tta006.png";
                            public static final String tta030 = "images/ui/game/winlosepause/win/win_start_texture/tta030.png";
                            public static final String y1 = "images/ui/game/winlosepause/win/win_start_texture/y1.png";
                        }

                        public static class particle {
                            public static final String $DIR = "images/ui/game/winlosepause/win/particle";
                            public static final String cs = "images/ui/game/winlosepause/win/particle/cs.png";
                            public static final String hs = "images/ui/game/winlosepause/win/particle/hs.png";
                            public static final String ls = "images/ui/game/winlosepause/win/particle/ls.png";
                            public static final String lz03 = "images/ui/game/winlosepause/win/particle/lz03.png";
                            public static final String red = "images/ui/game/winlosepause/win/particle/red.png";
                            /**
                             * The frames are zhi1 through zhi16, so valid indices run from 1 to
                             * 16. String.format(zhi$16, 16) gives .../particle/zhi16.png.
                             */
                            public static final String zhi$16 = "images/ui/game/winlosepause/win/particle/zhi%d.png";
                            /**
                             * These fields are in text order, so zhi10 comes before zhi2. Use the
                             * number in the name, not the declaration order, to get the frame
                             * sequence.
                             */
                            public static final String zhi1 = "images/ui/game/winlosepause/win/particle/zhi1.png";
                            public static final String zhi10 = "images/ui/game/winlosepause/win/particle/zhi10.png";
                            public static final String zhi11 = "images/ui/game/winlosepause/win/particle/zhi11.png";
                            public static final String zhi12 = "images/ui/game/winlosepause/win/particle/zhi12.png";
                            public static final String zhi13 = "images/ui/game/winlosepause/win/particle/zhi13.png";
                            public static final String zhi14 = "images/ui/game/winlosepause/win/particle/zhi14.png";
                            public static final String zhi15 = "images/ui/game/winlosepause/win/particle/zhi15.png";
                            public static final String zhi16 = "images/ui/game/winlosepause/win/particle/zhi16.png";
                            public static final String zhi2 = "images/ui/game/winlosepause/win/particle/zhi2.png";
                            public static final String zhi3 = "images/ui/game/winlosepause/win/particle/zhi3.png";
                            public static final String zhi4 = "images/ui/game/winlosepause/win/particle/zhi4.png";
                            public static final String zhi5 = "images/ui/game/winlosepause/win/particle/zhi5.png";
                            public static final String zhi6 = "images/ui/game/winlosepause/win/particle/zhi6.png";
                            public static final String zhi7 = "images/ui/game/winlosepause/win/particle/zhi7.png";
                            public static final String zhi8 = "images/ui/game/winlosepause/win/particle/zhi8.png";
                            public static final String zhi9 = "images/ui/game/winlosepause/win/particle/zhi9.png";
                            /**
                             * This entry has no extension, like win_addi_lizi.
                             */
                            public static final String zmwinlizi = "images/ui/game/winlosepause/win/particle/zmwinlizi";
                        }
                    }

                    public static class winzi {
                        public static final String $DIR = "images/ui/game/winlosepause/winzi";
                        public static final String welldone_zidonghua_json = "images/ui/game/winlosepause/winzi/welldone-zidonghua.json";

                        public static class welldone_zidonghua_texture {
                            /**
                             * The hyphen in the folder name welldone-zidonghua_texture becomes an
                             * underscore in the class name, but the path keeps the hyphen.
                             */
                            public static final String $DIR = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture";
                            public static final String welldone_1 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-1.png";
                            public static final String welldone_2 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-2.png";
                            public static final String welldone_3 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-3.png";
                            public static final String welldone_4 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-4.png";
                            public static final String welldone_5 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-5.png";
                            public static final String welldone_6 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-6.png";
                            public static final String welldone_7 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-7.png";
                            public static final String welldone_8 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-8.png";
                            public static final String welldone_9 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-9.png";
                            /**
                             * This template fills welldone-%d.png. Indices 1 to 9 match the
                             * welldone_1 to welldone_9 entries above.
                             */
                            public static final String welldone_$9 = "images/ui/game/winlosepause/winzi/welldone-zidonghua_texture/welldone-%d.png";
                        }
                    }
                    public static final String $DIR = "images/ui/game/winlosepause";

                }

                public static class spine_time_end {
                    public static final String EffectsXL_032 = "images/ui/game/spine_time_end/EffectsXL_032.png";
                    /**
                     * The same field name appears under win_start_texture but points at a
                     * different folder. The enclosing class decides which file is meant.
                     */
                    public static final String cha_guanghuan = "images/ui/game/spine_time_end/cha-guanghuan.png";
                    public static final String effect_boss_xue_3_tex = "images/ui/game/spine_time_end/effect_boss_xue_3_tex.png";
                    public static final String glow03 = "images/ui/game/spine_time_end/glow03.png";
                    public static final String icebolt03 = "images/ui/game/spine_time_end/icebolt03.png";
                    public static final String particle01 = "images/ui/game/spine_time_end/particle01.png";
                    public static final String skill_dilei_guangyun = "images/ui/game/spine_time_end/skill-dilei-guangyun.png";
                    public static final String star_00 = "images/ui/game/spine_time_end/star_00.png";
                    /**
                     * This entry has no extension, like win_addi_lizi.
                     */
                    public static final String timeisend = "images/ui/game/spine_time_end/timeisend";
                    public static final String $DIR = "images/ui/game/spine_time_end";

                }

                public static class shootanime {
                    public static final String paotai_chulaidonghua_json = "images/ui/game/shootanime/paotai-chulaidonghua.json";

                    public static class paotai_chulaidonghua_texture {
                        public static final String paotai_benti = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-benti.png";
                        /**
                         * Indices 1 to 3 match paotai_chibang1 to paotai_chibang3.
                         */
                        public static final String paotai_chibang$3 = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-chibang%d.png";
                        public static final String paotai_chibang1 = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-chibang1.png";
                        public static final String paotai_chibang2 = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-chibang2.png";
                        public static final String paotai_chibang3 = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-chibang3.png";
                        public static final String paotai_jiao = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-jiao.png";
                        public static final String paotai_qiuhuan = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-qiuhuan.png";
                        public static final String paotai_shou = "images/ui/game/shootanime/paotai-chulaidonghua_texture/paotai-shou.png";
                        public static final String $DIR = "images/ui/game/shootanime/paotai-chulaidonghua_texture";
                    }
                    /**
                     * This folder's own fields are only the .json path and this $DIR. The images
                     * live in the nested texture class.
                     */
                    public static final String $DIR = "images/ui/game/shootanime";
                }

                public static class reviverate {
                    public static final String baoxiang_shiping = "images/ui/game/reviverate/baoxiang-shiping.png";
                    public static final String fuhuo_hongxian = "images/ui/game/reviverate/fuhuo-hongxian.png";
                    public static final String fuhuo_icon = "images/ui/game/reviverate/fuhuo-icon.png";
                    public static final String fuhuo_tubiao = "images/ui/game/reviverate/fuhuo-tubiao.png";
                    public static final String fuhuo_xuegang = "images/ui/game/reviverate/fuhuo-xuegang.png";
                    public static final String lunhuna_icon1 = "images/ui/game/reviverate/lunhuna-icon1.png";
                    public static final String lunhuna_icon2 = "images/ui/game/reviverate/lunhuna-icon2.png";
                    /**
                     * Indices 1 and 2 match lunhuna_icon1 and lunhuna_icon2.
                     */
                    public static final String lunhuna_icon$2 = "images/ui/game/reviverate/lunhuna-icon%d.png";
                    /**
                     * Indices 1 and 2 match rate_anniu1 and rate_anniu2.
                     */
                    public static final String rate_anniu$2 = "images/ui/game/reviverate/rate-anniu%d.png";
                    public static final String rate_anniu1 = "images/ui/game/reviverate/rate-anniu1.png";
                    public static final String rate_anniu2 = "images/ui/game/reviverate/rate-anniu2.png";
                    public static final String rate_star = "images/ui/game/reviverate/rate-star.png";
                    public static final String vio_dibanfuhuo = "images/ui/game/reviverate/vio-dibanfuhuo.png";
                    public static final String vip_fuhuo_tishi = "images/ui/game/reviverate/vip-fuhuo-tishi.png";
                    public static final String vip_jiaobiao = "images/ui/game/reviverate/vip-jiaobiao.png";

                    public static class revive_spine {
                        public static final String old_life_json = "images/ui/game/reviverate/revive_spine/old_life.json";

                        public static class old_life_texture {
                            /**
                             * A Java identifier cannot start with a digit, so the file 50.png is
                             * reached through _50.
                             */
                            public static final String _50 = "images/ui/game/reviverate/revive_spine/old_life_texture/50.png";
                            /**
                             * The numbered files here start at ball0. The valid range is therefore
                             * 0 to 4, five frames in all, not 1 to 4. String.format(ball$4, 0)
                             * gives .../old_life_texture/ball0.png.
                             */
                            public static final String ball$4 = "images/ui/game/reviverate/revive_spine/old_life_texture/ball%d.png";
                            public static final String ball0 = "images/ui/game/reviverate/revive_spine/old_life_texture/ball0.png";
                            public static final String ball1 = "images/ui/game/reviverate/revive_spine/old_life_texture/ball1.png";
                            public static final String ball2 = "images/ui/game/reviverate/revive_spine/old_life_texture/ball2.png";
                            public static final String ball3 = "images/ui/game/reviverate/revive_spine/old_life_texture/ball3.png";
                            public static final String ball4 = "images/ui/game/reviverate/revive_spine/old_life_texture/ball4.png";
                            public static final String hua = "images/ui/game/reviverate/revive_spine/old_life_texture/hua.png";
                            /**
                             * Indices 1 and 2 match mj1 and mj2.
                             */
                            public static final String mj$2 = "images/ui/game/reviverate/revive_spine/old_life_texture/mj%d.png";
                            public static final String mj1 = "images/ui/game/reviverate/revive_spine/old_life_texture/mj1.png";
                            public static final String mj2 = "images/ui/game/reviverate/revive_spine/old_life_texture/mj2.png";
                            /**
                             * Indices 1 to 6 match vb1 to vb6.
                             */
                            public static final String vb$6 = "images/ui/game/reviverate/revive_spine/old_life_texture/vb%d.png";
                            public static final String vb1 = "images/ui/game/reviverate/revive_spine/old_life_texture/vb1.png";
                            public static final String vb2 = "images/ui/game/reviverate/revive_spine/old_life_texture/vb2.png";
                            public static final String vb3 = "images/ui/game/reviverate/revive_spine/old_life_texture/vb3.png";
                            public static final String vb4 = "images/ui/game/reviverate/revive_spine/old_life_texture/vb4.png";
                            public static final String vb5 = "images/ui/game/reviverate/revive_spine/old_life_texture/vb5.png";
                            public static final String vb6 = "images/ui/game/reviverate/revive_spine/old_life_texture/vb6.png";
                            public static final String yc = "images/ui/game/reviverate/revive_spine/old_life_texture/yc.png";
                            public static final String $DIR = "images/ui/game/reviverate/revive_spine/old_life_texture";
                        }
                        public static final String $DIR = "images/ui/game/reviverate/revive_spine";
                    }
                    public static final String $DIR = "images/ui/game/reviverate";

                }

            }

        }

    }
}
