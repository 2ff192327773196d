package com.badlogic.gdx.data;

// Image path constants for the level-main and game UI resources.
public class RES {
    /**
     * Nested class names follow the folder tree under images/, so a constant's class path shows
     * where its file lives. Every field is a compile-time String constant, which javac copies into
     * each class that reads it, so after a change every user must be rebuilt.
     */
    public static class images{
        public static class ui{
            public static class levelmain{
                /**
                 * $DIR is the folder path with no trailing slash, so put "/" before a file name
                 * when joining: $DIR + "/suo.png" equals suo.
                 */
                public static final String $DIR="images/ui/levelmain";
                public static final String suo="images/ui/levelmain/suo.png";
                public static class lvstartbox{
                    public static final String $DIR="images/ui/levelmain/lvstartbox";
                    /**
                     * Field names come from file names with '-' turned into '_', because Java
                     * identifiers cannot contain a hyphen: ks-puzzle1.png becomes ks_puzzle1. A
                     * "$N" suffix marks a %d template rather than a single file, with N the
                     * highest index it is meant to take.
                     */
                    public static final String ks_puzzle1="images/ui/levelmain/lvstartbox/ks-puzzle1.png";
                    public static final String ks_puzzle2="images/ui/levelmain/lvstartbox/ks-puzzle2.png";
                    public static final String ks_puzzle3="images/ui/levelmain/lvstartbox/ks-puzzle3.png";
                    public static final String ks_puzzle4="images/ui/levelmain/lvstartbox/ks-puzzle4.png";
                    public static final String ks_puzzle5="images/ui/levelmain/lvstartbox/ks-puzzle5.png";
                    public static final String ks_puzzle6="images/ui/levelmain/lvstartbox/ks-puzzle6.png";
                    public static final String ks_puzzle7="images/ui/levelmain/lvstartbox/ks-puzzle7.png";
                    public static final String ks_puzzle8="images/ui/levelmain/lvstartbox/ks-puzzle8.png";
                    public static final String ks_puzzle_diban="images/ui/levelmain/lvstartbox/ks-puzzle-diban.png";
                    public static final String ks_puzzle_wanchengdi="images/ui/levelmain/lvstartbox/ks-puzzle-wanchengdi.png";
                    /**执行ks-puzzle的动画，参数为所需的图片下标：从1~8*/
                    public static final String ks_puzzle$8="images/ui/levelmain/lvstartbox/ks-puzzle%d.png";

