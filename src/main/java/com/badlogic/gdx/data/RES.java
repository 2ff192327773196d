package com.badlogic.gdx.data;

/**
 * Constants for asset paths: sound effects and music, shader sources, and particle
 * effect files.
 */
@SuppressWarnings("unused")
public class RES {

  /**
   * Every path in this class is relative, has no leading slash, and is joined with "/" by plain
   * concatenation, so $DIR must not end in a slash or paths would contain "//". All fields here
   * are compile-time constants (literals and + of constants). The compiler therefore copies their
   * values into each class that reads them, and a changed value only takes effect once those
   * classes are recompiled too.
   */
  public static class sound {
    /**
     * Renaming the sound folder needs only this value changed; every field below and every nested
     * class derives from it.
     */
    public static final String $DIR                      = "sound";
    public static final String amazing                   = $DIR + "/amazing.mp3";
    public static final String arrow                     = $DIR + "/arrow.mp3";
    public static final String back                      = $DIR + "/back.mp3";
    public static final String baoshi_huodongshouji      = $DIR + "/baoshi-huodongshouji.mp3";
    public static final String baoxiang_kaigai           = $DIR + "/baoxiang-kaigai.mp3";
    public static final String baoxiangkaixiang          = $DIR + "/baoxiangkaixiang.mp3";
    public static final String bg                        = $DIR + "/bg.mp3";
    public static final String bird                      = $DIR + "/bird.mp3";
    public static final String bomb                      = $DIR + "/bomb.mp3";
    public static final String boss_beida                = $DIR + "/boss-beida.mp3";
    public static final String boss_gongji               = $DIR + "/boss-gongji.mp3";
    public static final String button                    = $DIR + "/button.mp3";
    public static final String caiqiu                    = $DIR + "/caiqiu.mp3";
    public static final String change                    = $DIR + "/change.mp3";
    public static final String changjing_guanka_fandong  = $DIR + "/changjing-guanka-fandong.mp3";
    public static final String chuhaixunbaobgm           = $DIR + "/chuhaixunbaobgm.mp3";
    public static final String collectstone              = $DIR + "/collectstone.mp3";
    // Format pattern; %d is the combo index.
    public static final String combo$2                   = $DIR + "/combo%d.mp3";
    /**
     * Formatting combo$2 with 1 gives "sound/combo1.mp3", the same string as this field. Only
     * indices 1 and 2 have constants, so any other index yields a path with no matching entry
     * here.
     */
    public static final String combo1                    = $DIR + "/combo1.mp3";
    public static final String combo2                    = $DIR + "/combo2.mp3";
    public static final String daoju_huqu                = $DIR + "/daoju-huqu.mp3";
    public static final String daoju_lingqu              = $DIR + "/daoju-lingqu.mp3";
    public static final String door                      = $DIR + "/door.mp3";
    public static final String doorclosing               = $DIR + "/doorclosing.mp3";
    public static final String dooropening               = $DIR + "/dooropening.mp3";
    public static final String fireworks                 = $DIR + "/fireworks.mp3";
    public static final String fuhuo_tanchu              = $DIR + "/fuhuo-tanchu.mp3";
    public static final String fuhuohou                  = $DIR + "/fuhuohou.mp3";
    public static final String gameover                  = $DIR + "/gameover.mp3";
    public static final String gamepass                  = $DIR + "/gamepass.mp3";
    public static final String get_baoxiang              = $DIR + "/get-baoxiang.mp3";
    public static final String good                      = $DIR + "/good.mp3";
    public static final String great                     = $DIR + "/great.mp3";
    public static final String guanjunsaibgm             = $DIR + "/guanjunsaibgm.mp3";
    public static final String guoyuan_beijing           = $DIR + "/guoyuan-beijing.mp3";
    public static final String guoyuan_qiaoshitou        = $DIR + "/guoyuan-qiaoshitou.mp3";
    public static final String hammer                    = $DIR + "/hammer.mp3";
    public static final String huadongjiesuo             = $DIR + "/huadongjiesuo.mp3";
    public static final String huangguandiaoluo          = $DIR + "/huangguandiaoluo.mp3";
    public static final String huodechuizi               = $DIR + "/huodechuizi.mp3";
    public static final String huodejiangpai             = $DIR + "/huodejiangpai.mp3";
    public static final String huodeqiujiangli           = $DIR + "/huodeqiujiangli.mp3";
    public static final String ice                       = $DIR + "/ice.mp3";
    public static final String jichuqiu_po               = $DIR + "/jichuqiu-po.mp3";
    public static final String jiesuan_fenshu            = $DIR + "/jiesuan-fenshu.mp3";
    public static final String kunnanguanka_tishi        = $DIR + "/kunnanguanka-tishi.mp3";
    public static final String life_huode                = $DIR + "/life-huode.mp3";
    public static final String lighting                  = $DIR + "/lighting.mp3";
    public static final String magicball                 = $DIR + "/magicball.mp3";
    public static final String merrychristmas            = $DIR + "/merrychristmas.mp3";
    public static final String nei_baoxiangchulai        = $DIR + "/nei-baoxiangchulai.mp3";
    public static final String niao_pokai2               = $DIR + "/niao-pokai2.mp3";
    public static final String niaoqiu_feichu            = $DIR + "/niaoqiu-feichu.mp3";
    public static final String niaoqiu_pokai             = $DIR + "/niaoqiu-pokai.mp3";
    public static final String paotai_chulai             = $DIR + "/paotai-chulai.mp3";
    public static final String paotai_fashe              = $DIR + "/paotai-fashe.mp3";
    public static final String paotai_zhuanhuan          = $DIR + "/paotai-zhuanhuan.mp3";
    public static final String path                      = $DIR + "/path.mp3";
    public static final String piggybank                 = $DIR + "/piggybank.mp3";
    public static final String pingguo_huode             = $DIR + "/pingguo-huode.mp3";
    public static final String pingguochengshu           = $DIR + "/pingguochengshu.mp3";
    public static final String prop                      = $DIR + "/prop.mp3";
    public static final String qingtingrudong            = $DIR + "/qingtingrudong.mp3";
    public static final String qiu_pengzhuang            = $DIR + "/qiu-pengzhuang.mp3";
    public static final String renwu_tishilan            = $DIR + "/renwu-tishilan.mp3";
    public static final String rewardcoin                = $DIR + "/rewardcoin.mp3";
    public static final String rolling                   = $DIR + "/rolling.mp3";
    public static final String rongyanqiu_po             = $DIR + "/rongyanqiu-po.mp3";
    public static final String shandian_guidaoshang      = $DIR + "/shandian-guidaoshang.mp3";
    public static final String shijian_daojishi10s       = $DIR + "/shijian-daojishi10s.mp3";
    public static final String shitouqiu_jindong         = $DIR + "/shitouqiu-jindong.mp3";
    public static final String shoot                     = $DIR + "/shoot.mp3";
    public static final String shu_shengji               = $DIR + "/shu-shengji.mp3";
    public static final String shuidisheng               = $DIR + "/shuidisheng.mp3";
    public static final String slow                      = $DIR + "/slow.mp3";
    // Format pattern; %d is the star count.
    public static final String star_$3                   = $DIR + "/star_%d.mp3";
    /**
     * Formatting star_$3 with 3 gives "sound/star_3.mp3"; the constants cover 1 to 3. These file
     * names keep the underscore, unlike the hyphenated files whose fields turn "-" into "_", so a
     * file name cannot be inferred from a field name alone.
     */
    public static final String star_1                    = $DIR + "/star_1.mp3";
    public static final String star_2                    = $DIR + "/star_2.mp3";
    public static final String star_3                    = $DIR + "/star_3.mp3";
    public static final String stoneclose                = $DIR + "/stoneclose.mp3";
    public static final String tengmanposui              = $DIR + "/tengmanposui.mp3";
    public static final String unbelievable              = $DIR + "/unbelievable.mp3";
    public static final String wenhaoqiu_liekai          = $DIR + "/wenhaoqiu-liekai.mp3";
    public static final String yanhua                    = $DIR + "/yanhua.mp3";
    public static final String yaoshiniaojiehe           = $DIR + "/yaoshiniaojiehe.mp3";
    public static final String yinghuochong_fei          = $DIR + "/yinghuochong-fei.mp3";
    public static final String yingwu                    = $DIR + "/yingwu.mp3";
    public static final String yunshi                    = $DIR + "/yunshi.mp3";
    public static final String zaobing                   = $DIR + "/zaobing.mp3";
    public static final String zhaozi_po                 = $DIR + "/zhaozi-po.mp3";
    public static final String zhengjiuqingtingbgm       = $DIR + "/zhengjiuqingtingbgm.mp3";
    /**
     * The underscores here are part of the file name itself, not a substitute for hyphens.
     */
    public static final String zhuanpan_2_1              = $DIR + "/zhuanpan_2_1.mp3";

    /**
     * This class declares its own $DIR, which hides sound.$DIR inside it. The initializer must
     * therefore name sound.$DIR explicitly; an unqualified $DIR there would refer to the field
     * being initialized, and the compiler rejects that self-reference.
     */
    public static class localact {
      public static final String $DIR                      = sound.$DIR + "/localact";
      /**
       * Inside this class, localact.$DIR and an unqualified $DIR are the same field; writing
       * sound.$DIR instead would drop the "/localact" subfolder.
       */
      public static final String zhi2_bgmusic              = localact.$DIR + "/zhi2-bgmusic.mp3";
      public static final String zhi2_stone_shoot          = localact.$DIR + "/zhi2-stone-shoot.mp3";
    }

    /**
     * Same layout as localact: each subfolder class builds its $DIR from sound.$DIR and its paths
     * from its own $DIR. A new subfolder class must follow both steps to keep the
     * "sound/<sub>/file" shape.
     */
    public static class bgm {
      public static final String $DIR                      = sound.$DIR + "/bgm";
      public static final String hard_bgm                  = bgm.$DIR + "/hard-bgm.mp3";
    }

    public static class ball_wood {
      public static final String $DIR                      = sound.$DIR + "/ball_wood";
      public static final String mutongqiu_po              = ball_wood.$DIR + "/mutongqiu-po.mp3";
    }

    public static class ball_spider {
      public static final String $DIR                      = sound.$DIR + "/ball_spider";
      public static final String spider_out                = ball_spider.$DIR + "/spider-out.mp3";
      public static final String spider_wang_po            = ball_spider.$DIR + "/spider-wang-po.mp3";
    }

    public static class ball_butterfly {
      public static final String $DIR                      = sound.$DIR + "/ball_butterfly";
      public static final String butterfly                 = ball_butterfly.$DIR + "/butterfly.mp3";
      public static final String hudie_canyong_po          = ball_butterfly.$DIR + "/hudie-canyong-po.mp3";
    }

    public static class ball_bluestone {
      public static final String $DIR                      = sound.$DIR + "/ball_bluestone";
      public static final String gemstone_intohole         = ball_bluestone.$DIR + "/gemstone-intohole.mp3";
      public static final String gemstone_po1              = ball_bluestone.$DIR + "/gemstone-po1.mp3";
      public static final String gemstone_shoot            = ball_bluestone.$DIR + "/gemstone-shoot.mp3";
    }

    public static class ball_bee {
      public static final String $DIR                      = sound.$DIR + "/ball_bee";
      public static final String bee_shoot_notpo           = ball_bee.$DIR + "/bee-shoot-notpo.mp3";
      public static final String bee_shoot_po              = ball_bee.$DIR + "/bee-shoot-po.mp3";
    }

    public static class append_balls {
      public static final String $DIR                      = sound.$DIR + "/append_balls";
      public static final String sound_beike_open          = append_balls.$DIR + "/sound-beike-open.mp3";
      public static final String sound_dragon_po           = append_balls.$DIR + "/sound-dragon-po.mp3";
      public static final String sound_flower_open         = append_balls.$DIR + "/sound-flower-open.mp3";
      public static final String sound_gaixia              = append_balls.$DIR + "/sound-gaixia.mp3";
      public static final String sound_gem                 = append_balls.$DIR + "/sound-gem.mp3";
      public static final String sound_hat_gezichulai      = append_balls.$DIR + "/sound-hat-gezichulai.mp3";
      public static final String sound_jingling            = append_balls.$DIR + "/sound-jingling.mp3";
      public static final String sound_suopo               = append_balls.$DIR + "/sound-suopo.mp3";
      public static final String sound_tengmanzhengqiu     = append_balls.$DIR + "/sound-tengmanzhengqiu.mp3";
    }

    public static class act {
      public static final String $DIR                      = sound.$DIR + "/act";
      public static final String finish_move               = act.$DIR + "/finish-move.mp3";
      public static final String gem_get                   = act.$DIR + "/gem-get.mp3";
      public static final String kuai_posui                = act.$DIR + "/kuai-posui.mp3";
    }
  }

  /**
   * There are two vertex sources and eight fragment sources here. The suffix in each field name
   * mirrors the file extension, so renaming a file's extension means renaming the field to keep
   * them aligned.
   */
  public static class shader {
    public static final String $DIR                      = "shader";
    public static final String ballFaceNoBase_frag       = $DIR + "/ballFaceNoBase.frag";
    public static final String ballFace_frag             = $DIR + "/ballFace.frag";
    public static final String baseVertex_vert           = $DIR + "/baseVertex.vert";
    public static final String boom_frag                 = $DIR + "/boom.frag";
    public static final String chargeBarFrag_frag        = $DIR + "/chargeBarFrag.frag";
    public static final String chargeBarVertex_vert      = $DIR + "/chargeBarVertex.vert";
    public static final String circleBar_frag            = $DIR + "/circleBar.frag";
    public static final String flowLights_frag           = $DIR + "/flowLights.frag";
    public static final String lava_frag                 = $DIR + "/lava.frag";
    public static final String lazer_frag                = $DIR + "/lazer.frag";
  }

  /**
   * Entries mix ".png" images, ".pe" files and paths with no extension at all. Each string is used
   * exactly as written and nothing here appends an extension, so "particles/baopao-lizi" reaches a
   * loader verbatim.
   */
  public static class particles {
    public static final String $DIR                      = "particles";
    public static final String baopao_lizi               = $DIR + "/baopao-lizi";
    public static final String baoxiang1_lizi            = $DIR + "/baoxiang1-lizi";
    public static final String baoxiangkai_lizi          = $DIR + "/baoxiangkai-lizi";
    public static final String canpian                   = $DIR + "/canpian.png";
    public static final String dongkou_lizi              = $DIR + "/dongkou-lizi";
    public static final String dongkouxishou_xinlizi     = $DIR + "/dongkouxishou-xinlizi";
    public static final String fashe                     = $DIR + "/fashe.png";
    /**
     * The underscore in "fireworks_boom" belongs to the file name, while most neighbours use
     * hyphens; the field's "_pe" suffix stands for the ".pe" extension.
     */
    public static final String fireworks_boom_pe         = $DIR + "/fireworks_boom.pe";
    public static final String gensui_lizi               = $DIR + "/gensui-lizi";
    public static final String gjs_bg_xingxing           = $DIR + "/gjs-bg-xingxing.png";
    public static final String gjs_bg_xingxinglizitexiao = $DIR + "/gjs-bg-xingxinglizitexiao";
    // Format pattern; %d is the variant index.
    public static final String guidao_jindonglizi$2      = $DIR + "/guidao-jindonglizi%d";
    /**
     * Formatting guidao_jindonglizi$2 with 2 gives "particles/guidao-jindonglizi2", with no
     * extension, matching the next field. Constants exist only for 1 and 2.
     */
    public static final String guidao_jindonglizi1       = $DIR + "/guidao-jindonglizi1";
    public static final String guidao_jindonglizi2       = $DIR + "/guidao-jindonglizi2";
    public static final String huojian_tuowei_lizi       = $DIR + "/huojian-tuowei-lizi";
    public static final String jineng_collect_lizi       = $DIR + "/jineng-collect-lizi";
    public static final String libao_lizi                = $DIR + "/libao-lizi";
    public static final String lp_paibei_guanghuan       = $DIR + "/lp-paibei-guanghuan.png";
    // Format pattern; %d is the variant index.
    public static final String lp_paibei_lizidian$2      = $DIR + "/lp-paibei-lizidian%d.png";
    /**
     * Formatting lp_paibei_lizidian$2 with 1 gives "particles/lp-paibei-lizidian1.png". The ".png"
     * sits inside the pattern, so a caller must not add it again. Only 1 and 2 have constants.
     */
    public static final String lp_paibei_lizidian1       = $DIR + "/lp-paibei-lizidian1.png";
    public static final String lp_paibei_lizidian2       = $DIR + "/lp-paibei-lizidian2.png";
    public static final String lp_paibei_lizitexiao      = $DIR + "/lp-paibei-lizitexiao";
    public static final String nl_huiju_lizi             = $DIR + "/nl-huiju-lizi";
    public static final String nl_shouji_lizi            = $DIR + "/nl-shouji-lizi.png";
    public static final String pai_get_lizi              = $DIR + "/pai-get-lizi";
    public static final String particle                  = $DIR + "/particle.png";
    public static final String qiu_shootguang            = $DIR + "/qiu-shootguang.png";
    public static final String qt_ditu_lizidian          = $DIR + "/qt-ditu-lizidian.png";
    public static final String qt_ditulizi               = $DIR + "/qt-ditulizi";
    public static final String score_getstar_lizi        = $DIR + "/score-getstar-lizi";
    public static final String score_star_lizidian       = $DIR + "/score-star-lizidian.png";
    public static final String sd_xuedian                = $DIR + "/sd-xuedian.png";
    public static final String sell_coin_lizi            = $DIR + "/sell-coin-lizi";
    public static final String sell_daiji_lizidian       = $DIR + "/sell-daiji-lizidian.png";
    public static final String sell_di_idle              = $DIR + "/sell-di-idle";
    public static final String sell_shanxingxing         = $DIR + "/sell-shanxingxing.png";
    public static final String shengji_lizishanguang     = $DIR + "/shengji-lizishanguang";
    public static final String shengji_xingxinglizi      = $DIR + "/shengji-xingxinglizi.png";
    public static final String shop_jinbidui_guangdian   = $DIR + "/shop-jinbidui-guangdian.png";
    public static final String shop_jinbiduilizi         = $DIR + "/shop-jinbiduilizi";
    public static final String sjst_dong                 = $DIR + "/sjst-dong";
    public static final String skill_color_lizi          = $DIR + "/skill-color-lizi";
    public static final String skill_dilei_idlelizi      = $DIR + "/skill-dilei-idlelizi";
    public static final String skill_dileipo_lizi        = $DIR + "/skill-dileipo-lizi";
    public static final String skill_shandiandian        = $DIR + "/skill-shandiandian.png";
    public static final String skill_shandianlizi        = $DIR + "/skill-shandianlizi";
    public static final String snow_gift                 = $DIR + "/snow-gift";
    /**
     * The ".pe" extension is part of this constant, unlike the extension-less effect names around
     * it, so the field name's "_pe" suffix is the only marker of the difference.
     */
    public static final String snow_pe                   = $DIR + "/snow.pe";
    public static final String snowfw_pe                 = $DIR + "/snowfw.pe";
    public static final String task_get_lizi             = $DIR + "/task-get-lizi";
    public static final String task_lizidian             = $DIR + "/task-lizidian.png";
    public static final String vip_goumaitishihuan       = $DIR + "/vip-goumaitishihuan.png";
    public static final String vip_guangdian             = $DIR + "/vip-guangdian.png";
    public static final String vip_pai_diguanglizi       = $DIR + "/vip-pai-diguanglizi";
    public static final String win_idle_lizi             = $DIR + "/win-idle-lizi";
    public static final String win_yanhualizi1           = $DIR + "/win-yanhualizi1";
    public static final String yanhua_boon_lizi          = $DIR + "/yanhua-boon-lizi.png";
    public static final String yanhua_liangguang         = $DIR + "/yanhua-liangguang.png";
    public static final String yanhua_lizi               = $DIR + "/yanhua-lizi.png";
    public static final String yinghuochong_dian         = $DIR + "/yinghuochong-dian.png";
    public static final String yinghuochong_lizi         = $DIR + "/yinghuochong-lizi";
    public static final String yinghuochong_yundong      = $DIR + "/yinghuochong-yundong";
    public static final String zhuan_getrewards_lizi     = $DIR + "/zhuan-getrewards-lizi.png";
    public static final String zhuan_getrewards_lizitexiao = $DIR + "/zhuan-getrewards-lizitexiao";
  }
// This file shows part of the class RES, a set of nested classes that hold the asset path constants for pages, moregame and images. The rest of the class is in other files.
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
/**
 * Holds the path of each bundled asset as a string constant, with nested classes that follow the
 * folder tree under "images". Every value is relative and has no leading slash. These are
 * compile-time constants, so Java copies their values into every class that uses them; after
 * changing a value, recompile those classes too, or they keep the old path.
 */
    /**
     * Each nested class is named after one folder, so a constant's class path spells out the
     * folder its file lives in. When a file is moved, move its constant to the matching class and
     * update the string.
     */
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
/**
 * Image path constants for the main stage, main rank, mail and local activity UI.
 */
	/**
	 * The nesting of images and ui mirrors the folder layout, but neither class holds a $DIR of
	 * its own.
	 */
			public static class mainstage{
				/**
				 * Each top-level section repeats the "images/ui" prefix as its own literal rather
				 * than deriving it from an outer constant. Moving that root means editing
				 * mainstage, mainrank, mail and localact together.
				 */
				public static final String $DIR = "images/ui/mainstage";
				public static class menubtns{
					/**
					 * Every value in this file is a compile-time constant expression, so users get
					 * the folded string inlined. After changing a path, classes that read it must
					 * be recompiled as well. Any of these constants can also serve as a switch
					 * label.
					 */
					public static final String $DIR = mainstage.$DIR + "/menubtns";
					/**
					 * Each *_json entry has a sibling *_texture folder named after the json base
					 * name plus "_texture", as with icon-rank.json and icon-rank_texture.
					 */
					public static final String icon_rank_json = menubtns.$DIR + "/icon-rank.json";
					public static class icon_rank_texture{
						public static final String $DIR = menubtns.$DIR + "/icon-rank_texture";
						public static final String rank_icon = icon_rank_texture.$DIR + "/rank-icon.png";
						public static final String rank_xing = icon_rank_texture.$DIR + "/rank-xing.png";
						public static final String rank_liuguang = icon_rank_texture.$DIR + "/rank-liuguang.png";
					}
					public static final String set_icon_json = menubtns.$DIR + "/set-icon.json";
					public static class set_icon_texture{
						public static final String $DIR = menubtns.$DIR + "/set-icon_texture";
						public static final String set_xing = set_icon_texture.$DIR + "/set-xing.png";
						/**
						 * A name ending in $N is a String.format template with one %d, and here N
						 * is the highest numbered sibling. String.format(set_zhu$4, 3) gives
						 * ".../set-icon_texture/set-zhu3.png", the same string as set_zhu3. Any
						 * other int still formats, but into a path that has no constant here.
						 */
						public static final String set_zhu$4 = set_icon_texture.$DIR + "/set-zhu%d.png";
						public static final String set_zhu1 = set_icon_texture.$DIR + "/set-zhu1.png";
						public static final String set_zhu2 = set_icon_texture.$DIR + "/set-zhu2.png";
						public static final String set_zhu3 = set_icon_texture.$DIR + "/set-zhu3.png";
						public static final String set_zhu4 = set_icon_texture.$DIR + "/set-zhu4.png";
					}
					public static final String shop_icon_json = menubtns.$DIR + "/shop-icon.json";
					public static class shop_icon_texture{
						public static final String $DIR = menubtns.$DIR + "/shop-icon_texture";
						public static final String shop_xiangti = shop_icon_texture.$DIR + "/shop-xiangti.png";
						public static final String shop_coin2 = shop_icon_texture.$DIR + "/shop-coin2.png";
						public static final String shop_coin = shop_icon_texture.$DIR + "/shop-coin.png";
						public static final String shop_liuguang = shop_icon_texture.$DIR + "/shop-liuguang.png";
						public static final String shop_xingxing = shop_icon_texture.$DIR + "/shop-xingxing.png";
						public static final String shop_gaizi = shop_icon_texture.$DIR + "/shop-gaizi.png";
					}

					public static final String supersell_icon_json = menubtns.$DIR + "/supersell-icon.json";
					public static class supersell_icon_texture{
						public static final String $DIR = menubtns.$DIR + "/supersell-icon_texture";
						public static final String sell_time = supersell_icon_texture.$DIR + "/sell-time.png";
						public static final String sell_xingxing = supersell_icon_texture.$DIR + "/sell-xingxing.png";
						public static final String sell_liuguang = supersell_icon_texture.$DIR + "/sell-liuguang.png";
						public static final String sell_lihe = supersell_icon_texture.$DIR + "/sell-lihe.png";
					}
					public static class btntask{
						public static final String $DIR = menubtns.$DIR + "/btntask";
						public static final String renwu_icon = btntask.$DIR + "/renwu-icon.png";
						public static final String renwu_icon_bi = btntask.$DIR + "/renwu-icon-bi.png";
					}

