package com.badlogic.gdx.data;

/**
 * Constants for asset paths: sound effects and music, shader sources, and particle
 * effect files.
 */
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
}
