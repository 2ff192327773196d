/*
 * Performs one of several per-frame behaviours chosen by the integer tag, casting the payload to
 * the type that case expects, so a tag paired with the wrong payload type throws
 * ClassCastException. Tags 0 and 1 scale the target down as it moves away from the screen centre.
 * Tag 2 pins a card to a progress bar. Tags 3 and 4 complete a game flow step, tag 5 fades scroll
 * indicators, tags 6 and 7 remove an actor after a delay, and tag 8 finishes startup loading. Any
 * other tag copies a scale into a renderer state.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Locale;

// Action whose behaviour is chosen by the tag and which works on the payload object.
public final class TaggedAction extends BaseAction {
    /**
     * Both values are fixed at construction; the tag picks the case in act, and the payload must
     * match the type that case casts to.
     */
    public final int tag; public final Object payload;
    public TaggedAction(Object payload, int tag){ this.tag=tag; this.payload=payload; }
    /**
     * True is returned only from tags 3, 4 and 8, the cases whose work ends; the other cases
     * return false on every call.
     */
    @Override public final boolean act(float delta){ switch(tag){
        // Tag 0 takes a PageActor payload and measures in the coordinate space of the page's
        // parent's parent.
        case 0: {
        Actor page = (PageActor)payload;
        GameStage stage = (GameStage)page.getStage();
        ActorGroup parent = page.getParent().getParent();
        // The falloff distance is half the target's width plus 120, so wider targets keep full
        // size over a wider band.
        float maxDistance = this.target.getWidth() / 2.0f + 120.0f;
        Actor actor = this.target;
        // The target's centre is converted to the ancestor's coordinates and compared with half
        // the stage's full width, giving its horizontal offset from the screen centre.
        float distance = Math.abs(actor.localToAscendantCoordinates(parent, new Point2((actor.getWidth() / 2.0f), (this.target.getHeight() / 2.0f))).x - stage.getFullWidth() / 2.0f);
        if (distance >= maxDistance) {
            distance = maxDistance;
        }
        // Scale falls linearly from 1.0 at the centre to 0.8 at maxDistance or beyond; e.g. width
        // 200 gives maxDistance 220, and a distance of 110 gives 1 - 0.5 * 0.2 = 0.9.
        this.target.setScale(1.0f - ((distance / maxDistance) * 0.2f));
        return false;
    }
        // Tag 1 repeats tag 0 with a WorldScreen payload, measuring against its mapView and using
        // that screen's stage width.
        case 1: {
        float maxDistance = this.target.getWidth() / 2.0f + 120.0f;
        Actor actor = this.target;
        WorldScreen worldScreen = (WorldScreen)payload;
        PagedCarouselActor pagedCarouselActor = worldScreen.mapView;
        float distance = Math.abs(actor.localToAscendantCoordinates(pagedCarouselActor, new Point2((actor.getWidth() / 2.0f), (this.target.getHeight() / 2.0f))).x - worldScreen.stage.getFullWidth() / 2.0f);
        if (distance >= maxDistance) {
            distance = maxDistance;
        }
        this.target.setScale(1.0f - ((distance / maxDistance) * 0.2f));
        return false;
    }
        // Tag 2 keeps the card at the bar's fill point: x is the bar's left plus width times
        // progress, so x 100, width 400 and progress 0.25 give 200, and the same alignment value 1
        // is passed to getY and setPosition.
        case 2: {
        FadeCardAction fadeCardAction = (FadeCardAction)this.payload;
        Actor card = (CardActor)fadeCardAction.card;
        DayRewardCell dayRewardCell = (DayRewardCell)fadeCardAction.cell;
        card.setPosition(dayRewardCell.dialog.bar.getX() + (dayRewardCell.dialog.bar.getWidth() * dayRewardCell.dialog.bar.progress), dayRewardCell.dialog.bar.getY(1), 1);
        return false;
    }
        // Tag 3 flags the chain controller's state as done and finishes on its first call.
        case 3: {
        ((BallChainController)payload).state.done = true;
        return true;
    }
        // Tag 4 returns false until WinDialog.instance reports isShowDoneWaitBtnClick; only then
        // does it hand that dialog to the pass action's win listener and return true.
        case 4: {
        if (!WinDialog.instance.isShowDoneWaitBtnClick()) {
            return false;
        }
        ((GamePassAction)payload).actor.winListener.winDialogShowDone(WinDialog.instance);
        return true;
    }
        // Tag 5 runs two scroll indicators from a countdown kept in the FadeState: they stay fully
        // shown while more than 0.4 remains, then fade together and are hidden once it reaches
        // zero.
        case 5: {
        FadeState fadeState = (FadeState)payload;
        // Delta is subtracted before any check, so the first call already counts down.
        fadeState.timeLeft -= delta;
        // In the last 0.4 the alpha is timeLeft / 0.4, e.g. 0.1 left gives 0.25, and the bottom
        // indicator copies the top one's alpha.
        if (fadeState.timeLeft < 0.4f) {
            Actor actor = fadeState.topIndicator;
            if (fadeState.timeLeft > 0.0f) {
                actor.getColor().a = fadeState.timeLeft / 0.4f;
                fadeState.bottomIndicator.getColor().a = fadeState.topIndicator.getColor().a;
            } else {
                fadeState.topIndicator.setVisible(false);
                fadeState.bottomIndicator.setVisible(false);
            }
        } else {
            // Above the threshold both indicators are forced visible, and both alphas are reset to
            // 1 only when the top one has dropped below it.
            if (!fadeState.topIndicator.isVisible()) {
                fadeState.topIndicator.setVisible(true);
            }
            if (!fadeState.bottomIndicator.isVisible()) {
                fadeState.bottomIndicator.setVisible(true);
            }
            if (fadeState.topIndicator.getColor().a < 1.0f) {
                fadeState.topIndicator.getColor().a = 1.0f;
                fadeState.bottomIndicator.getColor().a = 1.0f;
            }
        }
        // These scroll checks run after the fade logic and override it: the top indicator is
        // hidden while scrollY is under half the pane's height, and the bottom one once scrollY is
        // within 1.5 pane heights of the content's height; e.g. pane 400 and content 2000 hide it
        // past 1400.
        if (fadeState.scrollPane.getScrollY() < fadeState.scrollPane.getHeight() / 2.0f) {
            fadeState.topIndicator.setVisible(false);
        }
        if (fadeState.scrollPane.getScrollY() > fadeState.scrollPane.getActor().getHeight() - (fadeState.scrollPane.getHeight() * 1.5f)) {
            fadeState.bottomIndicator.setVisible(false);
        }
        return false;
    }
        // Tag 6 counts the delay down only while the actor is attached and removal is pending;
        // clearing pending before remove makes the removal happen once, and a detached actor
        // freezes the countdown.
        case 6: {
        TimedRemoval timedRemoval = (TimedRemoval)payload;
        Actor actor = timedRemoval.actor;
        if (actor.getParent() != null && timedRemoval.pending) {
            timedRemoval.delay -= delta;
            if (timedRemoval.delay <= 0.0f) {
                timedRemoval.pending = false;
                actor.remove();
            }
        }
        return false;
    }
        // Tag 7 applies the same delayed removal to a RewardReviewPopup payload.
        case 7: {
        RewardReviewPopup rewardReviewPopup = (RewardReviewPopup)payload;
        Actor actor = rewardReviewPopup.actor;
        if (actor.getParent() != null && rewardReviewPopup.pending) {
            rewardReviewPopup.delay -= delta;
            if (rewardReviewPopup.delay <= 0.0f) {
                rewardReviewPopup.pending = false;
                actor.remove();
            }
        }
        return false;
    }
        // Tag 8 finishes startup loading. While AssetLoader.started is false it only calls
        // AssetLoader.update() and returns true. Once started, it returns false until the loader
        // is finished and ready, then runs every step below in order and returns true.
        case 8: {
        boolean started = AssetLoader.started;
        AssetLoader assetLoader = (AssetLoader)this.payload;
        if (!started) {
                    AssetLoader.update();
                } else {
                    if (!Boolean.valueOf(assetLoader.loader.isFinished() && assetLoader.ready).booleanValue()) {
                        return false;
                    }
                    Logger2.log(":SplashScreen", new Object[]{"Load DONE>"}, 0);
                    AssetLoader.setLoaded(true);
                    GameTables gameTables = GameTables.getInstance();
                    // Each table is created and loaded only when still null, so a table that
                    // already exists is kept.
                    if (gameTables.firstTable == null) {
                        (gameTables.firstTable = new DataTable()).load(GameTables.getInstance().firstSource);
                    }
                    if (gameTables.secondTable == null) {
                        (gameTables.secondTable = new DataTable()).load(GameTables.getInstance().secondSource);
                    }
                    int currentBallType = BallType.current;
                    AssetManager2 assetManager2 = TextureManager.getInstance().assets;
                    // Base balls 0 to 4 each request three textures with the -di, huawen and
                    // -zhezhao names, 15 requests in all.
                    for (int i = 0; i < 5; i++) {
                        Locale locale = Locale.ENGLISH;
                        assetManager2.load(Texture.class, "images/game/balls/ball" + i + "-di.png");
                        assetManager2.load(Texture.class, "images/game/balls/huawen" + i + ".png");
                        assetManager2.load(Texture.class, "images/game/balls/ball" + i + "-zhezhao.png");
                    }
                    // Skins 2 to 4 repeat the same three layers for each of the five balls, with
                    // the skin number in the folder name, giving 3 * 5 * 3 = 45 requests.
                    for (int skin = 2; skin <= 4; skin++) {
                        for (int ball = 0; ball < 5; ball++) {
                            Locale locale = Locale.ENGLISH;
                            assetManager2.load(Texture.class, StringUtil.concat("images/game/balls/skin", skin, "/ball", ball, "-di.png"));
                            StringBuilder huawenPath = new StringBuilder("images/game/balls/skin");
                            huawenPath.append(skin);
                            assetManager2.load(Texture.class, TextUtil.appendParts(huawenPath, "/huawen", ball, ".png"));
                            StringBuilder maskPath = new StringBuilder("images/game/balls/skin");
                            maskPath.append(skin);
                            assetManager2.load(Texture.class, TextUtil.appendParts(maskPath, "/ball", ball, "-zhezhao.png"));
                        }
                    }
                    Locale locale = Locale.ENGLISH;
                    // The remaining ball textures are listed one by one, 32 further requests.
                    assetManager2.load(Texture.class, "images/game/balls/ball20-di.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball20-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball20-zhezhao.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball25-di.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball25-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball25-zhezhao.png");
                    assetManager2.load(Texture.class, "images/game/balls/caiqiu-di.png");
                    assetManager2.load(Texture.class, "images/game/balls/caiqiu-zhezhao.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball40-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball41-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball42-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball43-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/jian-di.png");
                    assetManager2.load(Texture.class, "images/game/balls/jian-zhezhao.png");
                    assetManager2.load(Texture.class, "images/game/balls/jian-huawen1.png");
                    assetManager2.load(Texture.class, "images/game/balls/jian-huawen2.png");
                    assetManager2.load(Texture.class, "images/game/balls/jian-huawen3.png");
                    assetManager2.load(Texture.class, "images/game/balls/sj1-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/sj1-di.png");
                    assetManager2.load(Texture.class, "images/game/balls/sj1-zhezhao.png");
                    assetManager2.load(Texture.class, "images/game/balls/sj2-huawen.png");
                    assetManager2.load(Texture.class, "images/game/balls/sj2-di.png");
                    assetManager2.load(Texture.class, "images/game/balls/sj2-zhezhao.png");
                    assetManager2.load(Texture.class, "images/game/balls/mutong-di.png");
                    assetManager2.load(Texture.class, "images/game/balls/mutong-huawen1.png");
                    assetManager2.load(Texture.class, "images/game/balls/mutong-huawen2.png");
                    assetManager2.load(Texture.class, "images/game/balls/mutong-zhezhao1.png");
                    assetManager2.load(Texture.class, "images/game/balls/mutong-zhezhao2.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball25-huawen2.png");
                    assetManager2.load(Texture.class, "images/game/balls/ball25-zhezhao2.png");
                    assetManager2.load(Texture.class, "images/game/balls/dragon-ke1.png");
                    assetManager2.load(Texture.class, "images/game/balls/dragon-ke1-1.png");
                    // Pick the stored language, or fall back to the device language, then to the first one.
                    Locale[] languages = Languages.supported;
                    int languageIndex = ((PreferencesEditor) App.instance.getPreferences()).prefs.getInt("L881V0eS", -1);
                    // The stored index is reused only when it is in range; otherwise the device
                    // language is matched by language code, and the chosen index is saved so later
                    // starts read it directly.
                    if (languageIndex < 0 || languageIndex >= languages.length) {
                        for (int i = 0; i < languages.length; i++) {
                            if (App.instance.platform.getDefaultLocale().getLanguage().equals(languages[i].getLanguage())) {
                                languageIndex = i;
                                break;
                            }
                        }
                        // With no match the index stays at -1, which is clamped to the first
                        // language.
                        if (languageIndex < 0) {
                            languageIndex = 0;
                        }
                        if (languageIndex >= languages.length) {
                            languageIndex = 0;
                        }
                        ((PreferencesEditor) App.instance.getPreferences()).putInt(languageIndex, "L881V0eS");
                    }
                    // Only the language code of the chosen Locale is stored, not its country.
                    App.instance.language = languages[languageIndex].getLanguage();
                    int configValue = GameConfig.value;
                    // The stored ball type defaults to 2 and is applied only when it is 1 to 4;
                    // any other value leaves BallType.current as it was.
                    int appBallType = ((PreferencesEditor) App.instance.getPreferences()).prefs.getInt("3JrNvGi@", 2);
                    if (appBallType >= 1 && appBallType <= 4) {
                        BallType.current = appBallType;
                    }
                    App.instance.applySettings();
                    ChampionLevelManager championLevelManager = ChampionLevelManager.getInstance();
                    RandomRange randomRange = championLevelManager.unusedRandom;
                    // Runs a one-time conversion. When the stored flag is false, it is set to true
                    // and flushed first. The value under randomRange's key is then read with its
                    // default as the fallback argument, that key is removed, the cache is flushed
                    // and the count is logged. Later runs only log.
                    if (Boolean.valueOf(championLevelManager.challengeStore.get(false)).booleanValue()) {
                        Logger2.log("\u51a0\u519b\u8d5b", new Object[]{"\u68c0\u6d4b\u65e7\u5956\u676f\u6570\u636e\u5151\u6362>\u5df2\u5904\u7406\u5151\u6362."}, 0);
                    } else {
                        championLevelManager.challengeStore.put(true).flush();
                        int trophyCount = randomRange.get(randomRange.defaultValue);
                        ((PreferencesEditor) championLevelManager.getCache()).remove(randomRange.key);
                        ((PreferencesEditor) championLevelManager.getCache()).flush();
                        Logger2.log("\u51a0\u519b\u8d5b", new Object[]{"\u68c0\u6d4b\u65e7\u5956\u676f\u6570\u636e\u5151\u6362>\u5151\u6362\u5956\u676f\u4e2a\u6570:", Integer.valueOf(trophyCount)}, 0);
                    }
                    com.badlogic.gdx.manager.b musicMgr = com.badlogic.gdx.manager.b.c();
                    // The eight music paths, two of them R.sound constants, are each mapped by
                    // path string to the result of Services.audio.newMusic on the resolved file;
                    // the loop bound 7 is the array's last index, so changing the list means
                    // changing it.
                    String[] musicPaths = {R.sound.bg, R.sound.guoyuan_beijing, "sound/chuhaixunbaobgm.mp3",
                            "sound/guanjunsaibgm.mp3", "sound/zhengjiuqingtingbgm.mp3", "sound/merrychristmas.mp3",
                            "sound/bgm/hard-bgm.mp3", "sound/localact/zhi2-bgmusic.mp3"};
                    musicMgr.getClass();
                    for (int i = 0; i <= 7; i++) {
                        HashMap map = musicMgr.h;
                        map.put(musicPaths[i], Services.audio.newMusic(TextureManager.resolveFile(musicPaths[i])));
                    }
                    com.badlogic.gdx.manager.b musicMgr2 = com.badlogic.gdx.manager.b.c();
                    // All 101 sound paths, R.sound constants followed by literal paths, are
                    // requested as SoundAsset; the loop bound 100 is the array's last index and
                    // must follow any change to the list.
                    String[] soundPaths = {R.sound.arrow, R.sound.back, R.sound.bomb, R.sound.button, R.sound.caiqiu,
                            R.sound.amazing, R.sound.good, R.sound.unbelievable, R.sound.great, R.sound.change,
                            R.sound.combo1, R.sound.dooropening, R.sound.gameover, R.sound.gamepass,
                            R.sound.lighting, R.sound.rolling, R.sound.star_1, R.sound.star_2, R.sound.star_3,
                            R.sound.stoneclose, R.sound.path, R.sound.prop, R.sound.rewardcoin, R.sound.shoot,
                            R.sound.slow, R.sound.yunshi, R.sound.ice, R.sound.collectstone, R.sound.bird,
                            R.sound.fireworks, R.sound.magicball, R.sound.piggybank, R.sound.baoshi_huodongshouji,
                            R.sound.baoxiang_kaigai, R.sound.boss_beida, R.sound.boss_gongji,
                            R.sound.changjing_guanka_fandong, R.sound.daoju_huqu, R.sound.daoju_lingqu,
                            R.sound.fuhuo_tanchu, R.sound.fuhuohou, R.sound.guoyuan_qiaoshitou,
                            R.sound.jiesuan_fenshu, R.sound.kunnanguanka_tishi, R.sound.life_huode,
                            R.sound.nei_baoxiangchulai, R.sound.niao_pokai2, R.sound.niaoqiu_feichu,
                            R.sound.niaoqiu_pokai, R.sound.paotai_chulai, R.sound.paotai_fashe,
                            R.sound.paotai_zhuanhuan, R.sound.qiu_pengzhuang, R.sound.pingguo_huode,
                            R.sound.rongyanqiu_po, R.sound.renwu_tishilan, R.sound.shandian_guidaoshang,
                            R.sound.shijian_daojishi10s, R.sound.shitouqiu_jindong, R.sound.shu_shengji,
                            R.sound.tengmanposui, R.sound.wenhaoqiu_liekai, R.sound.yaoshiniaojiehe,
                            R.sound.yinghuochong_fei, R.sound.zhaozi_po, R.sound.zhuanpan_2_1,
                            "sound/baoxiangkaixiang.mp3", "sound/huadongjiesuo.mp3", "sound/huangguandiaoluo.mp3",
                            "sound/huodechuizi.mp3", "sound/huodejiangpai.mp3", "sound/huodeqiujiangli.mp3",
                            "sound/qingtingrudong.mp3", "sound/shuidisheng.mp3", "sound/yingwu.mp3",
                            "sound/zaobing.mp3", "sound/get-baoxiang.mp3", "sound/jichuqiu-po.mp3",
                            "sound/ball_bee/bee-shoot-notpo.mp3", "sound/ball_bee/bee-shoot-po.mp3",
                            "sound/ball_bluestone/gemstone-intohole.mp3", "sound/ball_bluestone/gemstone-po1.mp3",
                            "sound/ball_bluestone/gemstone-shoot.mp3", "sound/ball_butterfly/hudie-canyong-po.mp3",
                            "sound/ball_butterfly/butterfly.mp3", "sound/ball_spider/spider-out.mp3",
                            "sound/ball_spider/spider-wang-po.mp3", "sound/ball_wood/mutongqiu-po.mp3",
                            "sound/localact/zhi2-stone-shoot.mp3", "sound/append_balls/sound-beike-open.mp3",
                            "sound/append_balls/sound-dragon-po.mp3", "sound/append_balls/sound-flower-open.mp3",
                            "sound/append_balls/sound-gaixia.mp3", "sound/append_balls/sound-gem.mp3",
                            "sound/append_balls/sound-hat-gezichulai.mp3", "sound/append_balls/sound-jingling.mp3",
                            "sound/append_balls/sound-suopo.mp3", "sound/append_balls/sound-tengmanzhengqiu.mp3",
                            "sound/act/finish-move.mp3", "sound/act/gem-get.mp3", "sound/act/kuai-posui.mp3"};
                    musicMgr2.getClass();
                    for (int i = 0; i <= 100; i++) {
                        musicMgr2.i.load(SoundAsset.class, soundPaths[i]);
                    }
                    musicMgr2.j = true;
                    // Four generated fonts follow, each stored in GameRoot's font map under the
                    // same name as its params; the size-42 fonts have 6 taken off their line
                    // height and the size-54 ones 8.
                    FontParams fontParams = new FontParams();
                    fontParams.name = "font46Fake";
                    fontParams.size = 42;
                    fontParams.incremental = true;
                    fontParams.borderColor = Color.WHITE;
                    fontParams.color = Color.WHITE;
                    Platform platform = App.instance.platform;
                    GameFont gameFont = new GeneratedFont(fontParams);
                    gameFont.data.lineHeight -= 6.0f;
                    GameRoot.getInstance().fonts.put("font46Fake", gameFont);
                    FontParams fontParams2 = new FontParams();
                    fontParams2.name = "nickfont46";
                    fontParams2.size = 42;
                    fontParams2.color = Color.WHITE;
                    // Of the four fonts, only nickfont46 sets fullCharset.
                    fontParams2.fullCharset = true;
                    fontParams2.incremental = true;
                    Platform platform2 = App.instance.platform;
                    GameFont gameFont2 = new GeneratedFont(fontParams2);
                    gameFont2.data.lineHeight -= 6.0f;
                    GameRoot.getInstance().fonts.put("nickfont46", gameFont2);
                    FontParams fontParams3 = new FontParams();
                    fontParams3.name = "winfont54";
                    fontParams3.size = 54;
                    fontParams3.gradient = true;
                    // Both winfont54 variants share the same gradient colours and differ only in
                    // incremental, which the second one sets.
                    fontParams3.gradientStart = new Color(-1341185);
                    fontParams3.gradientEnd = new Color(-4898305);
                    fontParams3.color = Color.WHITE;
                    Platform platform3 = App.instance.platform;
                    GameFont gameFont3 = new GeneratedFont(fontParams3);
                    gameFont3.data.lineHeight -= 8.0f;
                    GameRoot.getInstance().fonts.put("winfont54", gameFont3);
                    FontParams fontParams4 = new FontParams();
                    fontParams4.name = "winfont54Fake";
                    fontParams4.size = 54;
                    fontParams4.incremental = true;
                    fontParams4.gradient = true;
                    fontParams4.gradientStart = new Color(-1341185);
                    fontParams4.gradientEnd = new Color(-4898305);
                    fontParams4.color = Color.WHITE;
                    Platform platform4 = App.instance.platform;
                    GameFont gameFont4 = new GeneratedFont(fontParams4);
                    gameFont4.data.lineHeight -= 8.0f;
                    GameRoot.getInstance().fonts.put("winfont54Fake", gameFont4);
                    // After all requests and fonts, the loader is updated again and the boss
                    // registry initialised, and DebugUtil is created only when no instance exists
                    // yet.
                    AssetLoader.update();
                    BossRegistry.init();
                    if (DebugUtil.instance == null) {
                        DebugUtil.instance = new DebugUtil(0);
                    }
                }
                return true;
    }
        // Any tag outside 0 to 8 copies the content's current scale into its renderer's state on
        // every call.
        default: {
        LevelProgressActor levelProgressActor = (LevelProgressActor)payload;
        ScaleState scaleState = levelProgressActor.content.renderer.getState();
        scaleState.scaleX = levelProgressActor.content.getScaleX();
        scaleState.scaleY = levelProgressActor.content.getScaleY();
        return false;
    }
    }}
}
