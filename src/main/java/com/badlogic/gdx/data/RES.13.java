package com.badlogic.gdx.data;

/**
 * Asset paths as compile-time constants, nested to mirror the folder tree under the asset root.
 * Each field is a constant expression built only from literals, so javac copies the value into
 * every class that reads it. After changing a path here, recompile all callers, not just this
 * class.
 */
public class RES {

    public static class images {
        public static class ui {
            public static class actives {
                public static class dget {
                    /**
                     * Every nested class declares its own $DIR as a complete literal. It hides the
                     * enclosing $DIR rather than extending it, so moving or renaming a folder
                     * means editing each $DIR beneath it by hand. $DIR must stay above the fields
                     * that read it, because Java rejects that forward reference in a static
                     * initializer.
                     */
                    public static final String $DIR = "images/ui/actives/dget";
                    public static final String all_shuangbei_tishi = $DIR + "/all-shuangbei-tishi.png";
                    public static final String card2_shuangbei_rukou = $DIR + "/card2-shuangbei-rukou.png";
                    public static final String egg_chuizi_shuangbei = $DIR + "/egg-chuizi-shuangbei.png";
                    public static final String egg_chuizishuangbei_rukou = $DIR + "/egg-chuizishuangbei-rukou.png";
                    public static final String jiangzhang_shuangbei_rukou = $DIR + "/jiangzhang-shuangbei-rukou.png";
                    public static final String lingpai_shuangbei_tishi = $DIR + "/lingpai-shuangbei-tishi.png";
                    public static final String sd_shuangbei_tishitu = $DIR + "/sd-shuangbei-tishitu.png";
                    public static final String siyecao_shuangbei_rukou = $DIR + "/siyecao-shuangbei-rukou.png";
                    public static final String siyecao_shuangbei_tishi = $DIR + "/siyecao-shuangbei-tishi.png";
                    public static final String ks_fanbeicard1 = $DIR + "/ks-fanbeicard1.png";
                    public static final String ks_fanbeicard2 = $DIR + "/ks-fanbeicard2.png";
                    public static final String ks_fanbeicard = $DIR + "/ks-fanbeicard.png";

                    /**
                     * The fields named with a $ are String.format templates holding %d. The number
                     * after the $ is the highest index with its own constant, not a count. Pass an
                     * integer: format with 1 gives the same string as ks_fanbeicard1, and 2 the
                     * same as ks_fanbeicard2. A String argument throws
                     * IllegalFormatConversionException, and no argument throws
                     * MissingFormatArgumentException. The plain ks_fanbeicard has no digit and
                     * cannot be built from this template.
                     */
                    public static final String ks_fanbeicard$2 = $DIR + "/ks-fanbeicard%d.png";

                    public static final String ks_fanbei_pass2 = $DIR + "/ks-fanbei-pass2.png";
                    public static final String ks_fanbei_pass = $DIR + "/ks-fanbei-pass.png";
                    public static final String fanbei_tubiao = $DIR + "/fanbei-tubiao.png";
                    public static final String fanbei_tubiao3 = $DIR + "/fanbei-tubiao3.png";
                    public static final String fanbei_tubiao4 = $DIR + "/fanbei-tubiao4.png";
                    public static final String fanbei_tubiao6 = $DIR + "/fanbei-tubiao6.png";
                    public static final String fanbei_tubiao8 = $DIR + "/fanbei-tubiao8.png";
                    public static final String fanbei_tubiao9 = $DIR + "/fanbei-tubiao9.png";
                    public static final String fanbei_tubiao12 = $DIR + "/fanbei-tubiao12.png";

                    /**
                     * Constants exist only for 3, 4, 6, 8, 9 and 12. Format with 5 still returns
                     * ".../fanbei-tubiao5.png", which matches no field here. The unnumbered
                     * fanbei_tubiao cannot be produced from it.
                     */
                    public static final String fanbei_tubiao$12 = $DIR + "/fanbei-tubiao%d.png";

                    public static final String ks_quanju_2 = $DIR + "/ks-quanju-2.png";
                    public static final String ks_quanju_3 = $DIR + "/ks-quanju-3.png";
                    public static final String ks_quanju_4 = $DIR + "/ks-quanju-4.png";
                    public static final String ks_quanju_6 = $DIR + "/ks-quanju-6.png";
                    public static final String ks_quanju_8 = $DIR + "/ks-quanju-8.png";
                    public static final String ks_quanju_9 = $DIR + "/ks-quanju-9.png";
                    public static final String ks_quanju_10 = $DIR + "/ks-quanju-10.png";
                    public static final String ks_quanju_12 = $DIR + "/ks-quanju-12.png";

