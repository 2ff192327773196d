package com.badlogic.gdx.data;

// This file shows part of the class RES, a set of nested classes that hold the asset path constants for pages, moregame and images. The rest of the class is in other files.
public class RES {

    /**
     * Each nested class builds its $DIR from its parent's $DIR, so renaming a folder here moves
     * every path below it. For example, orchard resolves to "pages/orchard" and la_end_game to
     * "pages/localact/la_end_game".
     */
    public static class pages {
        /**
         * Every field here is built only from string literals and other such constants, so Java
         * treats it as a compile-time constant and copies its value into each class that reads it.
         * After changing a path, recompile those readers too, or they keep the old string.
         */
        public static final String $DIR = "pages";

        public static final String pageBoxReviveVipOff_json = $DIR + "/pageBoxReviveVipOff.json";
        public static final String pageBoxReviveBeginnerGift2_json = $DIR + "/pageBoxReviveBeginnerGift2.json";
        public static final String pageBoxReviveBeginnerGift2ios_json = $DIR + "/pageBoxReviveBeginnerGift2ios.json";
        public static final String pageDialogActiveCristmasTree_json = $DIR + "/pageDialogActiveCristmasTree.json";
        public static final String pageDialogActiveCristmasTreeHelp_json = $DIR + "/pageDialogActiveCristmasTreeHelp.json";
        public static final String pageDialogBeginnerGift2_json = $DIR + "/pageDialogBeginnerGift2.json";
        public static final String pageDialogBeginnerGift2ios_json = $DIR + "/pageDialogBeginnerGift2ios.json";
        public static final String pageDialogHelp_ActiveStarTurn_json = $DIR + "/pageDialogHelp_ActiveStarTurn.json";
        public static final String pageBoxTimeBox_json = $DIR + "/pageBoxTimeBox.json";
        public static final String pageBoxActiveStarTurn_TurnItemBox_json = $DIR + "/pageBoxActiveStarTurn_TurnItemBox.json";
        public static final String pageBoxActiveStarTurn_TurnBox_json = $DIR + "/pageBoxActiveStarTurn_TurnBox.json";
        public static final String pageBoxActiveStarTurn_TimeBox_json = $DIR + "/pageBoxActiveStarTurn_TimeBox.json";

        public static class turn {
            /**
             * This is qualified with pages. because inside turn the simple name $DIR means turn's
             * own field. Writing $DIR + "/turn" would read the field inside its own initializer
             * and not compile. The result is "pages/turn".
             */
            public static final String $DIR = pages.$DIR + "/turn";

            public static final String pageTurnBarBox_json = $DIR + "/pageTurnBarBox.json";
            public static final String pageTurnBarlvBox_json = $DIR + "/pageTurnBarlvBox.json";
        }

        public static class orchard {
            public static final String $DIR = pages.$DIR + "/orchard";

            public static final String pageBoxTree1_json = $DIR + "/pageBoxTree1.json";
            public static final String pageBoxTree2_json = $DIR + "/pageBoxTree2.json";
            public static final String pageBoxTree3_json = $DIR + "/pageBoxTree3.json";
            public static final String pageBoxTree4_json = $DIR + "/pageBoxTree4.json";
            public static final String pageBoxTree5_json = $DIR + "/pageBoxTree5.json";
            /**
             * This is a %d template for String.format, and the $5 suffix matches the five numbered
             * siblings above. Formatting with 3 gives "pages/orchard/pageBoxTree3.json", the same
             * value as pageBoxTree3_json. Formatting does not check the index, so 6 yields
             * "pageBoxTree6.json", which no constant here names.
             */
            public static final String pageBoxTree$5_json = $DIR + "/pageBoxTree%d.json";

            public static final String pageBtnTreeLvUp_json = $DIR + "/pageBtnTreeLvUp.json";

            public static final String pageDialogTreeHelp_json = $DIR + "/pageDialogTreeHelp.json";

        }

        public static class localact {
            public static final String $DIR = pages.$DIR + "/localact";

            public static final String pageBoxLocalActCard_json = $DIR + "/pageBoxLocalActCard.json";

            public static final String pageDialogLocalAct_json = $DIR + "/pageDialogLocalAct.json";


            public static class la_stone_statue {
                public static final String $DIR = localact.$DIR + "/la_stone_statue";

