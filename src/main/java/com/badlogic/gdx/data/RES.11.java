package com.badlogic.gdx.data;

// Nested asset-path constants for the images/ui/actives area (starturn, shipmatch and scarab).
public class RES {
/**
 * Each nested class mirrors one folder, so a reference such as
 * RES.images.ui.actives.scarab.icon_zhadan reads like its path. Every value is a compile-time
 * constant built only from literals, so callers hold a copy of the text and must be recompiled
 * after a path changes.
 */
public static class images {

    public static class ui {

        public static class actives {

            /**
             * Each nested class declares its own $DIR as a full literal path, which hides the
             * outer one. It is not built from the parent's $DIR, so renaming a folder means
             * editing every nested $DIR literal below it as well.
             */
            public static class starturn {public static final String    $DIR   = "images/ui/actives/starturn";
                
                public static final String star_daojishidi                 = $DIR + "/star-daojishidi.png";
                public static final String star_kaishitishi                = $DIR + "/star-kaishitishi.png";
                public static final String star_liujiaoicon                = $DIR + "/star-liujiaoicon.png";
                public static final String star_zhuangshiwu1               = $DIR + "/star-zhuangshiwu1.png";
                public static final String star_zhuangshiwu2               = $DIR + "/star-zhuangshiwu2.png";
                /**
                 * A name ending in $N is a format template rather than a file. N is the highest
                 * number among the listed siblings, so String.format(star_zhuangshiwu$2, 1) gives
                 * the same text as star_zhuangshiwu1. The template accepts any int, so a number
                 * outside 1..2 gives a path with no constant here.
                 */
                public static final String star_zhuangshiwu$2              = $DIR + "/star-zhuangshiwu%d.png";
                public static final String star_yilingqu                   = $DIR + "/star-yilingqu.png";
                public static final String star_zhuanpankuang              = $DIR + "/star-zhuanpankuang.png";
                public static final String star_zhuanpandi                 = $DIR + "/star-zhuanpandi.png";
                /**
                 * The file name contains '=', which a Java identifier cannot hold, so the field
                 * name drops it. Search by path, not by field name, when matching this file.
                 */
                public static final String xxzp_help2                      = $DIR + "/xxzp-help=2.png";
                public static final String xxzp_help_3                     = $DIR + "/xxzp-help-3.png";
                public static final String xxzp_lingquzi                   = $DIR + "/xxzp-lingquzi.png";
                public static final String zhuanpan_rukouicon              = $DIR + "/zhuanpan-rukouicon.png";

                /**
                 * This is a subfolder of starturn, and its $DIR repeats the full starturn path.
                 */
                public static class pe {public static final String    $DIR   = "images/ui/actives/starturn/pe";

                    public static final String Zhuanpan_StartZuma1_json         = $DIR + "/Zhuanpan_StartZuma1.json";

                    /**
                     * The class name is the JSON base name above plus _texture, which keeps the
                     * animation and its frame folder side by side.
                     */
                    public static class Zhuanpan_StartZuma1_texture {public static final String    $DIR           = "images/ui/actives/starturn/pe/Zhuanpan_StartZuma1_texture";

                        /**
                         * Frames are zero-padded to five digits and start at 00001. The scarab
                         * frames below start at 00000.
                         */
                        public static final String asd_00001                   = $DIR + "/asd_00001.png";
                        public static final String asd_00002                   = $DIR + "/asd_00002.png";
                        public static final String asd_00003                   = $DIR + "/asd_00003.png";
                        public static final String asd_00004                   = $DIR + "/asd_00004.png";
                        public static final String asd_00005                   = $DIR + "/asd_00005.png";
                        public static final String asd_00006                   = $DIR + "/asd_00006.png";
                        public static final String asd_00007                   = $DIR + "/asd_00007.png";
                        public static final String asd_00008                   = $DIR + "/asd_00008.png";
                        public static final String asd_00009                   = $DIR + "/asd_00009.png";
                        public static final String asd_00010                   = $DIR + "/asd_00010.png";
                        public static final String asd_00011                   = $DIR + "/asd_00011.png";
                        public static final String asd_00012                   = $DIR + "/asd_00012.png";
                        public static final String asd_00013                   = $DIR + "/asd_00013.png";
                        public static final String asd_00014                   = $DIR + "/asd_00014.png";
                        public static final String pao                         = $DIR + "/pao.png";
                        public static final String xing                        = $DIR + "/xing.png";
                        public static final String xingxing                    = $DIR + "/xingxing.png";
                        public static final String asd_$14                     = $DIR + "/asd_%d.png";

                    }

                }

            }