                    /**
                     * Constants exist for 2, 3, 4, 6, 8, 9, 10 and 12. Format with 10 gives
                     * ".../ks-quanju-10.png", the same string as ks_quanju_10.
                     */
                    public static final String ks_quanju_$12 = $DIR + "/ks-quanju-%d.png";
                }

                public static class champion {
                    public static final String $DIR = "images/ui/actives/champion";
                    public static final String gj_baoxiang_diban_di = $DIR + "/gj-baoxiang-diban-di.png";
                    public static final String gj_jiangbei_dizuo = $DIR + "/gj-jiangbei-dizuo.png";
                    public static final String gj_jinse_yezi = $DIR + "/gj-jinse-yezi.png";
                    public static final String gj_zhuangshijinshu = $DIR + "/gj-zhuangshijinshu.png";
                    /**
                     * The _jpg suffix marks the JPEG files, and _json marks the json files. Fields
                     * without a suffix point at .png files.
                     */
                    public static final String guanju_dabg_di_jpg = $DIR + "/guanju-dabg-di.jpg";
                    public static final String guanjun_jindudi = $DIR + "/guanjun-jindudi.png";
                    public static final String guanjun_jindutiao = $DIR + "/guanjun-jindutiao.png";
                    public static final String gunjun_diban = $DIR + "/gunjun-diban.png";
                    public static final String gunjun_huangguan = $DIR + "/gunjun-huangguan.png";
                    public static final String gunjun_icon = $DIR + "/gunjun-icon.png";
                    public static final String gunjun_icondi = $DIR + "/gunjun-icondi.png";
                    public static final String gunjun_paihangdi = $DIR + "/gunjun-paihangdi.png";
                    public static final String gunjun_paihanghengtiao = $DIR + "/gunjun-paihanghengtiao.png";
                    public static final String gy_rank_baoxiang_yuandi = $DIR + "/gy-rank-baoxiang-yuandi.png";
                    public static final String tanshuo_suiji_zhongxin = $DIR + "/tanshuo-suiji-zhongxin.png";
                    public static class win {
                        public static final String $DIR = "images/ui/actives/champion/win";
                        /**
                         * The images for this file are listed in gjs_win_dongxiao_texture, whose
                         * folder is this file's base name plus "_texture".
                         */
                        public static final String gjs_win_dongxiao_json = $DIR + "/gjs-win-dongxiao.json";
                        public static class gjs_win_dongxiao_texture{
                            /**
                             * The folder name mixes a hyphen and an underscore, while the
                             * identifier can only use underscores. The string, not the class name,
                             * has to match the folder on disk, including case.
                             */
                            public static final String $DIR = "images/ui/actives/champion/win/gjs-win-dongxiao_texture";
                            public static final String gj_caidai = $DIR + "/gj-caidai.png";
                            public static final String gj_jiangbei = $DIR + "/gj-jiangbei.png";
                            public static final String gj_jiangbeidi = $DIR + "/gj-jiangbeidi.png";
                            public static final String gj_jiangbeidi_chibang1 = $DIR + "/gj-jiangbeidi-chibang1.png";
                            public static final String gj_jiangbeidi_chibang2 = $DIR + "/gj-jiangbeidi-chibang2.png";

                            /**
                             * Only 1 and 2 have constants. Format with 2 equals
                             * gj_jiangbeidi_chibang2.
                             */
                            public static final String gj_jiangbeidi_chibang$2 = $DIR + "/gj-jiangbeidi-chibang%d.png";

                            public static final String gj_wellzi_1 = $DIR + "/gj-wellzi-1.png";
                            public static final String gj_wellzi_2 = $DIR + "/gj-wellzi-2.png";
                            public static final String gj_wellzi_3 = $DIR + "/gj-wellzi-3.png";
                            public static final String gj_wellzi_4 = $DIR + "/gj-wellzi-4.png";
                            public static final String gj_wellzi_5 = $DIR + "/gj-wellzi-5.png";
                            public static final String gj_wellzi_6 = $DIR + "/gj-wellzi-6.png";
                            public static final String gj_wellzi_7 = $DIR + "/gj-wellzi-7.png";
                            public static final String gj_wellzi_8 = $DIR + "/gj-wellzi-8.png";
                            public static final String gj_wellzi_9 = $DIR + "/gj-wellzi-9.png";