                    public static class ef{
                        public static final String $DIR="images/ui/levelmain/lvstartbox/ef";
                        /**
                         * Animation data file. The images it uses sit in the sibling folder of the
                         * same base name with "_texture" appended, listed in the class below.
                         */
                        public static final String zuma1_pintu_json="images/ui/levelmain/lvstartbox/ef/zuma1_pintu.json";
                        /**
                         * Here the class name and the $DIR folder name agree. In fullstar the
                         * folder keeps its hyphen (xxbx-icon_texture) while the class uses an
                         * underscore, so build paths from $DIR, not from the class name.
                         */
                        public static class zuma1_pintu_texture{
                            public static final String $DIR="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture";
                            public static final String gh_00002="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00002.png";
                            public static final String gh_00004="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00004.png";
                            public static final String gh_00006="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00006.png";
                            public static final String gh_00008="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00008.png";
                            public static final String gh_00010="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00010.png";
                            public static final String gh_00012="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00012.png";
                            public static final String gh_00014="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00014.png";
                            public static final String gh_00016="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00016.png";
                            public static final String gh_00018="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00018.png";
                            public static final String gh_00020="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00020.png";
                            public static final String gh_00022="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00022.png";
                            public static final String gh_00024="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00024.png";
                            public static final String gh_00026="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00026.png";
                            public static final String gh_00028="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_00028.png";
                            public static final String glow3_1="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_1.png";
                            public static final String glow3_2="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_2.png";
                            public static final String glow3_3="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_3.png";
                            public static final String glow3_4="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_4.png";
                            public static final String glow3_5="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_5.png";
                            public static final String glow3_6="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_6.png";
                            public static final String glow3_7="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_7.png";
                            public static final String glow3_8="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_8.png";
                            public static final String guang02="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/guang02.png";
                            public static final String pt_3_1="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-1.png";
                            public static final String pt_3_2="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-2.png";
                            public static final String pt_3_3="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-3.png";
                            public static final String pt_3_4="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-4.png";
                            public static final String pt_3_5="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-5.png";
                            public static final String pt_3_6="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-6.png";
                            public static final String pt_3_7="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-7.png";
                            public static final String pt_3_8="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-8.png";
                            public static final String tta021="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/tta021.png";
                            /**执行pt-的动画，参数为所需的图片下标：从1~8*/
                            public static final String pt_3_$8="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-3-%d.png";
                            /**执行glow的动画，参数为所需的图片下标：从1~8*/
                            public static final String glow3_$8="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow3_%d.png";
                            /**执行gh_的动画，参数为所需的图片下标：从2~28*/
                            public static final String gh_$28="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/gh_%d.png";
                            /**
                             * Two-slot template. The first %d is the set number and the second is
                             * the frame, so String.format(pt_$3_$8, 3, 5) gives ".../pt-3-5.png".
                             * The folder holds only set 3, with frames 1 to 8. Passing a single
                             * argument throws MissingFormatArgumentException.
                             */
                            public static final String pt_$3_$8="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/pt-%d-%d.png";
                            /**
                             * Two-slot template like pt_$3_$8, but with an underscore between the
                             * numbers and none before the first. String.format(glow$3_$8, 3, 2)
                             * gives ".../glow3_2.png". The folder holds set 3 with frames 1 to 8.
                             */
                            public static final String glow$3_$8="images/ui/levelmain/lvstartbox/ef/zuma1_pintu_texture/glow%d_%d.png";
                        }
                    }
                }
                public static class levelselect{
                    public static final String $DIR="images/ui/levelmain/levelselect";
                    public static final String backbtn="images/ui/levelmain/levelselect/backbtn.png";
                    public static final String ballsel="images/ui/levelmain/levelselect/ballsel.png";
                    public static final String ballunsel="images/ui/levelmain/levelselect/ballunsel.png";
                    public static final String changjing_biaoti="images/ui/levelmain/levelselect/changjing-biaoti.png";
                    public static final String changjing_kuang="images/ui/levelmain/levelselect/changjing-kuang.png";
                    public static final String fenye_di="images/ui/levelmain/levelselect/fenye-di.png";
                    public static final String gk_huisexian="images/ui/levelmain/levelselect/gk-huisexian.png";
                    public static final String gk_huisexian_liang="images/ui/levelmain/levelselect/gk-huisexian-liang.png";
                    public static final String guanka_jindu="images/ui/levelmain/levelselect/guanka-jindu.png";
                    public static final String guanka_jindutiao="images/ui/levelmain/levelselect/guanka-jindutiao.png";
                    public static final String miaoshu_kuang="images/ui/levelmain/levelselect/miaoshu-kuang.png";
                    public static final String noworld="images/ui/levelmain/levelselect/noworld.png";
                    public static final String sanxing_baoxiang="images/ui/levelmain/levelselect/sanxing-baoxiang.png";
                    public static final String sanxing_baoxiangdiguang="images/ui/levelmain/levelselect/sanxing-baoxiangdiguang.png";
                    public static final String tiaozhansai_di="images/ui/levelmain/levelselect/tiaozhansai-di.png";
                    public static final String tishi_dian="images/ui/levelmain/levelselect/tishi-dian.png";
                    public static final String yaoshi_baoxiang_zhu_jindutiao="images/ui/levelmain/levelselect/yaoshi-baoxiang-zhu-jindutiao.png";