            public static class shipmatch {public static final String    $DIR   = "images/ui/actives/shipmatch";

                public static final String sea_chuan1                  = $DIR + "/sea-chuan1.png";
                public static final String sea_chuan2                  = $DIR + "/sea-chuan2.png";
                /**
                 * sea-chuan%d with 1 or 2 yields sea_chuan1 or sea_chuan2. sea_chuan_leveldi
                 * matches the same prefix but is not produced by this template.
                 */
                public static final String sea_chuan$2                 = $DIR + "/sea-chuan%d.png";
                public static final String sea_fengexian               = $DIR + "/sea-fengexian.png";
                public static final String sea_icon                    = $DIR + "/sea-icon.png";
                public static final String sea_namedi1                 = $DIR + "/sea-namedi1.png";
                public static final String sea_namedi2                 = $DIR + "/sea-namedi2.png";
                /**
                 * This follows the same pattern as sea_chuan$2: String.format(sea_namedi$2, 2)
                 * equals sea_namedi2.
                 */
                public static final String sea_namedi$2                = $DIR + "/sea-namedi%d.png";
                public static final String sea_race_di                 = $DIR + "/sea-race-di.png";
                public static final String sea_timedi                  = $DIR + "/sea-timedi.png";
                public static final String sea_tishitu                 = $DIR + "/sea-tishitu.png";
                public static final String sea_wingezi                 = $DIR + "/sea-wingezi.png";
                /**
                 * The _jpg suffix marks the only non-PNG entry in this folder. The extension is
                 * kept in the name so it is not mistaken for a .png path.
                 */
                public static final String sea_xuanchuantu_jpg         = $DIR + "/sea-xuanchuantu.jpg";
                public static final String sea_chuan_leveldi           = $DIR + "/sea-chuan-leveldi.png";

            }

            public static class scarab {public static final String    $DIR   = "images/ui/actives/scarab";

                public static final String la_dangqiankuang            = $DIR + "/la-dangqiankuang.png";
                public static final String icon_huojian                = $DIR + "/icon-huojian.png";
                public static final String icon_jiehe                  = $DIR + "/icon-jiehe.png";
                public static final String icon_zhadan                 = $DIR + "/icon-zhadan.png";
                public static final String ks_lianshengicon1           = $DIR + "/ks-lianshengicon1.png";
                public static final String ks_lianshengicon2           = $DIR + "/ks-lianshengicon2.png";
                public static final String ks_lianshengicon3           = $DIR + "/ks-lianshengicon3.png";
                /**
                 * This covers ks-lianshengicon1..3. ks_lianshi_zhuangtai1 shares the ks- prefix
                 * but follows a different pattern, so this template does not reach it.
                 */
                public static final String ks_lianshengicon$3          = $DIR + "/ks-lianshengicon%d.png";
                public static final String ls_duiyingjiantou           = $DIR + "/ls-duiyingjiantou.png";
                public static final String ks_lianshi_zhuangtai1       = $DIR + "/ks-lianshi-zhuangtai1.png";

                /**
                 * This folder holds the JSON files, and each one has a matching *_texture
                 * subfolder below.
                 */
                public static class spine {public static final String    $DIR   = "images/ui/actives/scarab/spine";

                    public static final String laozuma_dwhuoqu_json       = $DIR + "/laozuma_dwhuoqu.json";
                    public static final String zuma_lianshengdiaopai_json = $DIR + "/zuma_lianshengdiaopai.json";

                    /**
                     * This class pairs with zuma_lianshengdiaopai_json by sharing its base name.
                     */
                    public static class zuma_lianshengdiaopai_texture {public static final String    $DIR           = "images/ui/actives/scarab/spine/zuma_lianshengdiaopai_texture";

