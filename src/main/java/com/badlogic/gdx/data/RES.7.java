package com.badlogic.gdx.data;

/**
 * Holds asset paths as compile-time constants. Nested static classes mirror the folder tree under
 * images/ui/game/gamestart, so a path is reached by its qualified name, such as
 * RES.images.ui.game.gamestart.box.$DIR. Java inlines static final String literals into the
 * classes that read them, so changing a path here needs those callers recompiled too.
 */
public class RES {

    public static class images{
        public static class ui{
            public static class game{
                public static class gamestart{
                    /**
                     * $DIR is the folder path with no trailing slash. Every file constant in the
                     * same class equals $DIR + "/" + file name. Keep this pairing when a folder is
                     * moved.
                     */
                    public static final String $DIR = "images/ui/game/gamestart";
                    /**
                     * A constant's name is its file name with '-' turned into '_' and ".png"
                     * dropped. For example, "start-jineng-icon.png" becomes start_jineng_icon.
                     */
                    public static final String start_jineng_icon = "images/ui/game/gamestart/start-jineng-icon.png";
                    public static final String start_jiansu_icon = "images/ui/game/gamestart/start-jiansu-icon.png";
                    public static final String start_dilei_icon = "images/ui/game/gamestart/start-dilei-icon.png";
                    public static final String start_startbomb_icon = "images/ui/game/gamestart/start-startbomb-icon.png";

                    /**
                     * Nested class names keep the folder name as it is, so they stay lowercase.
                     */
                    public static class startbox{
                        public static final String $DIR = "images/ui/game/gamestart/startbox";
                        public static final String ty_tishidiban = "images/ui/game/gamestart/startbox/ty-tishidiban.png";
                        public static final String ks_kunlan_jinbidi = "images/ui/game/gamestart/startbox/ks-kunlan-jinbidi.png";
                        public static final String ty_tishidibanjian = "images/ui/game/gamestart/startbox/ty-tishidibanjian.png";
                        public static final String ks_kunnan_jinbihelp = "images/ui/game/gamestart/startbox/ks-kunnan-jinbihelp.png";
                    }


                    public static class startpp1{
                        public static final String $DIR = "images/ui/game/gamestart/startpp1";
                        /**
                         * A ".json" file keeps its extension as a "_json" suffix. It sits beside a
                         * folder named after the same base with "_texture", which gets its own
                         * nested class below.
                         */
                        public static final String ks_dilei_donghua_json = "images/ui/game/gamestart/startpp1/ks-dilei-donghua.json";
                        /**
                         * The folder is "ks-dilei-donghua_texture". Only the part that came from
                         * the file name has '-' swapped, which gives ks_dilei_donghua_texture.
                         */
                        public static class ks_dilei_donghua_texture{
                            public static final String $DIR = "images/ui/game/gamestart/startpp1/ks-dilei-donghua_texture";
                            public static final String ks_skill1_ti = "images/ui/game/gamestart/startpp1/ks-dilei-donghua_texture/ks-skill1-ti.png";
                            public static final String ks_skill1_shandianqiu = "images/ui/game/gamestart/startpp1/ks-dilei-donghua_texture/ks-skill1-shandianqiu.png";
                            public static final String ks_skill1_guang = "images/ui/game/gamestart/startpp1/ks-dilei-donghua_texture/ks-skill1-guang.png";
                            public static final String ks_skill1_fushou = "images/ui/game/gamestart/startpp1/ks-dilei-donghua_texture/ks-skill1-fushou.png";
                        }
                    }

                    public static class startpp2{
                        public static final String $DIR = "images/ui/game/gamestart/startpp2";
                        /**
                         * This path has no extension, and its name has no suffix, so it is used
                         * exactly as written.
                         */
                        public static final String kj_pause_lizi = "images/ui/game/gamestart/startpp2/kj-pause-lizi";