					public static class btnturn{
						public static final String $DIR = menubtns.$DIR + "/btnturn";
						public static final String icon_zhuanpan_di = btnturn.$DIR + "/icon-zhuanpan-di.png";
						public static final String icon_zhuanpan_kuang = btnturn.$DIR + "/icon-zhuanpan-kuang.png";
					}
				}

				public static class pe{
					public static final String $DIR = mainstage.$DIR + "/pe";
					/**
					 * Unlike the image entries around it, this path has no file extension, so it
					 * is used exactly as written.
					 */
					public static final String zhu_get_lizitexiao=pe.$DIR + "/zhu-get-lizitexiao";
					public static final String zhenzhu_guangdian=pe.$DIR + "/zhenzhu-guangdian.png";
				}

			}//mainstage

			public static class mainrank{
				public static final String $DIR = "images/ui/mainrank";
				/**
				 * Indices 1 to 3 map onto rank_kuang1..rank_kuang3 below.
				 */
				public static final String rank_kuang$3=mainrank.$DIR+"/rank-kuang%d.png";
				public static final String rank_kuang1=mainrank.$DIR+"/rank-kuang1.png";
				public static final String rank_kuang2=mainrank.$DIR+"/rank-kuang2.png";
				public static final String rank_kuang3=mainrank.$DIR+"/rank-kuang3.png";
				public static final String rank_titledi=mainrank.$DIR+"/rank-titledi.png";
				public static final String rank_title_fenge=mainrank.$DIR+"/rank-title-fenge.png";
				public static final String rank_zongbang_diban=mainrank.$DIR+"/rank-zongbang-diban.png";
				public static final String rank_zijidi=mainrank.$DIR+"/rank-zijidi.png";
				public static final String rank_di=mainrank.$DIR+"/rank-di.png";
				public static final String ty_rank_shujudi$2=mainrank.$DIR+"/ty-rank-shujudi%d.png";
				public static final String ty_rank_shujudi1=mainrank.$DIR+"/ty-rank-shujudi1.png";
				public static final String ty_rank_shujudi2=mainrank.$DIR+"/ty-rank-shujudi2.png";
				/**
				 * The placeholder sits before "-cao", not at the end.
				 * String.format(ty_rank_shujudi$2_cao, 1) gives ".../ty-rank-shujudi1-cao.png",
				 * equal to ty_rank_shujudi1_cao.
				 */
				public static final String ty_rank_shujudi$2_cao=mainrank.$DIR+"/ty-rank-shujudi%d-cao.png";
				public static final String ty_rank_shujudi1_cao=mainrank.$DIR+"/ty-rank-shujudi1-cao.png";
				public static final String ty_rank_shujudi2_cao=mainrank.$DIR+"/ty-rank-shujudi2-cao.png";
				public static final String ty_rank_diaopaisuo=mainrank.$DIR+"/ty-rank-diaopaisuo.png";
				public static final String ty_rank_diaopai_banzi=mainrank.$DIR+"/ty-rank-diaopai-banzi.png";
				public static final String ty_rank_diaopai_jindudi=mainrank.$DIR+"/ty-rank-diaopai-jindudi.png";
				public static final String ty_rank_diaopai_jindutiao=mainrank.$DIR+"/ty-rank-diaopai-jindutiao.png";
				public static final String rank_ty_biaotidi=mainrank.$DIR + "/rank-ty-biaotidi.png";
				public static final String rank_ty_zhizhu=mainrank.$DIR + "/rank-ty-zhizhu.png";
				public static final String rank_ty_zhudiban=mainrank.$DIR + "/rank-ty-zhudiban.png";
				public static final String rank_ty_zhuangshidi=mainrank.$DIR+"/rank-ty-zhuangshidi.png";
				/**
				 * String.format(leadnumble$3, 2) equals leadnumble2.
				 */
				public static final String leadnumble$3=mainrank.$DIR+"/leadnumble%d.png";
				public static final String leadnumble1=mainrank.$DIR+"/leadnumble1.png";
				public static final String leadnumble2=mainrank.$DIR+"/leadnumble2.png";
				public static final String leadnumble3=mainrank.$DIR+"/leadnumble3.png";
				public static final String zongbang_cebiantai=mainrank.$DIR+"/zongbang-cebiantai.png";
				public static final String rank_tup_di=mainrank.$DIR+"/rank-tup-di.png";
				public static final String rankbiaoti_xian=mainrank.$DIR + "/rankbiaoti-xian.png";
				public static final String rankbiaoti_di=mainrank.$DIR + "/rankbiaoti-di.png";

			}//mainrank

			public static class mail{
				public static final String $DIR = "images/ui/mail";
				/**
				 * Only indices 1 and 2 have constants below.
				 */
				public static final String mail_tubiao$2 = mail.$DIR+"/mail-tubiao%d.png";
				public static final String mail_tubiao1 = mail.$DIR+"/mail-tubiao1.png";
				public static final String mail_tubiao2 = mail.$DIR+"/mail-tubiao2.png";
				public static final String mail_jiachong = mail.$DIR+"/mail-jiachong.png";
				public static final String mail_fajianren = mail.$DIR+"/mail-fajianren.png";

			}//mail

			public static class localact{
				public static final String $DIR = "images/ui/localact";
				public static final String event_rukouicon=localact.$DIR+"/event-rukouicon.png";
				/**
				 * The _jpg suffix in a name marks the .jpg files. Every other image constant here
				 * ends in .png, including zhi3_dabg, which has no suffix.
				 */
				public static final String zhi_dabgdi_jpg=localact.$DIR+"/zhi-dabgdi.jpg";
				/**
				 * Indices 1 to 5 reproduce zhi_huodong1..zhi_huodong5 exactly.
				 */
				public static final String zhi_huodong$5=localact.$DIR+"/zhi-huodong%d.png";
				public static final String zhi_huodong1=localact.$DIR+"/zhi-huodong1.png";
				public static final String zhi_huodong2=localact.$DIR+"/zhi-huodong2.png";
				public static final String zhi_huodong3=localact.$DIR+"/zhi-huodong3.png";
				public static final String zhi_huodong4=localact.$DIR+"/zhi-huodong4.png";
				public static final String zhi_huodong5=localact.$DIR+"/zhi-huodong5.png";

				public static class act_save_bird{
					/**
					 * Every subfolder $DIR is built from its parent's $DIR, so renaming
					 * localact.$DIR moves all the activity folders with it.
					 */
					public static final String $DIR = localact.$DIR + "/act_save_bird";
					//活动一：救小鸟
					public static final String zhi$1_niaowu$2=act_save_bird.$DIR+"/zhi%d-niaowu%d.png";
					/**
					 * This is the same template with the first index already fixed at 1, so it
					 * takes one argument only.
					 */
					public static final String zhi1_niaowu$2=act_save_bird.$DIR+"/zhi1-niaowu%d.png";
					/**
					 * This is one of the .jpg backgrounds, which the _jpg suffix flags.
					 */
					public static final String zhi1_bg_jpg=act_save_bird.$DIR+"/zhi1-bg.jpg";
					public static final String zhi1_niaowu1=act_save_bird.$DIR+"/zhi1-niaowu1.png";
					public static final String zhi1_niaowu2=act_save_bird.$DIR+"/zhi1-niaowu2.png";
					public static final String zhi1_butengmna=act_save_bird.$DIR+"/zhi1-butengmna.png";
					public static final String zhi1_niaoicon=act_save_bird.$DIR+"/zhi1-niaoicon.png";
					public static final String zhi1_niaowuguang=act_save_bird.$DIR+"/zhi1-niaowuguang.png";
					public static final String zhi1_nei_niaogai=act_save_bird.$DIR+"/zhi1-nei-niaogai.png";
					public static final String zhi1_nei_niaolongdi=act_save_bird.$DIR+"/zhi1-nei-niaolongdi.png";
					public static final String zhi1_nei_niaolong=act_save_bird.$DIR+"/zhi1-nei-niaolong.png";
					public static class spine{
						/**
						 * Both spine.$DIR and the pe folder inside it derive from
						 * act_save_bird.$DIR.
						 */
						public static final String $DIR = act_save_bird.$DIR + "/spine";
						public static final String Savelittlebirdforoldmarble_json=spine.$DIR+"/Savelittlebirdforoldmarble.json";
						public static class Savelittlebirdforoldmarble_texture{
							/**
							 * The folder name follows the json base name plus "_texture", matching
							 * Savelittlebirdforoldmarble_json.
							 */
							public static final String $DIR = spine.$DIR+"/Savelittlebirdforoldmarble_texture";
							public static final String down=Savelittlebirdforoldmarble_texture.$DIR+"/down.png";
							public static final String im=Savelittlebirdforoldmarble_texture.$DIR+"/im.png";
							public static final String up=Savelittlebirdforoldmarble_texture.$DIR+"/up.png";
							public static final String tta007=Savelittlebirdforoldmarble_texture.$DIR+"/tta007.png";
							public static final String tta021=Savelittlebirdforoldmarble_texture.$DIR+"/tta021.png";
							public static final String tta019=Savelittlebirdforoldmarble_texture.$DIR+"/tta019.png";
							public static final String hand1=Savelittlebirdforoldmarble_texture.$DIR+"/hand1.png";
							public static final String eyeb=Savelittlebirdforoldmarble_texture.$DIR+"/eyeb.png";
							public static final String eyea=Savelittlebirdforoldmarble_texture.$DIR+"/eyea.png";
							public static final String body=Savelittlebirdforoldmarble_texture.$DIR+"/body.png";
							public static final String cba=Savelittlebirdforoldmarble_texture.$DIR+"/cba.png";
							public static final String cb1=Savelittlebirdforoldmarble_texture.$DIR+"/cb1.png";
							public static final String cb2=Savelittlebirdforoldmarble_texture.$DIR+"/cb2.png";
							public static final String cb$2=Savelittlebirdforoldmarble_texture.$DIR+"/cb%d.png";
							public static final String tta$21=Savelittlebirdforoldmarble_texture.$DIR+"/tta%d.png";
						}
						public static class pe{
							public static final String $DIR = spine.$DIR+"/pe";
							/**
							 * There is no extension here either, unlike tta005 and the mu images
							 * in the same folder.
							 */
							public static final String oldMabelbird=pe.$DIR+"/oldMabelbird";
							public static final String tta005=pe.$DIR+"/tta005.png";
							public static final String mu1=pe.$DIR+"/mu1.png";
							public static final String mu2=pe.$DIR+"/mu2.png";
							public static final String mu3=pe.$DIR+"/mu3.png";
							public static final String mu4=pe.$DIR+"/mu4.png";
							public static final String mu5=pe.$DIR+"/mu5.png";
							/**
							 * String.format(mu$5, 4) gives ".../spine/pe/mu4.png", equal to mu4.
							 */
							public static final String mu$5=pe.$DIR+"/mu%d.png";

						}

					}
				}
				public static class act_stone{
					public static final String $DIR = localact.$DIR+"/act_stone";
					//活动二：砸石头
					public static final String zhi2_fuhuolevel1=act_stone.$DIR+"/zhi2-fuhuolevel1.png";
					public static final String zhi2_fuhuolevel2=act_stone.$DIR+"/zhi2-fuhuolevel2.png";
					public static final String zhi2_fuhuolevel$2=act_stone.$DIR+"/zhi2-fuhuolevel%d.png";
					/**
					 * String.format(zhi$2_fuhuolevel$2, 2, 1) yields the same string as
					 * zhi2_fuhuolevel1. Formatting with 2 as the first argument is equivalent to
					 * using zhi2_fuhuolevel$2.
					 */
					public static final String zhi$2_fuhuolevel$2=act_stone.$DIR+"/zhi%d-fuhuolevel%d.png";
					public static final String zhi2_dizuo1=act_stone.$DIR+"/zhi2-dizuo1.png";
					public static final String zhi2_dizuo2=act_stone.$DIR+"/zhi2-dizuo2.png";
					public static final String zhi2_dizuo$2=act_stone.$DIR+"/zhi2-dizuo%d.png";
					public static final String zhi$2_dizuo$2=act_stone.$DIR+"/zhi%d-dizuo%d.png";
					public static final String zhi2_guanka1=act_stone.$DIR+"/zhi2-guanka1.png";
					public static final String zhi2_guanka2=act_stone.$DIR+"/zhi2-guanka2.png";
					public static final String zhi2_guanka$2=act_stone.$DIR+"/zhi2-guanka%d.png";
					public static final String zhi$2_guanka$2=act_stone.$DIR+"/zhi%d-guanka%d.png";
					public static final String zhi2_hudun1=act_stone.$DIR+"/zhi2-hudun1.png";
					public static final String zhi2_hudun2=act_stone.$DIR+"/zhi2-hudun2.png";
					public static final String zhi2_hudun$2=act_stone.$DIR+"/zhi2-hudun%d.png";
					public static final String zhi$2_hudun$2=act_stone.$DIR+"/zhi%d-hudun%d.png";
					public static final String zhi2_shitou1=act_stone.$DIR+"/zhi2-shitou1.png";
					public static final String zhi2_shitou2=act_stone.$DIR+"/zhi2-shitou2.png";
					public static final String zhi2_shitou3=act_stone.$DIR+"/zhi2-shitou3.png";
					public static final String zhi2_shitou4=act_stone.$DIR+"/zhi2-shitou4.png";
					public static final String zhi2_shitou5=act_stone.$DIR+"/zhi2-shitou5.png";
					public static final String zhi2_shitou6=act_stone.$DIR+"/zhi2-shitou6.png";
					public static final String zhi2_shitou$6=act_stone.$DIR+"/zhi2-shitou%d.png";
					/**
					 * String.format(zhi$2_shitou$6, 2, 6) gives ".../act_stone/zhi2-shitou6.png",
					 * the last of the six stone images listed above.
					 */
					public static final String zhi$2_shitou$6=act_stone.$DIR+"/zhi%d-shitou%d.png";
					public static final String zhi2_dabg_jpg=act_stone.$DIR+"/zhi2-dabg.jpg";
					public static final String zhi2_dabg2=act_stone.$DIR+"/zhi2-dabg2.png";

					public static class pe{
						/**
						 * This pe is nested in act_stone, so pe.$DIR here resolves to the
						 * act_stone folder, not to the mainstage or spine folders.
						 */
						public static final String $DIR=act_stone.$DIR+"/pe";
						public static final String yanwu3=pe.$DIR+"/yanwu3.png";
						public static final String shi1=pe.$DIR+"/shi1.png";
						public static final String Parts_drill_stone_s01=pe.$DIR+"/Parts-drill_stone_s01.png";
						public static final String Parts_drill_stone_s02=pe.$DIR+"/Parts-drill_stone_s02.png";
						public static final String Parts_drill_stone_s$2=pe.$DIR+"/Parts-drill_stone_s%d.png";

						public static final String effect_energy_baozha_5_tex=pe.$DIR+"/effect_energy_baozha_5_tex.png";
						public static final String effect_xuanwo_1_2_tex=pe.$DIR+"/effect_xuanwo_1_2_tex.png";

						/**
						 * Both this entry and stoneparticle below have no extension, unlike the
						 * .png entries above them in this folder.
						 */
						public static final String stone_lizi=pe.$DIR+"/stone_lizi";
						public static final String stoneparticle=pe.$DIR+"/stoneparticle";
					}

				}
				public static class act_end_game{
					public static final String $DIR = localact.$DIR+"/act_end_game";
					//活动三
					public static final String zhi3_dabg=act_end_game.$DIR+"/zhi3-dabg.png";
					public static final String zhi3_levelanniu1=act_end_game.$DIR+"/zhi3-levelanniu1.png";
					public static final String zhi3_levelanniu2=act_end_game.$DIR+"/zhi3-levelanniu2.png";
					public static final String zhi3_levelanniu3=act_end_game.$DIR+"/zhi3-levelanniu3.png";
					public static final String zhi3_levelanniu$3=act_end_game.$DIR+"/zhi3-levelanniu%d.png";
					/**
					 * The first argument fills the "zhi" prefix and the second the button index, 1
					 * to 3. The folder stays act_end_game.
					 */
					public static final String zhi$3_levelanniu$3=act_end_game.$DIR+"/zhi%d-levelanniu%d.png";
					public static final String zhi3_leveldi=act_end_game.$DIR+"/zhi3-leveldi.png";
					public static final String zhi3_life=act_end_game.$DIR+"/zhi3-life.png";
					public static final String zhi3_suo=act_end_game.$DIR+"/zhi3-suo.png";
					public static final String zhi3_xian=act_end_game.$DIR+"/zhi3-xian.png";
					public static final String zhi3_yezi=act_end_game.$DIR+"/zhi3-yezi.png";

				}
			}//localact

// Image path constants for the level-main and game UI resources.
    /**
     * Nested class names follow the folder tree under images/, so a constant's class path shows
     * where its file lives. Every field is a compile-time String constant, which javac copies into
     * each class that reads it, so after a change every user must be rebuilt.
     */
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
/**
 * Asset paths as compile-time String constants. Java copies such constants into every class that
 * reads them, so a changed path only takes effect once those classes are recompiled too.
 */
    /**
     * The nested classes follow the folder tree, so a chain like
     * RES.images.ui.game.winlosepause.win mirrors the path it holds. Class names stay lowercase to
     * match the folder names.
     */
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

/**
 * Holds asset paths as compile-time constants. Nested static classes mirror the folder tree under
 * images/ui/game/gamestart, so a path is reached by its qualified name, such as
 * RES.images.ui.game.gamestart.box.$DIR. Java inlines static final String literals into the
 * classes that read them, so changing a path here needs those callers recompiled too.
 */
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
/**
 * Root of the asset path constants. Each nested class mirrors one folder, and its $DIR is the
 * parent's $DIR plus one segment, so moving a folder means editing only that $DIR. All values are
 * constant expressions, so javac inlines them into calling classes; after a path change, recompile
 * every class that uses it.
 */
	/**
	 * Mirrors the top "images" folder. Nested classes reuse folder names as identifiers, with '-'
	 * replaced by '_' because Java names cannot contain hyphens.
	 */
		//==================================================================
		//					游戏主界面 game
		//==================================================================
			//充能球
			public static class chargeball {
				/**
				 * Paths are relative, use '/' separators and carry no trailing slash. Each child
				 * adds its own leading "/".
				 */
				public static final String $DIR = "images/ui/game/chargeball" ;

