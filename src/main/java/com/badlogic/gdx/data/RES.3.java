package com.badlogic.gdx.data;

/**
 * Holds the path of each bundled asset as a string constant, with nested classes that follow the
 * folder tree under "images". Every value is relative and has no leading slash. These are
 * compile-time constants, so Java copies their values into every class that uses them; after
 * changing a value, recompile those classes too, or they keep the old path.
 */
public class RES {
    /**
     * Each nested class is named after one folder, so a constant's class path spells out the
     * folder its file lives in. When a file is moved, move its constant to the matching class and
     * update the string.
     */
    public static class images {
        public static class ui {
            public static class title {
                /**
                 * A $DIR constant holds the folder itself rather than a file, with no trailing
                 * slash. Append "/" and a file name before using it as a file path.
                 */
                public static final String $DIR = "images/ui/title";
                public static final String coin_facebook = "images/ui/title/coin-facebook.png";
                public static final String dengchu = "images/ui/title/dengchu.png";
                public static final String denglu = "images/ui/title/denglu.png";
                public static final String denglu_app = "images/ui/title/denglu-app.png";
                public static final String huoyantai = "images/ui/title/huoyantai.png";
                public static final String mainbtn = "images/ui/title/mainbtn.png";
                public static final String mainbtn2 = "images/ui/title/mainbtn2.png";
                public static final String mainbtn_3 = "images/ui/title/mainbtn-3.png";
                public static final String maintitle = "images/ui/title/maintitle.png";
                public static final String maintitle_shidi = "images/ui/title/maintitle-shidi.png";
                public static final String qiang = "images/ui/title/qiang.png";
                public static final String tengman = "images/ui/title/tengman.png";
                public static final String yezi = "images/ui/title/yezi.png";
                public static final String zairu_dibuyezi = "images/ui/title/zairu-dibuyezi.png";
                public static final String zairu_huoguang = "images/ui/title/zairu-huoguang.png";
                /**
                 * A name ending in $ and a number holds a pattern with one %d for String.format.
                 * For example, String.format(zairu_qiu$5, 3) gives
                 * "images/ui/title/zairu-qiu3.png". The number after $ matches the highest index
                 * listed below, here 1 through 5, and the %d takes the index with no padding.
                 */
                public static final String zairu_qiu$5 = "images/ui/title/zairu-qiu%d.png";
                public static final String zairu_qiu1 = "images/ui/title/zairu-qiu1.png";
                public static final String zairu_qiu2 = "images/ui/title/zairu-qiu2.png";
                public static final String zairu_qiu3 = "images/ui/title/zairu-qiu3.png";
                public static final String zairu_qiu4 = "images/ui/title/zairu-qiu4.png";
                public static final String zairu_qiu5 = "images/ui/title/zairu-qiu5.png";

                public static class fire {
                    public static final String $DIR = "images/ui/title/fire";
                    public static final String particle = "images/ui/title/fire/particle.png";
                    /**
                     * Unlike the files around it, this path has no extension. Lookups compare the
                     * exact string, so keep it as it stands.
                     */
                    public static final String zairu_huo_lizi = "images/ui/title/fire/zairu-huo-lizi";
                }
            }

            public static class task {
                public static final String $DIR = "images/ui/task";
                public static final String dailytask_di = "images/ui/task/dailytask-di.png";
                public static final String renwu_wancheng_di = "images/ui/task/renwu-wancheng-di.png";
                public static final String tash_honganniu = "images/ui/task/tash-honganniu.png";
                public static final String task_anniu = "images/ui/task/task-anniu.png";
                /**
                 * The unnumbered task_anniu is a separate file. The pattern reaches only the
                 * numbered ones, indexes 1 and 2.
                 */
                public static final String task_anniu$2 = "images/ui/task/task-anniu%d.png";
                public static final String task_anniu1 = "images/ui/task/task-anniu1.png";
                public static final String task_anniu2 = "images/ui/task/task-anniu2.png";
                public static final String task_jiangli_icon = "images/ui/task/task-jiangli-icon.png";
                public static final String task_jiangli_jindudi = "images/ui/task/task-jiangli-jindudi.png";
                public static final String task_jiangli_jindutiao = "images/ui/task/task-jiangli-jindutiao.png";
                public static final String task_jiangli_shuliangdi = "images/ui/task/task-jiangli-shuliangdi.png";
                public static final String task_jianglidiban = "images/ui/task/task-jianglidiban.png";
                public static final String task_renwu_jindutiao = "images/ui/task/task-renwu-jindutiao.png";
                public static final String task_renwujindudi = "images/ui/task/task-renwujindudi.png";
                public static final String task_zhou_daojudi = "images/ui/task/task-zhou-daojudi.png";
                public static final String task_zhou_shuijidaoju = "images/ui/task/task-zhou-shuijidaoju.png";
            }