                            /**
                             * Indexes 1 to 9 have constants. Format with 9 gives
                             * ".../gj-wellzi-9.png".
                             */
                            public static final String gj_wellzi_$9 = $DIR + "/gj-wellzi-%d.png";
                        }
                    }

                    public static class flag {
                        public static final String $DIR = "images/ui/actives/champion/flag";
                        public static final String flag_json = $DIR + "/flag.json";
                        public static class flag_texture {
                            public static final String $DIR = "images/ui/actives/champion/flag/flag_texture";
                            public static final String gj_qizhi = $DIR + "/gj-qizhi.png";
                        }
                    }
                }

                public static class challenge {
                    public static final String $DIR = "images/ui/actives/challenge";
                    public static final String baoxiang1_guang = $DIR + "/baoxiang1-guang.png";
                    public static final String gunjun_life = $DIR + "/gunjun-life.png";
                }

                public static class cbt {
                    public static final String $DIR = "images/ui/actives/cbt";
                    public static final String cbt_help_jiangli = $DIR + "/cbt-help-jiangli.png";
                    public static final String cbt_help_suikuai = $DIR + "/cbt-help-suikuai.png";
                    public static final String maopkapiandi = $DIR + "/maopkapiandi.png";
                    public static final String map_chuanicon = $DIR + "/map-chuanicon.png";
                    public static final String map_close = $DIR + "/map-close.png";
                    public static final String map_kapian_diguang = $DIR + "/map-kapian-diguang.png";
                    public static final String map_weihuode = $DIR + "/map-weihuode.png";
                    public static final String map_xuanchuantu = $DIR + "/map-xuanchuantu.png";
                    public static class spine {
                        public static final String $DIR = "images/ui/actives/cbt/spine";
                        public static final String map_chuchang_json = $DIR + "/map-chuchang.json";
                        public static class map_chuchang_texture {
                            public static final String $DIR = "images/ui/actives/cbt/spine/map-chuchang_texture";
                            public static final String map_bian = $DIR + "/map-bian.png";
                            public static final String map_biaotidiban = $DIR + "/map-biaotidiban.png";
                            public static final String map_di = $DIR + "/map-di.png";
                            public static final String map_kuai1 = $DIR + "/map-kuai1.png";
                            public static final String map_kuai2 = $DIR + "/map-kuai2.png";
                            public static final String map_kuai3 = $DIR + "/map-kuai3.png";
                            public static final String map_kuai4 = $DIR + "/map-kuai4.png";
                            public static final String map_kuai5 = $DIR + "/map-kuai5.png";
                            public static final String map_kuai6 = $DIR + "/map-kuai6.png";

                            /**
                             * Indexes 1 to 6 have constants. Format with 4 equals map_kuai4.
                             */
                            public static final String map_kuai$6 = $DIR + "/map-kuai%d.png";

                            public static final String map_zezhaohui = $DIR + "/map-zezhaohui.png";
                        }
                    }

                    public static class gift {
                        public static final String $DIR = "images/ui/actives/cbt/gift";
                        public static final String cbt_diaopaidi = $DIR + "/cbt-diaopaidi.png";
                        public static final String cbt_libaodi = $DIR + "/cbt-libaodi.png";
                        public static final String cbt_zhong_lunzhou = $DIR + "/cbt-zhong-lunzhou.png";
                        public static final String cbt_zhongkong = $DIR + "/cbt-zhongkong.png";
                        public static final String cbt_zhongtu = $DIR + "/cbt-zhongtu.png";
                    }
                }

                public static class battlepass {
                    public static final String $DIR = "images/ui/actives/battlepass";
                    public static final String icon_lingpai_json = $DIR + "/icon-lingpai.json";
                    public static final String lp_buy_anniu = $DIR + "/lp-buy-anniu.png";
                    public static final String lp_free_tubiao = $DIR + "/lp-free-tubiao.png";
                    public static final String lp_freedi = $DIR + "/lp-freedi.png";
                    public static final String lp_help_jiangzhang = $DIR + "/lp-help-jiangzhang.png";
                    public static final String lp_icon = $DIR + "/lp-icon.png";
                    public static final String lp_jianglidi1 = $DIR + "/lp-jianglidi1.png";
                    public static final String lp_jianglidi3 = $DIR + "/lp-jianglidi3.png";

