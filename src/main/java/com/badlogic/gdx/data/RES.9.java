package com.badlogic.gdx.data;

/**
 * Nested classes mirror the asset folder tree. Each class name is a folder name, and each constant
 * holds a path from the asset root, using forward slashes. All values are compile-time constants,
 * so javac copies them into every class that reads them. After editing a value, recompile those
 * callers too, or they keep the old string.
 */
public class RES {
    public static class images {
        public static class ui {
            public static class crismas {
                /**
                 * Every folder class has a $DIR entry holding the folder path itself, with no
                 * trailing slash. Every sibling path equals $DIR plus "/" plus the file name, so a
                 * new file added here must keep that prefix.
                 */
                public static final String $DIR = "images/ui/crismas";
                /**
                 * Field names follow file names: each '-' becomes '_', and a ".png" extension is
                 * dropped. Other extensions stay as a suffix, as in sd2_dabg_jpg and
                 * christmas_tree_json, so only png files get bare names.
                 */
                public static final String shengdan_shu = "images/ui/crismas/shengdan-shu.png";
                /**
                 * A name with $N holds a String.format template. The %d stands where sibling files
                 * carry a number, and N is the highest number found there. Here zhuangshi1 to
                 * zhuangshi4 exist, so String.format(zhuangshi$4, 3) gives
                 * "images/ui/crismas/zhuangshi3.png", the same string as zhuangshi3. The template
                 * sits beside the fixed names rather than replacing them.
                 */
                public static final String zhuangshi$4 = "images/ui/crismas/zhuangshi%d.png";
                public static final String zhuangshi1 = "images/ui/crismas/zhuangshi1.png";
                public static final String zhuangshi2 = "images/ui/crismas/zhuangshi2.png";
                public static final String zhuangshi3 = "images/ui/crismas/zhuangshi3.png";
                public static final String zhuangshi4 = "images/ui/crismas/zhuangshi4.png";
                public static final String shendanshu = "images/ui/crismas/shendanshu.png";
                public static final String shendanmao = "images/ui/crismas/shendanmao.png";
                /**
                 * The dash from the file name stays inside the template.
                 * String.format(shendanshu_$2, 1) gives "images/ui/crismas/shendanshu-1.png",
                 * which equals shendanshu_1.
                 */
                public static final String shendanshu_$2 = "images/ui/crismas/shendanshu-%d.png";
                public static final String shendanshu_2 = "images/ui/crismas/shendanshu-2.png";
                public static final String shendanshu_1 = "images/ui/crismas/shendanshu-1.png";
                public static final String hdlihe = "images/ui/crismas/hdlihe.png";
                public static final String lp_tishi_di2 = "images/ui/crismas/lp-tishi-di2.png";
                public static final String shengdan_icon = "images/ui/crismas/shengdan-icon.png";
                public static final String kaimen_zhuangshi = "images/ui/crismas/kaimen-zhuangshi.png";
                public static final String kaimen_lingdang = "images/ui/crismas/kaimen-lingdang.png";
                public static final String hdcaidai = "images/ui/crismas/hdcaidai.png";
            }