            public static class setting {
                public static final String $DIR = "images/ui/setting";
                public static final String aocao_sangong = "images/ui/setting/aocao-sangong.png";
                public static final String changename = "images/ui/setting/changename.png";
                public static final String jz_anniu_huangse = "images/ui/setting/jz-anniu-huangse.png";
                public static final String jz_anniu_lanse = "images/ui/setting/jz-anniu-lanse.png";
                public static final String jz_biaoti_di = "images/ui/setting/jz-biaoti-di.png";
                public static final String jz_shuju_di = "images/ui/setting/jz-shuju-di.png";
                public static final String set_gaiming_mingzidi = "images/ui/setting/set-gaiming-mingzidi.png";
                public static final String set_help = "images/ui/setting/set-help.png";
                public static final String set_langguage = "images/ui/setting/set-langguage.png";
                public static final String set_mingzi_di = "images/ui/setting/set-mingzi-di.png";
                public static final String set_purchase = "images/ui/setting/set-purchase.png";
                public static final String set_save = "images/ui/setting/set-save.png";
                public static final String set_skin = "images/ui/setting/set-skin.png";
                /**
                 * Indexes 1 and 2 are listed for this pattern.
                 */
                public static final String set_touxiangkuang$2 = "images/ui/setting/set-touxiangkuang%d.png";
                public static final String set_touxiangkuang1 = "images/ui/setting/set-touxiangkuang1.png";
                public static final String set_touxiangkuang2 = "images/ui/setting/set-touxiangkuang2.png";
                public static final String set_yinxiao = "images/ui/setting/set-yinxiao.png";
                public static final String set_yinyue = "images/ui/setting/set-yinyue.png";
                public static final String shezhi_anniu2 = "images/ui/setting/shezhi-anniu2.png";
                public static final String shezhi_biaotixian = "images/ui/setting/shezhi-biaotixian.png";
                public static final String shezhi_face = "images/ui/setting/shezhi-face.png";
                public static final String shezhi_gaiming = "images/ui/setting/shezhi-gaiming.png";
                public static final String shezhi_xin_di = "images/ui/setting/shezhi-xin-di.png";
                /**
                 * The file name itself uses underscores, not hyphens. Constant names turn both
                 * hyphens and dots into underscores, so a path cannot be rebuilt reliably from a
                 * field name. Always read the string.
                 */
                public static final String tf_background = "images/ui/setting/tf_background.png";
                public static final String tf_cursor = "images/ui/setting/tf_cursor.png";
                public static final String tf_selected = "images/ui/setting/tf_selected.png";
                public static final String vip_kuang = "images/ui/setting/vip-kuang.png";
                public static final String zhezhi_anniu1 = "images/ui/setting/zhezhi-anniu1.png";