                public static final String pageBoxBtnLevelBig_json = $DIR + "/pageBoxBtnLevelBig.json";
                public static final String pageBoxBtnLevelNormal_json = $DIR + "/pageBoxBtnLevelNormal.json";
                /**
                 * This has the same file name as la_save_bird.pageDialog_json, and the two differ
                 * only by folder. The enclosing class used to qualify the name decides which one
                 * is meant.
                 */
                public static final String pageDialog_json = $DIR + "/pageDialog.json";
            }

            public static class la_save_bird {
                public static final String $DIR = localact.$DIR + "/la_save_bird";

                public static final String pageBoxBirdLockBox_json = $DIR + "/pageBoxBirdLockBox.json";
                public static final String pageBtnBig_json = $DIR + "/pageBtnBig.json";
                public static final String pageBtnNormal_json = $DIR + "/pageBtnNormal.json";
                public static final String pageDialog_json = $DIR + "/pageDialog.json";
            }

            public static class la_end_game {
                public static final String $DIR = localact.$DIR + "/la_end_game";

                public static final String EndGameLevelTargetBox_json = $DIR + "/EndGameLevelTargetBox.json";
                public static final String pageBoxLevelBtn_json = $DIR + "/pageBoxLevelBtn.json";
                public static final String pageDialogEndGame_json = $DIR + "/pageDialogEndGame.json";
                public static final String pagePosBoxLvs1_json = $DIR + "/pagePosBoxLvs1.json";
                public static final String pagePosBoxLvs2_json = $DIR + "/pagePosBoxLvs2.json";
                public static final String pagePosBoxLvs3_json = $DIR + "/pagePosBoxLvs3.json";
                public static final String pagePosBoxLvs4_json = $DIR + "/pagePosBoxLvs4.json";
                public static final String pagePosBoxLvs5_json = $DIR + "/pagePosBoxLvs5.json";
                /**
                 * This is a template over pagePosBoxLvs1 to pagePosBoxLvs5. Formatting with 2
                 * gives "pages/localact/la_end_game/pagePosBoxLvs2.json".
                 */
                public static final String pagePosBoxLvs$5_json = $DIR + "/pagePosBoxLvs%d.json";
            }

        }

        public static class item {
            public static final String $DIR = pages.$DIR + "/item";

            public static final String pageBoxNChargeLazer_json = $DIR + "/pageBoxNChargeLazer.json";
            public static final String pageBoxNChargeLazerGameStart_json = $DIR + "/pageBoxNChargeLazerGameStart.json";

        }

        public static class guide {
            public static final String $DIR = pages.$DIR + "/guide";

            public static final String page_box_guide_scarab_open_json = $DIR + "/page_box_guide_scarab_open.json";
        }

        public static class actives {
            public static final String $DIR = pages.$DIR + "/actives";

            public static class win_streak {
                public static final String $DIR = actives.$DIR + "/win_streak";

                public static final String pageBoxLevelBoxs_json = $DIR + "/pageBoxLevelBoxs.json";
                public static final String pageBoxLevelBtn_json = $DIR + "/pageBoxLevelBtn.json";
                public static final String pageBoxLevelReward_json = $DIR + "/pageBoxLevelReward.json";
                public static final String pageDialogWinStreak_json = $DIR + "/pageDialogWinStreak.json";
            }

            public static class time_rank {
                public static final String $DIR = actives.$DIR + "/time_rank";

                public static final String TimeRankTargetBox_json = $DIR + "/TimeRankTargetBox.json";
            }

            public static class ship_match {
                public static final String $DIR = actives.$DIR + "/ship_match";

                public static final String pageBoxShipBar_json = $DIR + "/pageBoxShipBar.json";
                public static final String pageDialogShipMatch_json = $DIR + "/pageDialogShipMatch.json";

            }

            public static class save_bird {
                public static final String $DIR = actives.$DIR + "/save_bird";

                public static final String pageBoxBtnSaveBirdLevel1_json = $DIR + "/pageBoxBtnSaveBirdLevel1.json";
                public static final String pageBoxBtnSaveBirdLevel2_json = $DIR + "/pageBoxBtnSaveBirdLevel2.json";
                public static final String pageBoxBtnSaveBirdLevel3_json = $DIR + "/pageBoxBtnSaveBirdLevel3.json";
                /**
                 * This is a template over the three numbered buttons above. Formatting with 1
                 * gives the same value as pageBoxBtnSaveBirdLevel1_json.
                 */
                public static final String pageBoxBtnSaveBirdLevel$3_json = $DIR + "/pageBoxBtnSaveBirdLevel%d.json";
                public static final String pageDialogSaveBird_json = $DIR + "/pageDialogSaveBird.json";

            }

