package com.badlogic.gdx.data;

/**
 * Holds asset paths only. Each nested class mirrors one folder under the assets root, so a path
 * can be written as, for example, RES.images.ui.actives.lava.lava_bg_jpg. Not every constant is
 * read, which is why unused warnings are suppressed.
 */
@SuppressWarnings("unused")
public class RES {
    public static class images {
        public static class ui {
            public static class actives {
                public static class lava {
                    /**
                     * Folder of this class, with no trailing slash. Every field below adds "/"
                     * itself, so keep $DIR without one.
                     */
                    public static final String $DIR = "images/ui/actives/lava";
                    /**
                     * Field names follow the file names, with hyphens turned into underscores. The
                     * ".png" ending is left out of the name, while other endings stay as a suffix,
                     * as "_jpg" does here.
                     */
                    public static final String lava_bg_jpg = $DIR + "/lava-bg.jpg";
                    public static final String lava_dange = $DIR + "/lava-dange.png";
                    /**
                     * Format pattern, not a file. The number after "$" is the highest index among
                     * the matching files listed next to it. String.format(lava_find$2, 2) gives
                     * "images/ui/actives/lava/lava-find2.png", the same string as lava_find2.
                     */
                    public static final String lava_find$2 = $DIR + "/lava-find%d.png";
                    public static final String lava_find1 = $DIR + "/lava-find1.png";
                    public static final String lava_find2 = $DIR + "/lava-find2.png";
                    /**
                     * String.format(lava_help$3, 3) yields the same path as lava_help3. The
                     * pattern itself does not limit the index, so a value above 3 names a file
                     * that is not listed here.
                     */
                    public static final String lava_help$3 = $DIR + "/lava-help%d.png";
                    public static final String lava_help1 = $DIR + "/lava-help1.png";
                    public static final String lava_help2 = $DIR + "/lava-help2.png";
                    public static final String lava_help3 = $DIR + "/lava-help3.png";
                    public static final String lava_iconrukou = $DIR + "/lava-iconrukou.png";
                    public static final String lava_kaishitishi = $DIR + "/lava-kaishitishi.png";
                    public static final String lava_qidian = $DIR + "/lava-qidian.png";
                    public static final String lava_timedi = $DIR + "/lava-timedi.png";
                    public static final String lava_uidi = $DIR + "/lava-uidi.png";
                    public static final String lava_uishujubaidi = $DIR + "/lava-uishujubaidi.png";
                    public static final String lava_zongdian = $DIR + "/lava-zongdian.png";

                }