                        public static final String kj_stopzi = "images/ui/game/gamestart/startpp2/kj-stopzi.png";
                        public static final String kj_xuehua = "images/ui/game/gamestart/startpp2/kj-xuehua.png";
                        public static final String kj_xuehuadian = "images/ui/game/gamestart/startpp2/kj-xuehuadian.png";
                        public static final String kj_xuehuahuan = "images/ui/game/gamestart/startpp2/kj-xuehuahuan.png";
                    }

                    /**
                     * Names containing '$' are String.format templates, and the number after '$'
                     * is the highest index among the matching constants. String.format(startpp$2,
                     * 1) gives "images/ui/game/gamestart/startpp1", which equals startpp1.$DIR. An
                     * index of 2 gives startpp2.$DIR.
                     */
                    public static final String startpp$2 = "images/ui/game/gamestart/startpp%d";
                    public static final String guanka_kaishi_daojudi = "images/ui/game/gamestart/guanka-kaishi-daojudi.png";
                    public static final String ks_xianshidaojudi = "images/ui/game/gamestart/ks-xianshidaojudi.png";
                    public static final String ks_daojudi_guang = "images/ui/game/gamestart/ks-daojudi-guang.png";
                    public static final String ks_daojushuliangdi = "images/ui/game/gamestart/ks-daojushuliangdi.png";
                    public static final String ks_daojushuliangdi2 = "images/ui/game/gamestart/ks-daojushuliangdi2.png";
                    public static final String ks_guanggaoxuanze_anniu = "images/ui/game/gamestart/ks-guanggaoxuanze-anniu.png";
                    public static final String ks_daojugoumai = "images/ui/game/gamestart/ks-daojugoumai.png";
                    public static final String ks_daojudi = "images/ui/game/gamestart/ks-daojudi.png";
                    public static final String ks_daojusuo = "images/ui/game/gamestart/ks-daojusuo.png";


                    public static final String ks_baoxiang_di = "images/ui/game/gamestart/ks-baoxiang-di.png";
                    public static final String ks_baoxiangtishidi = "images/ui/game/gamestart/ks-baoxiangtishidi.png";
                    public static final String ks_baoxiang_jiaobiao = "images/ui/game/gamestart/ks-baoxiang-jiaobiao.png";
                    /**
                     * String.format(baoxiang$2, 2) gives the same string as baoxiang2.
                     * baoxiang_kai has no numbered form, so the template cannot produce it.
                     */
                    public static final String baoxiang$2 = "images/ui/game/gamestart/baoxiang%d.png";
                    public static final String baoxiang1 = "images/ui/game/gamestart/baoxiang1.png";
                    public static final String baoxiang2 = "images/ui/game/gamestart/baoxiang2.png";
                    public static final String baoxiang_kai = "images/ui/game/gamestart/baoxiang-kai.png";
                    public static final String ks_target_boss = "images/ui/game/gamestart/ks-target-boss.png";
                    public static final String ks_target_all = "images/ui/game/gamestart/ks-target-all.png";
                    public static final String ks_target_time = "images/ui/game/gamestart/ks-target-time.png";

                    public static class charge1{
                        public static final String $DIR = "images/ui/game/gamestart/charge1";
                        /**
                         * Takes two %d arguments in order: the first number, then the number after
                         * '-'. String.format(jn$1_$4, 1, 3) gives ".../charge1/jn1-3.png", the
                         * same as jn1_3. The "$1" marks that 1 is the only first number listed
                         * here.
                         */
                        public static final String jn$1_$4 = "images/ui/game/gamestart/charge1/jn%d-%d.png";
                        /**
                         * Has only one %d, with the first number already fixed at 1.
                         * String.format(jn1_$4, 4) gives the same string as jn1_4.
                         */
                        public static final String jn1_$4 = "images/ui/game/gamestart/charge1/jn1-%d.png";
                        public static final String jn1_1 = "images/ui/game/gamestart/charge1/jn1-1.png";
                        public static final String jn1_2 = "images/ui/game/gamestart/charge1/jn1-2.png";
                        public static final String jn1_3 = "images/ui/game/gamestart/charge1/jn1-3.png";
                        public static final String jn1_4 = "images/ui/game/gamestart/charge1/jn1-4.png";
                    }