            public static class red_ball {
                public static final String $DIR = actives.$DIR + "/red_ball";

                public static final String pageBoxLvBox_json = $DIR + "/pageBoxLvBox.json";
                public static final String pageBoxLvNumBox_json = $DIR + "/pageBoxLvNumBox.json";
                public static final String pageBoxRedBallBar_json = $DIR + "/pageBoxRedBallBar.json";

            }

            public static class pearl {
                public static final String $DIR = actives.$DIR + "/pearl";

                public static final String pagePearlBarBox_json = $DIR + "/pagePearlBarBox.json";
                public static final String pagePearlBarLvBox_json = $DIR + "/pagePearlBarLvBox.json";
            }

            public static class chrismas_sell {
                public static final String $DIR = actives.$DIR + "/chrismas_sell";
                /**
                 * Unlike the other templates, this one names a folder, not a file. Formatting with
                 * 2 gives "pages/actives/chrismas_sell/skin2", which equals skin2.$DIR. Only skin2
                 * and skin3 have classes here.
                 */
                public static final String skin$3 = $DIR + "/skin%d";
                public static class skin3 {
                    public static final String $DIR = chrismas_sell.$DIR + "/skin3";

                    public static final String pageDialogGiftNormal_json = $DIR + "/pageDialogGiftNormal.json";
                    public static final String pageGiftBoxNormal_json = $DIR + "/pageGiftBoxNormal.json";
                }
                public static class skin2 {
                    public static final String $DIR = chrismas_sell.$DIR + "/skin2";

                    public static final String pageDialogCmasSellSkin2_json = $DIR + "/pageDialogCmasSellSkin2.json";
                    public static final String pageGiftBoxCmasSellSkin2_json = $DIR + "/pageGiftBoxCmasSellSkin2.json";
                }
            }

            public static class battle_pass {
                public static final String $DIR = actives.$DIR + "/battle_pass";

                public static final String page_box_battlePassBuyInfoBox_json = $DIR + "/page_box_battlePassBuyInfoBox.json";
            }

            public static class diamond {
                public static final String $DIR = actives.$DIR + "/diamond";

                public static final String pageDiamondBarBox_json = $DIR + "/pageDiamondBarBox.json";
                public static final String pageDiamondBarLvBox_json = $DIR + "/pageDiamondBarLvBox.json";
            }

            public static class lava {
                public static final String $DIR = actives.$DIR + "/lava";

                public static final String pageDialogLava_json = $DIR + "/pageDialogLava.json";
                public static final String pageDialogLavaHelp_json = $DIR + "/pageDialogLavaHelp.json";
                public static final String pageDialogLavaWaitPlayers_json = $DIR + "/pageDialogLavaWaitPlayers.json";
                public static final String pageDialogLavaEndWin_json = $DIR + "/pageDialogLavaEndWin.json";
            }
            public static class hidden_temple {
                public static final String $DIR = actives.$DIR + "/hidden_temple";

                public static final String pageDialogHiddenTemple_json = $DIR + "/pageDialogHiddenTemple.json";
                public static final String pageDialogHiddenTempleHelp_json = $DIR + "/pageDialogHiddenTempleHelp.json";
                public static final String pageBoxDoorReward_json = $DIR + "/pageBoxDoorReward.json";
                public static final String pageBoxRewardBox_json = $DIR + "/pageBoxRewardBox.json";
                public static final String pageBoxDoor1_json = $DIR + "/pageBoxDoor1.json";
                public static final String pageBoxDoor2_json = $DIR + "/pageBoxDoor2.json";
                public static final String pageBoxDoor3_json = $DIR + "/pageBoxDoor3.json";
                public static final String pageBoxDoor4_json = $DIR + "/pageBoxDoor4.json";
                public static final String pageBoxDoor5_json = $DIR + "/pageBoxDoor5.json";
                public static final String pageBoxDoor$5_json = $DIR + "/pageBoxDoor%d.json";
            }

            public static class lucky_table {
                public static final String $DIR = actives.$DIR + "/lucky_table";

                public static final String BoxSpinBtn_json = $DIR + "/BoxSpinBtn.json";
                public static final String BoxSpinTable_json = $DIR + "/BoxSpinTable.json";
                public static final String BoxMultNum_json = $DIR + "/BoxMultNum.json";
                public static final String BoxSpinMultBtn_json = $DIR + "/BoxSpinMultBtn.json";
                public static final String DialogHelp_json = $DIR + "/DialogHelp.json";
                public static final String BoxProgressBar_json = $DIR + "/BoxProgressBar.json";
                public static final String BoxSpinMultShowBox_json = $DIR + "/BoxSpinMultShowBox.json";
                public static final String BoxTokenCount_json = $DIR + "/BoxTokenCount.json";
                public static final String BoxTokenMultHelp_json = $DIR + "/BoxTokenMultHelp.json";
            }