            public static class crismas2022 {
                public static final String $DIR = "images/ui/crismas2022";
                public static class acttree {
                    public static final String $DIR = "images/ui/crismas2022/acttree";
                    public static final String sd2_help = "images/ui/crismas2022/acttree/sd2-help.png";
                    public static final String sd2_shoutao = "images/ui/crismas2022/acttree/sd2-shoutao.png";
                    public static final String sd2_jindutiao = "images/ui/crismas2022/acttree/sd2-jindutiao.png";
                    public static final String sd2_zi = "images/ui/crismas2022/acttree/sd2-zi.png";
                    public static final String sd2_kaishitishi = "images/ui/crismas2022/acttree/sd2-kaishitishi.png";
                    public static final String sd2_rukou = "images/ui/crismas2022/acttree/sd2-rukou.png";
                    public static final String sd2_jinduhengtiao = "images/ui/crismas2022/acttree/sd2-jinduhengtiao.png";
                    /**
                     * The _jpg suffix marks the one jpg in this folder and keeps it apart from the
                     * png names.
                     */
                    public static final String sd2_dabg_jpg = "images/ui/crismas2022/acttree/sd2-dabg.jpg";
                    /**
                     * Two placeholders are filled in argument order: the first follows "sd" and
                     * the second follows "lihe". String.format(sd$2_lihe$3, 2, 1) gives
                     * "images/ui/crismas2022/acttree/sd2-lihe1.png", the value of sd2_lihe1.
                     * Passing a single argument throws MissingFormatArgumentException.
                     */
                    public static final String sd$2_lihe$3 = "images/ui/crismas2022/acttree/sd%d-lihe%d.png";
                    /**
                     * Only the lihe number varies here, because the "sd2" part is written out.
                     * Both templates cover the same three files.
                     */
                    public static final String sd2_lihe$3 = "images/ui/crismas2022/acttree/sd2-lihe%d.png";
                    public static final String sd2_lihe2 = "images/ui/crismas2022/acttree/sd2-lihe2.png";
                    public static final String sd2_lihe3 = "images/ui/crismas2022/acttree/sd2-lihe3.png";
                    public static final String sd2_lihe1 = "images/ui/crismas2022/acttree/sd2-lihe1.png";
                    public static final String sd2_jindudi = "images/ui/crismas2022/acttree/sd2-jindudi.png";
                    public static class pe {
                        public static final String $DIR = "images/ui/crismas2022/acttree/pe";
                        /**
                         * Each json file here has a sibling folder class with the same stem plus
                         * "_texture". For example, shengdan3bx.json sits beside
                         * shengdan3bx_texture.
                         */
                        public static final String christmas_tree_json = "images/ui/crismas2022/acttree/pe/christmas_tree.json";
                        public static final String shengdan3bx_json = "images/ui/crismas2022/acttree/pe/shengdan3bx.json";
                        public static class shengdan3bx_texture {
                            public static final String $DIR = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture";
                            /**
                             * Within this folder g, gz and sz each have their own template. The
                             * bare gz and sz files carry no number, so no template value produces
                             * them; g has no bare file.
                             */
                            public static final String g$2 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/g%d.png";
                            public static final String g1 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/g1.png";
                            public static final String g2 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/g2.png";
                            public static final String gz = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/gz.png";
                            public static final String gz$2 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/gz%d.png";
                            public static final String gz1 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/gz1.png";
                            public static final String gz2 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/gz2.png";
                            public static final String sz = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/sz.png";
                            public static final String sz$2 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/sz%d.png";
                            public static final String sz1 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/sz1.png";
                            public static final String sz2 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/sz2.png";
                            public static final String xing = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/xing.png";
                            public static final String xxg = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/xxg.png";
                            /**
                             * N comes from the number's value, not its written width. Here the
                             * highest file is yan_00069, so N is 69. The numbered files step by 3,
                             * from 00048 to 00069, so not every value up to N has a file.
                             */
                            public static final String yan_$69 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_%d.png";
                            public static final String yan_00048 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00048.png";
                            public static final String yan_00051 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00051.png";
                            public static final String yan_00054 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00054.png";
                            public static final String yan_00057 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00057.png";
                            public static final String yan_00060 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00060.png";
                            public static final String yan_00063 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00063.png";
                            public static final String yan_00066 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00066.png";
                            public static final String yan_00069 = "images/ui/crismas2022/acttree/pe/shengdan3bx_texture/yan_00069.png";
                        }
                        public static class christmas_tree_texture {
                            public static final String $DIR = "images/ui/crismas2022/acttree/pe/christmas_tree_texture";
                            public static final String di_00001 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00001.png";
                            public static final String di_00003 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00003.png";
                            public static final String di_00005 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00005.png";
                            public static final String di_00007 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00007.png";
                            public static final String di_00009 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00009.png";
                            public static final String di_00011 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00011.png";
                            public static final String di_00013 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00013.png";
                            public static final String di_00015 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00015.png";
                            public static final String di_00017 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00017.png";
                            public static final String di_00019 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00019.png";
                            public static final String di_00021 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00021.png";
                            public static final String di_00023 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00023.png";
                            public static final String di_00025 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00025.png";
                            public static final String di_00027 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00027.png";
                            public static final String di_00029 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_00029.png";
                            public static final String glow1 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/glow1.png";
                            public static final String glow2 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/glow2.png";
                            public static final String glow3 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/glow3.png";
                            public static final String start = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/start.png";
                            public static final String light = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/light.png";
                            public static final String tree5 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tree5.png";
                            public static final String foot = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/foot.png";
                            public static final String tangguo1 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tangguo1.png";
                            public static final String tangguo2 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tangguo2.png";
                            public static final String tree2 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tree2.png";
                            public static final String yuan = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/yuan.png";
                            public static final String yuan1 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/yuan1.png";
                            public static final String yuan2 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/yuan2.png";
                            public static final String circle = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/circle.png";
                            public static final String red = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/red.png";
                            public static final String bzg3 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/bzg3.png";
                            public static final String gy = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/gy.png";
                            public static final String ld = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/ld.png";
                            public static final String snow = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/snow.png";
                            public static final String xx_00000 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/xx_00000.png";
                            public static final String tree = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tree.png";
                            /**
                             * Field order inside a class carries no meaning. A template may be
                             * declared before or after the fixed names it covers, as glow$3 is
                             * here after glow1 to glow3.
                             */
                            public static final String glow$3 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/glow%d.png";
                            /**
                             * The uup files step by 2, from 00000 to 00030, so N is 30. Odd values
                             * in that range have no file.
                             */
                            public static final String uup_$30 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_%d.png";
                            public static final String uup_00000 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00000.png";
                            public static final String uup_00002 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00002.png";
                            public static final String uup_00004 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00004.png";
                            public static final String uup_00006 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00006.png";
                            public static final String uup_00008 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00008.png";
                            public static final String uup_00010 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00010.png";
                            public static final String uup_00012 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00012.png";
                            public static final String uup_00014 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00014.png";
                            public static final String uup_00016 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00016.png";
                            public static final String uup_00018 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00018.png";
                            public static final String uup_00020 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00020.png";
                            public static final String uup_00022 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00022.png";
                            public static final String uup_00024 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00024.png";
                            public static final String uup_00026 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00026.png";
                            public static final String uup_00028 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00028.png";
                            public static final String uup_00030 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/uup_00030.png";
                            public static final String ui_00000 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/ui_00000.png";
                            public static final String hat = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/hat.png";
                            public static final String tree3 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tree3.png";
                            public static final String tree4 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tree4.png";
                            /**
                             * The di files use odd numbers from 00001 to 00029, so N is 29. Even
                             * values in that range have no file.
                             */
                            public static final String di_$29 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/di_%d.png";
                            /**
                             * Both tangguo1 and tangguo2 exist, giving N = 2.
                             */
                            public static final String tangguo$2 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tangguo%d.png";
                            /**
                             * The set holds yuan.png with no number, plus yuan1 and yuan2. N is 2
                             * from yuan2.
                             */
                            public static final String yuan$2 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/yuan%d.png";
                            /**
                             * The set holds tree.png with no number, plus tree2 to tree5. N is 5
                             * from tree5.
                             */
                            public static final String tree$5 = "images/ui/crismas2022/acttree/pe/christmas_tree_texture/tree%d.png";
                        }
                    }
                }
                public static class sell {
                    public static final String $DIR = "images/ui/crismas2022/sell";
                    public static final String sd_wenzi = "images/ui/crismas2022/sell/sd-wenzi.png";
                    public static final String sd_libao_anniuxue = "images/ui/crismas2022/sell/sd-libao-anniuxue.png";
                    public static final String sd_libao_dabg_jpg = "images/ui/crismas2022/sell/sd-libao-dabg.jpg";
                    public static final String sd_libao_diaopao2 = "images/ui/crismas2022/sell/sd-libao-diaopao2.png";
                    public static final String sd_libao_diaopao1 = "images/ui/crismas2022/sell/sd-libao-diaopao1.png";
                    public static final String sd_libao_diaopao$2 = "images/ui/crismas2022/sell/sd-libao-diaopao%d.png";
                    public static final String sd_libaorukou = "images/ui/crismas2022/sell/sd-libaorukou.png";
                    /**
                     * The skin2 and skin3 folders are also reachable through the skin$3 template
                     * at the end of this class.
                     */
                    public static class skin2 {
                        public static final String $DIR = "images/ui/crismas2022/sell/skin2";
                        public static final String ny_timedi = "images/ui/crismas2022/sell/skin2/ny-timedi.png";
                        public static final String ny_dabg_jpg = "images/ui/crismas2022/sell/skin2/ny-dabg.jpg";
                        public static final String ny_denglong2 = "images/ui/crismas2022/sell/skin2/ny-denglong2.png";
                        public static final String ny_rukouicon = "images/ui/crismas2022/sell/skin2/ny-rukouicon.png";
                        public static final String ny_buyanniu = "images/ui/crismas2022/sell/skin2/ny-buyanniu.png";
                        /**
                         * ny_denglong$2 and ny_shopdi$2 each span 1 and 2, and both files exist as
                         * fixed names below.
                         */
                        public static final String ny_denglong$2 = "images/ui/crismas2022/sell/skin2/ny-denglong%d.png";
                        public static final String ny_shopdi$2 = "images/ui/crismas2022/sell/skin2/ny-shopdi%d.png";
                        public static final String ny_denglong1 = "images/ui/crismas2022/sell/skin2/ny-denglong1.png";
                        public static final String ny_shopdi1 = "images/ui/crismas2022/sell/skin2/ny-shopdi1.png";
                        public static final String ny_shopdi2 = "images/ui/crismas2022/sell/skin2/ny-shopdi2.png";
                    }
                    public static class skin3 {
                        public static final String $DIR = "images/ui/crismas2022/sell/skin3";
                        public static final String offer_rukouicon = "images/ui/crismas2022/sell/skin3/offer-rukouicon.png";
                        public static final String offer_zhuzi = "images/ui/crismas2022/sell/skin3/offer-zhuzi.png";
                        public static final String offer_caodi = "images/ui/crismas2022/sell/skin3/offer-caodi.png";
                        public static final String offer_diban1 = "images/ui/crismas2022/sell/skin3/offer-diban1.png";
                        public static final String offer_huatan = "images/ui/crismas2022/sell/skin3/offer-huatan.png";
                        public static final String offer_diban2 = "images/ui/crismas2022/sell/skin3/offer-diban2.png";
                        /**
                         * offer_diban1 and offer_diban2 both exist, giving N = 2.
                         */
                        public static final String offer_diban$2 = "images/ui/crismas2022/sell/skin3/offer-diban%d.png";
                        public static final String offer_dabg_jpg = "images/ui/crismas2022/sell/skin3/offer-dabg.jpg";
                    }
                    /**
                     * This template names a folder, so it has no extension and no trailing slash.
                     * String.format(skin$3, 2) gives "images/ui/crismas2022/sell/skin2", equal to
                     * skin2.$DIR. N is 3 from skin3, and appending "/" plus a file name yields a
                     * path from that skin's class.
                     */
                    public static final String skin$3 = "images/ui/crismas2022/sell/skin%d";
                }
            }
        }
    }
}