                public static class avatar {
                    public static final String $DIR = "images/ui/setting/avatar";
                    public static final String touxiang = "images/ui/setting/avatar/touxiang.png";
                    /**
                     * This pattern ends in .jpg, not .png, and the name keeps "_jpg" to show that.
                     * For example, String.format(touxiang_$16_jpg, 12) gives
                     * "images/ui/setting/avatar/touxiang-12.jpg", and indexes 1 through 16 are
                     * listed. The plain touxiang above is a .png and the pattern does not reach
                     * it.
                     */
                    public static final String touxiang_$16_jpg = "images/ui/setting/avatar/touxiang-%d.jpg";
                    /**
                     * Constants are listed in name order, so 10 through 16 come before 1. The
                     * order means nothing and nothing depends on it.
                     */
                    public static final String touxiang_10_jpg = "images/ui/setting/avatar/touxiang-10.jpg";
                    public static final String touxiang_11_jpg = "images/ui/setting/avatar/touxiang-11.jpg";
                    public static final String touxiang_12_jpg = "images/ui/setting/avatar/touxiang-12.jpg";
                    public static final String touxiang_13_jpg = "images/ui/setting/avatar/touxiang-13.jpg";
                    public static final String touxiang_14_jpg = "images/ui/setting/avatar/touxiang-14.jpg";
                    public static final String touxiang_15_jpg = "images/ui/setting/avatar/touxiang-15.jpg";
                    public static final String touxiang_16_jpg = "images/ui/setting/avatar/touxiang-16.jpg";
                    public static final String touxiang_1_jpg = "images/ui/setting/avatar/touxiang-1.jpg";
                    public static final String touxiang_2_jpg = "images/ui/setting/avatar/touxiang-2.jpg";
                    public static final String touxiang_3_jpg = "images/ui/setting/avatar/touxiang-3.jpg";
                    public static final String touxiang_4_jpg = "images/ui/setting/avatar/touxiang-4.jpg";
                    public static final String touxiang_5_jpg = "images/ui/setting/avatar/touxiang-5.jpg";
                    public static final String touxiang_6_jpg = "images/ui/setting/avatar/touxiang-6.jpg";
                    public static final String touxiang_7_jpg = "images/ui/setting/avatar/touxiang-7.jpg";
                    public static final String touxiang_8_jpg = "images/ui/setting/avatar/touxiang-8.jpg";
                    public static final String touxiang_9_jpg = "images/ui/setting/avatar/touxiang-9.jpg";
                    public static final String xuankuang = "images/ui/setting/avatar/xuankuang.png";
                }
            }

            public static class sell {
                public static final String $DIR = "images/ui/sell";

                public static class supersell {
                    public static final String $DIR = "images/ui/sell/supersell";
                    public static final String gift_jiaobiao_di = "images/ui/sell/supersell/gift-jiaobiao-di.png";
                    public static final String libao_caidai3 = "images/ui/sell/supersell/libao-caidai3.png";
                    public static final String libao_diban = "images/ui/sell/supersell/libao-diban.png";
                    /**
                     * The pattern's indexes start at 2 here: libao-diban2 and libao-diban3 are
                     * listed, but no numbered constant exists for 1. The unnumbered libao_diban is
                     * its own file and the pattern does not produce it.
                     */
                    public static final String libao_diban$3 = "images/ui/sell/supersell/libao-diban%d.png";
                    public static final String libao_diban2 = "images/ui/sell/supersell/libao-diban2.png";
                    public static final String libao_diban3 = "images/ui/sell/supersell/libao-diban3.png";
                    public static final String libao_diban3_guang = "images/ui/sell/supersell/libao-diban3-guang.png";
                    public static final String sell_dalibaodi = "images/ui/sell/supersell/sell-dalibaodi.png";
                    /**
                     * Indexes 1 through 3 are listed for this pattern.
                     */
                    public static final String sell_lihe$3 = "images/ui/sell/supersell/sell-lihe%d.png";
                    public static final String sell_lihe1 = "images/ui/sell/supersell/sell-lihe1.png";
                    public static final String sell_lihe2 = "images/ui/sell/supersell/sell-lihe2.png";
                    public static final String sell_lihe3 = "images/ui/sell/supersell/sell-lihe3.png";
                    public static final String supercell_timedi = "images/ui/sell/supersell/supercell-timedi.png";

                    public static class losegift {
                        public static final String $DIR = "images/ui/sell/supersell/losegift";
                        public static final String shibai_daoju_icon = "images/ui/sell/supersell/losegift/shibai-daoju-icon.png";
                        public static final String shibai_daojudiban = "images/ui/sell/supersell/losegift/shibai-daojudiban.png";
                        public static final String shibai_daojutimedi = "images/ui/sell/supersell/losegift/shibai-daojutimedi.png";
                    }

                    public static class newhand {
                        public static final String $DIR = "images/ui/sell/supersell/newhand";
                        /**
                         * A .json keeps "_json" in its name, so it cannot clash with a same-named
                         * .png constant. It shares its base name with the xin-dalibao_texture
                         * folder declared below.
                         */
                        public static final String xin_dalibao_json = "images/ui/sell/supersell/newhand/xin-dalibao.json";
                        public static final String xin_libaorukou = "images/ui/sell/supersell/newhand/xin-libaorukou.png";
                        public static final String xin_libaorukou_guang = "images/ui/sell/supersell/newhand/xin-libaorukou-guang.png";
                        public static final String xin_zhekoudi = "images/ui/sell/supersell/newhand/xin-zhekoudi.png";
                        public static final String xslb_jinbidui = "images/ui/sell/supersell/newhand/xslb-jinbidui.png";