            public static class passchallenge {
                public static final String $DIR = actives.$DIR + "/passchallenge";

                public static final String pageBoxZhuGroup3_json = $DIR + "/pageBoxZhuGroup3.json";
                public static final String pageBoxZhuNum_json = $DIR + "/pageBoxZhuNum.json";
                public static final String pageDialogPasschallenge_json = $DIR + "/pageDialogPasschallenge.json";
            }

            public static class one_egg {
                public static final String $DIR = actives.$DIR + "/one_egg";

                public static final String pageDialogOneEgg_json = $DIR + "/pageDialogOneEgg.json";
            }

            public static class arrow_rank {
                public static final String $DIR = actives.$DIR + "/arrow_rank";

                public static final String pageDialogArrowRank_json = $DIR + "/pageDialogArrowRank.json";
                public static final String pageDialogArrowRankHelper_json = $DIR + "/pageDialogArrowRankHelper.json";
                public static final String pageBoxProgressBoxS_json = $DIR + "/pageBoxProgressBoxS.json";
                public static final String pageBoxProgressBoxE_json = $DIR + "/pageBoxProgressBoxE.json";
                public static final String pageBoxProgressBoxC_json = $DIR + "/pageBoxProgressBoxC.json";
                public static final String pageBoxInGameBox_json = $DIR + "/pageBoxInGameBox.json";
                public static final String pageBoxLvDataBox_json = $DIR + "/pageBoxLvDataBox.json";

            }

        }

    }

    public static class moregame{
        public static final String $DIR = "moregame";

        public static final String moreicon_zuma1 = $DIR + "/moreicon-zuma1.png";
        public static final String moreicon_zuma2 = $DIR + "/moreicon-zuma2.png";
        public static final String moreicon_zuma3 = $DIR + "/moreicon-zuma3.png";
        /**
         * This is a template over the three numbered zuma icons. Formatting with 1 gives
         * "moregame/moreicon-zuma1.png". more_zuma1 below uses the prefix "more-" rather than
         * "moreicon-", so this template never produces it.
         */
        public static final String moreicon_zuma$3 = $DIR + "/moreicon-zuma%d.png";
        public static final String moreicon_royal = $DIR + "/moreicon-royal.png";
        public static final String moreicon_magic = $DIR + "/moreicon-magic.png";
        public static final String moreicon_dianxiao = $DIR + "/moreicon-dianxiao.png";
        public static final String moreicon_diexiao = $DIR + "/moreicon-diexiao.png";
        public static final String more_zuma1 = $DIR + "/more-zuma1.png";

        public static final String links_txt = $DIR + "/links.txt";
        /**
         * This is the iOS-named counterpart of links_txt, in the same folder.
         */
        public static final String links_ios_txt = $DIR + "/links_ios.txt";
    }

    public static class images {
        public static final String $DIR = "images";
        /**
         * File names use hyphens, but the field names use underscores, because a hyphen is not
         * legal in a Java identifier. For example, cancel_anniu holds "images/cancel-anniu.png".
         */
        public static final String adclose = $DIR + "/adclose.png";
        public static final String cancel_anniu = $DIR + "/cancel-anniu.png";
        public static final String yes_anniu = $DIR + "/yes-anniu.png";
        public static final String ad = $DIR + "/ad.png";
        public static final String more_XC = $DIR + "/more-XC.png";
        public static final String more_anniu = $DIR + "/more-anniu.png";
        public static final String icon_di = $DIR + "/icon-di.png";

        public static final String exit = $DIR + "/exit.png";

        public static class ui {
            public static final String $DIR = images.$DIR + "/ui";
            public static final String ty_duihao = $DIR + "/ty-duihao.png";
            public static final String touxiang_jt = $DIR + "/touxiang-jt.png";

            public static final String shadowbg = $DIR + "/shadowbg.png";
            public static final String shadowbg1 = $DIR + "/shadowbg1.png";

            public static final String paomadeng_di = $DIR + "/paomadeng-di.png";
            public static final String tishidi = $DIR + "/tishidi.png";

            public static final String xin_di = $DIR + "/xin-di.png";