                    /**
                     * Skin folder for the level-select screen. The button images come in numbered
                     * pairs, with suffix 1 and 2 for each of the three styles.
                     */
                    public static class skinc1{
                        public static final String $DIR="images/ui/levelmain/levelselect/skinc1";
                        public static final String bg_houdiban="images/ui/levelmain/levelselect/skinc1/bg-houdiban.png";
                        public static final String bg_shangtou="images/ui/levelmain/levelselect/skinc1/bg-shangtou.png";
                        public static final String bg_xiawei="images/ui/levelmain/levelselect/skinc1/bg-xiawei.png";
                        public static final String gk_anniu1_1="images/ui/levelmain/levelselect/skinc1/gk-anniu1-1.png";
                        public static final String gk_anniu1_2="images/ui/levelmain/levelselect/skinc1/gk-anniu1-2.png";
                        public static final String gk_anniu2_1="images/ui/levelmain/levelselect/skinc1/gk-anniu2-1.png";
                        public static final String gk_anniu2_2="images/ui/levelmain/levelselect/skinc1/gk-anniu2-2.png";
                        public static final String gk_anniu3_1="images/ui/levelmain/levelselect/skinc1/gk-anniu3-1.png";
                        public static final String gk_anniu3_2="images/ui/levelmain/levelselect/skinc1/gk-anniu3-2.png";
                        public static final String gk_biaotidi="images/ui/levelmain/levelselect/skinc1/gk-biaotidi.png";
                        public static final String gk_guankajianglikuang="images/ui/levelmain/levelselect/skinc1/gk-guankajianglikuang.png";
                        public static final String gk_suoding="images/ui/levelmain/levelselect/skinc1/gk-suoding.png";
                        /**执行gk-anniu1的动画，参数为所需的图片下标：从1~2*/
                        public static final String gk_anniu1_$2="images/ui/levelmain/levelselect/skinc1/gk-anniu1-%d.png";
                        /**执行gk-anniu2的动画，参数为所需的图片下标：从1~2*/
                        public static final String gk_anniu2_$2="images/ui/levelmain/levelselect/skinc1/gk-anniu2-%d.png";
                        /**执行gk-anniu3的动画，参数为所需的图片下标：从1~2*/
                        public static final String gk_anniu3_$2="images/ui/levelmain/levelselect/skinc1/gk-anniu3-%d.png";
                        /**
                         * The first %d picks the button style (1 to 3) and the second its state (1
                         * to 2). String.format(gk_anniu$3_$2, 2, 1) gives ".../gk-anniu2-1.png",
                         * the same string as gk_anniu2_1.
                         */
                        public static final String gk_anniu$3_$2="images/ui/levelmain/levelselect/skinc1/gk-anniu%d-%d.png";
                    }
                    public static class curr{
                        public static final String $DIR="images/ui/levelmain/levelselect/curr";
                        public static final String gk_tishi_lizi="images/ui/levelmain/levelselect/curr/gk-tishi-lizi";
                        public static final String gk_tishidianjiguang="images/ui/levelmain/levelselect/curr/gk-tishidianjiguang.png";
                    }
                }
                public static class iconad{
                    public static final String $DIR="images/ui/levelmain/iconad";
                    /**
                     * Same pairing as zuma1_pintu: this json and the lite-icondonghua_texture
                     * folder below belong together.
                     */
                    public static final String lite_icondonghua_json="images/ui/levelmain/iconad/lite-icondonghua.json";
                    public static class lite_icondonghua_texture{
                        public static final String $DIR="images/ui/levelmain/iconad/lite-icondonghua_texture";
                        public static final String icon_anniu="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-anniu.png";
                        public static final String icon_diban="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-diban.png";
                        public static final String icon_hongqiu1="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-hongqiu1.png";
                        public static final String icon_hongqiu2="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-hongqiu2.png";
                        public static final String icon_hongqiu3="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-hongqiu3.png";
                        public static final String icon_hongqiu4="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-hongqiu4.png";
                        public static final String icon_hongqiu5="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-hongqiu5.png";
                        public static final String icon_huangqiu1="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-huangqiu1.png";
                        public static final String icon_huangqiu2="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-huangqiu2.png";
                        public static final String icon_huangqiu3="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-huangqiu3.png";
                        public static final String icon_huangqiu4="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-huangqiu4.png";
                        public static final String icon_huangqiu5="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-huangqiu5.png";
                        public static final String icon_icon="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-icon.png";
                        public static final String icon_kuang="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-kuang.png";
                        public static final String icon_lanqiu1="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lanqiu1.png";
                        public static final String icon_lanqiu2="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lanqiu2.png";
                        public static final String icon_lanqiu3="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lanqiu3.png";
                        public static final String icon_lanqiu4="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lanqiu4.png";
                        public static final String icon_lanqiu5="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lanqiu5.png";
                        public static final String icon_lvqiu1="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lvqiu1.png";
                        public static final String icon_lvqiu2="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lvqiu2.png";
                        public static final String icon_lvqiu3="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lvqiu3.png";
                        public static final String icon_lvqiu5="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lvqiu5.png";
                        public static final String icon_lvqiu54="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lvqiu54.png";
                        public static final String icon_paotai="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-paotai.png";
                        public static final String icon_shou="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-shou.png";
                        /**执行icon-hongqiu的动画，参数为所需的图片下标：从1~5*/
                        public static final String icon_hongqiu$5="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-hongqiu%d.png";
                        /**执行icon-huangqiu的动画，参数为所需的图片下标：从1~5*/
                        public static final String icon_huangqiu$5="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-huangqiu%d.png";
                        /**执行icon-lanqiu的动画，参数为所需的图片下标：从1~5*/
                        public static final String icon_lanqiu$5="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lanqiu%d.png";
                        /**
                         * Single %d slot, filled with the number that follows "icon-lvqiu".
                         * String.format(icon_lvqiu$54, 5) yields the same path as icon_lvqiu5.
                         */
                        public static final String icon_lvqiu$54="images/ui/levelmain/iconad/lite-icondonghua_texture/icon-lvqiu%d.png";
                    }
                }
                public static class fullstar{
                    public static final String $DIR="images/ui/levelmain/fullstar";
                    public static final String sx_baoxiang_guankadi="images/ui/levelmain/fullstar/sx-baoxiang-guankadi.png";
                    public static final String sx_baoxiangdi="images/ui/levelmain/fullstar/sx-baoxiangdi.png";
                    /**
                     * Two animation files share this folder. Each has its own _texture class
                     * below, and the folder names keep the json's hyphens.
                     */
                    public static final String xxbx_icon_json="images/ui/levelmain/fullstar/xxbx-icon.json";
                    public static final String xxbxda_json="images/ui/levelmain/fullstar/xxbxda.json";
                    public static class xxbxda_texture{
                        public static final String $DIR="images/ui/levelmain/fullstar/xxbxda_texture";
                        public static final String gkxx_guangdian="images/ui/levelmain/fullstar/xxbxda_texture/gkxx-guangdian.png";
                        public static final String gkxxbaoxiang="images/ui/levelmain/fullstar/xxbxda_texture/gkxxbaoxiang.png";
                        public static final String gkxxbaoxiang_diguang="images/ui/levelmain/fullstar/xxbxda_texture/gkxxbaoxiang-diguang.png";
                        public static final String gkxxbaoxiang_kai="images/ui/levelmain/fullstar/xxbxda_texture/gkxxbaoxiang-kai.png";
                        public static final String gkxxbaoxiang_kaiguang="images/ui/levelmain/fullstar/xxbxda_texture/gkxxbaoxiang-kaiguang.png";
                    }
                    public static class xxbx_icon_texture{
                        public static final String $DIR="images/ui/levelmain/fullstar/xxbx-icon_texture";
                        public static final String icon_xxbx_di="images/ui/levelmain/fullstar/xxbx-icon_texture/icon-xxbx-di.png";
                        public static final String icon_xxbx_guangdian="images/ui/levelmain/fullstar/xxbx-icon_texture/icon-xxbx-guangdian.png";
                        public static final String icon_xxbx_huan="images/ui/levelmain/fullstar/xxbx-icon_texture/icon-xxbx-huan.png";
                        public static final String icon_xxbx_liang="images/ui/levelmain/fullstar/xxbx-icon_texture/icon-xxbx-liang.png";
                    }
                }
            }
            /**
             * In-game UI images. This folder has plain file paths only and no %d templates.
             */
            public static class game{
                public static final String $DIR="images/ui/game";
                public static final String countdown="images/ui/game/countdown.png";
                public static final String ks_extraskill="images/ui/game/ks-extraskill.png";
                public static final String nei_teshu_tishi="images/ui/game/nei-teshu-tishi.png";
                public static final String niao_thanksdi="images/ui/game/niao-thanksdi.png";
                public static final String renwu_tanchudi="images/ui/game/renwu-tanchudi.png";
            }

        }

    }
}