				/**
				 * A "_json" suffix marks a .json file. Plain names default to .png, and "_jpg"
				 * marks a .jpg.
				 */
				public static final String glow_ball_skill_json = $DIR + "/glow_ball_skill.json" ;
				public static class glow_ball_skill_texture {
					/**
					 * This class declares its own $DIR, which hides the outer one. The parent must
					 * therefore be named as chargeball.$DIR. An unqualified $DIR here would refer
					 * to this field itself, which Java rejects as a self-reference in its own
					 * initializer.
					 */
					public static final String $DIR = chargeball.$DIR + "/glow_ball_skill_texture" ;
					public static final String EnergyExplode2 = $DIR + "/EnergyExplode2.png" ;
					public static final String LightningFlashSwipe = $DIR + "/LightningFlashSwipe.png" ;
					/**
					 * Format pattern for String.format with one int argument. For example, 3 gives
					 * ".../l3.png". The number after '$' in the field name is the highest frame
					 * listed below, so valid arguments here run from 1 to 8.
					 */
					public static final String l$8 = $DIR + "/l%d.png" ;
					public static final String l1 = $DIR + "/l1.png" ;
					public static final String l2 = $DIR + "/l2.png" ;
					public static final String l3 = $DIR + "/l3.png" ;
					public static final String l4 = $DIR + "/l4.png" ;
					public static final String l5 = $DIR + "/l5.png" ;
					public static final String l6 = $DIR + "/l6.png" ;
					public static final String l7 = $DIR + "/l7.png" ;
					public static final String l8 = $DIR + "/l8.png" ;
					public static final String particle02 = $DIR + "/particle02.png" ;
				}
				public static class particle {
					public static final String $DIR = chargeball.$DIR + "/particle" ;
					public static final String circle1 = $DIR + "/circle1.png" ;
					public static final String fire_a = $DIR + "/fire-a.png" ;
					public static final String glow001 = $DIR + "/glow001.png" ;
					/**
					 * No extension is appended, so the file on disk must have exactly this name.
					 */
					public static final String glow_ball_skill = $DIR + "/glow_ball_skill" ;
					public static final String lan = $DIR + "/lan.png" ;
					public static final String point = $DIR + "/point.png" ;
					public static final String sp1 = $DIR + "/sp1.png" ;
				}
			}
            }

		//==================================================================
		//					果实系统 fruit
		//==================================================================
		public static class fruit {
			public static final String $DIR = "images/ui/fruit" ;

			/**
			 * Names keep the asset file names, with '-' turned into '_'. Renaming a file means
			 * renaming the constant, or references drift apart.
			 */
			public static final String gy_caidishiji_di = $DIR + "/gy-caidishiji-di.png" ;
			public static final String gy_chengshu_jindudi = $DIR + "/gy-chengshu-jindudi.png" ;
			public static final String gy_chengshu_jindutiao = $DIR + "/gy-chengshu-jindutiao.png" ;
			public static final String gy_dangeguozi_guanbi = $DIR + "/gy-dangeguozi-guanbi.png" ;
			public static final String gy_dangeguozi_huan = $DIR + "/gy-dangeguozi-huan.png" ;
			public static final String gy_dayu1_huan = $DIR + "/gy-dayu1-huan.png" ;
			public static final String gy_dengzi = $DIR + "/gy-dengzi.png" ;
			public static final String gy_dengzi_namedi = $DIR + "/gy-dengzi-namedi.png" ;
			public static final String gy_dengzi_shuihutouying = $DIR + "/gy-dengzi-shuihutouying.png" ;
			public static final String gy_fanhui_di = $DIR + "/gy-fanhui-di.png" ;
			public static final String gy_guanghuan_yingdaodianji = $DIR + "/gy-guanghuan-yingdaodianji.png" ;
			public static final String gy_guozianniu = $DIR + "/gy-guozianniu.png" ;
			public static final String gy_help_icon = $DIR + "/gy-help-icon.png" ;
			public static final String gy_help_iconrukou = $DIR + "/gy-help-iconrukou.png" ;
			public static final String gy_icon = $DIR + "/gy-icon.png" ;
			public static final String gy_jiangli = $DIR + "/gy-jiangli.png" ;
			public static final String gy_jiangli_jindutiao = $DIR + "/gy-jiangli-jindutiao.png" ;
			public static final String gy_jianglishuliangdi = $DIR + "/gy-jianglishuliangdi.png" ;
			public static final String gy_lvup_water_anniu = $DIR + "/gy-lvup-water-anniu.png" ;
			public static final String gy_mofashuihu = $DIR + "/gy-mofashuihu.png" ;
			public static final String gy_qunlingqu = $DIR + "/gy-qunlingqu.png" ;
			public static final String gy_shengji_jiantou = $DIR + "/gy-shengji-jiantou.png" ;
			public static final String gy_shop_biaotidi = $DIR + "/gy-shop-biaotidi.png" ;
			public static final String gy_shop_shangpindi = $DIR + "/gy-shop-shangpindi.png" ;
			public static final String gy_shuidianniu = $DIR + "/gy-shuidianniu.png" ;
			public static final String gy_shuidijiantou = $DIR + "/gy-shuidijiantou.png" ;
			public static final String gy_upjingyandi = $DIR + "/gy-upjingyandi.png" ;
			public static final String gy_upjingyandiguang = $DIR + "/gy-upjingyandiguang.png" ;
			public static final String gy_upjingyantiao = $DIR + "/gy-upjingyantiao.png" ;
			public static final String gy_vop_hongxian = $DIR + "/gy-vop-hongxian.png" ;
			public static final String gy_water_anniu = $DIR + "/gy-water-anniu.png" ;
			public static final String gy_water_tishidi = $DIR + "/gy-water-tishidi.png" ;
			public static final String gy_zhaozi = $DIR + "/gy-zhaozi.png" ;
			public static final String jiesuokeng = $DIR + "/jiesuokeng.png" ;
			public static final String jindutiao = $DIR + "/jindutiao.png" ;
			public static final String shou = $DIR + "/shou.png" ;
			public static final String shui = $DIR + "/shui.png" ;
			public static final String shuichi = $DIR + "/shuichi.png" ;
			public static final String shuihu_sashui = $DIR + "/shuihu_sashui.png" ;
			public static final String weijiesuo = $DIR + "/weijiesuo.png" ;
			public static final String zhaozi = $DIR + "/zhaozi.png" ;

			public static class apple {
				public static final String $DIR = fruit.$DIR + "/apple" ;
				/**
				 * Frames 1 to 2. Formatting with 2 gives ".../guozi-shule2.png".
				 */
				public static final String guozi_shule$2 = $DIR + "/guozi-shule%d.png" ;
				public static final String guozi_shule1 = $DIR + "/guozi-shule1.png" ;
				public static final String guozi_shule2 = $DIR + "/guozi-shule2.png" ;
				/**
				 * Same file name as fruit.gy_dayu1_huan but in the apple subfolder. The two
				 * constants resolve to different paths, so pick the class on purpose.
				 */
				public static final String gy_dayu1_huan = $DIR + "/gy-dayu1-huan.png" ;
				/**
				 * These three entries carry no extension, like particle.glow_ball_skill. They must
				 * match the file names exactly.
				 */
				public static final String gy_duobei_lizi = $DIR + "/gy-duobei-lizi" ;
				public static final String pingguo_chengshu = $DIR + "/pingguo-chengshu" ;
				public static final String shengji_lizishanguang = $DIR + "/shengji-lizishanguang" ;
				public static final String shengji_xingxinglizi = $DIR + "/shengji-xingxinglizi.png" ;
				public static final String shuidi_posui = $DIR + "/shuidi-posui.png" ;
				public static final String shuidi_posui_lizitexiao = $DIR + "/shuidi-posui-lizitexiao" ;
			}
			public static class bg {
				public static final String $DIR = fruit.$DIR + "/bg" ;
				/**
				 * "_jpg" keeps this path apart from a .png of the same base name and flags the
				 * different format.
				 */
				public static final String guoyuan_dimian_jpg = $DIR + "/guoyuan_dimian.jpg" ;
				public static final String guoyuan_shan = $DIR + "/guoyuan_shan.png" ;
				public static final String guoyuan_tiankong_jpg = $DIR + "/guoyuan_tiankong.jpg" ;
				/**
				 * Cloud layers 1 to 5. Each index has its own constant below for direct use.
				 */
				public static final String guoyuan_yun$5 = $DIR + "/guoyuan_yun%d.png" ;
				public static final String guoyuan_yun1 = $DIR + "/guoyuan_yun1.png" ;
				public static final String guoyuan_yun2 = $DIR + "/guoyuan_yun2.png" ;
				public static final String guoyuan_yun3 = $DIR + "/guoyuan_yun3.png" ;
				public static final String guoyuan_yun4 = $DIR + "/guoyuan_yun4.png" ;
				public static final String guoyuan_yun5 = $DIR + "/guoyuan_yun5.png" ;
			}
			public static class help {
				public static final String $DIR = fruit.$DIR + "/help" ;
				public static final String tree_help = $DIR + "/tree-help.png" ;
				public static final String tree_help_wenhao = $DIR + "/tree-help-wenhao.png" ;
			}

			public static class partanimator {
				public static final String $DIR = fruit.$DIR + "/partanimator" ;
				public static final String hudie_json = $DIR + "/hudie.json" ;
				public static final String jiaoshui_json = $DIR + "/jiaoshui.json" ;
				public static final String lu_json = $DIR + "/lu.json" ;
				public static final String sto_json = $DIR + "/sto.json" ;
				public static final String wat_json = $DIR + "/wat.json" ;
				public static class wat_texture {
					public static final String $DIR = partanimator.$DIR + "/wat_texture" ;
					/**
					 * Named images1, not images, because Java forbids a nested class sharing a
					 * name with an enclosing class (RES.images). The folder on disk is still
					 * "images", as $DIR shows.
					 */
					public static class images1
					{
						public static final String $DIR = wat_texture.$DIR + "/images" ;
						public static final String lz = $DIR + "/lz.png" ;
						public static final String shui = $DIR + "/shui.png" ;
						/**
						 * The suffix 115 is the last frame. The listed frames step by 9 from
						 * 00000, with 00115 as the final one, so not every integer in the range
						 * names a listed file.
						 */
						public static final String shuibo_$115 = $DIR + "/shuibo_%d.png" ;
						public static final String shuibo_00000 = $DIR + "/shuibo_00000.png" ;
						public static final String shuibo_00009 = $DIR + "/shuibo_00009.png" ;
						public static final String shuibo_00018 = $DIR + "/shuibo_00018.png" ;
						public static final String shuibo_00027 = $DIR + "/shuibo_00027.png" ;
						public static final String shuibo_00036 = $DIR + "/shuibo_00036.png" ;
						public static final String shuibo_00045 = $DIR + "/shuibo_00045.png" ;
						public static final String shuibo_00054 = $DIR + "/shuibo_00054.png" ;
						public static final String shuibo_00063 = $DIR + "/shuibo_00063.png" ;
						public static final String shuibo_00072 = $DIR + "/shuibo_00072.png" ;
						public static final String shuibo_00081 = $DIR + "/shuibo_00081.png" ;
						public static final String shuibo_00090 = $DIR + "/shuibo_00090.png" ;
						public static final String shuibo_00099 = $DIR + "/shuibo_00099.png" ;
						public static final String shuibo_00108 = $DIR + "/shuibo_00108.png" ;
						public static final String shuibo_00115 = $DIR + "/shuibo_00115.png" ;
					}
				}
				public static class sto_texture {
					public static final String $DIR = partanimator.$DIR + "/sto_texture" ;
					public static final String chuizi = $DIR + "/chuizi.png" ;
					/**
					 * The listed frames are the even numbers from 00000 to 00028. The pattern's
					 * suffix 28 is the last one.
					 */
					public static final String yanwu_$28 = $DIR + "/yanwu_%d.png" ;
					public static final String yanwu_00000 = $DIR + "/yanwu_00000.png" ;
					public static final String yanwu_00002 = $DIR + "/yanwu_00002.png" ;
					public static final String yanwu_00004 = $DIR + "/yanwu_00004.png" ;
					public static final String yanwu_00006 = $DIR + "/yanwu_00006.png" ;
					public static final String yanwu_00008 = $DIR + "/yanwu_00008.png" ;
					public static final String yanwu_00010 = $DIR + "/yanwu_00010.png" ;
					public static final String yanwu_00012 = $DIR + "/yanwu_00012.png" ;
					public static final String yanwu_00014 = $DIR + "/yanwu_00014.png" ;
					public static final String yanwu_00016 = $DIR + "/yanwu_00016.png" ;
					public static final String yanwu_00018 = $DIR + "/yanwu_00018.png" ;
					public static final String yanwu_00020 = $DIR + "/yanwu_00020.png" ;
					public static final String yanwu_00022 = $DIR + "/yanwu_00022.png" ;
					public static final String yanwu_00024 = $DIR + "/yanwu_00024.png" ;
					public static final String yanwu_00026 = $DIR + "/yanwu_00026.png" ;
					public static final String yanwu_00028 = $DIR + "/yanwu_00028.png" ;
				}

				public static class lu_texture {
					public static final String $DIR = partanimator.$DIR + "/lu_texture" ;
					public static class images1
					{
						public static final String $DIR = lu_texture.$DIR + "/images" ;
						public static final String hudie = $DIR + "/hudie.png" ;
						public static final String hudie1 = $DIR + "/hudie1.png" ;
						public static final String lu = $DIR + "/lu.png" ;
					}
				}

				public static class jiaoshui_texture {
					public static final String $DIR = partanimator.$DIR + "/jiaoshui_texture" ;
					public static class images1
					{
						public static final String $DIR = jiaoshui_texture.$DIR + "/images" ;
						public static final String caihong = $DIR + "/caihong.png" ;
						/**
						 * The listed frames run from 00004 to 00058 in steps of 3.
						 */
						public static final String shui_$58 = $DIR + "/shui_%d.png" ;
						public static final String shui_00004 = $DIR + "/shui_00004.png" ;
						public static final String shui_00007 = $DIR + "/shui_00007.png" ;
						public static final String shui_00010 = $DIR + "/shui_00010.png" ;
						public static final String shui_00013 = $DIR + "/shui_00013.png" ;
						public static final String shui_00016 = $DIR + "/shui_00016.png" ;
						public static final String shui_00019 = $DIR + "/shui_00019.png" ;
						public static final String shui_00022 = $DIR + "/shui_00022.png" ;
						public static final String shui_00025 = $DIR + "/shui_00025.png" ;
						public static final String shui_00028 = $DIR + "/shui_00028.png" ;
						public static final String shui_00031 = $DIR + "/shui_00031.png" ;
						public static final String shui_00034 = $DIR + "/shui_00034.png" ;
						public static final String shui_00037 = $DIR + "/shui_00037.png" ;
						public static final String shui_00040 = $DIR + "/shui_00040.png" ;
						public static final String shui_00043 = $DIR + "/shui_00043.png" ;
						public static final String shui_00046 = $DIR + "/shui_00046.png" ;
						public static final String shui_00049 = $DIR + "/shui_00049.png" ;
						public static final String shui_00052 = $DIR + "/shui_00052.png" ;
						public static final String shui_00055 = $DIR + "/shui_00055.png" ;
						public static final String shui_00058 = $DIR + "/shui_00058.png" ;
						public static final String shuihu = $DIR + "/shuihu.png" ;
					}
				}

				public static class hudie_texture {
					public static final String $DIR = partanimator.$DIR + "/hudie_texture" ;
					public static class images1
					{
						public static final String $DIR = hudie_texture.$DIR + "/images" ;
						public static final String hudie = $DIR + "/hudie.png" ;
						public static final String hudie1 = $DIR + "/hudie1.png" ;
					}
				}
			}
			public static class spine {
				public static final String $DIR = fruit.$DIR + "/spine" ;
				public static final String gy_icon_json = $DIR + "/gy-icon.json" ;

				/**
				 * The class name uses '_' while the folder is "gy-icon_texture", as the $DIR value
				 * shows. The field names and the folder name differ here.
				 */
				public static class gy_icon_texture {
					public static final String $DIR = spine.$DIR + "/gy-icon_texture" ;
					public static final String baoxiang_pingguo = $DIR + "/baoxiang_pingguo.png" ;
					/**
					 * The listed frames are irregular: 1, 3, 5, 7 through 11, and 13. A loop over
					 * every integer up to 13 would reach indexes with no constant below.
					 */
					public static final String boom_$13 = $DIR + "/boom_%d.png" ;
					public static final String boom_00001 = $DIR + "/boom_00001.png" ;
					public static final String boom_00003 = $DIR + "/boom_00003.png" ;
					public static final String boom_00005 = $DIR + "/boom_00005.png" ;
					public static final String boom_00007 = $DIR + "/boom_00007.png" ;
					public static final String boom_00008 = $DIR + "/boom_00008.png" ;
					public static final String boom_00009 = $DIR + "/boom_00009.png" ;
					public static final String boom_00010 = $DIR + "/boom_00010.png" ;
					public static final String boom_00011 = $DIR + "/boom_00011.png" ;
					public static final String boom_00013 = $DIR + "/boom_00013.png" ;
					public static final String shugan = $DIR + "/shugan.png" ;
					/**
					 * Leaf images 1 to 3.
					 */
					public static final String ye$3 = $DIR + "/ye%d.png" ;
					public static final String ye1 = $DIR + "/ye1.png" ;
					public static final String ye2 = $DIR + "/ye2.png" ;
					public static final String ye3 = $DIR + "/ye3.png" ;
				}
			}

			public static class trees {
				public static final String $DIR = fruit.$DIR + "/trees" ;
				/**
				 * Tree stages 1 to 5. Formatting with 5 gives ".../gs-5.png".
				 */
				public static final String gs_$5 = $DIR + "/gs-%d.png" ;
				public static final String gs_1 = $DIR + "/gs-1.png" ;
				public static final String gs_2 = $DIR + "/gs-2.png" ;
				public static final String gs_3 = $DIR + "/gs-3.png" ;
				public static final String gs_4 = $DIR + "/gs-4.png" ;
				public static final String gs_5 = $DIR + "/gs-5.png" ;
			}
		}
		//==================================================================
		//					每日签到 daycheck
		//==================================================================
		public static class daycheck {
			/**
			 * This root sits under images/ui directly, beside fruit. It does not nest under game.
			 */
			public static final String $DIR = "images/ui/daycheck" ;
			public static final String dangtian = $DIR + "/dangtian.png" ;
			public static final String dangtian2 = $DIR + "/dangtian2.png" ;
			public static final String day_di = $DIR + "/day-di.png" ;
			public static final String day_di2 = $DIR + "/day-di2.png" ;
			public static final String qiandao_jindutiao = $DIR + "/qiandao-jindutiao.png" ;
			public static final String qiandao_tianshudi = $DIR + "/qiandao-tianshudi.png" ;
			public static final String qiandoa_jindudi = $DIR + "/qiandoa-jindudi.png" ;
		}
/**
 * Nested classes mirror the asset folder tree. Each class name is a folder name, and each constant
 * holds a path from the asset root, using forward slashes. All values are compile-time constants,
 * so javac copies them into every class that reads them. After editing a value, recompile those
 * callers too, or they keep the old string.
 */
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
/**
 * Holds asset paths as compile-time String constants, with nested classes mirroring the folders
 * under images. Each value is a constant literal, so javac copies it into every class that reads
 * it. Editing a path here has no effect on those callers until they are recompiled too.
 */
public static class c{
/**
 * Each $DIR is the folder of its own class, relative and without a trailing slash. Joining a file
 * name needs an added "/": $DIR + "/coin.png" equals coin.
 */
static public final String $DIR = "images/ui/c";
static public final String JNbomb = "images/ui/c/JNbomb.png";
static public final String JNlightning = "images/ui/c/JNlightning.png";
static public final String JNmeteorite = "images/ui/c/JNmeteorite.png";
static public final String JNrainbowball = "images/ui/c/JNrainbowball.png";
static public final String adjiaobiao = "images/ui/c/adjiaobiao.png";
static public final String adx2 = "images/ui/c/adx2.png";
/**
 * Field names replace hyphens with underscores and drop ".png", so anniu-goumai.png becomes
 * anniu_goumai. Two files whose names differ only by "-" versus "_" would produce the same field
 * name and clash.
 */
static public final String anniu_goumai = "images/ui/c/anniu-goumai.png";
static public final String anniu_jinbidi = "images/ui/c/anniu-jinbidi.png";
static public final String anniu_tongyong = "images/ui/c/anniu-tongyong.png";
static public final String anniu_tongyong2 = "images/ui/c/anniu-tongyong2.png";
static public final String arrow_1 = "images/ui/c/arrow_1.png";
static public final String baoxiang_weizhi = "images/ui/c/baoxiang-weizhi.png";
static public final String biaoti = "images/ui/c/biaoti.png";
static public final String bvnxdbd = "images/ui/c/bvnxdbd.png";
static public final String coin = "images/ui/c/coin.png";
static public final String di = "images/ui/c/di.png";
static public final String diban2 = "images/ui/c/diban2.png";
static public final String fuhuotime = "images/ui/c/fuhuotime.png";
static public final String guanbi_anniu = "images/ui/c/guanbi-anniu.png";
static public final String guang = "images/ui/c/guang.png";
static public final String guangquan = "images/ui/c/guangquan.png";
static public final String gy_shop_nengliangicon = "images/ui/c/gy-shop-nengliangicon.png";
static public final String jiangli_lingquguang = "images/ui/c/jiangli-lingquguang.png";
static public final String jiantou = "images/ui/c/jiantou.png";
static public final String jiao = "images/ui/c/jiao.png";
static public final String ks_daoba = "images/ui/c/ks-daoba.png";
static public final String ks_xianshidaoju = "images/ui/c/ks-xianshidaoju.png";
static public final String life = "images/ui/c/life.png";
static public final String life_wuxian = "images/ui/c/life-wuxian.png";
static public final String lingqu_zhuangshi = "images/ui/c/lingqu-zhuangshi.png";
static public final String ry_help = "images/ui/c/ry-help.png";
/**
 * Only sd-help1 and sd-help3 have their own fields. String.format with 2 still builds
 * "images/ui/c/sd-help2.png", but nothing here names that path.
 */
static public final String sd_help$3 = "images/ui/c/sd-help%d.png";
static public final String sd_help1 = "images/ui/c/sd-help1.png";
static public final String sd_help3 = "images/ui/c/sd-help3.png";
static public final String sdfs = "images/ui/c/sdfs.png";
static public final String shengli_jianglidi = "images/ui/c/shengli-jianglidi.png";
static public final String skill_lock = "images/ui/c/skill-lock.png";
/**
 * A name ending in $ plus a number holds a %d pattern for String.format, not a single file. The
 * number matches the highest-numbered constant beside it: star10 and star11 sit next to star$11,
 * and String.format(star$11, 10) gives "images/ui/c/star10.png", the same as star10. The pattern
 * accepts any int and does not check the index against the listed constants. A non-integer
 * argument such as a String makes String.format throw IllegalFormatConversionException.
 */
static public final String star$11 = "images/ui/c/star%d.png";
static public final String star10 = "images/ui/c/star10.png";
static public final String star11 = "images/ui/c/star11.png";
static public final String tili = "images/ui/c/tili.png";
static public final String time_icon = "images/ui/c/time-icon.png";
static public final String tishi_saijiao = "images/ui/c/tishi-saijiao.png";
static public final String tongyong_jinbi = "images/ui/c/tongyong-jinbi.png";
static public final String tongyong_neirongdi = "images/ui/c/tongyong-neirongdi.png";
static public final String ty_daojishi_icon = "images/ui/c/ty-daojishi-icon.png";
static public final String ty_diban = "images/ui/c/ty-diban.png";
static public final String ty_diban_liang = "images/ui/c/ty-diban-liang.png";
static public final String ty_dibanzhuangshi = "images/ui/c/ty-dibanzhuangshi.png";
static public final String ty_dibuzhuangshi1 = "images/ui/c/ty-dibuzhuangshi1.png";
static public final String ty_diguang_bai = "images/ui/c/ty-diguang-bai.png";
static public final String ty_duigou = "images/ui/c/ty-duigou.png";
static public final String ty_hdtishi_timedi = "images/ui/c/ty-hdtishi-timedi.png";
static public final String ty_icon_cha = "images/ui/c/ty-icon-cha.png";
static public final String ty_jianglitishidi = "images/ui/c/ty-jianglitishidi.png";
static public final String ty_jianglitishidi2 = "images/ui/c/ty-jianglitishidi2.png";
static public final String ty_kuangtietu = "images/ui/c/ty-kuangtietu.png";
static public final String ty_rank$4 = "images/ui/c/ty-rank%d.png";
static public final String ty_rank1 = "images/ui/c/ty-rank1.png";
static public final String ty_rank2 = "images/ui/c/ty-rank2.png";
static public final String ty_rank3 = "images/ui/c/ty-rank3.png";
static public final String ty_rank4 = "images/ui/c/ty-rank4.png";
static public final String ty_shijiantishi = "images/ui/c/ty-shijiantishi.png";
/**
 * The fixed constants start at vipx2. An index of 1 builds "images/ui/c/vipx1.png", which no field
 * here holds.
 */
static public final String vipx$4 = "images/ui/c/vipx%d.png";
static public final String vipx2 = "images/ui/c/vipx2.png";
static public final String vipx3 = "images/ui/c/vipx3.png";
static public final String vipx4 = "images/ui/c/vipx4.png";
static public final String xin_sui = "images/ui/c/xin-sui.png";

/**
 * Nested inside c because the folder is images/ui/c/buffitem. Its $DIR and paths already include
 * the parent folder.
 */
public static class buffitem{
static public final String $DIR = "images/ui/c/buffitem";
static public final String wuxian_fanbei_pass = "images/ui/c/buffitem/wuxian-fanbei-pass.png";
static public final String wuxian_fanbeicard = "images/ui/c/buffitem/wuxian-fanbeicard.png";
static public final String wuxian_fanbeicard1 = "images/ui/c/buffitem/wuxian-fanbeicard1.png";
static public final String wuxian_kaiju_bomb = "images/ui/c/buffitem/wuxian-kaiju-bomb.png";
static public final String wuxian_kaiju_dilei = "images/ui/c/buffitem/wuxian-kaiju-dilei.png";
static public final String wuxian_kaiju_shandian = "images/ui/c/buffitem/wuxian-kaiju-shandian.png";
static public final String wuxian_kaiju_stop = "images/ui/c/buffitem/wuxian-kaiju-stop.png";
static public final String wuxian_siyecao = "images/ui/c/buffitem/wuxian-siyecao.png";
}//buffitem
}//c
public static class box2{
static public final String $DIR = "images/ui/box2";
/**
 * With index n this gives "images/ui/box2/ty-baoxiang-n.png". The fields _1 to _7 below are the
 * same paths written out.
 */
static public final String ty_baoxiang_$7 = "images/ui/box2/ty-baoxiang-%d.png";
/**
 * Takes two %d arguments in order, and a call with only one int throws
 * MissingFormatArgumentException. Every fixed constant below repeats the same index twice. For
 * example, String.format(ty_baoxiang_$7_$7, 3, 3) gives "images/ui/box2/ty-baoxiang-3-3.png",
 * equal to ty_baoxiang_3_3.
 */
static public final String ty_baoxiang_$7_$7 = "images/ui/box2/ty-baoxiang-%d-%d.png";
static public final String ty_baoxiang_1 = "images/ui/box2/ty-baoxiang-1.png";
static public final String ty_baoxiang_1_1 = "images/ui/box2/ty-baoxiang-1-1.png";
static public final String ty_baoxiang_2 = "images/ui/box2/ty-baoxiang-2.png";
static public final String ty_baoxiang_2_2 = "images/ui/box2/ty-baoxiang-2-2.png";
static public final String ty_baoxiang_3 = "images/ui/box2/ty-baoxiang-3.png";
static public final String ty_baoxiang_3_3 = "images/ui/box2/ty-baoxiang-3-3.png";
static public final String ty_baoxiang_4 = "images/ui/box2/ty-baoxiang-4.png";
static public final String ty_baoxiang_4_4 = "images/ui/box2/ty-baoxiang-4-4.png";
static public final String ty_baoxiang_5 = "images/ui/box2/ty-baoxiang-5.png";
static public final String ty_baoxiang_5_5 = "images/ui/box2/ty-baoxiang-5-5.png";
static public final String ty_baoxiang_6 = "images/ui/box2/ty-baoxiang-6.png";
static public final String ty_baoxiang_6_6 = "images/ui/box2/ty-baoxiang-6-6.png";
static public final String ty_baoxiang_7 = "images/ui/box2/ty-baoxiang-7.png";
static public final String ty_baoxiang_7_7 = "images/ui/box2/ty-baoxiang-7-7.png";
}//box2
public static class box{
static public final String $DIR = "images/ui/box";
static public final String drbaoxiang$7 = "images/ui/box/drbaoxiang%d.png";
/**
 * The %d comes before the -kai part. With 2, the pattern yields
 * "images/ui/box/drbaoxiang2-kai.png", matching drbaoxiang2_kai.
 */
static public final String drbaoxiang$7_kai = "images/ui/box/drbaoxiang%d-kai.png";
static public final String drbaoxiang1 = "images/ui/box/drbaoxiang1.png";
static public final String drbaoxiang1_kai = "images/ui/box/drbaoxiang1-kai.png";
static public final String drbaoxiang2 = "images/ui/box/drbaoxiang2.png";
static public final String drbaoxiang2_kai = "images/ui/box/drbaoxiang2-kai.png";
static public final String drbaoxiang3 = "images/ui/box/drbaoxiang3.png";
static public final String drbaoxiang3_kai = "images/ui/box/drbaoxiang3-kai.png";
static public final String drbaoxiang4 = "images/ui/box/drbaoxiang4.png";
static public final String drbaoxiang4_kai = "images/ui/box/drbaoxiang4-kai.png";
static public final String drbaoxiang5 = "images/ui/box/drbaoxiang5.png";
static public final String drbaoxiang5_kai = "images/ui/box/drbaoxiang5-kai.png";
static public final String drbaoxiang6 = "images/ui/box/drbaoxiang6.png";
static public final String drbaoxiang6_kai = "images/ui/box/drbaoxiang6-kai.png";
static public final String drbaoxiang7 = "images/ui/box/drbaoxiang7.png";
static public final String drbaoxiang7_kai = "images/ui/box/drbaoxiang7-kai.png";
}//box
public static class boss{
static public final String $DIR = "images/ui/boss";
/**
 * The _json suffix marks a .json file, not an image. Its texture folder is the nested class below.
 */
static public final String boss_help_json = "images/ui/boss/boss-help.json";

public static class boss_help_texture{
/**
 * The folder on disk is "boss-help_texture", a hyphen and then an underscore. Both become
 * underscores in the class name, so the folder spelling can't be rebuilt from the name alone.
 */
static public final String $DIR = "images/ui/boss/boss-help_texture";
/**
 * Only ball1 and ball4 have fields. The $4 suffix follows the highest of them.
 */
static public final String ball$4 = "images/ui/boss/boss-help_texture/ball%d.png";
static public final String ball1 = "images/ui/boss/boss-help_texture/ball1.png";
static public final String ball4 = "images/ui/boss/boss-help_texture/ball4.png";
static public final String boss_help_di = "images/ui/boss/boss-help_texture/boss-help-di.png";
static public final String boss_help_tiao = "images/ui/boss/boss-help_texture/boss-help-tiao.png";
static public final String boss_shenti = "images/ui/boss/boss-help_texture/boss-shenti.png";
static public final String hong$4 = "images/ui/boss/boss-help_texture/hong%d.png";
static public final String hong1 = "images/ui/boss/boss-help_texture/hong1.png";
static public final String hong2 = "images/ui/boss/boss-help_texture/hong2.png";
static public final String hong3 = "images/ui/boss/boss-help_texture/hong3.png";
static public final String hong4 = "images/ui/boss/boss-help_texture/hong4.png";
}//boss_help_texture
}//boss
public static class actives{
static public final String $DIR = "images/ui/actives";

public static class winstreak{
static public final String $DIR = "images/ui/actives/winstreak";
/**
 * Indices 1 and 2 both have fields, so either one passed to this pattern gives a listed path.
 */
static public final String streak_anniu$2 = "images/ui/actives/winstreak/streak-anniu%d.png";
static public final String streak_anniu1 = "images/ui/actives/winstreak/streak-anniu1.png";
static public final String streak_anniu2 = "images/ui/actives/winstreak/streak-anniu2.png";
static public final String streak_bg_yunduo = "images/ui/actives/winstreak/streak-bg-yunduo.png";
static public final String streak_caihong = "images/ui/actives/winstreak/streak-caihong.png";
/**
 * A file that isn't a PNG keeps its extension as a name suffix. This field points at
 * streak-dabg.jpg.
 */
static public final String streak_dabg_jpg = "images/ui/actives/winstreak/streak-dabg.jpg";
static public final String streak_logo = "images/ui/actives/winstreak/streak-logo.png";
static public final String streak_pingguo = "images/ui/actives/winstreak/streak-pingguo.png";
static public final String streak_rukouicon = "images/ui/actives/winstreak/streak-rukouicon.png";
static public final String streak_tengman = "images/ui/actives/winstreak/streak-tengman.png";
static public final String streak_timedi = "images/ui/actives/winstreak/streak-timedi.png";
static public final String streak_touxiangkuang = "images/ui/actives/winstreak/streak-touxiangkuang.png";
static public final String streak_yun$2 = "images/ui/actives/winstreak/streak-yun%d.png";
static public final String streak_yun1 = "images/ui/actives/winstreak/streak-yun1.png";
static public final String streak_yun2 = "images/ui/actives/winstreak/streak-yun2.png";
}//winstreak
public static class winlose{
static public final String $DIR = "images/ui/actives/winlose";
static public final String hd_lose_huangguan = "images/ui/actives/winlose/hd-lose-huangguan.png";
static public final String hd_win_huangguan = "images/ui/actives/winlose/hd-win-huangguan.png";
}//winlose
public static class treasurestarlevel{
static public final String $DIR = "images/ui/actives/treasurestarlevel";
static public final String baoxiang_fugailizi = "images/ui/actives/treasurestarlevel/baoxiang-fugailizi";
static public final String diaopai_daojishi_di = "images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png";
static public final String huodong_diban = "images/ui/actives/treasurestarlevel/huodong-diban.png";
static public final String huodong_diban_jindudi = "images/ui/actives/treasurestarlevel/huodong-diban-jindudi.png";
static public final String lihe_xingxingjindudi = "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi.png";
static public final String lihe_xingxingjindudi2 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi2.png";
static public final String lihe_xingxingjindudi2_2 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi2-2.png";
static public final String lihe_xingxingjindutiao = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao.png";
/**
 * lihe_xingxingjindutiao, with no number, is a separate path. String.format with 1 gives
 * "lihe-xingxingjindutiao1.png", which matches no constant here. Only 2 and 3 have numbered
 * fields.
 */
static public final String lihe_xingxingjindutiao$3 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao%d.png";
static public final String lihe_xingxingjindutiao2 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao2.png";
static public final String lihe_xingxingjindutiao3 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao3.png";
static public final String shanguang_lizi = "images/ui/actives/treasurestarlevel/shanguang-lizi.png";
static public final String star_jindudi = "images/ui/actives/treasurestarlevel/star-jindudi.png";
static public final String star_liheicon = "images/ui/actives/treasurestarlevel/star-liheicon.png";
static public final String star_liheicon2 = "images/ui/actives/treasurestarlevel/star-liheicon2.png";
static public final String star_tishitu = "images/ui/actives/treasurestarlevel/star-tishitu.png";
static public final String yaoshi_baoxiangicon = "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png";
static public final String yaoshi_baoxiangicon2 = "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon2.png";
static public final String yaoshi_jindudi = "images/ui/actives/treasurestarlevel/yaoshi-jindudi.png";
static public final String yaoshi_jindutiao = "images/ui/actives/treasurestarlevel/yaoshi-jindutiao.png";
static public final String yaoshi_tishitu = "images/ui/actives/treasurestarlevel/yaoshi-tishitu.png";
static public final String yaoshi_yaoshiicon = "images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png";
}//treasurestarlevel
public static class timerank{
static public final String $DIR = "images/ui/actives/timerank";
static public final String survive_icon = "images/ui/actives/timerank/survive-icon.png";
static public final String survive_rank_icon = "images/ui/actives/timerank/survive-rank-icon.png";
static public final String survive_tishitu = "images/ui/actives/timerank/survive-tishitu.png";
static public final String time_end_bg = "images/ui/actives/timerank/time-end-bg.png";
static public final String time_newest = "images/ui/actives/timerank/time-newest.png";
}//timerank
public static class threebox{
static public final String $DIR = "images/ui/actives/threebox";
/**
 * Indices 1 to 3 all have fields. String.format(sbx_baoxiang$3, 2) equals sbx_baoxiang2.
 */
static public final String sbx_baoxiang$3 = "images/ui/actives/threebox/sbx-baoxiang%d.png";
static public final String sbx_baoxiang1 = "images/ui/actives/threebox/sbx-baoxiang1.png";
static public final String sbx_baoxiang2 = "images/ui/actives/threebox/sbx-baoxiang2.png";
static public final String sbx_baoxiang3 = "images/ui/actives/threebox/sbx-baoxiang3.png";
static public final String sbx_lvdiban = "images/ui/actives/threebox/sbx-lvdiban.png";
}//threebox
public static class stepgift2{
static public final String $DIR = "images/ui/actives/stepgift2";
static public final String lianxu2_guidaodi = "images/ui/actives/stepgift2/lianxu2-guidaodi.png";
static public final String lianxu2_libaodi = "images/ui/actives/stepgift2/lianxu2-libaodi.png";
}//stepgift2
public static class stepgift{
static public final String $DIR = "images/ui/actives/stepgift";
static public final String zhuan_huatiao = "images/ui/actives/stepgift/zhuan-huatiao.png";
static public final String zhuan_jianglidiban = "images/ui/actives/stepgift/zhuan-jianglidiban.png";
static public final String zhuan_jiantou = "images/ui/actives/stepgift/zhuan-jiantou.png";
static public final String zhuan_rukouicon = "images/ui/actives/stepgift/zhuan-rukouicon.png";
static public final String zhuan_zhuangshi = "images/ui/actives/stepgift/zhuan-zhuangshi.png";
static public final String zhuan_zhuangshi1 = "images/ui/actives/stepgift/zhuan-zhuangshi1.png";
}//stepgift
// Nested asset-path constants for the images/ui/actives area (starturn, shipmatch and scarab).
/**
 * Each nested class mirrors one folder, so a reference such as
 * RES.images.ui.actives.scarab.icon_zhadan reads like its path. Every value is a compile-time
 * constant built only from literals, so callers hold a copy of the text and must be recompiled
 * after a path changes.
 */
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

/**
 * Holds asset paths only. Each nested class mirrors one folder under the assets root, so a path
 * can be written as, for example, RES.images.ui.actives.lava.lava_bg_jpg. Not every constant is
 * read, which is why unused warnings are suppressed.
 */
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
/**
 * Asset paths as compile-time constants, nested to mirror the folder tree under the asset root.
 * Each field is a constant expression built only from literals, so javac copies the value into
 * every class that reads it. After changing a path here, recompile all callers, not just this
 * class.
 */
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
}//actives
		}//ui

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