            public static class vip{
                public static final String $DIR = ui.$DIR + "/vip";
                public static final String vip_kuang = $DIR + "/vip-kuang.png";
                public static final String vip_shujudi = $DIR + "/vip-shujudi.png";
                public static final String vip_shuju_yongyou = $DIR + "/vip-shuju-yongyou.png";
                public static final String vip_diban = $DIR + "/vip-diban.png";
                public static final String vip_anniu = $DIR + "/vip-anniu.png";
                public static final String vip_daojishidi = $DIR + "/vip-daojishidi.png";

                public static final String check_diguang1 = $DIR + "/check-diguang1.png";

                public static final String vip_icon = $DIR + "/vip-icon.png";


                public static final String vip_icon_json = $DIR + "/vip-icon.json";

                /**
                 * This shares the vip-icon base name with vip_icon and vip_icon_json above, and
                 * its folder keeps the hyphen as written: "images/ui/vip/vip-icon_texture".
                 */
                public static class vip_icon_texture{
                    public static final String $DIR = vip.$DIR + "/vip-icon_texture";

                    public static final String vip_ben = $DIR + "/vip-ben.png";
                    public static final String vip_huangguan = $DIR + "/vip-huangguan.png";
                    public static final String vip_liuguang = $DIR + "/vip-liuguang.png";
                    public static final String vip_xing = $DIR + "/vip-xing.png";
                }




                public static class pe{
                    public static final String $DIR = vip.$DIR + "/pe";

                    /**
                     * This has no file extension and resolves to "images/ui/vip/pe/vip_1". A
                     * reader that needs a suffix must add it.
                     */
                    public static final String vip_1 = $DIR + "/vip_1";

                    /**
                     * This is a template over cd1 to cd4. Formatting with 4 gives
                     * "images/ui/vip/pe/cd4.png".
                     */
                    public static final String cd$4 = $DIR + "/cd%d.png";
                    public static final String cd1 = $DIR + "/cd1.png";
                    public static final String cd2 = $DIR + "/cd2.png";
                    public static final String cd3 = $DIR + "/cd3.png";
                    public static final String cd4 = $DIR + "/cd4.png";
                    public static final String blbl = $DIR + "/blbl.png";
                    public static final String guangyun003 = $DIR + "/guangyun003.png";
                    public static final String xing = $DIR + "/xing.png";

                    public static final String tta$21 = $DIR + "/tta%d.png";
                    public static final String tta006 = $DIR + "/tta006.png";
                    public static final String tta021 = $DIR + "/tta021.png";

                }
            }


            /**
             * This is a separate class from pages.turn despite the same simple name. Code that
             * imports both must qualify one by its enclosing class.
             */
            public static class turn {
                public static final String $DIR = ui.$DIR + "/turn";

                public static final String deng1 = $DIR + "/deng1.png";
                public static final String deng2 = $DIR + "/deng2.png";
                /**
                 * This is a template over deng1 and deng2. Formatting with 2 gives
                 * "images/ui/turn/deng2.png".
                 */
                public static final String deng$2 = $DIR + "/deng%d.png";
                public static final String jiangli = $DIR + "/jiangli.png";

                public static final String xuanzhong = $DIR + "/xuanzhong.png";
                public static final String zhuanpan_diaopai = $DIR + "/zhuanpan-diaopai.png";

                public static final String zp_dange_heng = $DIR + "/zp-dange-heng.png";
                public static final String zp_dange_jiangli = $DIR + "/zp-dange-jiangli.png";
                public static final String zp_leijijindudi = $DIR + "/zp-leijijindudi.png";
                public static final String zp_leijijindutiao = $DIR + "/zp-leijijindutiao.png";
                public static final String turn_shuliangdi = $DIR + "/turn-shuliangdi.png";
                public static final String turn_vipguanggao = $DIR + "/turn-vipguanggao.png";

                public static class ef {
                    public static final String $DIR = turn.$DIR + "/ef";
                    public static final String zhuan_getrewards_lizi = $DIR + "/zhuan-getrewards-lizi.png";

                    public static final String additive_dot_03 = $DIR + "/additive_dot_03.png";
                    /**
                     * This field and zhuan_getrewards_lizitexiao below carry no file extension.
                     * They resolve to "images/ui/turn/ef/particle" and
                     * "images/ui/turn/ef/zhuan-getrewards-lizitexiao".
                     */
                    public static final String particle = $DIR + "/particle";

                    public static final String zhuan_getrewards_lizitexiao = $DIR + "/zhuan-getrewards-lizitexiao";
                }
            }
        }

    }

}