                public static class hiddentemple {
                    public static final String $DIR = "images/ui/actives/hiddentemple";
                    public static final String claim_button = $DIR + "/claim-button.png";
                    public static final String gem_baoxiangdangqiandi = $DIR + "/gem-baoxiangdangqiandi.png";
                    public static final String gem_baoxiangdi_jpg = $DIR + "/gem-baoxiangdi.jpg";
                    public static final String gem_bg1 = $DIR + "/gem-bg1.png";
                    public static final String gem_bg2_jpg = $DIR + "/gem-bg2.jpg";
                    public static final String gem_dazuizi = $DIR + "/gem-dazuizi.png";
                    /**
                     * Takes two ints in order: the group from 1 to 5, then the variant from 1 to
                     * 2. String.format(gem_fazhen$5_$2, 4, 1) matches gem_fazhen4_1.
                     */
                    public static final String gem_fazhen$5_$2 = $DIR + "/gem-fazhen%d-%d.png";
                    /**
                     * Same file family with the first number fixed, so only the variant is passed
                     * in.
                     */
                    public static final String gem_fazhen1_$2 = $DIR + "/gem-fazhen1-%d.png";
                    public static final String gem_fazhen1_1 = $DIR + "/gem-fazhen1-1.png";
                    public static final String gem_fazhen1_2 = $DIR + "/gem-fazhen1-2.png";
                    public static final String gem_fazhen2_$2 = $DIR + "/gem-fazhen2-%d.png";
                    public static final String gem_fazhen2_1 = $DIR + "/gem-fazhen2-1.png";
                    public static final String gem_fazhen2_2 = $DIR + "/gem-fazhen2-2.png";
                    public static final String gem_fazhen3_$2 = $DIR + "/gem-fazhen3-%d.png";
                    public static final String gem_fazhen3_1 = $DIR + "/gem-fazhen3-1.png";
                    public static final String gem_fazhen3_2 = $DIR + "/gem-fazhen3-2.png";
                    public static final String gem_fazhen4_$2 = $DIR + "/gem-fazhen4-%d.png";
                    public static final String gem_fazhen4_1 = $DIR + "/gem-fazhen4-1.png";
                    public static final String gem_fazhen4_2 = $DIR + "/gem-fazhen4-2.png";
                    public static final String gem_fazhen5_$2 = $DIR + "/gem-fazhen5-%d.png";
                    public static final String gem_fazhen5_1 = $DIR + "/gem-fazhen5-1.png";
                    public static final String gem_fazhen5_2 = $DIR + "/gem-fazhen5-2.png";
                    /**
                     * The "$4" is the top index, not a count. Only help3 and help4 are listed, so
                     * 1 and 2 do not match any constant here.
                     */
                    public static final String gem_help$4 = $DIR + "/gem-help%d.png";
                    public static final String gem_help3 = $DIR + "/gem-help3.png";
                    public static final String gem_help4 = $DIR + "/gem-help4.png";
                    public static final String gem_huobadi = $DIR + "/gem-huobadi.png";
                    /**
                     * Indexes 1 through 6, one for each gem_icon constant below.
                     */
                    public static final String gem_icon$6 = $DIR + "/gem-icon%d.png";
                    public static final String gem_icon1 = $DIR + "/gem-icon1.png";
                    public static final String gem_icon2 = $DIR + "/gem-icon2.png";
                    public static final String gem_icon3 = $DIR + "/gem-icon3.png";
                    public static final String gem_icon4 = $DIR + "/gem-icon4.png";
                    public static final String gem_icon5 = $DIR + "/gem-icon5.png";
                    public static final String gem_icon6 = $DIR + "/gem-icon6.png";
                    public static final String gem_kuai = $DIR + "/gem-kuai.png";
                    public static final String gem_kuaidi = $DIR + "/gem-kuaidi.png";
                    public static final String gem_langtoudi = $DIR + "/gem-langtoudi.png";
                    /**
                     * Indexes 1 through 5, matching gem_rukou1 to gem_rukou5.
                     */
                    public static final String gem_rukou$5 = $DIR + "/gem-rukou%d.png";
                    public static final String gem_rukou1 = $DIR + "/gem-rukou1.png";
                    public static final String gem_rukou2 = $DIR + "/gem-rukou2.png";
                    public static final String gem_rukou3 = $DIR + "/gem-rukou3.png";
                    public static final String gem_rukou4 = $DIR + "/gem-rukou4.png";
                    public static final String gem_rukou5 = $DIR + "/gem-rukou5.png";
                    public static final String gem_win_baoxiangdizuo = $DIR + "/gem-win-baoxiangdizuo.png";
                    public static final String gen_baoxiangjindutiao = $DIR + "/gen-baoxiangjindutiao.png";
                    public static final String gen_baoxiangjindutiaodi = $DIR + "/gen-baoxiangjindutiaodi.png";
                    public static class ef {
                        /**
                         * Nested classes spell out their full folder path instead of building on
                         * the outer $DIR. Inside this class, $DIR refers to this field and hides
                         * the outer one. Renaming a parent folder therefore means changing every
                         * nested $DIR by hand.
                         */
                        public static final String $DIR = "images/ui/actives/hiddentemple/ef";
                        /**
                         * Spine skeleton data; its images sit in the sibling wabao_texture folder.
                         */
                        public static final String wabao_json = $DIR + "/wabao.json";
                        public static class wabao_texture {
                            public static final String $DIR = "images/ui/actives/hiddentemple/ef/wabao_texture";
                            public static final String cz = $DIR + "/cz.png";

                        }
                        public static class particle {
                            public static final String $DIR = "images/ui/actives/hiddentemple/ef/particle";
                            /**
                             * No file ending is added. The value is exactly the file name in the
                             * folder, so the path stays accurate only if that file keeps having no
                             * extension.
                             */
                            public static final String Huoqu_particle = $DIR + "/Huoqu_particle";
                            public static final String add_smoke_soft = $DIR + "/add_smoke_soft.png";
                            public static final String fire_particle = $DIR + "/fire_particle";
                            /**
                             * The highest listed index is 3. Only rock01 and rock03 are listed, so
                             * other numbers do not match any constant here.
                             */
                            public static final String rock$3 = $DIR + "/rock%d.png";
                            public static final String rock01 = $DIR + "/rock01.png";
                            public static final String rock03 = $DIR + "/rock03.png";
                            public static final String stone_particle = $DIR + "/stone_particle";
                            public static final String tta018 = $DIR + "/tta018.png";

                        }
                    }
                }