// Image resource constants for game effects, the in-game UI and the in-game treasure images.
	/**
	 * The nesting mirrors the asset tree. Each class's $DIR is its folder, and every path in that
	 * class starts with $DIR plus "/". Hyphens in file and folder names become underscores in
	 * identifiers; for example, "Slow-zi.png" is Slow_zi. Every value is a compile-time constant,
	 * so Java copies it into the classes that use it, and changing one means recompiling those
	 * classes too.
	 */
		public static class gameeffects {
			/**
			 * Paths are relative, with no leading or trailing slash. Joining a file name needs "/"
			 * added in between; for example, $DIR + "/Slow-zi.png" equals Slow_zi.
			 */
			public static final String $DIR = "images/gameeffects";

			public static final String Slow_zi = "images/gameeffects/Slow-zi.png";
			public static final String stop_zi = "images/gameeffects/stop-zi.png";

			public static final String boss_hengxiangguang = "images/gameeffects/boss-hengxiangguang.png";
			public static final String jineng_dongxiaobeijing_guang = "images/gameeffects/jineng-dongxiaobeijing-guang.png";

			public static final String jingbi_donghua = "images/gameeffects/jingbi-donghua.png";
			public static final String jiansu_texiao2 = "images/gameeffects/jiansu-texiao2.png";

			public static final String zhadan_xuliezhen = "images/gameeffects/zhadan-xuliezhen.png";
			public static final String yunshi_xuliezhen = "images/gameeffects/yunshi-xuliezhen.png";

			public static final String nei_jineng_guang2 = "images/gameeffects/nei-jineng-guang2.png";

			public static final String jinengguanghuan = "images/gameeffects/jinengguanghuan.png";

			public static final String dilei_xiaodilei = "images/gameeffects/dilei-xiaodilei.png";

			public static final String start_boom1 = "images/gameeffects/start-boom1.png";
			public static final String start_boom2 = "images/gameeffects/start-boom2.png";
			public static final String start_boom3= "images/gameeffects/start-boom3.png";
			public static final String start_boom4 = "images/gameeffects/start-boom4.png";
			public static final String start_boom5 = "images/gameeffects/start-boom5.png";
			public static final String start_boom6 = "images/gameeffects/start-boom6.png";
			public static final String start_boom7 = "images/gameeffects/start-boom7.png";
			public static final String start_boom8 = "images/gameeffects/start-boom8.png";

			/**
			 * The number after $ matches the count of numbered frames above. Formatting with 1
			 * through 8 gives exactly start_boom1 to start_boom8; for example, 5 gives
			 * "images/gameeffects/start-boom5.png". Adding a frame means adding the file, its
			 * constant and a new suffix on this name together.
			 */
			public static final String start_boom$8 = "images/gameeffects/start-boom%d.png";

			/**
			 * This pattern has no extension. Formatting it with 2 or 3 gives
			 * "images/gameeffects/boom2" or "images/gameeffects/boom3", which are the $DIR values
			 * of the boom2 and boom3 classes below, so it names a folder rather than a file.
			 */
			public static final String boom$3 = "images/gameeffects/boom%d";

			// 暂停效果
			public static final String zanting_texiao1 = "images/gameeffects/zanting-texiao1.png";
			public static final String zanting_texiao2 = "images/gameeffects/zanting-texiao2.png";

			/**
			 * Formatting with 1 or 2 gives zanting_texiao1 or zanting_texiao2.
			 */
			public static final String zanting_texiao$2 = "images/gameeffects/zanting-texiao%d.png";

			// 雪花
			public static final String xuehua_texiao = "images/gameeffects/xuehua-texiao.png";

			public static final String boss_zhen1 = "images/gameeffects/boss-zhen1.png";
			public static final String boss_zhen2 = "images/gameeffects/boss-zhen2.png";
			public static final String boss_zhen3 = "images/gameeffects/boss-zhen3.png";

			/**
			 * Formatting with 1 to 3 gives boss_zhen1 to boss_zhen3.
			 */
			public static final String boss_zhen$3 = "images/gameeffects/boss-zhen%d.png";

			public static final String laserball_texiao = "images/gameeffects/laserball-texiao.png";

			/**
			 * This ui class sits under gameeffects and is separate from the game.ingameui class
			 * further down. Both hold UI images, but in different folders.
			 */
			public static class ui {
				public static final String $DIR = "images/gameeffects/ui";

				public static final String liuguang1 = "images/gameeffects/ui/liuguang1.png";
				public static final String liuguang2 = "images/gameeffects/ui/liuguang2.png";
				public static final String liuguang3 = "images/gameeffects/ui/liuguang3.png";
				public static final String liuguang4 = "images/gameeffects/ui/liuguang4.png";
				public static final String liuguang5 = "images/gameeffects/ui/liuguang5.png";
				public static final String liuguang6 = "images/gameeffects/ui/liuguang6.png";
				public static final String liuguang7 = "images/gameeffects/ui/liuguang7.png";
				public static final String liuguang8 = "images/gameeffects/ui/liuguang8.png";
				public static final String liuguang9 = "images/gameeffects/ui/liuguang9.png";

				/**
				 * Formatting with 1 to 9 gives liuguang1 to liuguang9. Any other number names a
				 * file that has no constant here.
				 */
				public static final String liuguang$9 = "images/gameeffects/ui/liuguang%d.png";

				public static final String shandong_guang = "images/gameeffects/ui/shandong-guang.png";

				public static final String wancheng_di = "images/gameeffects/ui/wancheng-di.png";

				public static final String nei_weixian_tishi = "images/gameeffects/ui/nei-weixian-tishi.png";
			}

			/**
			 * 组合激光
			 */
			public static class combo_lazer {
				public static final String $DIR = "images/gameeffects/combo_lazer";

				/**
				 * The json sits beside the folder skill-shandian-po_texture, whose paths are in
				 * the nested class below. Moving one without the other breaks the pairing of
				 * names.
				 */
				public static final String skill_shandian_po_json = "images/gameeffects/combo_lazer/skill-shandian-po.json";

				public static final String jiguangzhu_texiao = "images/gameeffects/combo_lazer/jiguangzhu-texiao.png";

				public static class skill_shandian_po_texture {
					/**
					 * The folder name keeps hyphens ("skill-shandian-po_texture"), while the class
					 * name turns them into underscores.
					 */
					public static final String $DIR = "images/gameeffects/combo_lazer/skill-shandian-po_texture";

					public static final String skill_shandianxu1 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu1.png";
					public static final String skill_shandianxu2 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu2.png";
					public static final String skill_shandianxu3 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu3.png";
					public static final String skill_shandianxu4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu4.png";
					/**
					 * Formatting with 1 to 4 gives skill_shandianxu1 to skill_shandianxu4.
					 */
					public static final String skill_shandianxu$4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandianxu%d.png";

					public static final String skill_shandian_zhongguang = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-zhongguang.png";
					public static final String skill_shandian_xuli2 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli2.png";
					public static final String skill_shandian_xuli3 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli3.png";
					public static final String skill_shandian_xuli4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli4.png";
					public static final String skill_shandian_xuli$4 = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xuli%d.png";

					public static final String skill_shandian_xian = "images/gameeffects/combo_lazer/skill-shandian-po_texture/skill-shandian-xian.png";
				}
			}

			public static class buff {
				public static final String $DIR = "images/gameeffects/buff";

				/**
				 * This file pairs with the folder comeblack_effect_texture below. Here the
				 * underscores are part of the real file names, not replacements for hyphens.
				 */
				public static final String comeblack_effect_json = "images/gameeffects/buff/comeblack_effect.json";

				public static class comeblack_effect_texture {
					public static final String $DIR = "images/gameeffects/buff/comeblack_effect_texture";

					public static final String particle02 = "images/gameeffects/buff/comeblack_effect_texture/particle02.png";
					public static final String buff_back = "images/gameeffects/buff/comeblack_effect_texture/buff-back.png";
					public static final String qiu_guangyun5 = "images/gameeffects/buff/comeblack_effect_texture/qiu-guangyun5.png";

					public static final String effect_xuanwo_1_1_tex = "images/gameeffects/buff/comeblack_effect_texture/effect_xuanwo_1_1_tex.png";
				}
			}

			public static class boom3 {
				public static final String $DIR = "images/gameeffects/boom3";

				/**
				 * This json pairs with the Laozuma_dileiskill_texture folder below, which holds
				 * the images listed in that class.
				 */
				public static final String Laozuma_dileiskill_json = "images/gameeffects/boom3/Laozuma_dileiskill.json";

				/**
				 * This class shares its simple name with the particle field in
				 * Laozuma_dileiskill_texture. The two live in different scopes, so use the
				 * enclosing class to tell them apart.
				 */
				public static class particle {
					public static final String $DIR = "images/gameeffects/boom3/particle";

					public static final String additive_dot_03 = "images/gameeffects/boom3/particle/additive_dot_03.png";
					public static final String firex02 = "images/gameeffects/boom3/particle/firex02.png";

					/**
					 * Unlike the .png entries beside it, this path has no extension, so it is used
					 * exactly as written.
					 */
					public static final String laozumadileiparticle = "images/gameeffects/boom3/particle/laozumadileiparticle";
				}

				public static class Laozuma_dileiskill_texture {
					public static final String $DIR = "images/gameeffects/boom3/Laozuma_dileiskill_texture";

					public static final String hx002 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/hx002.png";
					public static final String lx1 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/lx1.png";

					public static final String tta011 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/tta011.png";
					public static final String tta030 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/tta030.png";
					public static final String tta$30 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/tta%d.png";

					public static final String shouji21_000 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_000.png";
					public static final String shouji21_001 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_001.png";
					public static final String shouji21_002 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_002.png";
					public static final String shouji21_003 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_003.png";
					
					public static final String shouji21_$3 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji21_%d.png";

					public static final String guangyun002 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/guangyun002.png";

					public static final String waihuan = "images/gameeffects/boom3/Laozuma_dileiskill_texture/waihuan.png";

					public static final String ef_circle = "images/gameeffects/boom3/Laozuma_dileiskill_texture/ef_circle.png";

					public static final String shouji$21_$3 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/shouji%d_%d.png";

					public static final String sg = "images/gameeffects/boom3/Laozuma_dileiskill_texture/sg.png";
					public static final String mk1 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/mk1.png";
					/**
					 * The file name contains spaces, which the constant name leaves out. If the
					 * file is renamed, this literal has to be edited by hand, because no
					 * name-to-path rule leads back to it.
					 */
					public static final String herodragonfireThrowproy_4 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/hero dragon fireThrow proy_4.png";

					public static final String smoke03 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/smoke03.png";

					public static final String hei = "images/gameeffects/boom3/Laozuma_dileiskill_texture/hei.png";

					public static final String particle = "images/gameeffects/boom3/Laozuma_dileiskill_texture/particle.png";

					public static final String LightningFlashSwipe = "images/gameeffects/boom3/Laozuma_dileiskill_texture/LightningFlashSwipe.png";

					public static final String qw1 = "images/gameeffects/boom3/Laozuma_dileiskill_texture/qw1.png";
				}
			}

			public static class boom2 {
				public static final String $DIR = "images/gameeffects/boom2";

				/**
				 * This json pairs with the guidao_boom_texture folder below.
				 */
				public static final String guidao_boom_json = "images/gameeffects/boom2/guidao_boom.json";

				/**
				 * This is a second class named particle, under boom2. Its firex02 and
				 * additive_dot_03 have the same names as those under boom3 but point to different
				 * folders.
				 */
				public static class particle {
					public static final String $DIR = "images/gameeffects/boom2/particle";

					public static final String firex02 = "images/gameeffects/boom2/particle/firex02.png";
					/**
					 * Like laozumadileiparticle under boom3, this path has no extension and is
					 * used as written.
					 */
					public static final String gd_boomlizi = "images/gameeffects/boom2/particle/gd_boomlizi";
					public static final String additive_dot_03 = "images/gameeffects/boom2/particle/additive_dot_03.png";
				}

				public static class guidao_boom_texture {
					public static final String $DIR = "images/gameeffects/boom2/guidao_boom_texture";

					public static final String EffectsXL_013 = "images/gameeffects/boom2/guidao_boom_texture/EffectsXL_013.png";
					public static final String EffectsXL_042 = "images/gameeffects/boom2/guidao_boom_texture/EffectsXL_042.png";
					public static final String EffectsXL_$42 = "images/gameeffects/boom2/guidao_boom_texture/EffectsXL_%d.png";

					/**
					 * This has the same field name as gameeffects.start_boom7 but points to
					 * another folder. Static imports of both classes would make the simple name
					 * ambiguous, so refer to it through its class.
					 */
					public static final String start_boom7 = "images/gameeffects/boom2/guidao_boom_texture/start-boom7.png";
					public static final String tta038 = "images/gameeffects/boom2/guidao_boom_texture/tta038.png";

					public static final String ef_glowlizi_0035 = "images/gameeffects/boom2/guidao_boom_texture/ef_glowlizi_0035.png";

					/**
					 * hei also appears under boom3 with a different folder. Qualify it by its
					 * class when both are in use.
					 */
					public static final String hei = "images/gameeffects/boom2/guidao_boom_texture/hei.png";
					public static final String guangci_1 = "images/gameeffects/boom2/guidao_boom_texture/guangci-1.png";

					public static final String kuosan1 = "images/gameeffects/boom2/guidao_boom_texture/kuosan1.png";

					public static final String circlecurve = "images/gameeffects/boom2/guidao_boom_texture/circlecurve.png";
					public static final String circle = "images/gameeffects/boom2/guidao_boom_texture/circle.png";

					public static final String firex01 = "images/gameeffects/boom2/guidao_boom_texture/firex01.png";

					public static final String glow = "images/gameeffects/boom2/guidao_boom_texture/glow.png";
				}
			}

			public static class boom {
				public static final String $DIR = "images/gameeffects/boom";

				public static final String baopo_texiao = "images/gameeffects/boom/baopo-texiao.png";
				/**
				 * This json pairs with the skill-bomb-po_texture folder below. Note that
				 * baopo-texiao.png sits in boom itself, not in that folder.
				 */
				public static final String skill_bomb_po_json = "images/gameeffects/boom/skill-bomb-po.json";

				/**
				 * As with the other _texture classes, the folder name keeps its hyphens and the
				 * class name uses underscores.
				 */
				public static class skill_bomb_po_texture {
					public static final String $DIR = "images/gameeffects/boom/skill-bomb-po_texture";

					public static final String skill_dilei_baokai = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-baokai.png";

					public static final String skill_dilei_lizijian = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-lizijian.png";
					public static final String skill_dilei_lizidian = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-lizidian.png";

					public static final String skill_dilei_guangyun = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-guangyun.png";

					public static final String skill_dilei_guanghuan = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-guanghuan.png";

					public static final String skill_dilei_xulie1 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie1.png";
					public static final String skill_dilei_xulie2 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie2.png";
					public static final String skill_dilei_xulie3 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie3.png";
					public static final String skill_dilei_xulie4 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie4.png";
					public static final String skill_dilei_xulie5 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie5.png";
					public static final String skill_dilei_xulie6 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie6.png";
					public static final String skill_dilei_xulie7 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie7.png";
					public static final String skill_dilei_xulie8 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie8.png";

					/**
					 * Formatting with 1 to 8 gives skill_dilei_xulie1 to skill_dilei_xulie8.
					 */
					public static final String skill_dilei_xulie$8 = "images/gameeffects/boom/skill-bomb-po_texture/skill-dilei-xulie%d.png";
				}
			}
		}

		public static class game {
			public static final String $DIR = "images/game";

			public static class prop {
				public static final String $DIR = "images/game/prop";

				public static class gamestart {
					public static final String $DIR = "images/game/prop/gamestart";

					public static final String huojian_zhen = "images/game/prop/gamestart/huojian-zhen.png";
					public static final String huojian_zhen2 = "images/game/prop/gamestart/huojian-zhen2.png";

					public static final String kaichang_zhadan = "images/game/prop/gamestart/kaichang-zhadan.png";
					public static final String kaichang_zhadan_po1 = "images/game/prop/gamestart/kaichang-zhadan-po1.png";
					public static final String kaichang_zhadan_po2 = "images/game/prop/gamestart/kaichang-zhadan-po2.png";
					public static final String kaichang_zhadan_po3 = "images/game/prop/gamestart/kaichang-zhadan-po3.png";
					public static final String kaichang_zhadan_po4 = "images/game/prop/gamestart/kaichang-zhadan-po4.png";

					public static final String kaichang_zhadan_xiao1 = "images/game/prop/gamestart/kaichang-zhadan-xiao1.png";
					public static final String kaichang_zhadan_xiao2 = "images/game/prop/gamestart/kaichang-zhadan-xiao2.png";
					public static final String kaichang_zhadan_xiao3 = "images/game/prop/gamestart/kaichang-zhadan-xiao3.png";
					public static final String kaichang_zhadan_xiao4 = "images/game/prop/gamestart/kaichang-zhadan-xiao4.png";
					public static final String kaichang_zhadan_xiao5 = "images/game/prop/gamestart/kaichang-zhadan-xiao5.png";
					public static final String kaichang_zhadan_xiao6 = "images/game/prop/gamestart/kaichang-zhadan-xiao6.png";
					public static final String kaichang_zhadan_xiao7 = "images/game/prop/gamestart/kaichang-zhadan-xiao7.png";

					public static final String kaichang_huojian = "images/game/prop/gamestart/kaichang-huojian.png";

					/**
					 * Formatting with 1 to 7 gives kaichang_zhadan_xiao1 to kaichang_zhadan_xiao7.
					 */
					public static final String kaichang_zhadan_xiao$7 = "images/game/prop/gamestart/kaichang-zhadan-xiao%d.png";
					/**
					 * Formatting with 1 to 4 gives kaichang_zhadan_po1 to kaichang_zhadan_po4.
					 */
					public static final String kaichang_zhadan_po$4 = "images/game/prop/gamestart/kaichang-zhadan-po%d.png";
				}
			}

			/**
			 * ingame使用到的ui
			 */
			public static class ingameui {
				public static final String $DIR = "images/game/ingameui";

				/**
				 * This json pairs with the dongkou-texiao_texture folder below.
				 */
				public static final String dongkou_texiao_json = "images/game/ingameui/dongkou-texiao.json";

				public static final String pt_chulaiguang = "images/game/ingameui/pt-chulaiguang.png";

				public static final String worldst1 = "images/game/ingameui/worldst1.png";
				public static final String worldst1_2 = "images/game/ingameui/worldst1-2.png";

				public static final String fenzhu_ziti = "images/game/ingameui/fenzhu-ziti.png";

				public static final String xiaoyuanqiu = "images/game/ingameui/xiaoyuanqiu.png";

				public static final String renwumubiao_di = "images/game/ingameui/renwumubiao-di.png";

				public static final String wancheng = "images/game/ingameui/wancheng.png";

				public static final String gameguanka_jindu = "images/game/ingameui/gameguanka-jindu.png";

				public static final String shooter = "images/game/ingameui/shooter.png";

				public static final String shooter_di = "images/game/ingameui/shooter-di.png";

				public static final String daojushuliang_di = "images/game/ingameui/daojushuliang-di.png";

				public static final String daojushuliang_di2 = "images/game/ingameui/daojushuliang-di2.png";

				public static final String pausebtn = "images/game/ingameui/pausebtn.png";

				public static final String nei_teshu_di = "images/game/ingameui/nei-teshu-di.png";

				public static final String lianji_fenshuzi = "images/game/ingameui/lianji-fenshuzi.png";

				public static final String lianji_gudingzi = "images/game/ingameui/lianji-gudingzi.png";

				public static final String nei_jinengdiguang = "images/game/ingameui/nei-jinengdiguang.png";

				public static final String laser_tiao = "images/game/ingameui/laser-tiao.png";

				public static final String gamexingxing_jindu = "images/game/ingameui/gamexingxing-jindu.png";

				public static final String huiceng = "images/game/ingameui/huiceng.png";

				public static final String gamexingxing_jindu_di = "images/game/ingameui/gamexingxing-jindu-di.png";

				public static final String kunlan_tishi = "images/game/ingameui/kunlan-tishi.png";

				public static final String kongkou_gai1 = "images/game/ingameui/kongkou-gai1.png";
				public static final String kongkou_gai2 = "images/game/ingameui/kongkou-gai2.png";
				public static final String kongkou_gai3 = "images/game/ingameui/kongkou-gai3.png";
				public static final String kongkou_gai4 = "images/game/ingameui/kongkou-gai4.png";

				/**
				 * Formatting with 1 to 4 gives kongkou_gai1 to kongkou_gai4.
				 */
				public static final String kongkou_gai$4 = "images/game/ingameui/kongkou-gai%d.png";

				public static final String kongkou_guang = "images/game/ingameui/kongkou-guang.png";

				public static class dongkou_texiao_texture {
					public static final String $DIR = "images/game/ingameui/dongkou-texiao_texture";

					public static final String dong_zhong1 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong1.png";
					public static final String dong_zhong2 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong2.png";
					public static final String dong_zhong3 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong3.png";

					/**
					 * Formatting with 1 to 3 gives dong_zhong1 to dong_zhong3.
					 */
					public static final String dong_zhong$3 = "images/game/ingameui/dongkou-texiao_texture/dong-zhong%d.png";

					public static final String dong_xishou1 = "images/game/ingameui/dongkou-texiao_texture/dong-xishou1.png";
					public static final String dong_xishou2 = "images/game/ingameui/dongkou-texiao_texture/dong-xishou2.png";
					
					/**
					 * Formatting with 1 or 2 gives dong_xishou1 or dong_xishou2.
					 */
					public static final String dong_xishou$2 = "images/game/ingameui/dongkou-texiao_texture/dong-xishou%d.png";
				}
			}

			/**
			 * Each path here starts with this $DIR plus "/". For example, $DIR + "/baoxiang.png"
			 * equals baoxiang.
			 */
			public static class ingametreasure {
				public static final String $DIR = "images/game/ingametreasure";

				public static final String baoxiang = "images/game/ingametreasure/baoxiang.png";
				public static final String baoxiang_xuliezhen = "images/game/ingametreasure/baoxiang-xuliezhen.png";
				public static final String baoxiang_guang = "images/game/ingametreasure/baoxiang-guang.png";
			}
/**
 * Holds every asset path as a compile-time constant string. Each nested class mirrors one folder,
 * and its $DIR field is that folder's path. Callers get these values inlined when they compile, so
 * changing a path here takes effect only in code that is recompiled. Paths use "/" on every
 * platform.
 */
            //设置目标
            public static class collecttarget {
                /**
                 * Root of this folder, relative to the asset root. All fields below are built from
                 * this prefix, so moving the folder means changing only this line.
                 */
                public static final String $DIR = "images/game/collecttarget";
                public static final String ball1target = $DIR + "/" + "ball1target.png";
                public static final String ball2target = $DIR + "/" + "ball2target.png";
                public static final String ball3target = $DIR + "/" + "ball3target.png";
                public static final String ball4target = $DIR + "/" + "ball4target.png";
                public static final String ball5target = $DIR + "/" + "ball5target.png";
                public static final String ball6target = $DIR + "/" + "ball6target.png";
                public static final String ball7target = $DIR + "/" + "ball7target.png";
                public static final String beetarget = $DIR + "/" + "beetarget.png";
                public static final String birdtarget = $DIR + "/" + "birdtarget.png";
                public static final String bombtarget = $DIR + "/" + "bombtarget.png";
                public static final String cagetarget = $DIR + "/" + "cagetarget.png";
                public static final String covertarget = $DIR + "/" + "covertarget.png";
                public static final String hudietarget = $DIR + "/" + "hudietarget.png";
                public static final String icetarget = $DIR + "/" + "icetarget.png";
                public static final String keybirdtarget = $DIR + "/" + "keybirdtarget.png";
                public static final String lasertarget = $DIR + "/" + "lasertarget.png";
                public static final String lavatarget = $DIR + "/" + "lavatarget.png";
                public static final String rainballtarget = $DIR + "/" + "rainballtarget.png";
                public static final String shuijingtarget = $DIR + "/" + "shuijingtarget.png";
                public static final String stonetarget = $DIR + "/" + "stonetarget.png";
                public static final String zhizhutarget = $DIR + "/" + "zhizhutarget.png";
                /**
                 * Hyphens in file names become underscores in field names, because a hyphen is not
                 * legal in a Java identifier. Renaming a file therefore means editing the string,
                 * not just the field.
                 */
                public static final String nei_zuanshi_color = $DIR + "/" + "nei-zuanshi-color.png";
                public static final String nei_flower_color = $DIR + "/" + "nei-flower-color.png";

                public static final String tricolortarget = $DIR + "/" + "tricolortarget.png";
                /**
                 * A "$N" in a field name marks a pattern with a %d slot for String.format, and N
                 * is the highest numbered sibling listed. For example, String.format(ball$7target,
                 * 3) gives "images/game/collecttarget/ball3target.png", the same as ball3target.
                 * Nothing here checks the range, so any int produces a path, whether or not the
                 * file exists.
                 */
                public static final String ball$7target = $DIR + "/" + "ball%dtarget.png";
                /**
                 * The pattern above also yields this path for 0, even though the "$7" name
                 * suggests 1 to 7.
                 */
                public static final String ball0target = $DIR + "/" + "ball0target.png";
            }

            public static class boss {
                public static final String $DIR = "images/game/boss";
                public static final String boss_tishi = $DIR + "/" + "boss-tishi.png";
                public static final String boss_xuetiaodi = $DIR + "/" + "boss-xuetiaodi.png";
                public static final String boss_xuetiao = $DIR + "/" + "boss-xuetiao.png";
                public static final String boss_dizuo = $DIR + "/" + "boss-dizuo.png";
                public static final String boss_hunduzhao = $DIR + "/" + "boss-hunduzhao.png";
                /**
                 * Unlike its siblings, this file name uses an underscore, so the string is spelled
                 * with "_" here.
                 */
                public static final String boss_shield2 = $DIR + "/" + "boss_shield2.png";

                public static class bossskeleton {
                    /**
                     * The parent is named explicitly because this class's own $DIR hides the outer
                     * one. An unqualified $DIR here would refer to this field itself. This gives
                     * "images/game/boss/bossskeleton".
                     */
                    public static final String $DIR = boss.$DIR + "/" + "bossskeleton";
                    /**
                     * Each boss has three files sharing one stem: a .json, a _texture.png and a
                     * _texture.atlas. Adding or renaming a boss means keeping all three in step,
                     * and the %d patterns below as well.
                     */
                    public static final String zuma2_boss1_json = $DIR + "/" + "zuma2-boss1.json";
                    public static final String zuma2_boss1_texture = $DIR + "/" + "zuma2-boss1_texture.png";
                    public static final String zuma2_boss1_texture_atlas = $DIR + "/" + "zuma2-boss1_texture.atlas";

                    public static final String zuma2_boss2_json = $DIR + "/" + "zuma2-boss2.json";
                    public static final String zuma2_boss2_texture = $DIR + "/" + "zuma2-boss2_texture.png";
                    public static final String zuma2_boss2_texture_atlas = $DIR + "/" + "zuma2-boss2_texture.atlas";

                    public static final String zuma2_boss3_json = $DIR + "/" + "zuma2-boss3.json";
                    public static final String zuma2_boss3_texture = $DIR + "/" + "zuma2-boss3_texture.png";
                    public static final String zuma2_boss3_texture_atlas = $DIR + "/" + "zuma2-boss3_texture.atlas";

                    public static final String zuma2_boss4_json = $DIR + "/" + "zuma2-boss4.json";
                    public static final String zuma2_boss4_texture = $DIR + "/" + "zuma2-boss4_texture.png";
                    public static final String zuma2_boss4_texture_atlas = $DIR + "/" + "zuma2-boss4_texture.atlas";

                    public static final String zuma2_boss5_json = $DIR + "/" + "zuma2-boss5.json";
                    public static final String zuma2_boss5_texture = $DIR + "/" + "zuma2-boss5_texture.png";
                    public static final String zuma2_boss5_texture_atlas = $DIR + "/" + "zuma2-boss5_texture.atlas";

                    public static final String zuma2_boss6_json = $DIR + "/" + "zuma2-boss6.json";
                    public static final String zuma2_boss6_texture = $DIR + "/" + "zuma2-boss6_texture.png";
                    public static final String zuma2_boss6_texture_atlas = $DIR + "/" + "zuma2-boss6_texture.atlas";

                    public static final String zuma2_boss7_json = $DIR + "/" + "zuma2-boss7.json";
                    public static final String zuma2_boss7_texture = $DIR + "/" + "zuma2-boss7_texture.png";
                    public static final String zuma2_boss7_texture_atlas = $DIR + "/" + "zuma2-boss7_texture.atlas";

                    public static final String zuma2_boss8_json = $DIR + "/" + "zuma2-boss8.json";
                    public static final String zuma2_boss8_texture = $DIR + "/" + "zuma2-boss8_texture.png";
                    public static final String zuma2_boss8_texture_atlas = $DIR + "/" + "zuma2-boss8_texture.atlas";


                    /**
                     * These take one number, the boss index. For example,
                     * String.format(zuma2_boss$8_json, 5) gives
                     * ".../bossskeleton/zuma2-boss5.json".
                     */
                    public static final String zuma2_boss$8_json = $DIR + "/" + "zuma2-boss%d.json";
                    public static final String zuma2_boss$8_texture = $DIR + "/" + "zuma2-boss%d_texture.png";
                    public static final String zuma2_boss$8_texture_atlas = $DIR + "/" + "zuma2-boss%d_texture.atlas";

                    /**
                     * These take two numbers in order: the value after "zuma" first, then the boss
                     * index. For example, String.format(zuma$2_boss$8_texture_atlas, 2, 4) gives
                     * ".../zuma2-boss4_texture.atlas". With only one argument, String.format
                     * throws MissingFormatArgumentException.
                     */
                    public static final String zuma$2_boss$8_json = $DIR + "/" + "zuma%d-boss%d.json";
                    public static final String zuma$2_boss$8_texture = $DIR + "/" + "zuma%d-boss%d_texture.png";
                    public static final String zuma$2_boss$8_texture_atlas = $DIR + "/" + "zuma%d-boss%d_texture.atlas";
                }

                public static class moveef {
                    public static final String $DIR = boss.$DIR + "/" + "moveef";
                    public static final String fasan = $DIR + "/" + "fasan.png";
                    public static final String gy002 = $DIR + "/" + "gy002.png";
                    public static final String EffectsXL_036 = $DIR + "/" + "EffectsXL_036.png";
                    public static final String PearlColorFill_spritesheet_1 = $DIR + "/" + "PearlColorFill_spritesheet_1.png";
                    public static final String PearlColorFill_spritesheet_2 = $DIR + "/" + "PearlColorFill_spritesheet_2.png";
                    public static final String PearlColorFill_spritesheet_3 = $DIR + "/" + "PearlColorFill_spritesheet_3.png";
                    public static final String PearlColorFill_spritesheet_4 = $DIR + "/" + "PearlColorFill_spritesheet_4.png";
                    public static final String PearlColorFill_spritesheet_5 = $DIR + "/" + "PearlColorFill_spritesheet_5.png";
                    public static final String PearlColorFill_spritesheet_6 = $DIR + "/" + "PearlColorFill_spritesheet_6.png";
                    public static final String PearlColorFill_spritesheet_7 = $DIR + "/" + "PearlColorFill_spritesheet_7.png";
                    public static final String PearlColorFill_spritesheet_8 = $DIR + "/" + "PearlColorFill_spritesheet_8.png";
                    public static final String PearlColorFill_spritesheet_9 = $DIR + "/" + "PearlColorFill_spritesheet_9.png";
                    public static final String PearlColorFill_spritesheet_10 = $DIR + "/" + "PearlColorFill_spritesheet_10.png";
                    public static final String PearlColorFill_spritesheet_11 = $DIR + "/" + "PearlColorFill_spritesheet_11.png";
                    public static final String PearlColorFill_spritesheet_12 = $DIR + "/" + "PearlColorFill_spritesheet_12.png";
                    public static final String PearlColorFill_spritesheet_13 = $DIR + "/" + "PearlColorFill_spritesheet_13.png";
                    public static final String PearlColorFill_spritesheet_14 = $DIR + "/" + "PearlColorFill_spritesheet_14.png";
                    /**
                     * This takes the frame index as its single argument. For example, 14 gives
                     * ".../moveef/PearlColorFill_spritesheet_14.png", matching the last fixed
                     * field. The number is printed without padding.
                     */
                    public static final String PearlColorFill_spritesheet_$14 = $DIR + "/" + "PearlColorFill_spritesheet_%d.png";

                    public static final String add_light_blast01 = $DIR + "/" + "add_light_blast01.png";
                    public static final String add_light_blast03 = $DIR + "/" + "add_light_blast03.png";
                    public static final String add_light_blast$3 = $DIR + "/" + "add_light_blast%d.png";

                    /**
                     * This has no file extension, so the name is used exactly as written.
                     */
                    public static final String boosmove = $DIR + "/" + "boosmove";
                }

                public static class bosspic {
                    public static final String $DIR = boss.$DIR + "/" + "bosspic";
                    /**
                     * Here the index follows a hyphen, so the pattern below must keep "boss-%d".
                     * The fields use an underscore only because of Java naming.
                     */
                    public static final String boss_1 = $DIR + "/" + "boss-1.png";
                    public static final String boss_2 = $DIR + "/" + "boss-2.png";
                    public static final String boss_3 = $DIR + "/" + "boss-3.png";
                    public static final String boss_4 = $DIR + "/" + "boss-4.png";
                    public static final String boss_5 = $DIR + "/" + "boss-5.png";
                    public static final String boss_6 = $DIR + "/" + "boss-6.png";
                    public static final String boss_7 = $DIR + "/" + "boss-7.png";
                    public static final String boss_8 = $DIR + "/" + "boss-8.png";

                    /**
                     * For example, String.format(boss_$8, 6) gives
                     * "images/game/boss/bosspic/boss-6.png", equal to boss_6.
                     */
                    public static final String boss_$8 = $DIR + "/" + "boss-%d.png";
                }
            }

            public static class balls_append {
                public static final String $DIR = "images/game/balls_append";
                public static final String touying = $DIR + "/" + "touying.png";
                public static final String qiu_xingxing = $DIR + "/" + "qiu-xingxing.png";
                public static final String ball17_boom = $DIR + "/" + "ball17-boom.png";
                public static final String ty_bd = $DIR + "/" + "ty_bd.png";
                public static final String qiu_heng = $DIR + "/" + "qiu-heng.png";

                public static class sprite {
                    public static final String $DIR = balls_append.$DIR + "/" + "sprite";
                    public static final String nei_jingling1 = $DIR + "/" + "nei-jingling1.png";
                    public static final String nei_jingling2 = $DIR + "/" + "nei-jingling2.png";
                    public static final String nei_jingling3 = $DIR + "/" + "nei-jingling3.png";
                    public static final String nei_jingling4 = $DIR + "/" + "nei-jingling4.png";
                    public static final String nei_jingling5 = $DIR + "/" + "nei-jingling5.png";
                    /**
                     * For example, String.format(nei_jingling$5, 2) gives
                     * ".../balls_append/sprite/nei-jingling2.png".
                     */
                    public static final String nei_jingling$5 = $DIR + "/" + "nei-jingling%d.png";
                    public static final String newjlball_json = $DIR + "/" + "newjlball.json";

                    public static class newjlball_texture {
                        /**
                         * The slash is written inside the literal here rather than as a separate
                         * "/" piece. The result is the same form as the other folders:
                         * "images/game/balls_append/sprite/newjlball_texture".
                         */
                        public static final String $DIR = sprite.$DIR + "/newjlball_texture";
                        /**
                         * The colour-prefixed groups (hong, huang, lan, lv, zi) each follow the
                         * same naming scheme of body, cb1/cb2, di and fanguang files. A colour can
                         * be chosen by one of the cb%d patterns plus an index of 1 or 2. Not every
                         * colour has every kind of file: lan has no di file here.
                         */
                        public static final String di = $DIR + "/" + "di.png";
                        public static final String hongbody = $DIR + "/" + "hongbody.png";
                        public static final String hongcb1 = $DIR + "/" + "hongcb1.png";
                        public static final String hongcb2 = $DIR + "/" + "hongcb2.png";
                        /**
                         * For example, String.format(hongcb$2, 1) gives
                         * ".../newjlball_texture/hongcb1.png".
                         */
                        public static final String hongcb$2 = $DIR + "/" + "hongcb%d.png";
                        public static final String hongdi = $DIR + "/" + "hongdi.png";
                        public static final String hongfanguang = $DIR + "/" + "hongfanguang.png";
                        public static final String huangbody = $DIR + "/" + "huangbody.png";
                        public static final String huangcb1 = $DIR + "/" + "huangcb1.png";
                        public static final String huangcb2 = $DIR + "/" + "huangcb2.png";
                        public static final String huangcb$2 = $DIR + "/" + "huangcb%d.png";
                        public static final String huangdi = $DIR + "/" + "huangdi.png";
                        public static final String huangfanguang = $DIR + "/" + "huangfanguang.png";
                        public static final String lanbody = $DIR + "/" + "lanbody.png";
                        public static final String lancb1 = $DIR + "/" + "lancb1.png";
                        public static final String lancb2 = $DIR + "/" + "lancb2.png";
                        public static final String lancb$2 = $DIR + "/" + "lancb%d.png";
                        public static final String lanfanguang = $DIR + "/" + "lanfanguang.png";
                        public static final String lvbody = $DIR + "/" + "lvbody.png";
                        public static final String lvcb1 = $DIR + "/" + "lvcb1.png";
                        public static final String lvcb2 = $DIR + "/" + "lvcb2.png";
                        public static final String lvcb$2 = $DIR + "/" + "lvcb%d.png";
                        public static final String lvdi = $DIR + "/" + "lvdi.png";
                        public static final String lvfanguang = $DIR + "/" + "lvfanguang.png";
                        public static final String zibody = $DIR + "/" + "zibody.png";
                        public static final String zicb1 = $DIR + "/" + "zicb1.png";
                        public static final String zicb2 = $DIR + "/" + "zicb2.png";
                        public static final String zicb$2 = $DIR + "/" + "zicb%d.png";
                        public static final String zidi = $DIR + "/" + "zidi.png";
                        public static final String zifanguang = $DIR + "/" + "zifanguang.png";
                        public static final String waihuan = $DIR + "/" + "waihuan.png";

                        public static final String additive_dot_01 = $DIR + "/" + "additive_dot_01.png";
                        public static final String circle_00000 = $DIR + "/" + "circle_00000.png";
                        public static final String circle_00001 = $DIR + "/" + "circle_00001.png";
                        public static final String circle_00002 = $DIR + "/" + "circle_00002.png";
                        public static final String circle_00003 = $DIR + "/" + "circle_00003.png";
                        public static final String circle_00004 = $DIR + "/" + "circle_00004.png";
                        public static final String circle_00005 = $DIR + "/" + "circle_00005.png";
                        public static final String circle_00006 = $DIR + "/" + "circle_00006.png";
                        public static final String circle_00007 = $DIR + "/" + "circle_00007.png";
                        public static final String circle_00008 = $DIR + "/" + "circle_00008.png";
                        public static final String circle_$8 = $DIR + "/" + "circle_%d.png";
                        public static final String effect_xuanwo_1_1_tex = $DIR + "/" + "effect_xuanwo_1_1_tex.png";

                        public static final String star_00 = $DIR + "/" + "star_00.png";

                    }
                }

                public static class wood {
                    public static final String $DIR = balls_append.$DIR + "/" + "wood";
                    public static final String tongsui1 = $DIR + "/" + "tongsui1.png";
                    public static final String tongsui2 = $DIR + "/" + "tongsui2.png";
                    public static final String tongsui3 = $DIR + "/" + "tongsui3.png";
                    public static final String tongsui4 = $DIR + "/" + "tongsui4.png";
                    public static final String tongsui5 = $DIR + "/" + "tongsui5.png";
                    public static final String tongsui6 = $DIR + "/" + "tongsui6.png";
                    /**
                     * For example, String.format(tongsui$6, 4) gives
                     * ".../balls_append/wood/tongsui4.png".
                     */
                    public static final String tongsui$6 = $DIR + "/" + "tongsui%d.png";
                }

                public static class vine {
                    public static final String $DIR = balls_append.$DIR + "/" + "vine";
                    public static final String nei_tengmanzhangqiu = $DIR + "/" + "nei-tengmanzhangqiu.png";

                    public static class pe {
                        /**
                         * This is a nested folder one level below vine, giving
                         * "images/game/balls_append/vine/pe". It is qualified as vine.$DIR for the
                         * same shadowing reason as the other nested $DIR fields.
                         */
                        public static final String $DIR = vine.$DIR + "/" + "pe";
                        public static final String Ten1 = $DIR + "/" + "Ten1.png";
                        public static final String Ten2 = $DIR + "/" + "Ten2.png";
                        /**
                         * For example, String.format(Ten$2, 2) gives ".../vine/pe/Ten2.png". The
                         * Leaf pattern below works the same way.
                         */
                        public static final String Ten$2 = $DIR + "/" + "Ten%d.png";

                        public static final String Leaf1 = $DIR + "/" + "Leaf1.png";
                        public static final String Leaf2 = $DIR + "/" + "Leaf2.png";
                        public static final String Leaf$2 = $DIR + "/" + "Leaf%d.png";

                        public static final String Flare15 = $DIR + "/" + "Flare15.png";

                        /**
                         * The numbered leaf files listed are 01, 02 and 04. The "$4" in the
                         * pattern name reflects the highest number, not how many files there are.
                         */
                        public static final String Parts_grass_light_leaf_01 = $DIR + "/" + "Parts-grass-light_leaf_01.png";
                        public static final String Parts_grass_light_leaf_02 = $DIR + "/" + "Parts-grass-light_leaf_02.png";
                        public static final String Parts_grass_light_leaf_04 = $DIR + "/" + "Parts-grass-light_leaf_04.png";
                        public static final String Parts_grass_light_leaf_$4 = $DIR + "/" + "Parts-grass-light_leaf_%d.png";

                        public static final String Parts_grass_dark_leaf_01 = $DIR + "/" + "Parts-grass-dark_leaf_01.png";
                        public static final String Parts_grass_dark_leaf_02 = $DIR + "/" + "Parts-grass-dark_leaf_02.png";
                        public static final String Parts_grass_dark_leaf_04 = $DIR + "/" + "Parts-grass-dark_leaf_04.png";
                        public static final String Parts_grass_dark_leaf_$4 = $DIR + "/" + "Parts-grass-dark_leaf_%d.png";

                        public static final String circle = $DIR + "/" + "circle.png";
                        public static final String Point12 = $DIR + "/" + "Point12.png";
                        /**
                         * This shares its file name with moveef.gy002 but lives in a different
                         * folder, so the two constants are different paths.
                         */
                        public static final String gy002 = $DIR + "/" + "gy002.png";
                        public static final String effect_energy_baozha_5_tex = $DIR + "/" + "effect_energy_baozha_5_tex.png";
                        /**
                         * This has no file extension, so the name is used exactly as written.
                         */
                        public static final String alaozuma_tenmanballl = $DIR + "/" + "alaozuma_tenmanballl";
                    }
                }

                public static class woodbox {
                    public static final String $DIR = balls_append.$DIR + "/" + "woodbox";
                    public static final String nei_mutouqiu1 = $DIR + "/" + "nei-mutouqiu1.png";
                    public static final String nei_mutouqiu2 = $DIR + "/" + "nei-mutouqiu2.png";
                    public static final String nei_mutouqiu3 = $DIR + "/" + "nei-mutouqiu3.png";
                    /**
                     * For example, String.format(nei_mutouqiu$3, 3) gives
                     * ".../balls_append/woodbox/nei-mutouqiu3.png".
                     */
                    public static final String nei_mutouqiu$3 = $DIR + "/" + "nei-mutouqiu%d.png";

                    public static class ef {
                        public static final String $DIR = woodbox.$DIR + "/" + "ef";
                        /**
                         * This has no file extension, so the name is used exactly as written.
                         */
                        public static final String mt_posui_lizitexiao = $DIR + "/" + "mt-posui-lizitexiao";

                        public static final String mt_suipian1 = $DIR + "/" + "mt-suipian1.png";
                        public static final String mt_suipian2 = $DIR + "/" + "mt-suipian2.png";
                        public static final String mt_suipian3 = $DIR + "/" + "mt-suipian3.png";
                        /**
                         * For example, String.format(mt_suipian$3, 2) gives
                         * ".../woodbox/ef/mt-suipian2.png".
                         */
                        public static final String mt_suipian$3 = $DIR + "/" + "mt-suipian%d.png";
                    }
                }
/**
 * Constant asset paths relative to the assets root. The nested classes follow the folder tree, so
 * RES.images.game.balls_append.spider matches "images/game/balls_append/spider". Every field is a
 * compile-time String constant, so Java inlines it into callers. Changing a value only reaches
 * other classes once they are recompiled.
 */
	/**
	 * Each nested class stands for one folder. Its members hold full paths, so callers never join
	 * strings themselves.
	 */
			/**
			 * Field names are the file names with '-' turned into '_' and the extension dropped,
			 * since Java identifiers cannot hold '-'. Renaming a field does not rename the file,
			 * and each value must keep the exact on-disk spelling, including "sonw" below.
			 */
				public static class spider {
					/**
					 * $DIR is the folder path with no trailing slash. Add "/" before a file name
					 * when building a path from it.
					 */
					public static final String $DIR = "images/game/balls_append/spider";
					
					public static final String zhizhu_hong = "images/game/balls_append/spider/zhizhu-hong.png";
					/**
					 * A name ending in $N holds a %d pattern for String.format. N is the highest
					 * index among the numbered sibling constants. For example,
					 * String.format(zhizhu_hong$2, 2) gives the same string as zhizhu_hong2. Here
					 * the unnumbered zhizhu_hong is a separate file, not index 0.
					 */
					public static final String zhizhu_hong$2 = "images/game/balls_append/spider/zhizhu-hong%d.png";
					public static final String zhizhu_hong1 = "images/game/balls_append/spider/zhizhu-hong1.png";
					public static final String zhizhu_hong2 = "images/game/balls_append/spider/zhizhu-hong2.png";
					public static final String zhizhu_huang = "images/game/balls_append/spider/zhizhu-huang.png";
					public static final String zhizhu_huang$2 = "images/game/balls_append/spider/zhizhu-huang%d.png";
					public static final String zhizhu_huang1 = "images/game/balls_append/spider/zhizhu-huang1.png";
					public static final String zhizhu_huang2 = "images/game/balls_append/spider/zhizhu-huang2.png";
					public static final String zhizhu_lan = "images/game/balls_append/spider/zhizhu-lan.png";
					public static final String zhizhu_lan$2 = "images/game/balls_append/spider/zhizhu-lan%d.png";
					public static final String zhizhu_lan1 = "images/game/balls_append/spider/zhizhu-lan1.png";
					public static final String zhizhu_lan2 = "images/game/balls_append/spider/zhizhu-lan2.png";
					public static final String zhizhu_xian = "images/game/balls_append/spider/zhizhu-xian.png";
					public static final String zhizhu_zi = "images/game/balls_append/spider/zhizhu-zi.png";
					public static final String zhizhu_zi$2 = "images/game/balls_append/spider/zhizhu-zi%d.png";
					public static final String zhizhu_zi1 = "images/game/balls_append/spider/zhizhu-zi1.png";
					public static final String zhizhu_zi2 = "images/game/balls_append/spider/zhizhu-zi2.png";
					public static final String zhizhuwang = "images/game/balls_append/spider/zhizhuwang.png";
					public static final String zz_diguang = "images/game/balls_append/spider/zz-diguang.png";
					/**
					 * Frames run 1 to 10. String.format(zz_po$10, 7) gives
					 * "images/game/balls_append/spider/zz-po7.png", equal to zz_po7. Looping 1..10
					 * reaches zz-po10.png, which has two digits and no padding.
					 */
					public static final String zz_po$10 = "images/game/balls_append/spider/zz-po%d.png";
					public static final String zz_po1 = "images/game/balls_append/spider/zz-po1.png";
					public static final String zz_po10 = "images/game/balls_append/spider/zz-po10.png";
					public static final String zz_po2 = "images/game/balls_append/spider/zz-po2.png";
					public static final String zz_po3 = "images/game/balls_append/spider/zz-po3.png";
					public static final String zz_po4 = "images/game/balls_append/spider/zz-po4.png";
					public static final String zz_po5 = "images/game/balls_append/spider/zz-po5.png";
					public static final String zz_po6 = "images/game/balls_append/spider/zz-po6.png";
					public static final String zz_po7 = "images/game/balls_append/spider/zz-po7.png";
					public static final String zz_po8 = "images/game/balls_append/spider/zz-po8.png";
					public static final String zz_po9 = "images/game/balls_append/spider/zz-po9.png";
					/**
					 * Frames run 1 to 7, with the same %d pattern as zz_po$10.
					 */
					public static final String zzw_po$7 = "images/game/balls_append/spider/zzw-po%d.png";
					public static final String zzw_po1 = "images/game/balls_append/spider/zzw-po1.png";
					public static final String zzw_po2 = "images/game/balls_append/spider/zzw-po2.png";
					public static final String zzw_po3 = "images/game/balls_append/spider/zzw-po3.png";
					public static final String zzw_po4 = "images/game/balls_append/spider/zzw-po4.png";
					public static final String zzw_po5 = "images/game/balls_append/spider/zzw-po5.png";
					public static final String zzw_po6 = "images/game/balls_append/spider/zzw-po6.png";
					public static final String zzw_po7 = "images/game/balls_append/spider/zzw-po7.png";
				}
				public static class snow {
					public static final String $DIR = "images/game/balls_append/snow";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/snow/pe";
						
						/**
						 * The file is "474_2.png". The leading '_' is there only because a Java
						 * identifier cannot start with a digit.
						 */
						public static final String _474_2 = "images/game/balls_append/snow/pe/474_2.png";
						public static final String bin1 = "images/game/balls_append/snow/pe/bin1.png";
						/**
						 * Only bin1 and bin4 have named constants here. Formatting this pattern
						 * with 2 or 3 yields paths that no field in this class names.
						 */
						public static final String bin$4 = "images/game/balls_append/snow/pe/bin%d.png";
						public static final String bin4 = "images/game/balls_append/snow/pe/bin4.png";
						public static final String bk = "images/game/balls_append/snow/pe/bk.png"; 
						public static final String Glow1 = "images/game/balls_append/snow/pe/Glow1.png"; 
						public static final String GlowSpark3 = "images/game/balls_append/snow/pe/GlowSpark3.png"; 
						public static final String Snow3 = "images/game/balls_append/snow/pe/Snow3.png"; 
						/**
						 * Unlike its neighbours, this path has no extension. Use it exactly as
						 * written; appending ".png" names a different file.
						 */
						public static final String bx_particle = "images/game/balls_append/snow/pe/bx_particle";
						public static final String bx_xiaochu = "images/game/balls_append/snow/pe/bx_xiaochu";
						public static final String circle_00000 = "images/game/balls_append/snow/pe/circle_00000.png";
						public static final String ef_glowlizi_0035 = "images/game/balls_append/snow/pe/ef_glowlizi_0035.png"; 
						public static final String effect_chuizi_5_tex_1 = "images/game/balls_append/snow/pe/effect_chuizi_5_tex_1.png"; 
						public static final String ice_ball = "images/game/balls_append/snow/pe/ice_ball";
						public static final String icebolt$4 = "images/game/balls_append/snow/pe/icebolt%d.png";
						public static final String icebolt02 = "images/game/balls_append/snow/pe/icebolt02.png";
						public static final String icebolt03 = "images/game/balls_append/snow/pe/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/snow/pe/icebolt04.png";
						public static final String xue001 = "images/game/balls_append/snow/pe/xue001.png";
					}
					
					/**
					 * The numbered set begins at 2. This unnumbered file sits alongside ice-sonw2
					 * and ice-sonw3, and ice_sonw$3 with 1 points at "ice-sonw1.png", which no
					 * constant here names.
					 */
					public static final String ice_sonw = "images/game/balls_append/snow/ice-sonw.png";
					public static final String ice_sonw$3 = "images/game/balls_append/snow/ice-sonw%d.png";
					public static final String ice_sonw2 = "images/game/balls_append/snow/ice-sonw2.png";
					public static final String ice_sonw3 = "images/game/balls_append/snow/ice-sonw3.png";
					
				}
				public static class shell {
					public static final String $DIR = "images/game/balls_append/shell";
					public static class ef {
						public static final String $DIR = "images/game/balls_append/shell/ef";
						/**
						 * Both paths have no extension and must be used exactly as written.
						 */
						public static final String bk_kaigai_lizitexiao = "images/game/balls_append/shell/ef/bk-kaigai-lizitexiao";
						public static final String bk_shoujibaoshi_lizitexiao = "images/game/balls_append/shell/ef/bk-shoujibaoshi-lizitexiao";
					}
					
					/**
					 * The folder is named after Beike_ball_json with "_texture" added. The same
					 * json/_texture naming pair appears for the owl, magichat, magic and lightning
					 * entries below.
					 */
					public static class Beike_ball_texture {
						public static final String $DIR = "images/game/balls_append/shell/Beike_ball_texture";
						public static final String ball = "images/game/balls_append/shell/Beike_ball_texture/ball.png";
						public static final String ball_bt = "images/game/balls_append/shell/Beike_ball_texture/ball_bt.png";
						public static final String ball_zhu = "images/game/balls_append/shell/Beike_ball_texture/ball_zhu.png";
						public static final String beikeqiu_1 = "images/game/balls_append/shell/Beike_ball_texture/beikeqiu-1.png";
						public static final String dizuo = "images/game/balls_append/shell/Beike_ball_texture/dizuo.png";
						public static final String dizuo1 = "images/game/balls_append/shell/Beike_ball_texture/dizuo1.png";
						public static final String gaizi = "images/game/balls_append/shell/Beike_ball_texture/gaizi.png";
						public static final String lizi02 = "images/game/balls_append/shell/Beike_ball_texture/lizi02.png";
						public static final String nei_paopaoqiu = "images/game/balls_append/shell/Beike_ball_texture/nei-paopaoqiu.png";
						/**
						 * Frames run 1 to 4. String.format(sp$4, 3) equals sp3.
						 */
						public static final String sp$4 = "images/game/balls_append/shell/Beike_ball_texture/sp%d.png"; 
						public static final String sp1 = "images/game/balls_append/shell/Beike_ball_texture/sp1.png"; 
						public static final String sp2 = "images/game/balls_append/shell/Beike_ball_texture/sp2.png";
						public static final String sp3 = "images/game/balls_append/shell/Beike_ball_texture/sp3.png";
						public static final String sp4 = "images/game/balls_append/shell/Beike_ball_texture/sp4.png";
						public static final String touyin = "images/game/balls_append/shell/Beike_ball_texture/touyin.png";
						public static final String xx = "images/game/balls_append/shell/Beike_ball_texture/xx.png";
					}
					
					/**
					 * This json sits in the shell folder, next to the Beike_ball_texture folder
					 * that shares its base name.
					 */
					public static final String Beike_ball_json = "images/game/balls_append/shell/Beike_ball.json";
					/**
					 * Frames run 1 to 3, matching nei_beike1 to nei_beike3.
					 */
					public static final String nei_beike$3 = "images/game/balls_append/shell/nei-beike%d.png"; 
					public static final String nei_beike1 = "images/game/balls_append/shell/nei-beike1.png"; 
					public static final String nei_beike2 = "images/game/balls_append/shell/nei-beike2.png"; 
					public static final String nei_beike3 = "images/game/balls_append/shell/nei-beike3.png";
				}
				public static class rainbow {
					public static final String $DIR = "images/game/balls_append/rainbow";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/rainbow/pe";
						
						/**
						 * The file is "4-2.png". '-' became '_', and a '_' was added in front
						 * because an identifier cannot start with a digit.
						 */
						public static final String _4_2 = "images/game/balls_append/rainbow/pe/4-2.png";
						public static final String d1 = "images/game/balls_append/rainbow/pe/d1.png";
						public static final String d2 = "images/game/balls_append/rainbow/pe/d2.png";
						public static final String d3 = "images/game/balls_append/rainbow/pe/d3.png";
						public static final String d4 = "images/game/balls_append/rainbow/pe/d4.png";
						public static final String d5 = "images/game/balls_append/rainbow/pe/d5.png";
						public static final String d6 = "images/game/balls_append/rainbow/pe/d6.png";
						/**
						 * The pattern comes after d1..d6 here; field order in the class has no
						 * effect. Indices 1 to 6 each match a listed constant.
						 */
						public static final String d$6 = "images/game/balls_append/rainbow/pe/d%d.png";
						public static final String gc1 = "images/game/balls_append/rainbow/pe/gc1.png";
						public static final String gc3 = "images/game/balls_append/rainbow/pe/gc3.png";
						/**
						 * Only gc1 and gc3 have constants. Formatting with 2 gives "gc2.png",
						 * which no field here names.
						 */
						public static final String gc$3 = "images/game/balls_append/rainbow/pe/gc%d.png";
						public static final String huan1 = "images/game/balls_append/rainbow/pe/huan1.png";
						/**
						 * This path has no extension and is used as written.
						 */
						public static final String new_caiqiu = "images/game/balls_append/rainbow/pe/new_caiqiu";
						public static final String particle02 = "images/game/balls_append/rainbow/pe/particle02.png";
					}
					
					public static final String caiqiu = "images/game/balls_append/rainbow/caiqiu.png";
				}
				public static class owl {
					public static final String $DIR = "images/game/balls_append/owl";
					
					/**
					 * The folder name uses hyphens, "nei-maotouying-dong_texture". Only the class
					 * name swaps them for underscores.
					 */
					public static class nei_maotouying_dong_texture {
						public static final String $DIR = "images/game/balls_append/owl/nei-maotouying-dong_texture";
						
						public static final String nei_mao_guangdian = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-guangdian.png";
						public static final String nei_mao_guanghuan = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-guanghuan.png";
						public static final String nei_mao_guangyun = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-guangyun.png";
						public static final String nei_mao_xingxing = "images/game/balls_append/owl/nei-maotouying-dong_texture/nei-mao-xingxing.png";
					}
					
					public static class cat_texture {
						public static final String $DIR = "images/game/balls_append/owl/cat_texture";
						
						public static final String bb2 = "images/game/balls_append/owl/cat_texture/bb2.png"; 
						public static final String bb3 = "images/game/balls_append/owl/cat_texture/bb3.png"; 
						public static final String bb4 = "images/game/balls_append/owl/cat_texture/bb4.png"; 
						public static final String bb5 = "images/game/balls_append/owl/cat_texture/bb5.png"; 
						public static final String bb6 = "images/game/balls_append/owl/cat_texture/bb6.png"; 
						public static final String bb7 = "images/game/balls_append/owl/cat_texture/bb7.png"; 
						/**
						 * The numbered constants start at bb2, so the range is 2 to 7. Formatting
						 * with 1 gives "bb1.png", which no field here names.
						 */
						public static final String bb$7 = "images/game/balls_append/owl/cat_texture/bb%d.png"; 
						public static final String jio = "images/game/balls_append/owl/cat_texture/jio.png"; 
						public static final String st = "images/game/balls_append/owl/cat_texture/st.png"; 
						public static final String wb = "images/game/balls_append/owl/cat_texture/wb.png"; 
						public static final String yanbai = "images/game/balls_append/owl/cat_texture/yanbai.png"; 
						public static final String ycb = "images/game/balls_append/owl/cat_texture/ycb.png"; 
						public static final String ypi = "images/game/balls_append/owl/cat_texture/ypi.png"; 
						public static final String yumao1 = "images/game/balls_append/owl/cat_texture/yumao1.png"; 
						public static final String zcb = "images/game/balls_append/owl/cat_texture/zcb.png"; 
						public static final String yan1 = "images/game/balls_append/owl/cat_texture/yan1.png"; 
						public static final String z_mty1 = "images/game/balls_append/owl/cat_texture/z-mty1.png"; 
					}
					
					/**
					 * Each json here pairs with the _texture folder of the same base name declared
					 * above it.
					 */
					public static final String cat_json = "images/game/balls_append/owl/cat.json";
					public static final String nei_maotouying_dong_json = "images/game/balls_append/owl/nei-maotouying-dong.json";
				}
				public static class magichat {
					public static final String $DIR = "images/game/balls_append/magichat";
					
					public static class geizimaozi_ball_texture {
						public static final String $DIR = "images/game/balls_append/magichat/geizimaozi_ball_texture";
						public static final String body = "images/game/balls_append/magichat/geizimaozi_ball_texture/body.png";
						/**
						 * Frames run 1 to 4, like the other patterns in this folder: mz 1–3, tk
						 * 1–2, tui 1–2.
						 */
						public static final String cb$4 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb%d.png"; 
						public static final String cb1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb1.png"; 
						public static final String cb2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb2.png"; 
						public static final String cb3 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb3.png"; 
						public static final String cb4 = "images/game/balls_append/magichat/geizimaozi_ball_texture/cb4.png"; 
						public static final String guodu = "images/game/balls_append/magichat/geizimaozi_ball_texture/guodu.png";
						public static final String maoziz = "images/game/balls_append/magichat/geizimaozi_ball_texture/maoziz.png";
						public static final String mz$3 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz%d.png"; 
						public static final String mz1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz1.png"; 
						public static final String mz2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz2.png"; 
						public static final String mz3 = "images/game/balls_append/magichat/geizimaozi_ball_texture/mz3.png"; 
						public static final String tk$2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tk%d.png"; 
						public static final String tk1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tk1.png"; 
						public static final String tk2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tk2.png";
						public static final String ttt = "images/game/balls_append/magichat/geizimaozi_ball_texture/ttt.png";
						public static final String tui$2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tui%d.png";
						public static final String tui1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tui1.png";
						public static final String tui2 = "images/game/balls_append/magichat/geizimaozi_ball_texture/tui2.png";
						public static final String witeball1 = "images/game/balls_append/magichat/geizimaozi_ball_texture/witeball1.png";
						public static final String yb = "images/game/balls_append/magichat/geizimaozi_ball_texture/yb.png";
						public static final String zui = "images/game/balls_append/magichat/geizimaozi_ball_texture/zui.png";
					}
					
					public static final String geizimaozi_ball_json = "images/game/balls_append/magichat/geizimaozi_ball.json";
					/**
					 * Frames run 1 to 3, matching nei_hat1 to nei_hat3.
					 */
					public static final String nei_hat$3 = "images/game/balls_append/magichat/nei-hat%d.png"; 
					public static final String nei_hat1 = "images/game/balls_append/magichat/nei-hat1.png"; 
					public static final String nei_hat2 = "images/game/balls_append/magichat/nei-hat2.png"; 
					public static final String nei_hat3 = "images/game/balls_append/magichat/nei-hat3.png";
				}
				public static class magic {
					public static final String $DIR = "images/game/balls_append/magic";
					
					public static class pp_qiu_po_texture {
						public static final String $DIR = "images/game/balls_append/magic/pp-qiu-po_texture";
						
						/**
						 * Only indices 2 and 3 have constants. String.format(pp_dian$3, 2) equals
						 * pp_dian2.
						 */
						public static final String pp_dian$3 = "images/game/balls_append/magic/pp-qiu-po_texture/pp-dian%d.png"; 
						public static final String pp_dian2 = "images/game/balls_append/magic/pp-qiu-po_texture/pp-dian2.png"; 
						public static final String pp_dian3 = "images/game/balls_append/magic/pp-qiu-po_texture/pp-dian3.png"; 
						public static final String pp_huan = "images/game/balls_append/magic/pp-qiu-po_texture/pp-huan.png"; 
						public static final String pp_qiushen = "images/game/balls_append/magic/pp-qiu-po_texture/pp-qiushen.png"; 
					}
					
					public static final String pp_qiu_po_json = "images/game/balls_append/magic/pp-qiu-po.json";
				}
				public static class lightning {
					public static final String $DIR = "images/game/balls_append/lightning";
					
					public static class prop {
						public static final String $DIR = "images/game/balls_append/lightning/prop";
						
						public static class start_elect_texture {
							public static final String $DIR = "images/game/balls_append/lightning/prop/start_elect_texture";
							
							public static final String circlea = "images/game/balls_append/lightning/prop/start_elect_texture/circlea.png";
							public static final String ddai1 = "images/game/balls_append/lightning/prop/start_elect_texture/ddai1.png"; 
							/**
							 * A file with this name also exists in shadian_ball_texture. The two
							 * fields hold different paths, so pick the one from the folder you
							 * mean.
							 */
							public static final String effect_color_lanse_5_tex = "images/game/balls_append/lightning/prop/start_elect_texture/effect_color_lanse_5_tex.png"; 
							public static final String glow001 = "images/game/balls_append/lightning/prop/start_elect_texture/glow001.png"; 
							/**
							 * "hei.png" also exists in shadian_ball_texture, under a different
							 * path.
							 */
							public static final String hei = "images/game/balls_append/lightning/prop/start_elect_texture/hei.png"; 
							public static final String particle$2 = "images/game/balls_append/lightning/prop/start_elect_texture/particle%d.png"; 
							public static final String particle01 = "images/game/balls_append/lightning/prop/start_elect_texture/particle01.png"; 
							public static final String particle02 = "images/game/balls_append/lightning/prop/start_elect_texture/particle02.png"; 
							public static final String balllight01 = "images/game/balls_append/lightning/prop/start_elect_texture/balllight01.png"; 
							public static final String x = "images/game/balls_append/lightning/prop/start_elect_texture/x.png";
							public static final String	xuliea = "images/game/balls_append/lightning/prop/start_elect_texture/xuliea.png";
							public static final String xulieb = "images/game/balls_append/lightning/prop/start_elect_texture/xulieb.png";
							public static final String circleb = "images/game/balls_append/lightning/prop/start_elect_texture/circleb.png";
							public static final String Point19 = "images/game/balls_append/lightning/prop/start_elect_texture/Point19.png";
							public static final String additive_dot_01 = "images/game/balls_append/lightning/prop/start_elect_texture/additive_dot_01.png";
							public static final String slash = "images/game/balls_append/lightning/prop/start_elect_texture/slash.png";
							public static final String sdc = "images/game/balls_append/lightning/prop/start_elect_texture/sdc.png";
							public static final String di_ball = "images/game/balls_append/lightning/prop/start_elect_texture/di_ball.png";
							public static final String huan_ball = "images/game/balls_append/lightning/prop/start_elect_texture/huan_ball.png";
						}
						
						/**
						 * Pairs with the start_elect_texture folder in the same prop directory.
						 */
						public static final String start_elect_json = "images/game/balls_append/lightning/prop/start_elect.json";
					}
					
					public static class particle{
						public static final String $DIR = "images/game/balls_append/lightning/particle";
						
						public static final String skill_shandiandian = "images/game/balls_append/lightning/particle/skill-shandiandian.png";
						
						/**
						 * This path has no extension and is used as written.
						 */
						public static final String sd_particle = "images/game/balls_append/lightning/particle/sd_particle";
					}
					
					public static class shadian_ball_texture {
						public static final String $DIR = "images/game/balls_append/lightning/shadian_ball_texture";
						
						public static final String EffectsXL_032 = "images/game/balls_append/lightning/shadian_ball_texture/EffectsXL_032.png";
						public static final String NRG_08_00007 = "images/game/balls_append/lightning/shadian_ball_texture/NRG_08_00007.png";
						public static final String effect_color_lanse_5_tex = "images/game/balls_append/lightning/shadian_ball_texture/effect_color_lanse_5_tex.png";
						public static final String effect_zhadan_yinxin_2_tex = "images/game/balls_append/lightning/shadian_ball_texture/effect_zhadan_yinxin_2_tex.png";
						public static final String effect_zhuanpan_3_tex = "images/game/balls_append/lightning/shadian_ball_texture/effect_zhuanpan_3_tex.png";
						public static final String hx002 = "images/game/balls_append/lightning/shadian_ball_texture/hx002.png"; 
						public static final String hei = "images/game/balls_append/lightning/shadian_ball_texture/hei.png"; 
						public static final String ssd_00013 = "images/game/balls_append/lightning/shadian_ball_texture/ssd_00013.png"; 
						public static final String zbt_d1 = "images/game/balls_append/lightning/shadian_ball_texture/zbt_d1.png"; 
						
					}
					
					/**
					 * The json and the png below differ in spelling, "shadian" versus "shandian".
					 * Each value matches its own file name and must be kept as is.
					 */
					public static final String shadian_ball_json = "images/game/balls_append/lightning/shadian_ball.json";
					public static final String shandian_yundong = "images/game/balls_append/lightning/shandian-yundong.png"; 
				}
			