                    /**
                     * Only 1 and 3 have constants. Format with 2 names "lp-jianglidi2.png", which
                     * is not listed.
                     */
                    public static final String lp_jianglidi$3 = $DIR + "/lp-jianglidi%d.png";

                    public static final String lp_jiesuoxiaoguo = $DIR + "/lp-jiesuoxiaoguo.png";
                    public static final String lp_jiesuoxiaoguo2 = $DIR + "/lp-jiesuoxiaoguo2.png";
                    public static final String lp_jindudiban = $DIR + "/lp-jindudiban.png";
                    public static final String lp_jinduguang = $DIR + "/lp-jinduguang.png";
                    public static final String lp_jindushuzidi = $DIR + "/lp-jindushuzidi.png";
                    public static final String lp_jindushuzidi2 = $DIR + "/lp-jindushuzidi2.png";
                    public static final String lp_jindutiao = $DIR + "/lp-jindutiao.png";
                    public static final String lp_jindutiaodi = $DIR + "/lp-jindutiaodi.png";
                    public static final String lp_kaishiqiantu = $DIR + "/lp-kaishiqiantu.png";
                    public static final String lp_lingqujiangli = $DIR + "/lp-lingqujiangli.png";
                    public static final String lp_paibeiguang = $DIR + "/lp-paibeiguang.png";
                    public static final String lp_renwu = $DIR + "/lp-renwu.png";
                    public static final String lp_renwu_beifen = $DIR + "/lp-renwu-beifen.png";
                    public static final String lp_shutiao = $DIR + "/lp-shutiao.png";
                    public static final String lp_suo = $DIR + "/lp-suo.png";
                    public static final String lp_tiqianjiesuo_icon = $DIR + "/lp-tiqianjiesuo-icon.png";
                    public static final String lp_tishi_di = $DIR + "/lp-tishi-di.png";
                    public static final String lp_viodi = $DIR + "/lp-viodi.png";
                    public static final String lp_wanchenghou_diban = $DIR + "/lp-wanchenghou-diban.png";
                    public static final String lp_wch_jindudi = $DIR + "/lp-wch-jindudi.png";
                    public static final String lp_wch_jindutiao = $DIR + "/lp-wch-jindutiao.png";
                    public static final String lp_zuihoudi = $DIR + "/lp-zuihoudi.png";
                    public static final String pass_buy_tishi = $DIR + "/pass-buy-tishi.png";
                    public static final String pass_dangwei0_xingxing = $DIR + "/pass-dangwei0-xingxing.png";
                    public static final String pass_life8 = $DIR + "/pass-life8.png";
                    public static final String pass_touxiangkuang = $DIR + "/pass-touxiangkuang.png";
                    public static final String timi_jindu_di = $DIR + "/timi-jindu-di.png";
                    public static final String timi_jindu_di2 = $DIR + "/timi-jindu-di2.png";

                    public static class icon_lingpai_texture {
                        public static final String $DIR =  "images/ui/actives/battlepass/icon-lingpai_texture";
                        public static final String lp_benti = $DIR + "/lp-benti.png";
                        public static final String lp_chibang = $DIR + "/lp-chibang.png";
                        public static final String lp_liuguang = $DIR + "/lp-liuguang.png";
                        public static final String lp_xingxing = $DIR + "/lp-xingxing.png";
                    }
                }

                public static class arrowrank {
                    public static final String $DIR = "images/ui/actives/arrowrank";
                    public static final String arena_daojudi = $DIR + "/arena-daojudi.png";
                    public static final String arena_help_icon2 = $DIR + "/arena-help-icon2.png";
                    public static final String arena_jiangli_dengji1 = $DIR + "/arena-jiangli-dengji1.png";
                    public static final String arena_jiangli_dengji2 = $DIR + "/arena-jiangli-dengji2.png";
                    public static final String arena_jiangli_dengji3 = $DIR + "/arena-jiangli-dengji3.png";

                    /**
                     * Indexes 1 to 3 have constants. Format with 3 equals arena_jiangli_dengji3.
                     */
                    public static final String arena_jiangli_dengji$3 = $DIR + "/arena-jiangli-dengji%d.png";