                public static class gem {
                    public static final String $DIR = "images/ui/actives/gem";
                    public static final String baoshi_help_baoshi = $DIR + "/baoshi-help-baoshi.png";
                    public static final String baoshi_help_rank = $DIR + "/baoshi-help-rank.png";
                    public static final String baoshi_help_zhuangshi = $DIR + "/baoshi-help-zhuangshi.png";
                    public static final String baoshi_jindutiao = $DIR + "/baoshi-jindutiao.png";
                    public static final String baoshi_jindutiaodi = $DIR + "/baoshi-jindutiaodi.png";
                    public static final String baoshi_rukou = $DIR + "/baoshi-rukou.png";
                    public static final String baoshi_xuanchutu = $DIR + "/baoshi-xuanchutu.png";
                    public static final String icon_baoshixianshi = $DIR + "/icon-baoshixianshi.png";
                    public static final String icon_qiushangshouji = $DIR + "/icon-qiushangshouji.png";
                    public static final String time_icon_xuanchuandi = $DIR + "/time-icon-xuanchuandi.png";
                    public static final String zs_jianglijindudi = $DIR + "/zs-jianglijindudi.png";
                    public static final String zs_jindutiao = $DIR + "/zs-jindutiao.png";

                }

                public static class exchange {
                    public static final String $DIR = "images/ui/actives/exchange";
                    /**
                     * Two panels, index 1 or 2.
                     */
                    public static final String syc_duihuandiban$2 = $DIR + "/syc-duihuandiban%d.png";
                    public static final String syc_duihuandiban1 = $DIR + "/syc-duihuandiban1.png";
                    public static final String syc_duihuandiban2 = $DIR + "/syc-duihuandiban2.png";
                    public static final String syc_guanggaolibao = $DIR + "/syc-guanggaolibao.png";
                    public static final String syc_tubiao = $DIR + "/syc-tubiao.png";
                    public static class start {
                        public static final String $DIR = "images/ui/actives/exchange/start";
                        public static final String syc_kaishitishidi = $DIR + "/syc-kaishitishidi.png";

                    }
                    public static class help {
                        public static final String $DIR = "images/ui/actives/exchange/help";
                        public static final String syc_help_icon = $DIR + "/syc-help-icon.png";

                    }
                }