/**
 * Generated-style registry of asset paths that mirrors the directory tree under "images". Each
 * nested class matches a folder, and each field holds a path relative to the asset root. All
 * fields are compile-time constant Strings, so javac inlines them into callers. Changing a value
 * only reaches code that is recompiled against this class. Hyphens in file names become
 * underscores in field names, so a field name can differ from its file name.
 */
				public static class lava {

					/**
					 * Every $DIR holds the folder path of the class that declares it. It is the
					 * same as each sibling path minus its last segment, with no trailing slash. A
					 * file path is then $DIR + "/" + name.
					 */
					public static final String $DIR = "images/game/balls_append/lava";

					public static class particle {
						public static final String $DIR = "images/game/balls_append/lava/particle";
						public static final String point1 = "images/game/balls_append/lava/particle/point1.png";
						public static final String glow = "images/game/balls_append/lava/particle/glow.png";
						public static final String rongyan = "images/game/balls_append/lava/particle/rongyan.png";
						/**
						 * This path has no file extension, unlike the image entries beside it, so
						 * whatever loads it has to take the path exactly as written.
						 */
						public static final String rongyan_particle = "images/game/balls_append/lava/particle/rongyan_particle";
						public static final String balllight01 = "images/game/balls_append/lava/particle/balllight01.png";
						public static final String gunag1 = "images/game/balls_append/lava/particle/gunag1.png";
						public static final String rock$3 = "images/game/balls_append/lava/particle/rock%d.png";
						/**
						 * Fields with a "$N" part in their name hold a java.util.Formatter pattern
						 * rather than a single file. In this folder,
						 * String.format(effect_yanjiangqiu_$2_tex, 2) gives the same string as
						 * effect_yanjiangqiu_2_tex. %d adds no zero padding, so an index only
						 * matches names written without leading zeros.
						 */
						public static final String effect_yanjiangqiu_$2_tex = "images/game/balls_append/lava/particle/effect_yanjiangqiu_%d_tex.png";
						public static final String icebolt$4 = "images/game/balls_append/lava/particle/icebolt%d.png";
						public static final String effect_yanjiangqiu_1_tex = "images/game/balls_append/lava/particle/effect_yanjiangqiu_1_tex.png";
						public static final String effect_yanjiangqiu_2_tex = "images/game/balls_append/lava/particle/effect_yanjiangqiu_2_tex.png";
						public static final String hei = "images/game/balls_append/lava/particle/hei.png";
						public static final String rock01 = "images/game/balls_append/lava/particle/rock01.png";
						public static final String icebolt02 = "images/game/balls_append/lava/particle/icebolt02.png";
						public static final String effect_daoju_wancheng_1_tex = "images/game/balls_append/lava/particle/effect_daoju_wancheng_1_tex.png";
						public static final String rock03 = "images/game/balls_append/lava/particle/rock03.png";
						public static final String icebolt03 = "images/game/balls_append/lava/particle/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/lava/particle/icebolt04.png";
					}

					public static class rongyan_ball_texture {
						public static final String $DIR = "images/game/balls_append/lava/rongyan_ball_texture";
						public static final String eff05 = "images/game/balls_append/lava/rongyan_ball_texture/eff05.png";
						public static final String point1 = "images/game/balls_append/lava/rongyan_ball_texture/point1.png";
					}

					/**
					 * A .json file in the lava folder, beside the rongyan_ball_texture folder.
					 * Both share the "rongyan_ball" stem.
					 */
					public static final String rongyan_ball_json = "images/game/balls_append/lava/rongyan_ball.json";
				}

				public static class keybird {

					public static final String $DIR = "images/game/balls_append/keybird";

					public static class particle {
						public static final String $DIR = "images/game/balls_append/keybird/particle";
						/**
						 * Pattern for Leaf1 and Leaf2 below. String.format(Leaf$2, 1) equals
						 * Leaf1, and the number in the field name matches the highest suffix
						 * listed here.
						 */
						public static final String Leaf$2 = "images/game/balls_append/keybird/particle/Leaf%d.png";
						public static final String GameVictorybird2 = "images/game/balls_append/keybird/particle/GameVictorybird2.png";
						/**
						 * Extensionless path, like the other bare particle entries in this tree.
						 * The spelling is kept as it stands, so any lookup must use this exact
						 * string.
						 */
						public static final String keybirdparitcle = "images/game/balls_append/keybird/particle/keybirdparitcle";
						public static final String Ten2 = "images/game/balls_append/keybird/particle/Ten2.png";
						public static final String balllight01 = "images/game/balls_append/keybird/particle/balllight01.png";
						public static final String Leaf1 = "images/game/balls_append/keybird/particle/Leaf1.png";
						public static final String icebolt$4 = "images/game/balls_append/keybird/particle/icebolt%d.png";
						public static final String effect_daoju_wancheng_1_tex = "images/game/balls_append/keybird/particle/effect_daoju_wancheng_1_tex.png";
						public static final String Leaf2 = "images/game/balls_append/keybird/particle/Leaf2.png";
						public static final String Ten1 = "images/game/balls_append/keybird/particle/Ten1.png";
						/**
						 * Pattern for Ten1 and Ten2 in this folder. An index of 1 or 2 gives a
						 * path that is also listed as its own field.
						 */
						public static final String Ten$2 = "images/game/balls_append/keybird/particle/Ten%d.png";
						public static final String add_sphere02 = "images/game/balls_append/keybird/particle/add_sphere02.png";
						public static final String glow = "images/game/balls_append/keybird/particle/glow.png";
						public static final String icebolt02 = "images/game/balls_append/keybird/particle/icebolt02.png";
						public static final String icebolt03 = "images/game/balls_append/keybird/particle/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/keybird/particle/icebolt04.png";
						public static final String yumaolanse = "images/game/balls_append/keybird/particle/yumaolanse.png";
						public static final String yumaored = "images/game/balls_append/keybird/particle/yumaored.png";
					}

					public static class keybird_texture {
						public static final String $DIR = "images/game/balls_append/keybird/keybird_texture";
						/**
						 * zcb1 through zcb8 are all listed in this class. String.format(zcb$8, 8)
						 * equals zcb8, so the valid indexes here run 1 to 8.
						 */
						public static final String zcb$8 = "images/game/balls_append/keybird/keybird_texture/zcb%d.png";
						public static final String syp = "images/game/balls_append/keybird/keybird_texture/syp.png";
						public static final String ycb5 = "images/game/balls_append/keybird/keybird_texture/ycb5.png";
						public static final String xyp = "images/game/balls_append/keybird/keybird_texture/xyp.png";
						/**
						 * Same scheme as zcb$8. ycb1 through ycb8 are listed, so indexes 1 to 8
						 * produce paths that match a field of this class.
						 */
						public static final String ycb$8 = "images/game/balls_append/keybird/keybird_texture/ycb%d.png";
						public static final String ycb6 = "images/game/balls_append/keybird/keybird_texture/ycb6.png";
						public static final String ycb7 = "images/game/balls_append/keybird/keybird_texture/ycb7.png";
						public static final String zcb1 = "images/game/balls_append/keybird/keybird_texture/zcb1.png";
						public static final String zcb2 = "images/game/balls_append/keybird/keybird_texture/zcb2.png";
						public static final String zcb3 = "images/game/balls_append/keybird/keybird_texture/zcb3.png";
						public static final String ycb8 = "images/game/balls_append/keybird/keybird_texture/ycb8.png";
						public static final String yingwu1 = "images/game/balls_append/keybird/keybird_texture/yingwu1.png";
						public static final String zcb4 = "images/game/balls_append/keybird/keybird_texture/zcb4.png";
						public static final String zcb5 = "images/game/balls_append/keybird/keybird_texture/zcb5.png";
						public static final String zcb6 = "images/game/balls_append/keybird/keybird_texture/zcb6.png";
						public static final String zcb7 = "images/game/balls_append/keybird/keybird_texture/zcb7.png";
						public static final String ycb1 = "images/game/balls_append/keybird/keybird_texture/ycb1.png";
						public static final String ycb2 = "images/game/balls_append/keybird/keybird_texture/ycb2.png";
						public static final String ycb3 = "images/game/balls_append/keybird/keybird_texture/ycb3.png";
						public static final String ycb4 = "images/game/balls_append/keybird/keybird_texture/ycb4.png";
						public static final String zcb8 = "images/game/balls_append/keybird/keybird_texture/zcb8.png";
					}

					/**
					 * Only ball31 and ball32 are listed in this folder, though the pattern accepts
					 * any int. Index 31 gives ball31.png, and smaller indexes produce paths with
					 * no matching field here.
					 */
					public static final String ball$32 = "images/game/balls_append/keybird/ball%d.png";
					public static final String keybird_json = "images/game/balls_append/keybird/keybird.json";
					public static final String ball31 = "images/game/balls_append/keybird/ball31.png";
					public static final String ball32 = "images/game/balls_append/keybird/ball32.png";
				}

				public static class jelly {

					public static final String $DIR = "images/game/balls_append/jelly";
					/**
					 * The file name uses hyphens ("gd-suikuai2"). The field swaps them for
					 * underscores because a Java identifier cannot contain "-".
					 */
					public static final String gd_suikuai2 = "images/game/balls_append/jelly/gd-suikuai2.png";
					public static final String gd_suikuai1 = "images/game/balls_append/jelly/gd-suikuai1.png";
					public static final String nei_guodongqiu = "images/game/balls_append/jelly/nei-guodongqiu.png";
					/**
					 * gd_suikuai1 and gd_suikuai2 are listed, so indexes 1 and 2 give paths that
					 * match a field.
					 */
					public static final String gd_suikuai$2 = "images/game/balls_append/jelly/gd-suikuai%d.png";
					/**
					 * Extensionless like the other bare entries. It sits directly in the jelly
					 * folder rather than in a particle subfolder.
					 */
					public static final String gd_posui_lizitexiao = "images/game/balls_append/jelly/gd-posui-lizitexiao";
				}

				public static class ice {

					public static final String $DIR = "images/game/balls_append/ice";

					public static class pe {
						public static final String $DIR = "images/game/balls_append/ice/pe";
						public static final String jd_xue2 = "images/game/balls_append/ice/pe/jd-xue2.png";
						public static final String jd_xue3 = "images/game/balls_append/ice/pe/jd-xue3.png";
						public static final String jd_xuehuan = "images/game/balls_append/ice/pe/jd-xuehuan.png";
						/**
						 * jd_xue1 to jd_xue3 are listed, so indexes 1 to 3 resolve to listed
						 * paths. jd_xuehuan shares the prefix but is a separate name that this
						 * pattern cannot produce.
						 */
						public static final String jd_xue$3 = "images/game/balls_append/ice/pe/jd-xue%d.png";
						public static final String jd_xue1 = "images/game/balls_append/ice/pe/jd-xue1.png";
						public static final String nei_xue_po = "images/game/balls_append/ice/pe/nei-xue-po";
					}

					/**
					 * ice1, ice2 and ice3 are listed, so String.format(ice$3, 3) equals ice3.
					 */
					public static final String ice$3 = "images/game/balls_append/ice/ice%d.png";
					public static final String ice1 = "images/game/balls_append/ice/ice1.png";
					public static final String ice2 = "images/game/balls_append/ice/ice2.png";
					public static final String ice3 = "images/game/balls_append/ice/ice3.png";
				}

				public static class gem {

					public static final String $DIR = "images/game/balls_append/gem";

					public static class zuanshi_ball_texture {
						public static final String $DIR = "images/game/balls_append/gem/zuanshi_ball_texture";
						public static final String bluezs = "images/game/balls_append/gem/zuanshi_ball_texture/bluezs.png";
						public static final String effect_zhadan_yinxin_2_tex = "images/game/balls_append/gem/zuanshi_ball_texture/effect_zhadan_yinxin_2_tex.png";
						public static final String greenzs = "images/game/balls_append/gem/zuanshi_ball_texture/greenzs.png";
						public static final String redzs = "images/game/balls_append/gem/zuanshi_ball_texture/redzs.png";
						public static final String redzs_00000 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00000.png";
						public static final String redzs_00001 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00001.png";
						public static final String redzs_00002 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00002.png";
						public static final String redzs_00003 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00003.png";
						public static final String redzs_00004 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00004.png";
						public static final String redzs_00005 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00005.png";
						public static final String redzs_00006 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00006.png";
						public static final String redzs_00007 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00007.png";
						public static final String redzs_00008 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00008.png";
						public static final String redzs_00009 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00009.png";
						public static final String redzs_00010 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00010.png";
						public static final String redzs_00011 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00011.png";
						public static final String redzs_00012 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00012.png";
						public static final String redzs_00013 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00013.png";
						public static final String redzs_00014 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00014.png";
						public static final String redzs_00015 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00015.png";
						public static final String redzs_00016 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00016.png";
						public static final String redzs_00017 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_00017.png";
						public static final String violetzs = "images/game/balls_append/gem/zuanshi_ball_texture/violetzs.png";
						public static final String redzs_$17 = "images/game/balls_append/gem/zuanshi_ball_texture/redzs_%d.png";
						public static final String yellowzs = "images/game/balls_append/gem/zuanshi_ball_texture/yellowzs.png";
					}

					public static final String nei_zuanshi5 = "images/game/balls_append/gem/nei-zuanshi5.png";
					public static final String nei_zuanshi4 = "images/game/balls_append/gem/nei-zuanshi4.png";
					public static final String nei_zuanshi3 = "images/game/balls_append/gem/nei-zuanshi3.png";
					public static final String nei_zuanshi2 = "images/game/balls_append/gem/nei-zuanshi2.png";
					public static final String nei_zuanshi1 = "images/game/balls_append/gem/nei-zuanshi1.png";
					/**
					 * nei_zuanshi1 to nei_zuanshi5 are listed, so indexes 1 to 5 produce listed
					 * paths.
					 */
					public static final String nei_zuanshi$5 = "images/game/balls_append/gem/nei-zuanshi%d.png";
					public static final String zuanshi_ball_json = "images/game/balls_append/gem/zuanshi_ball.json";
				}

				public static class flower {

					public static final String $DIR = "images/game/balls_append/flower";

					public static class particle {
						public static final String $DIR = "images/game/balls_append/flower/particle";
						public static final String hb = "images/game/balls_append/flower/particle/hb.png";
						public static final String life5 = "images/game/balls_append/flower/particle/life5.png";
						public static final String qiu_guangyun5 = "images/game/balls_append/flower/particle/qiu-guangyun5.png";
						public static final String Aura16 = "images/game/balls_append/flower/particle/Aura16.png";
						public static final String hb_ball = "images/game/balls_append/flower/particle/hb_ball";
						public static final String Flare15 = "images/game/balls_append/flower/particle/Flare15.png";
					}

					public static class flower_ball_texture {
						public static final String $DIR = "images/game/balls_append/flower/flower_ball_texture";
						public static final String LightningFlashSwipe = "images/game/balls_append/flower/flower_ball_texture/LightningFlashSwipe.png";
						public static final String readhuabao = "images/game/balls_append/flower/flower_ball_texture/readhuabao.png";
						public static final String diy = "images/game/balls_append/flower/flower_ball_texture/diy.png";
						public static final String effect_zhadan_yinxin_2_tex = "images/game/balls_append/flower/flower_ball_texture/effect_zhadan_yinxin_2_tex.png";
						public static final String yellowhuabao = "images/game/balls_append/flower/flower_ball_texture/yellowhuabao.png";
						public static final String hh3 = "images/game/balls_append/flower/flower_ball_texture/hh3.png";
						public static final String hh2 = "images/game/balls_append/flower/flower_ball_texture/hh2.png";
						public static final String hh1 = "images/game/balls_append/flower/flower_ball_texture/hh1.png";
						/**
						 * The flower texture patterns hh$3, gh$3, lh$3, zh$3 and dh$3 each pair
						 * with three listed files numbered 1 to 3. String.format(hh$3, 2) equals
						 * hh2.
						 */
						public static final String hh$3 = "images/game/balls_append/flower/flower_ball_texture/hh%d.png";
						public static final String gh3 = "images/game/balls_append/flower/flower_ball_texture/gh3.png";
						public static final String gh2 = "images/game/balls_append/flower/flower_ball_texture/gh2.png";
						public static final String gh1 = "images/game/balls_append/flower/flower_ball_texture/gh1.png";
						public static final String gh$3 = "images/game/balls_append/flower/flower_ball_texture/gh%d.png";
						public static final String greenhuabao = "images/game/balls_append/flower/flower_ball_texture/greenhuabao.png";
						public static final String zh1 = "images/game/balls_append/flower/flower_ball_texture/zh1.png";
						public static final String huarui = "images/game/balls_append/flower/flower_ball_texture/huarui.png";
						public static final String lh$3 = "images/game/balls_append/flower/flower_ball_texture/lh%d.png";
						public static final String lh1 = "images/game/balls_append/flower/flower_ball_texture/lh1.png";
						public static final String lh2 = "images/game/balls_append/flower/flower_ball_texture/lh2.png";
						public static final String lh3 = "images/game/balls_append/flower/flower_ball_texture/lh3.png";
						public static final String zh2 = "images/game/balls_append/flower/flower_ball_texture/zh2.png";
						public static final String zh3 = "images/game/balls_append/flower/flower_ball_texture/zh3.png";
						public static final String zh$3 = "images/game/balls_append/flower/flower_ball_texture/zh%d.png";
						public static final String dh3 = "images/game/balls_append/flower/flower_ball_texture/dh3.png";
						public static final String dh2 = "images/game/balls_append/flower/flower_ball_texture/dh2.png";
						public static final String dh1 = "images/game/balls_append/flower/flower_ball_texture/dh1.png";
						public static final String dh$3 = "images/game/balls_append/flower/flower_ball_texture/dh%d.png";
						public static final String bluehuabao = "images/game/balls_append/flower/flower_ball_texture/bluehuabao.png";
						public static final String zihuabao = "images/game/balls_append/flower/flower_ball_texture/zihuabao.png";
					}

					public static final String nei_flower5_1 = "images/game/balls_append/flower/nei-flower5-1.png";
					public static final String nei_flower5 = "images/game/balls_append/flower/nei-flower5.png";
					public static final String nei_flower4 = "images/game/balls_append/flower/nei-flower4.png";
					public static final String nei_flower3 = "images/game/balls_append/flower/nei-flower3.png";
					public static final String nei_flower3_1 = "images/game/balls_append/flower/nei-flower3-1.png";
					public static final String nei_flower2 = "images/game/balls_append/flower/nei-flower2.png";
					public static final String nei_flower2_1 = "images/game/balls_append/flower/nei-flower2-1.png";
					public static final String nei_flower1 = "images/game/balls_append/flower/nei-flower1.png";
					public static final String nei_flower1_1 = "images/game/balls_append/flower/nei-flower1-1.png";
					public static final String nei_flower4_1 = "images/game/balls_append/flower/nei-flower4-1.png";
					/**
					 * Two %d placeholders, filled in argument order.
					 * String.format(nei_flower$5_$1, 4, 1) gives ".../nei-flower4-1.png", which
					 * equals nei_flower4_1. The "-1" variants are listed for flowers 1 to 5 only
					 * with a second index of 1.
					 */
					public static final String nei_flower$5_$1 = "images/game/balls_append/flower/nei-flower%d-%d.png";
					/**
					 * Single-index form for nei-flower1 to nei-flower5. It is kept apart from the
					 * two-index pattern above because it has one placeholder. Passing two
					 * arguments here would silently drop the second.
					 */
					public static final String nei_flower$5 = "images/game/balls_append/flower/nei-flower%d.png";
					public static final String flower_ball_json = "images/game/balls_append/flower/flower_ball.json";
				}

				public static class dragonfly {

					public static final String $DIR = "images/game/balls_append/dragonfly";

					/**
					 * The "df" class has its own subfolder, so qingting_json and qingting_texture
					 * are one level deeper than the qingting-1 and qingting-2 images in the
					 * dragonfly folder.
					 */
					public static class df {
						public static final String $DIR = "images/game/balls_append/dragonfly/df";

						public static class qingting_texture {
							public static final String $DIR = "images/game/balls_append/dragonfly/df/qingting_texture";
							public static final String cbb = "images/game/balls_append/dragonfly/df/qingting_texture/cbb.png";
							public static final String st = "images/game/balls_append/dragonfly/df/qingting_texture/st.png";
							public static final String cba = "images/game/balls_append/dragonfly/df/qingting_texture/cba.png";
							public static final String wriba = "images/game/balls_append/dragonfly/df/qingting_texture/wriba.png";
							public static final String head = "images/game/balls_append/dragonfly/df/qingting_texture/head.png";
							public static final String cba1 = "images/game/balls_append/dragonfly/df/qingting_texture/cba1.png";
							public static final String cbb1 = "images/game/balls_append/dragonfly/df/qingting_texture/cbb1.png";
						}

						public static final String qingting_json = "images/game/balls_append/dragonfly/df/qingting.json";
					}

					public static final String qingting_2 = "images/game/balls_append/dragonfly/qingting-2.png";
					public static final String ball_texiao = "images/game/balls_append/dragonfly/ball-texiao.png";
					public static final String ball_bian = "images/game/balls_append/dragonfly/ball-bian.png";
					public static final String ball_di = "images/game/balls_append/dragonfly/ball-di.png";
					public static final String ball_dian = "images/game/balls_append/dragonfly/ball-dian.png";
					public static final String qingting_1 = "images/game/balls_append/dragonfly/qingting-1.png";
					/**
					 * qingting_1 and qingting_2 are listed, so indexes 1 and 2 produce listed
					 * paths. The "df" subfolder holds other qingting assets that this pattern
					 * cannot reach.
					 */
					public static final String qingting_$2 = "images/game/balls_append/dragonfly/qingting-%d.png";
				}

				public static class discolor {

					public static final String $DIR = "images/game/balls_append/discolor";
					public static final String bs_dz1 = "images/game/balls_append/discolor/bs-dz1.png";
					public static final String bs_dz2 = "images/game/balls_append/discolor/bs-dz2.png";
					public static final String bs_dz3 = "images/game/balls_append/discolor/bs-dz3.png";
					public static final String bs_dz4 = "images/game/balls_append/discolor/bs-dz4.png";
					public static final String bs_dz5 = "images/game/balls_append/discolor/bs-dz5.png";
					public static final String bs_dz6 = "images/game/balls_append/discolor/bs-dz6.png";
					public static final String bs_dz7 = "images/game/balls_append/discolor/bs-dz7.png";
					public static final String bs_dz8 = "images/game/balls_append/discolor/bs-dz8.png";
					public static final String bs_dz9 = "images/game/balls_append/discolor/bs-dz9.png";
					public static final String bs_dz10 = "images/game/balls_append/discolor/bs-dz10.png";
					public static final String bs_dz11 = "images/game/balls_append/discolor/bs-dz11.png";
					public static final String bs_dz12 = "images/game/balls_append/discolor/bs-dz12.png";
					/**
					 * bs_dz1 to bs_dz12 are listed. String.format(bs_dz$12, 7) gives
					 * ".../bs-dz7.png", which equals bs_dz7. Two-digit indexes need no padding, so
					 * 10 gives bs-dz10.png.
					 */
					public static final String bs_dz$12 = "images/game/balls_append/discolor/bs-dz%d.png";
					public static final String nei_bianseqiu = "images/game/balls_append/discolor/nei-bianseqiu.png";
					/**
					 * Extensionless entry in the discolor folder, alongside the numbered bs-dz
					 * images.
					 */
					public static final String changecolor_lizidi = "images/game/balls_append/discolor/changecolor-lizidi";
				}