                        /**
                         * These frames start at 00000, unlike the starturn frames, which start at
                         * 00001.
                         */
                        public static final String as_00000                   = $DIR + "/as_00000.png";
                        public static final String as_00001                   = $DIR + "/as_00001.png";
                        public static final String as_00002                   = $DIR + "/as_00002.png";
                        public static final String as_00003                   = $DIR + "/as_00003.png";
                        public static final String as_00004                   = $DIR + "/as_00004.png";
                        public static final String as_00005                   = $DIR + "/as_00005.png";
                        public static final String as_00006                   = $DIR + "/as_00006.png";
                        public static final String as_00007                   = $DIR + "/as_00007.png";
                        public static final String as_00008                   = $DIR + "/as_00008.png";
                        public static final String as_00009                   = $DIR + "/as_00009.png";
                        public static final String as_00010                   = $DIR + "/as_00010.png";
                        public static final String as_00011                   = $DIR + "/as_00011.png";
                        public static final String as_00012                   = $DIR + "/as_00012.png";
                        public static final String as_00013                   = $DIR + "/as_00013.png";
                        public static final String as_00014                   = $DIR + "/as_00014.png";
                        public static final String cb11                        = $DIR + "/cb11.png";
                        public static final String cb12                        = $DIR + "/cb12.png";
                        public static final String cb13                        = $DIR + "/cb13.png";
                        public static final String cb14                        = $DIR + "/cb14.png";
                        public static final String cb15                        = $DIR + "/cb15.png";
                        public static final String cb16                        = $DIR + "/cb16.png";
                        public static final String cb21                        = $DIR + "/cb21.png";
                        public static final String cb22                        = $DIR + "/cb22.png";
                        public static final String cb23                        = $DIR + "/cb23.png";
                        public static final String cb24                        = $DIR + "/cb24.png";
                        public static final String cb25                        = $DIR + "/cb25.png";
                        public static final String cb26                        = $DIR + "/cb26.png";
                        public static final String cb27                        = $DIR + "/cb27.png";
                        public static final String cb28                        = $DIR + "/cb28.png";
                        public static final String cb29                        = $DIR + "/cb29.png";
                        public static final String cb291                       = $DIR + "/cb291.png";
                        public static final String cb292                       = $DIR + "/cb292.png";
                        public static final String cb293                       = $DIR + "/cb293.png";
                        public static final String cb294                       = $DIR + "/cb294.png";
                        public static final String cb295                       = $DIR + "/cb295.png";
                        public static final String cb31                        = $DIR + "/cb31.png";
                        public static final String cb32                        = $DIR + "/cb32.png";
                        public static final String cb33                        = $DIR + "/cb33.png";
                        public static final String cb34                        = $DIR + "/cb34.png";
                        public static final String cb35                        = $DIR + "/cb35.png";
                        public static final String cb36                        = $DIR + "/cb36.png";
                        public static final String cb37                        = $DIR + "/cb37.png";
                        public static final String cb38                        = $DIR + "/cb38.png";
                        public static final String cb39                        = $DIR + "/cb39.png";
                        public static final String cb40                        = $DIR + "/cb40.png";
                        public static final String cb41                        = $DIR + "/cb41.png";
                        public static final String cb42                        = $DIR + "/cb42.png";
                        public static final String cb43                        = $DIR + "/cb43.png";
                        public static final String cb44                        = $DIR + "/cb44.png";
                        public static final String dan1                        = $DIR + "/dan1.png";
                        public static final String dan2                        = $DIR + "/dan2.png";
                        public static final String dan3                        = $DIR + "/dan3.png";
                        public static final String j21                         = $DIR + "/j21.png";
                        public static final String j22                         = $DIR + "/j22.png";
                        public static final String j23                         = $DIR + "/j23.png";
                        public static final String j24                         = $DIR + "/j24.png";
                        public static final String j31                         = $DIR + "/j31.png";
                        public static final String j32                         = $DIR + "/j32.png";
                        public static final String j33                         = $DIR + "/j33.png";
                        public static final String j34                         = $DIR + "/j34.png";
                        public static final String quantities                  = $DIR + "/quantities.png";
                        public static final String st11                        = $DIR + "/st11.png";
                        public static final String st12                        = $DIR + "/st12.png";
                        public static final String st21                        = $DIR + "/st21.png";
                        public static final String st22                        = $DIR + "/st22.png";
                        public static final String st31                        = $DIR + "/st31.png";
                        public static final String st32                        = $DIR + "/st32.png";
                        public static final String tui11                       = $DIR + "/tui11.png";
                        public static final String tui12                       = $DIR + "/tui12.png";
                        public static final String tui13                       = $DIR + "/tui13.png";
                        public static final String tui14                       = $DIR + "/tui14.png";
                        public static final String as_$14                      = $DIR + "/as_%d.png";
                        /**
                         * The suffix 295 is the largest number listed, not a count. The cb numbers
                         * are not contiguous: they run 11..16, 21..29, 291..295 and 31..44. Many
                         * ints in between, such as 17 or 30, have no constant here.
                         */
                        public static final String cb$295                      = $DIR + "/cb%d.png";
                        /**
                         * String.format(dan$3, 3) equals dan3. The listed range is 1..3.
                         */
                        public static final String dan$3                       = $DIR + "/dan%d.png";
                        /**
                         * The j numbers come in two groups, 21..24 and 31..34. Only these eight
                         * have constants, although the template accepts any int.
                         */
                        public static final String j$34                        = $DIR + "/j%d.png";
                        /**
                         * The listed st numbers are 11, 12, 21, 22, 31 and 32. Values like 13 or
                         * 23 have no constant.
                         */
                        public static final String st$32                       = $DIR + "/st%d.png";
                        /**
                         * The listed tui numbers are 11..14. The suffix 14 is the top of that
                         * range, not a count.
                         */
                        public static final String tui$14                      = $DIR + "/tui%d.png";

                    }