                public static class eggs {
                    public static final String $DIR = "images/ui/actives/eggs";
                    /**
                     * The "_jpg" suffix marks the one non-png image in this folder.
                     */
                    public static final String egg_bg_jpg = $DIR + "/egg-bg.jpg";
                    public static final String egg_biaotidi = $DIR + "/egg-biaotidi.png";
                    /**
                     * One index from 1 to 3, matching egg_dan1 to egg_dan3.
                     */
                    public static final String egg_dan$3 = $DIR + "/egg-dan%d.png";
                    /**
                     * Two indexes. The listed files use the same number twice, for example
                     * String.format(egg_dan$3_$3, 2, 2) gives the same path as egg_dan2_2.
                     */
                    public static final String egg_dan$3_$3 = $DIR + "/egg-dan%d-%d.png";
                    public static final String egg_dan1 = $DIR + "/egg-dan1.png";
                    public static final String egg_dan1_1 = $DIR + "/egg-dan1-1.png";
                    public static final String egg_dan2 = $DIR + "/egg-dan2.png";
                    public static final String egg_dan2_2 = $DIR + "/egg-dan2-2.png";
                    public static final String egg_dan3 = $DIR + "/egg-dan3.png";
                    public static final String egg_dan3_3 = $DIR + "/egg-dan3-3.png";
                    public static final String egg_dizuo = $DIR + "/egg-dizuo.png";
                    public static final String egg_giftrukou = $DIR + "/egg-giftrukou.png";
                    public static final String egg_jiantou = $DIR + "/egg-jiantou.png";
                    public static final String egg_suo = $DIR + "/egg-suo.png";
                    public static final String egg_tishigantanhao = $DIR + "/egg-tishigantanhao.png";
                    public static class starthint {
                        public static final String $DIR = "images/ui/actives/eggs/starthint";
                        public static final String egg_start_tishi = $DIR + "/egg-start-tishi.png";

                    }
                    public static class spine {
                        public static final String $DIR = "images/ui/actives/eggs/spine";
                        /**
                         * Spine skeleton for the eggs animation. The images it uses are listed in
                         * King_eggs_texture below.
                         */
                        public static final String King_eggs_json = $DIR + "/King_eggs.json";
                        public static class King_eggs_texture {
                            public static final String $DIR = "images/ui/actives/eggs/spine/King_eggs_texture";
                            /**
                             * Frame files numbered in steps of 3 from 00000 to 00027, in
                             * five-digit form. The "$27" records the highest frame number, not the
                             * number of frames; ten frames are listed.
                             */
                            public static final String al_$27 = $DIR + "/al_%d.png";
                            public static final String al_00000 = $DIR + "/al_00000.png";
                            public static final String al_00003 = $DIR + "/al_00003.png";
                            public static final String al_00006 = $DIR + "/al_00006.png";
                            public static final String al_00009 = $DIR + "/al_00009.png";
                            public static final String al_00012 = $DIR + "/al_00012.png";
                            public static final String al_00015 = $DIR + "/al_00015.png";
                            public static final String al_00018 = $DIR + "/al_00018.png";
                            public static final String al_00021 = $DIR + "/al_00021.png";
                            public static final String al_00024 = $DIR + "/al_00024.png";
                            public static final String al_00027 = $DIR + "/al_00027.png";
                            public static final String bin$4 = $DIR + "/bin%d.png";
                            public static final String bin1 = $DIR + "/bin1.png";
                            public static final String bin2 = $DIR + "/bin2.png";
                            public static final String bin3 = $DIR + "/bin3.png";
                            public static final String bin4 = $DIR + "/bin4.png";
                            public static final String cz = $DIR + "/cz.png";
                            public static final String dankes = $DIR + "/dankes.png";
                            public static final String dankez = $DIR + "/dankez.png";
                            public static final String dankez1 = $DIR + "/dankez1.png";
                            public static final String ddd = $DIR + "/ddd.png";
                            public static final String gc$2 = $DIR + "/gc%d.png";
                            public static final String gc1 = $DIR + "/gc1.png";
                            public static final String gc2 = $DIR + "/gc2.png";
                            public static final String head = $DIR + "/head.png";
                            public static final String light001 = $DIR + "/light001.png";
                            /**
                             * Frame files numbered in steps of 3 from 00001 to 00019; the "$19" is
                             * the last frame number, and seven frames are listed.
                             */
                            public static final String sz_$19 = $DIR + "/sz_%d.png";
                            public static final String sz_00001 = $DIR + "/sz_00001.png";
                            public static final String sz_00004 = $DIR + "/sz_00004.png";
                            public static final String sz_00007 = $DIR + "/sz_00007.png";
                            public static final String sz_00010 = $DIR + "/sz_00010.png";
                            public static final String sz_00013 = $DIR + "/sz_00013.png";
                            public static final String sz_00016 = $DIR + "/sz_00016.png";
                            public static final String sz_00019 = $DIR + "/sz_00019.png";
                            /**
                             * Indexes 1 through 8, matching violetke1 to violetke8.
                             */
                            public static final String violetke$8 = $DIR + "/violetke%d.png";
                            public static final String violetke1 = $DIR + "/violetke1.png";
                            public static final String violetke2 = $DIR + "/violetke2.png";
                            public static final String violetke3 = $DIR + "/violetke3.png";
                            public static final String violetke4 = $DIR + "/violetke4.png";
                            public static final String violetke5 = $DIR + "/violetke5.png";
                            public static final String violetke6 = $DIR + "/violetke6.png";
                            public static final String violetke7 = $DIR + "/violetke7.png";
                            public static final String violetke8 = $DIR + "/violetke8.png";
                            public static final String xh_00001 = $DIR + "/xh_00001.png";
                            public static final String xx = $DIR + "/xx.png";
                            /**
                             * Indexes 1 through 8, matching yellowke1 to yellowke8.
                             */
                            public static final String yellowke$8 = $DIR + "/yellowke%d.png";
                            public static final String yellowke1 = $DIR + "/yellowke1.png";
                            public static final String yellowke2 = $DIR + "/yellowke2.png";
                            public static final String yellowke3 = $DIR + "/yellowke3.png";
                            public static final String yellowke4 = $DIR + "/yellowke4.png";
                            public static final String yellowke5 = $DIR + "/yellowke5.png";
                            public static final String yellowke6 = $DIR + "/yellowke6.png";
                            public static final String yellowke7 = $DIR + "/yellowke7.png";
                            public static final String yellowke8 = $DIR + "/yellowke8.png";

                        }
                    }
                    public static class help {
                        public static final String $DIR = "images/ui/actives/eggs/help";
                        public static final String egg_chuizi = $DIR + "/egg-chuizi.png";
                        /**
                         * The "$3" is the highest listed index; only 1 and 3 are listed, so 2 does
                         * not match any constant here.
                         */
                        public static final String egg_help_$3 = $DIR + "/egg-help-%d.png";
                        public static final String egg_help_1 = $DIR + "/egg-help-1.png";
                        public static final String egg_help_3 = $DIR + "/egg-help-3.png";

                    }
                    public static class gift {
                        public static final String $DIR = "images/ui/actives/eggs/gift";
                        public static final String egg_gift_diban = $DIR + "/egg-gift-diban.png";

                    }
                }

                public static class doublecoin {
                    public static final String $DIR = "images/ui/actives/doublecoin";
                    public static final String coin_double_act = $DIR + "/coin-double-act.png";
                    public static final String coinx2_rukouicon = $DIR + "/coinx2-rukouicon.png";

                }
            }
        }
    }
}