/**
 * Every field is a compile-time constant string, so the compiler copies its value into each class
 * that reads it. After changing a path here, recompile every user of that field, or they keep the
 * old text. Nested class names follow the folder layout under images/game/balls_append, with
 * dashes in file names turned into underscores in field names.
 */
				public static class dinosaur {
					/**
					 * Every $DIR field holds its folder path with no trailing slash. Code that
					 * joins a file name onto it must add the "/" itself.
					 */
					public static final String $DIR = "images/game/balls_append/dinosaur";
					public static final String dragon_ke2 = "images/game/balls_append/dinosaur/dragon-ke2.png";
					public static final String dragon_taskicon = "images/game/balls_append/dinosaur/dragon-taskicon.png";
					/**
					 * The path ends in konglong_ball_texture. The sibling field
					 * konglong_ball_json, listed right after this class closes, points to
					 * konglong_ball.json in the parent folder. The bee folder uses the same
					 * layout, with bee_ball_texture and bee_ball_json.
					 */
					public static class konglong_ball_texture {
						public static final String $DIR = "images/game/balls_append/dinosaur/konglong_ball_texture";
						public static final String cb1 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb1.png";
						public static final String cb2 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb2.png";
						public static final String cb3 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb3.png";
						/**
						 * A field whose name holds $N is a String.format pattern with one %d slot,
						 * not a file path. Here String.format(cb$3, 2) gives
						 * ".../konglong_ball_texture/cb2.png". N matches the highest numbered
						 * sibling field (cb1 to cb3), so indices 1 to 3 produce paths that also
						 * have their own constant.
						 */
						public static final String cb$3 = "images/game/balls_append/dinosaur/konglong_ball_texture/cb%d.png";
						public static final String body = "images/game/balls_append/dinosaur/konglong_ball_texture/body.png";
						public static final String dk1 = "images/game/balls_append/dinosaur/konglong_ball_texture/dk1.png";
						public static final String dk2 = "images/game/balls_append/dinosaur/konglong_ball_texture/dk2.png";
						public static final String dk$2 = "images/game/balls_append/dinosaur/konglong_ball_texture/dk%d.png";
						public static final String head = "images/game/balls_append/dinosaur/konglong_ball_texture/head.png";
						public static final String hm = "images/game/balls_append/dinosaur/konglong_ball_texture/hm.png";
						public static final String shou1 = "images/game/balls_append/dinosaur/konglong_ball_texture/shou1.png";
						public static final String shou2 = "images/game/balls_append/dinosaur/konglong_ball_texture/shou2.png";
						public static final String shou$2 = "images/game/balls_append/dinosaur/konglong_ball_texture/shou%d.png";
						public static final String syp = "images/game/balls_append/dinosaur/konglong_ball_texture/syp.png";
						public static final String tk = "images/game/balls_append/dinosaur/konglong_ball_texture/tk.png";
						public static final String tui1 = "images/game/balls_append/dinosaur/konglong_ball_texture/tui1.png";
						public static final String tui2 = "images/game/balls_append/dinosaur/konglong_ball_texture/tui2.png";
						public static final String tui$2 = "images/game/balls_append/dinosaur/konglong_ball_texture/tui%d.png";
						public static final String weiba = "images/game/balls_append/dinosaur/konglong_ball_texture/weiba.png";
						public static final String xyp = "images/game/balls_append/dinosaur/konglong_ball_texture/xyp.png";
					}					public static final String konglong_ball_json = "images/game/balls_append/dinosaur/konglong_ball.json";
					/**
					 * Several sibling types each declare a nested class named pe, and butterfly
					 * and bee each declare one named particle. Each one is a separate class, so a
					 * reference must go through its enclosing type, such as dinosaur.pe or
					 * cover.pe. An import of only the simple name is ambiguous between them.
					 */
					public static class pe {
						public static final String $DIR = "images/game/balls_append/dinosaur/pe";
						public static final String dragon_sui1 = "images/game/balls_append/dinosaur/pe/dragon-sui1.png";
						public static final String dragon_sui2 = "images/game/balls_append/dinosaur/pe/dragon-sui2.png";
						public static final String dragon_sui3 = "images/game/balls_append/dinosaur/pe/dragon-sui3.png";
						/**
						 * This value has no file extension, unlike the .png fields around it. The
						 * same holds for tengman_po, laozuma_suoball, tengmanqiu_po, hudie_ball,
						 * kuosanlizi, shijin_particle, nw_lizitexiao, niao_po and beef_particle.
						 * Code that expects a ".png" suffix must not be given these.
						 */
						public static final String dragon_suilizi = "images/game/balls_append/dinosaur/pe/dragon-suilizi";
						public static final String dragon_sui$3 = "images/game/balls_append/dinosaur/pe/dragon-sui%d.png";
					}				}				public static class cover {
					public static final String $DIR = "images/game/balls_append/cover";
					public static final String longzi_zhezhao = "images/game/balls_append/cover/longzi-zhezhao.png";
					public static final String longzi_zhezhao2 = "images/game/balls_append/cover/longzi-zhezhao2.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/cover/pe";
						public static final String longzi_suikuai1 = "images/game/balls_append/cover/pe/longzi-suikuai1.png";
						public static final String longzi_suikuai2 = "images/game/balls_append/cover/pe/longzi-suikuai2.png";
						public static final String tengman_po = "images/game/balls_append/cover/pe/tengman-po";
						public static final String longzi_suikuai$2 = "images/game/balls_append/cover/pe/longzi-suikuai%d.png";
					}				}				public static class chain {
					public static final String $DIR = "images/game/balls_append/chain";
					public static final String nei_suo1 = "images/game/balls_append/chain/nei-suo1.png";
					public static final String nei_suo2 = "images/game/balls_append/chain/nei-suo2.png";
					public static final String nei_suo$2 = "images/game/balls_append/chain/nei-suo%d.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/chain/pe";
						public static final String laozuma_suoball = "images/game/balls_append/chain/pe/laozuma_suoball";
						public static final String effect_energy_baozha_5_tex = "images/game/balls_append/chain/pe/effect_energy_baozha_5_tex.png";
						public static final String effect_xuanwo_1_2_tex = "images/game/balls_append/chain/pe/effect_xuanwo_1_2_tex.png";
						public static final String lzsuo1 = "images/game/balls_append/chain/pe/lzsuo1.png";
						public static final String lzsuo2 = "images/game/balls_append/chain/pe/lzsuo2.png";
						public static final String skill_dilei_guangyun = "images/game/balls_append/chain/pe/skill-dilei-guangyun.png";
						public static final String suo1 = "images/game/balls_append/chain/pe/suo1.png";
						public static final String suo2 = "images/game/balls_append/chain/pe/suo2.png";
						public static final String suo3 = "images/game/balls_append/chain/pe/suo3.png";
						public static final String suo4 = "images/game/balls_append/chain/pe/suo4.png";
						public static final String suo5 = "images/game/balls_append/chain/pe/suo5.png";
						public static final String suo6 = "images/game/balls_append/chain/pe/suo6.png";
						public static final String suo7 = "images/game/balls_append/chain/pe/suo7.png";
						public static final String suo$7 = "images/game/balls_append/chain/pe/suo%d.png";
						public static final String lzsuo$2 = "images/game/balls_append/chain/pe/lzsuo%d.png";
					}				}				public static class cage {
					public static final String $DIR = "images/game/balls_append/cage";
					/**
					 * The field name and the file name differ here: cage1 holds ".../cage.png"
					 * while cage2 holds ".../cage2.png". Read the string, not the name, when
					 * matching a field to a file on disk.
					 */
					public static final String cage1 = "images/game/balls_append/cage/cage.png";
					public static final String cage2 = "images/game/balls_append/cage/cage2.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/cage/pe";
						public static final String tengman_suikuai1 = "images/game/balls_append/cage/pe/tengman-suikuai1.png";
						public static final String tengman_suikuai2 = "images/game/balls_append/cage/pe/tengman-suikuai2.png";
						public static final String tengman_suikuai3 = "images/game/balls_append/cage/pe/tengman-suikuai3.png";
						public static final String tengmanqiu_po = "images/game/balls_append/cage/pe/tengmanqiu-po";
						public static final String tengman_suikuai$3 = "images/game/balls_append/cage/pe/tengman-suikuai%d.png";
					}				}				public static class butterfly {
					public static final String $DIR = "images/game/balls_append/butterfly";
					public static final String hudie3 = "images/game/balls_append/butterfly/hudie3.png";
					public static final String hudie_json = "images/game/balls_append/butterfly/hudie.json";
					public static class hudie_texture {
						public static final String $DIR = "images/game/balls_append/butterfly/hudie_texture";
						public static final String body = "images/game/balls_append/butterfly/hudie_texture/body.png";
						public static final String cb1 = "images/game/balls_append/butterfly/hudie_texture/cb1.png";
					}					public static class particle {
						public static final String $DIR = "images/game/balls_append/butterfly/particle";
						/**
						 * Flare15 also appears in bluestone.ef with the same file name, but under
						 * a different folder. The two fields hold different paths.
						 */
						public static final String Flare15 = "images/game/balls_append/butterfly/particle/Flare15.png";
						public static final String SkullDissolve_spritesheet_1 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_1.png";
						public static final String SkullDissolve_spritesheet_10 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_10.png";
						public static final String SkullDissolve_spritesheet_2 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_2.png";
						public static final String SkullDissolve_spritesheet_3 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_3.png";
						public static final String SkullDissolve_spritesheet_4 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_4.png";
						public static final String SkullDissolve_spritesheet_5 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_5.png";
						public static final String SkullDissolve_spritesheet_6 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_6.png";
						public static final String SkullDissolve_spritesheet_7 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_7.png";
						public static final String SkullDissolve_spritesheet_8 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_8.png";
						public static final String SkullDissolve_spritesheet_9 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_9.png";
						public static final String hudie_ball = "images/game/balls_append/butterfly/particle/hudie_ball";
						public static final String zzw1 = "images/game/balls_append/butterfly/particle/zzw1.png";
						public static final String zzw2 = "images/game/balls_append/butterfly/particle/zzw2.png";
						public static final String zzw3 = "images/game/balls_append/butterfly/particle/zzw3.png";
						public static final String zzw$3 = "images/game/balls_append/butterfly/particle/zzw%d.png";
						/**
						 * The %d slot adds no zero padding, so index 10 gives
						 * "SkullDissolve_spritesheet_10.png" and index 2 gives "_2.png". That
						 * matches the sibling fields 1 to 10, even though they are listed with 10
						 * between 1 and 2.
						 */
						public static final String SkullDissolve_spritesheet_$10 = "images/game/balls_append/butterfly/particle/SkullDissolve_spritesheet_%d.png";
					}				}				public static class bluestone {
					public static final String $DIR = "images/game/balls_append/bluestone";
					public static final String sjst_po1 = "images/game/balls_append/bluestone/sjst-po1.png";
					public static final String sjst_po2 = "images/game/balls_append/bluestone/sjst-po2.png";
					public static final String sjst_po3 = "images/game/balls_append/bluestone/sjst-po3.png";
					public static final String sjst_po4 = "images/game/balls_append/bluestone/sjst-po4.png";
					public static final String sjst_po5 = "images/game/balls_append/bluestone/sjst-po5.png";
					public static final String sjst_po6 = "images/game/balls_append/bluestone/sjst-po6.png";
					public static final String sjst_xiao1 = "images/game/balls_append/bluestone/sjst-xiao1.png";
					public static final String sjst_xiao2 = "images/game/balls_append/bluestone/sjst-xiao2.png";
					public static final String sjst_xiao3 = "images/game/balls_append/bluestone/sjst-xiao3.png";
					public static final String sjst_xiao4 = "images/game/balls_append/bluestone/sjst-xiao4.png";
					public static final String sjst_xiao5 = "images/game/balls_append/bluestone/sjst-xiao5.png";
					public static final String sjst_xiao6 = "images/game/balls_append/bluestone/sjst-xiao6.png";
					/**
					 * The two patterns use separate index sets. sjst_po$6 covers sjst-po1 to
					 * sjst-po6 and sjst_xiao$6 covers sjst-xiao1 to sjst-xiao6, so one index from
					 * 1 to 6 picks a matching pair from both sets.
					 */
					public static final String sjst_po$6 = "images/game/balls_append/bluestone/sjst-po%d.png";
					public static final String sjst_xiao$6 = "images/game/balls_append/bluestone/sjst-xiao%d.png";
					public static class ef {
						public static final String $DIR = "images/game/balls_append/bluestone/ef";
						public static final String Common_ImpactFlash = "images/game/balls_append/bluestone/ef/Common_ImpactFlash.png";
						public static final String Flare15 = "images/game/balls_append/bluestone/ef/Flare15.png";
						public static final String circle1 = "images/game/balls_append/bluestone/ef/circle1.png";
						public static final String icebolt02 = "images/game/balls_append/bluestone/ef/icebolt02.png";
						public static final String icebolt03 = "images/game/balls_append/bluestone/ef/icebolt03.png";
						public static final String icebolt04 = "images/game/balls_append/bluestone/ef/icebolt04.png";
						public static final String kuosanlizi = "images/game/balls_append/bluestone/ef/kuosanlizi";
						public static final String shijin_particle = "images/game/balls_append/bluestone/ef/shijin_particle";
						public static final String icebolt$4 = "images/game/balls_append/bluestone/ef/icebolt%d.png";
					}				}				public static class birdhouse {
					public static final String $DIR = "images/game/balls_append/birdhouse";
					public static final String nei_niaowoqiu = "images/game/balls_append/birdhouse/nei-niaowoqiu.png";
					public static final String nw_lizitexiao = "images/game/balls_append/birdhouse/nw-lizitexiao";
					public static final String nw_suikuai1 = "images/game/balls_append/birdhouse/nw-suikuai1.png";
					public static final String nw_suikuai2 = "images/game/balls_append/birdhouse/nw-suikuai2.png";
					public static final String nw_suikuai3 = "images/game/balls_append/birdhouse/nw-suikuai3.png";
					public static final String nw_suikuai$3 = "images/game/balls_append/birdhouse/nw-suikuai%d.png";
				}				public static class bird {
					public static final String $DIR = "images/game/balls_append/bird";
					public static final String ball30 = "images/game/balls_append/bird/ball30.png";
					public static final String niao1 = "images/game/balls_append/bird/niao1.png";
					public static final String niao2 = "images/game/balls_append/bird/niao2.png";
					public static final String niao3 = "images/game/balls_append/bird/niao3.png";
					public static final String niao4 = "images/game/balls_append/bird/niao4.png";
					public static final String niao5 = "images/game/balls_append/bird/niao5.png";
					public static final String niao6 = "images/game/balls_append/bird/niao6.png";
					public static final String niao7 = "images/game/balls_append/bird/niao7.png";
					public static final String niao8 = "images/game/balls_append/bird/niao8.png";
					public static final String niaolong_guang = "images/game/balls_append/bird/niaolong-guang.png";
					/**
					 * For example, String.format(niao$8, 8) gives ".../bird/niao8.png".
					 * niaolong_guang and ball30 sit in the same folder but are outside this
					 * numbered set.
					 */
					public static final String niao$8 = "images/game/balls_append/bird/niao%d.png";
					public static class pe {
						public static final String $DIR = "images/game/balls_append/bird/pe";
						public static final String niao_po = "images/game/balls_append/bird/pe/niao-po";
						public static final String niao_suikuai1 = "images/game/balls_append/bird/pe/niao-suikuai1.png";
						public static final String niao_suikuai2 = "images/game/balls_append/bird/pe/niao-suikuai2.png";
						public static final String niao_suikuai$2 = "images/game/balls_append/bird/pe/niao-suikuai%d.png";
					}				}				public static class bee {
					public static final String $DIR = "images/game/balls_append/bee";
					public static class bee_ball_texture {
						public static final String $DIR = "images/game/balls_append/bee/bee_ball_texture";
						public static final String bodyh = "images/game/balls_append/bee/bee_ball_texture/bodyh.png";
						public static final String bodyl = "images/game/balls_append/bee/bee_ball_texture/bodyl.png";
						public static final String bodyr = "images/game/balls_append/bee/bee_ball_texture/bodyr.png";
						public static final String bodyz = "images/game/balls_append/bee/bee_ball_texture/bodyz.png";
						public static final String dih = "images/game/balls_append/bee/bee_ball_texture/dih.png";
						public static final String dil = "images/game/balls_append/bee/bee_ball_texture/dil.png";
						/**
						 * This dir is a single image file, ".../dir.png", listed with dih, dil and
						 * diz. The folder path of this class is in $DIR, a separate field.
						 */
						public static final String dir = "images/game/balls_append/bee/bee_ball_texture/dir.png";
						public static final String diz = "images/game/balls_append/bee/bee_ball_texture/diz.png";
						public static final String headh = "images/game/balls_append/bee/bee_ball_texture/headh.png";
						public static final String headl = "images/game/balls_append/bee/bee_ball_texture/headl.png";
						public static final String headr = "images/game/balls_append/bee/bee_ball_texture/headr.png";
						public static final String headz = "images/game/balls_append/bee/bee_ball_texture/headz.png";
						public static final String yanh1 = "images/game/balls_append/bee/bee_ball_texture/yanh1.png";
						public static final String yanh2 = "images/game/balls_append/bee/bee_ball_texture/yanh2.png";
						public static final String ycb1h = "images/game/balls_append/bee/bee_ball_texture/ycb1h.png";
						public static final String ycb2h = "images/game/balls_append/bee/bee_ball_texture/ycb2h.png";
						public static final String zcb1h = "images/game/balls_append/bee/bee_ball_texture/zcb1h.png";
						public static final String zcb2h = "images/game/balls_append/bee/bee_ball_texture/zcb2h.png";
						public static final String zhaozih = "images/game/balls_append/bee/bee_ball_texture/zhaozih.png";
						public static final String zhaozil = "images/game/balls_append/bee/bee_ball_texture/zhaozil.png";
						public static final String zhaozir = "images/game/balls_append/bee/bee_ball_texture/zhaozir.png";
						public static final String zhaoziz = "images/game/balls_append/bee/bee_ball_texture/zhaoziz.png";
						public static final String yanh$2 = "images/game/balls_append/bee/bee_ball_texture/yanh%d.png";
						/**
						 * The %d sits inside the file name, before the trailing "h". For example,
						 * String.format(ycb$2h, 1) gives ".../ycb1h.png", the same value as ycb1h.
						 * The zcb$2h pattern below works the same way.
						 */
						public static final String ycb$2h = "images/game/balls_append/bee/bee_ball_texture/ycb%dh.png";
						public static final String zcb$2h = "images/game/balls_append/bee/bee_ball_texture/zcb%dh.png";
					}					public static final String bee_ball_json = "images/game/balls_append/bee/bee_ball.json";
					public static class particle {
						public static final String $DIR = "images/game/balls_append/bee/particle";
						public static final String BubbleBallExplosion_2 = "images/game/balls_append/bee/particle/BubbleBallExplosion_2.png";
						public static final String BubbleBallExplosion_3 = "images/game/balls_append/bee/particle/BubbleBallExplosion_3.png";
						public static final String BubbleBallExplosion_4 = "images/game/balls_append/bee/particle/BubbleBallExplosion_4.png";
						public static final String BubbleBallExplosion_5 = "images/game/balls_append/bee/particle/BubbleBallExplosion_5.png";
						public static final String BubbleBallExplosion_6 = "images/game/balls_append/bee/particle/BubbleBallExplosion_6.png";
						public static final String BubbleBallExplosion_7 = "images/game/balls_append/bee/particle/BubbleBallExplosion_7.png";
						public static final String BubbleBallExplosion_8 = "images/game/balls_append/bee/particle/BubbleBallExplosion_8.png";
						public static final String additive_dot_01 = "images/game/balls_append/bee/particle/additive_dot_01.png";
						public static final String beef_particle = "images/game/balls_append/bee/particle/beef_particle";
						public static final String broke03b = "images/game/balls_append/bee/particle/broke03b.png";
						public static final String broke04c = "images/game/balls_append/bee/particle/broke04c.png";
						public static final String effect_victory_yanhua_4_tex = "images/game/balls_append/bee/particle/effect_victory_yanhua_4_tex.png";
						public static final String light03 = "images/game/balls_append/bee/particle/light03.png";
						/**
						 * The sibling fields run from 2 to 8 only. Index 1 still produces a
						 * well-formed path, but no field here names that file.
						 */
						public static final String BubbleBallExplosion_$8 = "images/game/balls_append/bee/particle/BubbleBallExplosion_%d.png";
					}					public static class sp {
						public static final String $DIR = "images/game/balls_append/bee/sp";
						public static final String mf1 = "images/game/balls_append/bee/sp/mf1.png";
						public static final String mf1_di = "images/game/balls_append/bee/sp/mf1-di.png";
						public static final String mf1_zhezhao = "images/game/balls_append/bee/sp/mf1-zhezhao.png";
						public static final String mf2 = "images/game/balls_append/bee/sp/mf2.png";
						public static final String mf2_di = "images/game/balls_append/bee/sp/mf2-di.png";
						public static final String mf2_zhezhao = "images/game/balls_append/bee/sp/mf2-zhezhao.png";
						public static final String mf3 = "images/game/balls_append/bee/sp/mf3.png";
						public static final String mf3_di = "images/game/balls_append/bee/sp/mf3-di.png";
						public static final String mf3_zhezhao = "images/game/balls_append/bee/sp/mf3-zhezhao.png";
						public static final String mf4 = "images/game/balls_append/bee/sp/mf4.png";
						public static final String mf4_di = "images/game/balls_append/bee/sp/mf4-di.png";
						public static final String mf4_zhezhao = "images/game/balls_append/bee/sp/mf4-zhezhao.png";
						public static final String mfcb_1 = "images/game/balls_append/bee/sp/mfcb-1.png";
						public static final String mfcb_2 = "images/game/balls_append/bee/sp/mfcb-2.png";
						public static final String mfcb_3 = "images/game/balls_append/bee/sp/mfcb-3.png";
						/**
						 * Three patterns share one index. For a given n, mf$4, mf$4_di and
						 * mf$4_zhezhao give mfN.png, mfN-di.png and mfN-zhezhao.png, so code that
						 * builds all three with the same n gets matching files from the set 1 to
						 * 4.
						 */
						public static final String mf$4 = "images/game/balls_append/bee/sp/mf%d.png";
						public static final String mf$4_di = "images/game/balls_append/bee/sp/mf%d-di.png";
						public static final String mf$4_zhezhao = "images/game/balls_append/bee/sp/mf%d-zhezhao.png";
						/**
						 * The pattern keeps the dash before the number. For example,
						 * String.format(mfcb_$3, 3) gives ".../mfcb-3.png", matching mfcb_3.
						 */
						public static final String mfcb_$3 = "images/game/balls_append/bee/sp/mfcb-%d.png";
					}				}			
            /**
             * This class has no $DIR of its own. Only basecolor below defines one, and it is a
             * literal rather than built from another $DIR.
             */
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
/**
 * 游戏资源列表
 */
    /* ======================= 图片资源 ====================== */
        /* ======================= 游戏界面图片 ======================= */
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
	}//images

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
}//RES