                    public static final String arena_jiangli_dengji_hengtiao = $DIR + "/arena-jiangli-dengji-hengtiao.png";
                    public static final String arena_level1_1 = $DIR + "/arena-level1-1.png";
                    public static final String arena_level1_2 = $DIR + "/arena-level1-2.png";

                    /**
                     * Takes one integer for the second number only, with the level fixed at 1.
                     * Format with 2 gives ".../arena-level1-2.png". The level2 and level3
                     * templates below work the same way for their own level.
                     */
                    public static final String arena_level1_$2 = $DIR + "/arena-level1-%d.png";

                    public static final String arena_level2_1 = $DIR + "/arena-level2-1.png";
                    public static final String arena_level2_2 = $DIR + "/arena-level2-2.png";

                    public static final String arena_level2_$2 = $DIR + "/arena-level2-%d.png";

                    public static final String arena_level3_1 = $DIR + "/arena-level3-1.png";
                    public static final String arena_level3_2 = $DIR + "/arena-level3-2.png";

                    public static final String arena_level3_$2 = $DIR + "/arena-level3-%d.png";

                    /**
                     * Takes two integers in order: level first, then index.
                     * String.format(arena_level$3_$2, 2, 1) gives ".../arena-level2-1.png".
                     * Passing only one integer throws MissingFormatArgumentException. Constants
                     * cover levels 1 to 3 with indexes 1 and 2 only.
                     */
                    public static final String arena_level$3_$2 = $DIR + "/arena-level%d-%d.png";

                    public static final String arena_putong_jindudi = $DIR + "/arena-putong-jindudi.png";
                    public static final String arena_putong_jindutiao = $DIR + "/arena-putong-jindutiao.png";
                    public static final String arena_putongjiangli_di = $DIR + "/arena-putongjiangli-di.png";
                    public static final String arena_rank_diban = $DIR + "/arena-rank-diban.png";
                    public static final String arena_rukou_jianglidi = $DIR + "/arena-rukou-jianglidi.png";
                    public static final String arena_rukou_jianglijindudi = $DIR + "/arena-rukou-jianglijindudi.png";
                    public static final String arena_rukou_jianglijindutiao = $DIR + "/arena-rukou-jianglijindutiao.png";
                    public static final String arena_rukouicon = $DIR + "/arena-rukouicon.png";
                    public static final String arena_start_map = $DIR + "/arena-start-map.png";
                    public static final String arena_timedi = $DIR + "/arena-timedi.png";
                }
            }
        }

        /**
         * This folder sits directly under images, not under ui, so its path does not share the
         * ui/actives prefix.
         */
        public static class mapbgmin {

            public static final String $DIR = "images/mapbgmin";

            /**
             * Worlds 1 to 15 have constants. Format with 7 yields the same path as world7bg_jpg,
             * and any value outside 1 to 15 names a file with no field here. This template reads
             * only $DIR, which is declared above, so it can sit before the numbered fields.
             */
            public static final String world$15bg_jpg = $DIR + "/world%dbg.jpg";
            public static final String world1bg_jpg = $DIR + "/world1bg.jpg";
            public static final String world2bg_jpg = $DIR + "/world2bg.jpg";
            public static final String world3bg_jpg = $DIR + "/world3bg.jpg";
            public static final String world4bg_jpg = $DIR + "/world4bg.jpg";
            public static final String world5bg_jpg = $DIR + "/world5bg.jpg";
            public static final String world6bg_jpg = $DIR + "/world6bg.jpg";
            public static final String world7bg_jpg = $DIR + "/world7bg.jpg";
            public static final String world8bg_jpg = $DIR + "/world8bg.jpg";
            public static final String world9bg_jpg = $DIR + "/world9bg.jpg";
            public static final String world10bg_jpg = $DIR + "/world10bg.jpg";
            public static final String world11bg_jpg = $DIR + "/world11bg.jpg";
            public static final String world12bg_jpg = $DIR + "/world12bg.jpg";
            public static final String world13bg_jpg = $DIR + "/world13bg.jpg";
            public static final String world14bg_jpg = $DIR + "/world14bg.jpg";
            public static final String world15bg_jpg = $DIR + "/world15bg.jpg";
        }

    }

}