                    public static class scarab{
                        public static final String $DIR = "images/ui/game/gamestart/scarab";
                        public static final String zuma_lianshengdiaopai_json = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai.json";
                        public static class zuma_lianshengdiaopai_texture{
                            public static final String $DIR = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture";
                            /**
                             * The listed indices are 11–16, 21–29, 291–295 and 31–44, so the range
                             * has gaps. The template's 295 is the largest index, not a count.
                             * String.format(cb$295, 291) gives ".../cb291.png" (cb291), and an
                             * index of 17 has no constant here. A loop that steps through 1..295
                             * therefore produces paths none of these constants name.
                             */
                            public static final String cb$295 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb%d.png";
                            public static final String cb11 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb11.png";
                            public static final String cb12 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb12.png";
                            public static final String cb13 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb13.png";
                            public static final String cb14 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb14.png";
                            public static final String cb15 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb15.png";
                            public static final String cb16 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb16.png";
                            public static final String cb21 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb21.png";
                            public static final String cb22 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb22.png";
                            public static final String cb23 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb23.png";
                            public static final String cb24 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb24.png";
                            public static final String cb25 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb25.png";
                            public static final String cb26 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb26.png";
                            public static final String cb27 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb27.png";
                            public static final String cb28 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb28.png";
                            public static final String cb29 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb29.png";
                            /**
                             * '$' is legal in Java identifiers, so cb295 and the template cb$295
                             * are separate constants with different values.
                             */
                            public static final String cb291 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb291.png";
                            public static final String cb292 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb292.png";
                            public static final String cb293 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb293.png";
                            public static final String cb294 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb294.png";
                            public static final String cb295 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb295.png";
                            public static final String cb31 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb31.png";
                            public static final String cb32 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb32.png";
                            public static final String cb33 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb33.png";
                            public static final String cb34 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb34.png";
                            public static final String cb35 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb35.png";
                            public static final String cb36 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb36.png";
                            public static final String cb37 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb37.png";
                            public static final String cb38 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb38.png";
                            public static final String cb39 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb39.png";
                            public static final String cb40 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb40.png";
                            public static final String cb41 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb41.png";
                            public static final String cb42 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb42.png";
                            public static final String cb43 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb43.png";
                            public static final String cb44 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/cb44.png";
                            /**
                             * The listed indices are 1 to 3 in a row. String.format(dan$3, 3)
                             * gives the same string as dan3.
                             */
                            public static final String dan$3 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/dan%d.png";
                            public static final String dan1 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/dan1.png";
                            public static final String dan2 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/dan2.png";
                            public static final String dan3 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/dan3.png";
                            /**
                             * Only 21–24 and 31–34 are listed. Indices from 1 to 20 and from 25 to
                             * 30 have no constant. String.format(j$34, 23) gives the same string
                             * as j23.
                             */
                            public static final String j$34 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j%d.png";
                            public static final String j21 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j21.png";
                            public static final String j22 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j22.png";
                            public static final String j23 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j23.png";
                            public static final String j24 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j24.png";
                            public static final String j31 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j31.png";
                            public static final String j32 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j32.png";
                            public static final String j33 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j33.png";
                            public static final String j34 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/j34.png";
                            /**
                             * Only 11, 12, 21, 22, 31 and 32 are listed, so the highest index is
                             * 32 even though there are only six files. String.format(st$32, 21)
                             * gives the same string as st21.
                             */
                            public static final String st$32 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/st%d.png";
                            public static final String st11 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/st11.png";
                            public static final String st12 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/st12.png";
                            public static final String st21 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/st21.png";
                            public static final String st22 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/st22.png";
                            public static final String st31 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/st31.png";
                            public static final String st32 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/st32.png";
                            /**
                             * The listed indices are 11 to 14. String.format(tui$14, 12) gives the
                             * same string as tui12.
                             */
                            public static final String tui$14 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/tui%d.png";
                            public static final String tui11 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/tui11.png";
                            public static final String tui12 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/tui12.png";
                            public static final String tui13 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/tui13.png";
                            public static final String tui14 = "images/ui/game/gamestart/scarab/zuma_lianshengdiaopai_texture/tui14.png";
                        }

                    }
                    public static class startbomb{
                        public static final String $DIR = "images/ui/game/gamestart/startbomb";
                        /**
                         * This json has a matching OldMarblesDetonator_texture folder, following
                         * the same json and "_texture" pairing as startpp1 and scarab.
                         */
                        public static final String OldMarblesDetonator_json = "images/ui/game/gamestart/startbomb/OldMarblesDetonator.json";
                        public static class OldMarblesDetonator_texture{
                            public static final String $DIR = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture";
                            public static final String cj = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cj.png";
                            public static final String cc_00009 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00009.png";
                            public static final String light = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/light.png";
                            public static final String gloqq = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/gloqq.png";
                            public static final String cv = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cv.png";
                            public static final String gc1 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/gc1.png";
                            /**
                             * Takes two %d arguments in order: the first number, then the number
                             * after "_b". The highest listed values are 8 and 9 (boom_0008_b9).
                             */
                            public static final String boom_$8_b$9 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_%d_b%d.png";
                            /**
                             * The highest listed index is 9 (cc_00009). Its constant comes before
                             * cc_00000 to cc_00008 in this list.
                             */
                            public static final String cc_$9 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_%d.png";
                            public static final String yanwu3 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/yanwu3.png";
                            public static final String add_light_ver = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/add_light_ver.png";
                            public static final String guangci01 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/guangci01.png";
                            public static final String boom_0000_b1 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0000_b1.png";
                            public static final String boom_0001_b2 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0001_b2.png";
                            public static final String boom_0002_b3 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0002_b3.png";
                            public static final String boom_0003_b4 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0003_b4.png";
                            public static final String boom_0004_b5 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0004_b5.png";
                            public static final String boom_0005_b6 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0005_b6.png";
                            public static final String boom_0006_b7 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0006_b7.png";
                            public static final String boom_0007_b8 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0007_b8.png";
                            public static final String boom_0008_b9 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/boom_0008_b9.png";
                            public static final String cc_00000 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00000.png";
                            public static final String cc_00001 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00001.png";
                            public static final String cc_00002 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00002.png";
                            public static final String cc_00003 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00003.png";
                            public static final String cc_00004 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00004.png";
                            public static final String cc_00005 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00005.png";
                            public static final String cc_00006 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00006.png";
                            public static final String cc_00007 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00007.png";
                            public static final String cc_00008 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/cc_00008.png";
                            public static final String Effect_Tex_0005 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/Effect_Tex_0005.png";
                            public static final String Circle116 = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/Circle116.png";
                            public static final String effect_daoju_wancheng_1_tex = "images/ui/game/gamestart/startbomb/OldMarblesDetonator_texture/effect_daoju_wancheng_1_tex.png";
                        }
                        public static class particle{
                            public static final String $DIR = "images/ui/game/gamestart/startbomb/particle";
                            /**
                             * These three particle paths have no extension, unlike the .png files
                             * listed after them in the same folder.
                             */
                            public static final String boom_particle = "images/ui/game/gamestart/startbomb/particle/boom_particle";
                            public static final String dilei_daiji_particle = "images/ui/game/gamestart/startbomb/particle/dilei_daiji_particle";
                            public static final String plizi = "images/ui/game/gamestart/startbomb/particle/plizi";
                            public static final String star_00 = "images/ui/game/gamestart/startbomb/particle/star_00.png";
                            public static final String Map_20_2_7 = "images/ui/game/gamestart/startbomb/particle/Map_20_2_7.png";
                            public static final String effect_yanjiangqiu_1_tex = "images/ui/game/gamestart/startbomb/particle/effect_yanjiangqiu_1_tex.png";
                            public static final String skill_dilei_guangyun = "images/ui/game/gamestart/startbomb/particle/skill-dilei-guangyun.png";
                        }
                    }
                    public static class jncz{
                        public static final String $DIR = "images/ui/game/gamestart/jncz";
                        /**
                         * The listed indices are 1 to 4 in a row. String.format(nei_jineng$4, 2)
                         * gives the same string as nei_jineng2.
                         */
                        public static final String nei_jineng$4 = "images/ui/game/gamestart/jncz/nei-jineng%d.png";
                        public static final String nei_jineng1 = "images/ui/game/gamestart/jncz/nei-jineng1.png";
                        public static final String nei_jineng2 = "images/ui/game/gamestart/jncz/nei-jineng2.png";
                        public static final String nei_jineng3 = "images/ui/game/gamestart/jncz/nei-jineng3.png";
                        public static final String nei_jineng4 = "images/ui/game/gamestart/jncz/nei-jineng4.png";
                    }
                    public static class box{
                        public static final String $DIR = "images/ui/game/gamestart/box";
                        /**
                         * The same json and "_texture" pairing applies here: baoxiang01.json sits
                         * beside the baoxiang01_texture folder.
                         */
                        public static final String baoxiang01_json = "images/ui/game/gamestart/box/baoxiang01.json";
                        public static class baoxiang01_texture{
                            public static final String $DIR = "images/ui/game/gamestart/box/baoxiang01_texture";
                            public static final String xz = "images/ui/game/gamestart/box/baoxiang01_texture/xz.png";
                            public static final String bx5 = "images/ui/game/gamestart/box/baoxiang01_texture/bx5.png";
                            public static final String bx1 = "images/ui/game/gamestart/box/baoxiang01_texture/bx1.png";
                            public static final String bx4 = "images/ui/game/gamestart/box/baoxiang01_texture/bx4.png";
                            /**
                             * The highest listed index is 50 (light_00050). The listed light files
                             * are not in numeric order, and several indices between 25 and 50 have
                             * no constant.
                             */
                            public static final String light_$50 = "images/ui/game/gamestart/box/baoxiang01_texture/light_%d.png";
                            public static final String glow = "images/ui/game/gamestart/box/baoxiang01_texture/glow.png";
                            public static final String sk_baoxiang2 = "images/ui/game/gamestart/box/baoxiang01_texture/sk-baoxiang2.png";
                            /**
                             * bx1, bx4 and bx5 are listed, but bx2 and bx3 have no constant.
                             * String.format(bx$5, 4) gives the same string as bx4.
                             */
                            public static final String bx$5 = "images/ui/game/gamestart/box/baoxiang01_texture/bx%d.png";
                            /**
                             * Same simple name as gamestart.ks_baoxiang_jiaobiao, but this one
                             * points into box/baoxiang01_texture. The nested class keeps them
                             * apart, so use the qualified name to choose between them.
                             */
                            public static final String ks_baoxiang_jiaobiao = "images/ui/game/gamestart/box/baoxiang01_texture/ks-baoxiang-jiaobiao.png";
                            public static final String sanshe = "images/ui/game/gamestart/box/baoxiang01_texture/sanshe.png";
                            public static final String light_00031 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00031.png";
                            public static final String light_00032 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00032.png";
                            public static final String light_00036 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00036.png";
                            public static final String light_00038 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00038.png";
                            public static final String light_00039 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00039.png";
                            public static final String light_00025 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00025.png";
                            public static final String light_00041 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00041.png";
                            public static final String light_00043 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00043.png";
                            public static final String light_00045 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00045.png";
                            public static final String light_00046 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00046.png";
                            public static final String light_00027 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00027.png";
                            public static final String light_00048 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00048.png";
                            public static final String light_00029 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00029.png";
                            public static final String light_00050 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00050.png";
                            public static final String light_00034 = "images/ui/game/gamestart/box/baoxiang01_texture/light_00034.png";
                        }

                    }
                }
            }
        }
    }
}