                        /**
                         * The class name turns the folder's hyphen into an underscore, because
                         * Java identifiers cannot contain hyphens. The $DIR value keeps the real
                         * folder name, "xin-dalibao_texture".
                         */
                        public static class xin_dalibao_texture {
                            public static final String $DIR = "images/ui/sell/supersell/newhand/xin-dalibao_texture";
                            public static final String xin_caidai = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-caidai.png";
                            public static final String xin_caochong = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-caochong.png";
                            public static final String xin_caochong2 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-caochong2.png";
                            public static final String xin_diban = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-diban.png";
                            public static final String xin_diguang = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-diguang.png";
                            public static final String xin_dipan = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-dipan.png";
                            public static final String xin_huaduo = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-huaduo.png";
                            public static final String xin_huaduo3 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-huaduo3.png";
                            /**
                             * Only indexes 2 and 3 are listed, so formatting this pattern with 1
                             * gives a path with no matching constant.
                             */
                            public static final String xin_teng$3 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-teng%d.png";
                            public static final String xin_teng2 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-teng2.png";
                            public static final String xin_teng3 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-teng3.png";
                            /**
                             * Indexes 2 through 7 are listed, and none exists for 1.
                             */
                            public static final String xin_yezi$7 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-yezi%d.png";
                            public static final String xin_yezi2 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-yezi2.png";
                            public static final String xin_yezi3 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-yezi3.png";
                            public static final String xin_yezi4 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-yezi4.png";
                            public static final String xin_yezi5 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-yezi5.png";
                            public static final String xin_yezi6 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-yezi6.png";
                            public static final String xin_yezi7 = "images/ui/sell/supersell/newhand/xin-dalibao_texture/xin-yezi7.png";
                        }
                    }
                }

                public static class lifebuy {
                    public static final String $DIR = "images/ui/sell/lifebuy";
                    public static final String life_budi = "images/ui/sell/lifebuy/life-budi.png";
                    public static final String life_tuijian_anniu = "images/ui/sell/lifebuy/life-tuijian-anniu.png";
                    public static final String life_tuijian_lingpaidiban = "images/ui/sell/lifebuy/life-tuijian-lingpaidiban.png";
                }

                public static class shop {
                    public static final String $DIR = "images/ui/sell/shop";
                    public static final String Zk_hot = "images/ui/sell/shop/Zk-hot.png";
                    public static final String buy_gougou = "images/ui/sell/shop/buy-gougou.png";
                    public static final String buy_gougoudi = "images/ui/sell/shop/buy-gougoudi.png";
                    /**
                     * Indexes 1 through 6 are listed, each formatted without padding, for example
                     * 4 gives "coin-icon4.png".
                     */
                    public static final String coin_icon$6 = "images/ui/sell/shop/coin-icon%d.png";
                    public static final String coin_icon1 = "images/ui/sell/shop/coin-icon1.png";
                    public static final String coin_icon2 = "images/ui/sell/shop/coin-icon2.png";
                    public static final String coin_icon3 = "images/ui/sell/shop/coin-icon3.png";
                    public static final String coin_icon4 = "images/ui/sell/shop/coin-icon4.png";
                    public static final String coin_icon5 = "images/ui/sell/shop/coin-icon5.png";
                    public static final String coin_icon6 = "images/ui/sell/shop/coin-icon6.png";
                    public static final String daoju_di_xin = "images/ui/sell/shop/daoju-di-xin.png";
                    public static final String daoju_goumaidi = "images/ui/sell/shop/daoju-goumaidi.png";
                    public static final String game_guanggao_di = "images/ui/sell/shop/game-guanggao-di.png";
                    public static final String game_jiaobiao_new = "images/ui/sell/shop/game-jiaobiao-new.png";
                    public static final String heixian = "images/ui/sell/shop/heixian.png";
                    public static final String hongse_jiaobiao = "images/ui/sell/shop/hongse-jiaobiao.png";
                    public static final String shop_help_di = "images/ui/sell/shop/shop-help-di.png";
                    public static final String shop_jiaobiao = "images/ui/sell/shop/shop-jiaobiao.png";
                    /**
                     * Indexes 1 through 6 are listed, in the same way as coin_icon$6 above.
                     */
                    public static final String shop_libao$6 = "images/ui/sell/shop/shop-libao%d.png";
                    public static final String shop_libao1 = "images/ui/sell/shop/shop-libao1.png";
                    public static final String shop_libao2 = "images/ui/sell/shop/shop-libao2.png";
                    public static final String shop_libao3 = "images/ui/sell/shop/shop-libao3.png";
                    public static final String shop_libao4 = "images/ui/sell/shop/shop-libao4.png";
                    public static final String shop_libao5 = "images/ui/sell/shop/shop-libao5.png";
                    public static final String shop_libao6 = "images/ui/sell/shop/shop-libao6.png";
                    public static final String shop_life_guang = "images/ui/sell/shop/shop-life-guang.png";
                    public static final String shup_help_icon = "images/ui/sell/shop/shup-help-icon.png";
                    public static final String xin_di2 = "images/ui/sell/shop/xin-di2.png";
                }