                    /**
                     * This class pairs with laozuma_dwhuoqu_json by sharing its base name.
                     */
                    public static class laozuma_dwhuoqu_texture {public static final String    $DIR           = "images/ui/actives/scarab/spine/laozuma_dwhuoqu_texture";

                        /**
                         * The bn entries are listed in string order (bn1, bn10, bn11, ...), not
                         * numeric order. bn$16 covers all sixteen, 1..16.
                         */
                        public static final String bn1                         = $DIR + "/bn1.png";
                        public static final String bn10                        = $DIR + "/bn10.png";
                        public static final String bn11                        = $DIR + "/bn11.png";
                        public static final String bn12                        = $DIR + "/bn12.png";
                        public static final String bn13                        = $DIR + "/bn13.png";
                        public static final String bn14                        = $DIR + "/bn14.png";
                        public static final String bn15                        = $DIR + "/bn15.png";
                        public static final String bn16                        = $DIR + "/bn16.png";
                        public static final String bn2                         = $DIR + "/bn2.png";
                        public static final String bn3                         = $DIR + "/bn3.png";
                        public static final String bn4                         = $DIR + "/bn4.png";
                        public static final String bn5                         = $DIR + "/bn5.png";
                        public static final String bn6                         = $DIR + "/bn6.png";
                        public static final String bn7                         = $DIR + "/bn7.png";
                        public static final String bn8                         = $DIR + "/bn8.png";
                        public static final String bn9                         = $DIR + "/bn9.png";
                        public static final String gc2                         = $DIR + "/gc2.png";
                        public static final String jiantou                     = $DIR + "/jiantou.png";
                        public static final String jt1                         = $DIR + "/jt1.png";
                        public static final String shield_base                 = $DIR + "/shield_base.png";
                        public static final String tta018                      = $DIR + "/tta018.png";
                        /**
                         * The file name uses '-', which is not legal in a field name, so the field
                         * uses '_'. The template zu_$3 keeps the '-' in its path.
                         */
                        public static final String zu_1                        = $DIR + "/zu-1.png";
                        public static final String zu_2                        = $DIR + "/zu-2.png";
                        public static final String zu_3                        = $DIR + "/zu-3.png";
                        public static final String bn$16                       = $DIR + "/bn%d.png";
                        /**
                         * String.format(zu_$3, 2) gives ".../zu-2.png", the same text as zu_2.
                         */
                        public static final String zu_$3                       = $DIR + "/zu-%d.png";

                    }

                }

            }

        }

    }

}
}