                public static class beginner {
                    public static final String $DIR = "images/ui/sell/beginner";
                    /**
                     * Both anzuo_libao and ios_libao have indexes 1 and 2 only. They form two
                     * parallel sets in the same folder.
                     */
                    public static final String anzuo_libao$2 = "images/ui/sell/beginner/anzuo-libao%d.png";
                    public static final String anzuo_libao1 = "images/ui/sell/beginner/anzuo-libao1.png";
                    public static final String anzuo_libao2 = "images/ui/sell/beginner/anzuo-libao2.png";
                    public static final String ios_libao$2 = "images/ui/sell/beginner/ios-libao%d.png";
                    public static final String ios_libao1 = "images/ui/sell/beginner/ios-libao1.png";
                    public static final String ios_libao2 = "images/ui/sell/beginner/ios-libao2.png";

                    public static class pe {
                        public static final String $DIR = "images/ui/sell/beginner/pe";
                        /**
                         * Shares its base name with the bag_sweep_texture folder declared below,
                         * and keeps "_json" in its name like the other .json constants.
                         */
                        public static final String bag_sweep_json = "images/ui/sell/beginner/pe/bag_sweep.json";

                        public static class bag_sweep_texture {
                            /**
                             * This folder name already contains underscores, so here the class
                             * name and the folder name are the same.
                             */
                            public static final String $DIR = "images/ui/sell/beginner/pe/bag_sweep_texture";
                            public static final String bag_sweep_$28 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_%d.png";
                            /**
                             * Frames are listed only at even numbers from 2 to 28, each written
                             * with five digits, so there are 14 files in all.
                             */
                            public static final String bag_sweep_00002 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00002.png";
                            public static final String bag_sweep_00004 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00004.png";
                            public static final String bag_sweep_00006 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00006.png";
                            public static final String bag_sweep_00008 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00008.png";
                            public static final String bag_sweep_00010 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00010.png";
                            public static final String bag_sweep_00012 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00012.png";
                            public static final String bag_sweep_00014 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00014.png";
                            public static final String bag_sweep_00016 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00016.png";
                            public static final String bag_sweep_00018 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00018.png";
                            public static final String bag_sweep_00020 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00020.png";
                            public static final String bag_sweep_00022 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00022.png";
                            public static final String bag_sweep_00024 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00024.png";
                            public static final String bag_sweep_00026 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00026.png";
                            public static final String bag_sweep_00028 = "images/ui/sell/beginner/pe/bag_sweep_texture/bag_sweep_00028.png";
                        }
                    }
                }
            }

            public static class pigbank {
                /**
                 * The paths in pigbank and pay use the same naming rules: hyphens become
                 * underscores and the .png extension is dropped from the name.
                 */
                public static final String $DIR = "images/ui/pigbank";
                public static final String bank_jiaobiao = "images/ui/pigbank/bank-jiaobiao.png";
                public static final String bank_jindutiao = "images/ui/pigbank/bank-jindutiao.png";
                public static final String bank_jinduzhaozi = "images/ui/pigbank/bank-jinduzhaozi.png";
                public static final String bank_rukouicon = "images/ui/pigbank/bank-rukouicon.png";
                public static final String bank_xuancuantu = "images/ui/pigbank/bank-xuancuantu.png";
            }

            public static class pay {
                public static final String $DIR = "images/ui/pay";
                public static final String shop_logo2 = "images/ui/pay/shop-logo2.png";
                public static final String shop_nowifi = "images/ui/pay/shop-nowifi.png";
                public static final String shop_zhuan_diban = "images/ui/pay/shop-zhuan-diban.png";
                public static final String shop_zhuanquan = "images/ui/pay/shop-zhuanquan.png";
            }
        }
    }
}
