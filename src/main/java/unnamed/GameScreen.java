/*
 * Builds and runs one play session of a level. A constructor picks or resets the level data, then
 * initScene assembles the stage in order: reward entries on the shared TaskWorker, background and
 * path layers, result dialogs, the pause button, the item panel and the charge ball. It then
 * disposes the previous GameScreen and calls startLevel, which chooses the start dialog. render
 * draws the stage, advances the simulation in capped steps, runs an optional desktop GIF capture
 * overlay and applies camera shake. onClick handles the pause and item buttons, reportResult
 * gathers end-of-level statistics, and the static instance field lets each new screen find and
 * release the one before it.
 */
package unnamed;

import android.opengl.GLES20;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdGameOverDialog;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdPassDialog;
import com.badlogic.gdx.activesapi.savedragonfly.ui.winlose.ActiveSaveDragonflyGameOverDialog;
import com.badlogic.gdx.activesapi.savedragonfly.ui.winlose.ActiveSaveDragonflyPassDialog;
import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.timerank.ui.ActiveTimeRankOverDialog;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * Implements ClickHandler2 because initScene registers this screen as the click listener of the
 * pause button and all four item buttons, so every click on them arrives in onClick.
 */
public final class GameScreen extends BaseScreen implements ClickHandler2 {
    /**
     * Checked in initScene before the "enter" analytics event is logged; while it is true, that
     * event and ShopDialog.pendingText are skipped.
     */
    public static boolean statsSent;
    /**
     * The screen that most recently finished initScene; a new screen disposes the old value, if it
     * is a different object, before storing itself here.
     */
    public static GameScreen instance;
    public GameStage gameStage;
    public LevelData levelData;
    public ChallengeData challengeData;
    public BaseScreen overlayScreen;
    public final TextureManager resourceManager = TextureManager.getInstance();
    /**
     * Objects that dispose() frees in order; initScene adds the scene layers here whether they
     * were built fresh or passed in, which is why a screen that hands its layers to the next must
     * lose them from this list first.
     */
    public final ActorList disposables = new ActorList();
    public PauseButton pauseButton;
    public ItemActor meteorItem;
    public ItemActor bombItem;
    public ItemActor lightningItem;
    public ItemActor rainbowItem;
    public ActorGroup itemPanel;
    /**
     * Background image plus path palettes, either built in initScene or taken over from an earlier
     * screen, and added behind every other stage actor.
     */
    public EffectActor2 gameLayers;
    /**
     * Set by pause() and cleared by resume(); while true, render keeps drawing the stage but stops
     * calling act and updateRuntime.
     */
    public boolean paused = false;
    /**
     * Read in seconds by reportResult and truncated to an int, so 29.9 counts as 29 and misses the
     * 30-second threshold for failure statistics.
     */
    public float playTime = 0.0F;
    public FpsLabel fpsLabel;
    /**
     * Shake runs while shakeElapsed is below shakeDuration; render adds the uncapped frame delta
     * to shakeElapsed on each frame of the shake.
     */
    public float shakeElapsed = 0.0F;
    public float shakeDuration = 0.0F;
    /**
     * Peak shake amplitude before zoom scaling; the amplitude falls linearly from shakeStrength
     * times zoom at the start to zero at shakeDuration.
     */
    public float shakeStrength;
    /**
     * Reported as "shot_nums" by reportResult.
     */
    public int shotNums;
    /**
     * Created lazily by render, and only on the desktop platform; holds capture area, frames and
     * export state across frames.
     */
    public GifRecorder gifRecorder;

    /**
     * Loads a level by id and 1-based number; ids strictly between 10000 and 100000 are read from
     * the challenge store and reset, all others come from LevelManager and are initialised, then
     * initScene builds a fresh scene.
     */
    public GameScreen(int id, int number) {
        long currentTimeMillis = System.currentTimeMillis();
        // ids in this range belong to challenge levels
        if (id > 10000 && id < 100000) {
            // The challenge store maps an id to a list of levels, and number is 1-based, so number
            // 1 reads index 0.
            levelData = (LevelData) ((ActorList) com.badlogic.gdx.level.a.b().b.get(id)).get(number - 1);
            com.badlogic.gdx.level.a challengeStore = com.badlogic.gdx.level.a.b();
            ChallengeData current = challengeStore.c;
            // Challenge data is attached only when the store's current challenge has this id;
            // otherwise it stays null, and initScene then keeps the world colour table instead of
            // challenge colours.
            challengeData = current != null && current.getId() == id ? challengeStore.c : null;
            levelData.resetState();
        } else {
            (levelData = LevelManager.getInstance().getLevel(id, number)).initState();
        }
        // Passing null makes initScene build new background layers and start the level with
        // keepScene false.
        initScene(null);
        // Logs how many milliseconds the whole construction, including initScene, took.
        Logger2.log(":GameScreen", new Object[]{"InitGameScreen:", System.currentTimeMillis() - currentTimeMillis}, 0);
    }

    /**
     * Starts a level with already prepared level and challenge data; a non-null actor is reused as
     * the scene layers, which skips loading the background and makes startLevel run with keepScene
     * true.
     */
    public GameScreen(LevelData levelData, ChallengeData challengeData, EffectActor2 actor) {
        Object[] logArgs = new Object[2];
        logArgs[0] = "InitGameScreen:";
        long currentTimeMillis = System.currentTimeMillis();
        levelData.resetState();
        this.levelData = levelData;
        this.challengeData = challengeData;
        initScene(actor);
        logArgs[1] = System.currentTimeMillis() - currentTimeMillis;
        Logger2.log(":GameScreen", logArgs, 0);
    }

    /**
     * Builds the whole play scene. The GameStage must exist first because reward tips, dialogs and
     * buttons are all added to it, and the previous screen is disposed only after the new stage
     * and layers are ready. startLevel runs near the end because it reads the rewards registered
     * at the top.
     */
    public final void initScene(EffectActor2 layers) {
        EffectActor2 sceneLayers = layers;
        LevelData stageLevel = this.levelData;
        // The stage is also published as GameContext.instance; render puts it back there on every
        // frame if another stage has replaced it.
        GameContext.instance = this.gameStage = new GameStage(this, this, stageLevel);
        LevelData rewardLevel = this.levelData;
        TaskWorker worker = TaskWorker.getInstance();
        // TaskWorker is a shared singleton, so assigning this level and a fresh RewardTracker
        // drops any rewards left from the previous session; startLevel reads the counts back from
        // here.
        worker.levelData = rewardLevel;
        worker.rewards = new RewardTracker();
        // Bonus rewards are registered only on levels whose maxScore is zero or less, only for
        // normal or champion levels, and only when server time is known, because each event window
        // below is checked against server time.
        if (rewardLevel.maxScore <= 0 && (rewardLevel.isNormalLevel() || rewardLevel.isChampionLevel()) && TimeUtil.hasServerTime()) {
            long now = TimeUtil.getServerTime();
            ActiveType allType = ActiveType.AllType;
            com.badlogic.gdx.data.a allBuff = allType.buff;
            boolean hasPercentBuff = allBuff != null && allBuff.e(now);
            int allMult;
            // allMult is 1 when neither the all-rewards event nor its buff is active at the server
            // time; otherwise it is 3 with the triple bonus and 2 without.
            if (!allType.isActiveAt(now) && !hasPercentBuff) {
                allMult = 1;
            } else if (GameDataHub.hasTripleBonus()) {
                allMult = 3;
            } else {
                allMult = 2;
            }
            int bonusMult;
            // bonusMult is 2 or 3 even when no event is active; it only matters in branches where
            // some item-specific double applies.
            if (GameDataHub.hasTripleBonus()) {
                bonusMult = 3;
            } else {
                bonusMult = 2;
            }
            // multiplied is true exactly when allMult is 2 or 3, i.e. the all-rewards event or
            // buff is on.
            boolean multiplied = allMult > 1;
            boolean doubleOn = TaskWorker.doubleReward;
            Logger2.log("GameSet", new Object[]{"游戏开始,初始化游戏数据 allmult[", allMult, "] keepWin[", TaskWorker.doubleReward, "] doubleOn[", doubleOn, "]"}, 0);
            int rewardScale;
            // Hard levels, by either the hard mode check or the hard field, double the base count
            // of clovers, battle pass experience and turn stars.
            if (rewardLevel.isHardMode() || rewardLevel.hard) {
                rewardScale = 2;
            } else {
                rewardScale = 1;
            }
            // Clover count starts at (2 with doubleReward, else 1) times rewardScale. Example:
            // doubleReward on, hard level, allMult 1, clover event active, no triple bonus gives
            // count 4 and max(max(1,2),2)=2, so 8 clovers with multiplier 2 are registered.
            if (ActiveExchangeM.isValid() && ActiveExchangeM.sdStartHinted().get(false)) {
                int count = (doubleOn ? 2 : 1) * rewardScale;
                if (!multiplied && !ActiveType.Clover.appliesTo(rewardLevel) && !com.badlogic.gdx.data.a.CloverDoubleGet.e(now)) {
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.Clover, count, 1);
                } else {
                    // The floor of 2 makes an item-specific double still double the count even
                    // when allMult is 1 and no triple bonus exists.
                    int max = Math.max(Math.max(allMult, bonusMult), 2);
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.Clover, count * max, max);
                }
            }
            // Battle pass experience follows the same rule as clovers, gated on an active pass and
            // a level the pass accepts.
            if (ActiveBPassLvM.isActiveInProgress() && ActiveBPassLvM.isValidLevel(rewardLevel)) {
                int count = (doubleOn ? 2 : 1) * rewardScale;
                if (!multiplied && !ActiveType.BPassExp.appliesTo(rewardLevel) && !com.badlogic.gdx.data.a.BPassDoubleGet.e(now)) {
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.BPassLvExp, count, 1);
                } else {
                    int max = Math.max(Math.max(allMult, bonusMult), 2);
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.BPassLvExp, count * max, max);
                }
            }
            // The ball multiplier is allMult, doubled with doubleReward, doubled again for levels
            // with the hard field set; for example allMult 2 with both gives 8. Hard mode alone
            // does not double it here.
            if (BallStats.enabled) {
                int ballMult;
                if (TaskWorker.doubleReward) {
                    ballMult = allMult * 2;
                } else {
                    ballMult = allMult;
                }
                BallStats.multiplier = rewardLevel.hard ? ballMult * 2 : ballMult;
            }
            // Egg hammers are granted only on levels with the hard field set: one with multiplier
            // 1, or max(allMult, bonusMult) of them when any double applies.
            if (ActiveEggM.isActiveInProgressGetHammerValid() && rewardLevel.hard) {
                if (!multiplied && !ActiveType.EggHammer.appliesTo(rewardLevel)) {
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.EggHammer, 1, 1);
                } else {
                    int max = Math.max(allMult, bonusMult);
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.EggHammer, max, max);
                }
            }
            // The pickaxe count comes from the level itself; with the all-rewards event it is
            // scaled, e.g. 3 pickaxes with allMult 2 and no triple bonus become 6 with multiplier
            // 2.
            int levelPickaxeCount = ActiveHiddenTempleM.getLevelPickaxeCount(rewardLevel);
            if (levelPickaxeCount > 0) {
                int max;
                if (multiplied) {
                    max = Math.max(allMult, bonusMult);
                    levelPickaxeCount *= max;
                } else {
                    max = 1;
                }
                ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.Pickaxe, levelPickaxeCount, max);
            }
            // Turn stars register the same number as count and multiplier: rewardScale alone, or
            // max(allMult, bonusMult) times rewardScale, e.g. 3 × 2 = 6 on a hard level during a
            // triple bonus.
            if (ActiveStarTurnM.isActiveInProgressGetStarValid()) {
                if (multiplied) {
                    int starCount = Math.max(allMult, bonusMult) * rewardScale;
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.TurnStar, starCount, starCount);
                } else {
                    ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.TurnStar, rewardScale, rewardScale);
                }
            }
            // Christmas gloves ignore every event multiplier; only doubleReward raises them from 1
            // to 2.
            if (ChristmasActiveManager.isValidLevel(rewardLevel)) {
                int gloveCount;
                if (TaskWorker.doubleReward) {
                    gloveCount = 2;
                } else {
                    gloveCount = 1;
                }
                ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.ChristmasTreeGlove, gloveCount, gloveCount);
            }
            // Arrow rank points use the event's own multiplier as count and are skipped for levels
            // with rankDisabled set.
            if (ActiveMArrowRank.isActiveValid() && ActiveMArrowRank.isValidLevel((LevelData) worker.levelData) && !((LevelData) worker.levelData).rankDisabled) {
                int mult = ActiveMArrowRank.getActiveData().getMult();
                ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.ArrowRank, mult, 1);
            }
            // Lucky table tokens are added only when the level yields a positive count, always
            // with multiplier 1.
            int tokenGetCount = ActiveLuckyTableM.getTokenGetCount(rewardLevel);
            if (tokenGetCount > 0) {
                ((RewardTracker) worker.rewards).addReward(com.badlogic.gdx.data.e.LuckyTableToken, tokenGetCount, 1);
            }
        }
        // Cleared on every scene build, whether or not any reward was registered above.
        ActivePopStartLimit.clearLimitStatus();
        // Without reused layers, a background, path palettes and an optional guide line are built
        // for this level.
        if (layers == null) {
            LevelData bgLevel = this.levelData;
            sceneLayers = new EffectActor2();
            TextureManager.getInstance();
            sceneLayers.setTransform(false);
            sceneLayers.setSize(NumberParser.screenWidth, NumberParser.screenHeight);
            // World choice: a random world for the level id, the champion world for champion
            // levels, and a positive customBgId overrides both.
            int world = LevelManager.randomWorldRES(bgLevel.id);
            if (bgLevel.isChampionLevel()) {
                world = LevelManager.randomWorldRES(bgLevel.championWorld);
            }
            int customBgId = bgLevel.customBgId;
            if (customBgId > 0) {
                world = customBgId;
            }
            // Highest world accepted for normal and champion levels; anything outside 1..maxWorld
            // falls back to the world table.
            int maxWorld = LevelManager.getWrods().length - 1;
            String pattern;
            // Other level kinds ignore the computed world and take the table entry at id modulo
            // table length; with 5 entries, id 12 selects entry 2. The table value, not the index,
            // becomes the world.
            if (!bgLevel.isNormalLevel() && !bgLevel.isChampionLevel()) {
                int worldIndex = bgLevel.id % LevelManager.getWrods().length;
                world = LevelManager.getWrods()[worldIndex];
                // The background path is joined from the world number, the mapbg directory prefix
                // and the "bg.jpg" suffix.
                pattern = StringUtil.join(world, "images/mapbg/world", "bg.jpg");
            } else {
                if (world < 1 || world > maxWorld) {
                    int worldIndex = bgLevel.id % LevelManager.getWrods().length;
                    world = LevelManager.getWrods()[worldIndex];
                }
                pattern = StringUtil.join(world, "images/mapbg/world", "bg.jpg");
            }
            StringBuilder append = StringUtil.startBuilder(world, "构建游戏背景: worldRES[", "] level.customBgId[");
            Logger2.log(":GameM", new Object[]{StringUtil.appendAndBuild(bgLevel.customBgId, "]", append)}, 0);
            AssetFile backgroundFile = TextureManager.getFile(pattern);
            Texture texture = new Texture(backgroundFile);
            sceneLayers.backgroundRegion = new ImageRegion(texture);
            // Set together with the new region; the swap check below disposes an old texture only
            // when this flag is set.
            sceneLayers.ownsRegion = true;
            HashMap colorTable = EffectActor2.KEY_TABLE;
            int color1;
            int color2;
            // Gradient colours come from the world's entry in KEY_TABLE, with a fixed fallback
            // pair for worlds that have none.
            if (colorTable.containsKey(world)) {
                int[] colors = (int[]) colorTable.get(world);
                color1 = colors[0];
                color2 = colors[1];
            } else {
                color1 = 556616959;
                color2 = 1753665791;
            }
            // On non-normal, non-champion levels, challenge data, when present, overrides the
            // world colours.
            if (!bgLevel.isNormalLevel() && !bgLevel.isChampionLevel()) {
                ChallengeData challenge = this.challengeData;
                if (challenge != null) {
                    color1 = challenge.getColor1();
                    color2 = challenge.getColor2();
                }
            }
            // Stored globally so that later drawing code can read the chosen pair.
            StringBase.bgColor1 = color1;
            StringBase.bgColor2 = color2;
            ImageRegion newRegion = sceneLayers.backgroundRegion;
            DebugTrace.tick();
            ImageRegion oldRegion = sceneLayers.backgroundRegion;
            if (newRegion != oldRegion) {
                if (sceneLayers.ownsRegion) {
                    oldRegion.texture.dispose();
                }
                sceneLayers.backgroundRegion = newRegion;
                sceneLayers.ownsRegion = true;
            }
            DebugTrace.tick();
            DebugTrace.tick();
            ImageRegion bgRegion = sceneLayers.backgroundRegion;
            (sceneLayers.backgroundImage = new ImageActor(bgRegion)).setScaling(Curve.stretch);
            sceneLayers.backgroundImage.setSize(sceneLayers.getWidth(), sceneLayers.getHeight());
            // One palette slot for the main path, plus one for a second path and one for a guide
            // line (lineType 1 or 2), giving 1, 2 or 3 slots.
            Point[] secondPath = bgLevel.secondPathPoints;
            boolean hasSecondPath = secondPath != null && secondPath.length > 0;
            int lineType = bgLevel.lineType;
            boolean hasLine = lineType == 1 || lineType == 2;
            if (hasSecondPath && hasLine) {
                sceneLayers.pathLayers = new Palette[3];
            } else if (!hasSecondPath && !hasLine) {
                sceneLayers.pathLayers = new Palette[1];
            } else {
                sceneLayers.pathLayers = new Palette[2];
            }
            ActorList list = new ActorList();
            // Main path always takes slot 0. Each palette is sent to the back as it is added, so
            // later ones sit below earlier ones, and the background added last ends up beneath
            // them all.
            PathUtils.fillPoints(list, bgLevel.pathPoints);
            Palette palette = new Palette(list);
            palette.setPosition(0.0F, 0.0F);
            sceneLayers.addActor(palette);
            palette.toBack();
            sceneLayers.pathLayers[0] = palette;
            int nextLayer;
            // nextLayer is the slot the guide line uses: 2 after a second path, 1 without it.
            if (hasSecondPath) {
                ActorList secondPoints = new ActorList();
                PathUtils.fillPoints(secondPoints, bgLevel.secondPathPoints);
                Palette secondPalette = new Palette(secondPoints);
                sceneLayers.addActor(secondPalette);
                secondPalette.toBack();
                sceneLayers.pathLayers[1] = secondPalette;
                DebugTrace.tick();
                nextLayer = 2;
            } else {
                DebugTrace.tick();
                nextLayer = 1;
            }
            if (hasLine) {
                int type = bgLevel.lineType;
                if (type == 1) {
                    // horizontal line across the screen, one point every 2 pixels
                    ActorList linePoints = new ActorList();
                    // The line sits 10 units below the first line point and spans from x=50 to
                    // screen width minus 50; on a 720-wide screen that is 310 points from x=50 to
                    // x=668.
                    float lineY = bgLevel.linePoints[0].y - 10;
                    float lineWidth = NumberParser.screenWidth - 100.0F;
                    for (int step = 0; step < lineWidth / 2.0F; step++) {
                        linePoints.add(new float[]{50.0F + step * 2, lineY});
                    }
                    Palette linePalette = new Palette(linePoints);
                    sceneLayers.addActor(linePalette);
                    linePalette.toBack();
                    sceneLayers.pathLayers[nextLayer] = linePalette;
                    DebugTrace.tick();
                } else if (type == 2) {
                    // straight segment between the two line points
                    ActorList linePoints = new ActorList();
                    Point[] points = bgLevel.linePoints;
                    Point start = points[0];
                    float startX = start.x;
                    float startY = start.y;
                    Point end = points[1];
                    float endX = end.x;
                    float endY = end.y;
                    float dx = endX - startX;
                    float dy = endY - startY;
                    // Points are spaced about 2 units apart along the segment. Example: from (0,0)
                    // to (30,40) the length is 50, giving 25 steps of (1.2, 1.6), covering the
                    // start up to but not including the end. Coincident points give zero steps and
                    // an empty line.
                    int steps = (int) (Point2.len(dx, dy) / 2.0F);
                    float stepCount = steps;
                    float stepX = dx / stepCount;
                    float stepY = dy / stepCount;
                    for (int step = 0; step < steps; step++) {
                        float offset = step;
                        linePoints.add(new float[]{offset * stepX + startX, offset * stepY + startY});
                    }
                    Palette linePalette = new Palette(linePoints);
                    sceneLayers.addActor(linePalette);
                    linePalette.toBack();
                    sceneLayers.pathLayers[nextLayer] = linePalette;
                    DebugTrace.tick();
                }
            }
            // Added last and pushed to the back so it renders below every palette.
            sceneLayers.addActor(sceneLayers.backgroundImage);
            sceneLayers.backgroundImage.toBack();
            this.gameLayers = sceneLayers;
        } else {
            this.gameLayers = layers;
        }
        // sceneLayers still holds the caller's layers when they were reused, so either way this
        // screen becomes responsible for freeing them.
        this.disposables.add(sceneLayers);
        SceneActor gameLayers = this.gameLayers;
        GameStage gameStage = this.gameStage;
        // Clipping is switched on before the layers are added.
        gameStage.clipEnabled = true;
        gameStage.addActor(gameLayers);
        // Layers go beneath every actor already on the stage.
        gameLayers.toBack();
        TimeUtil.refresh();
        // Only the first matching level kind gets its result dialogs; the default branch adds
        // WinDialog and ChampionLevelLoseDialog.
        if (this.levelData.isChampionLevel()) {
            this.gameStage.addActor(new ChampionLevelPassDialog(this.gameStage));
            GameStage gameStage2 = this.gameStage;
            // The champion lose dialog is built inline and kept in
            // ChampionLevelLoseDialog.instance, with return and retry buttons placed 10 units to
            // either side of the screen centre, 60 units below the dialog's mid-height.
            LoseDialog loseDialog = new LoseDialog();
            ChampionLevelLoseDialog.instance = loseDialog;
            loseDialog.isBlockBackKey = true;
            loseDialog.setName("ChampionLevelGameOverDialog");
            UiButton returnButton = UiHelper.createButton(200.0F, R.strings.return1);
            returnButton.setPosition(NumberParser.screenWidth / 2 - 10, loseDialog.getHeight() / 2.0F - 60.0F, 18);
            loseDialog.addActor(returnButton);
            returnButton.setClick(new DialogCloseAction(loseDialog, 27));
            UiButton retryButton = UiHelper.createButton(200.0F, R.strings.retry);
            retryButton.setPosition(NumberParser.screenWidth / 2 + 10, loseDialog.getHeight() / 2.0F - 60.0F, 10);
            loseDialog.addActor(retryButton);
            retryButton.setClick(new ActionRouter(loseDialog, 23));
            gameStage2.addActor(loseDialog);
        } else if (this.levelData.isPassChallenge()) {
            SceneActor winDialog = new PassChallengeWinDialog(this.gameStage);
            winDialog.setName("PassChallengeGameWinDialog");
            this.gameStage.addActor(winDialog);
            SceneActor overDialog = new PassChallengeOverDialog(this.gameStage);
            overDialog.setName("PassChallengeGameOverDialog");
            this.gameStage.addActor(overDialog);
        } else if (this.levelData.isSaveBird()) {
            this.gameStage.addActor(new SaveBirdPassDialog(this.gameStage));
            this.gameStage.addActor(new SaveBirdGameOverDialog(this.gameStage));
        } else if (this.levelData.levelType == 6) {
            this.gameStage.addActor(new ActiveSaveDragonflyGameOverDialog(this.gameStage));
            this.gameStage.addActor(new ActiveSaveDragonflyPassDialog(this.gameStage));
        } else if (this.levelData.isLocalAct()) {
            SceneActor passDialog = new LocalActPassDialog(this.gameStage);
            passDialog.setName("LocalActPassDialog");
            this.gameStage.addActor(passDialog);
            GameStage gameStage3 = this.gameStage;
            LocalActGameOverDialog localActGameOverDialog = new LocalActGameOverDialog(this.gameStage);
            localActGameOverDialog.localAct = this.levelData.localAct;
            localActGameOverDialog.setName("LocalActGameOverDialog");
            gameStage3.addActor(localActGameOverDialog);
        } else if (this.levelData.levelType == 11) {
            this.gameStage.addActor(new ActiveTimeRankOverDialog(this.gameStage));
        } else {
            this.gameStage.addActor(new WinDialog(this.gameStage));
            this.gameStage.addActor(new ChampionLevelLoseDialog(this.gameStage));
        }
        // Pause button is placed near the top-left of the visible area, measured from the stage's
        // cut width.
        this.pauseButton = new PauseButton(this.resourceManager.getRegion("images/game/ingameui/pausebtn.png"), "btnPause", R.sound.button);
        this.pauseButton.setOnClickListener(this);
        this.pauseButton.setPosition(-this.gameStage.getCutWidth() + 30.0F, this.gameStage.getCutAndHeight() - 10.0F, 10);
        this.gameStage.addActor(this.pauseButton);
        // Item list order is meteor, rainbow, lightning, bomb; because y grows with the index,
        // meteor ends up lowest and bomb highest in the panel.
        ActorList itemList = new ActorList();
        (this.meteorItem = new ItemActor(com.badlogic.gdx.data.b.Meteorite)).setOnClickListener(this);
        itemList.add(this.meteorItem);
        (this.rainbowItem = new ItemActor(com.badlogic.gdx.data.b.RainbowBall)).setOnClickListener(this);
        itemList.add(this.rainbowItem);
        (this.lightningItem = new ItemActor(com.badlogic.gdx.data.b.Lightning)).setOnClickListener(this);
        itemList.add(this.lightningItem);
        (this.bombItem = new ItemActor(com.badlogic.gdx.data.b.Bomb)).setOnClickListener(this);
        itemList.add(this.bombItem);
        // Each item stays locked until its own guide feature is unlocked.
        if (!GuideUtils.isFeatureUnlocked(12)) {
            this.bombItem.lock();
        }
        if (!GuideUtils.isFeatureUnlocked(16)) {
            this.lightningItem.lock();
        }
        if (!GuideUtils.isFeatureUnlocked(19)) {
            this.rainbowItem.lock();
        }
        if (!GuideUtils.isFeatureUnlocked(23)) {
            this.meteorItem.lock();
        }
        for (int index = 0; index < itemList.size; index++) {
            com.badlogic.gdx.data.b item = ((ItemActor) itemList.get(index)).item;
        }
        this.itemPanel = new ActorGroup();
        this.itemPanel.setTransform(false);
        // Panel height is 110 units per item, 440 for the four items.
        this.itemPanel.setSize(this.bombItem.getWidth(), itemList.size * 110.0F);
        this.itemPanel.setOrigin(16);
        // On wide devices wider than 16:9 the panel moves 55 instead of 30 units in from the cut
        // edge.
        if (Device.isWide() && this.gameStage.getFullWidth() / this.gameStage.getFullHeight() > 1.7777778F) {
            this.itemPanel.setPosition(-this.gameStage.getCutWidth() + 55.0F, this.gameStage.getHeight() / 2.0F, 8);
        } else {
            this.itemPanel.setPosition(-this.gameStage.getCutWidth() + 30.0F, this.gameStage.getHeight() / 2.0F, 8);
        }
        this.gameStage.addActor(this.itemPanel);
        // Normal levels below display level 12 and levelType 10 keep the ItemActors but leave the
        // panel empty, so setButtonsTouchable and resetItems still find them.
        boolean hideItems = this.levelData.isNormalLevel() && this.levelData.getDisplayLevel() < 12;
        if (this.levelData.levelType != 10 && !hideItems) {
            for (int index = 0; index < itemList.size; index++) {
                SceneActor itemActor = (ItemActor) itemList.get(index);
                itemActor.setPosition(0.0F, (index + 0.5F) * 110.0F, 8);
                this.itemPanel.addActor(itemActor);
            }
        }
        App app = App.instance;
        // The debug font is loaded once and cached on App.instance, with linear filtering for both
        // min and mag.
        if (app.debugFont == null) {
            AssetFileHandle fontFile = new AssetFileHandle(null, "com/badlogic/gdx/utils/lsans-15.fnt", 1);
            AssetFileHandle fontImage = new AssetFileHandle(null, "com/badlogic/gdx/utils/lsans-15.png", 1);
            GLTexture fontTexture = ((ImageRegion) (app.debugFont = new FontInstance(fontFile, fontImage, false)).regions.first()).texture;
            Texture.TextureFilter filter = Texture.TextureFilter.Linear;
            fontTexture.setFilter(filter, filter);
        }
        FontInstance font = app.debugFont;
        Color fontColor = font.fontData.color;
        // A TaskWorker built from font and colour serves as the label style for the FPS label.
        TaskWorker labelStyle = new TaskWorker(0, font, fontColor);
        this.fpsLabel = new FpsLabel("FPS", labelStyle);
        this.fpsLabel.setMargins(12, 12);
        this.fpsLabel.setFontScale(2.0F, 2.0F);
        this.fpsLabel.setColor(Color.WHITE);
        this.fpsLabel.setY(40.0F);
        this.fpsLabel.setX(0.0F);
        // Set-up leaves all five buttons untouchable; setButtonsTouchable must be called again to
        // allow presses.
        this.setButtonsTouchable(TouchMode.disabled);
        GameStage chargeStage = this.gameStage;
        // The charge ball exists only once guide feature 3 is unlocked; otherwise
        // chargeStage.chargeBall is not set here.
        if (GuideUtils.isFeatureUnlocked(3)) {
            ChargeBall chargeBall = new ChargeBall(chargeStage);
            chargeBall.progress = 0.0F;
            chargeBall.maxProgress = 1.0F;
            chargeBall.background.toBack();
            SceneActor foreground = chargeBall.foreground;
            foreground.toFront();
            ActorUtils.centerIn(chargeBall.ring, chargeBall);
            ActorUtils.alignTo(foreground, chargeBall.ring);
            chargeBall.label.remove();
            AnimActor glow = AnimLoader.load("images/ui/game/chargeball/glow_ball_skill.json");
            chargeBall.glow = glow;
            chargeBall.addActor(glow);
            ActorUtils.centerIn(glow, chargeBall);
            chargeStage.chargeBall = chargeBall;
            chargeStage.addActor(chargeBall);
            chargeStage.chargeBall.setPosition(-chargeStage.getCutWidth() + 10.0F, -chargeStage.getCutHeight() + 10.0F);
            // lift the item buttons so they clear the charge ball
            ActorGroup panel = chargeStage.screen.itemPanel;
            if (panel != null) {
                int offset = panel.getChildren().size;
                ActorListIterator children = panel.getChildren().iterator();
                while (children.hasNext()) {
                    ((SceneActor) children.next()).moveBy(0.0F, offset * 10);
                    offset--;
                }
            }
        }
        this.gameStage.topBar.toFront();
        // Four fixed slots first: pause button, item panel, top bar and bottom bar, then every
        // extra button of the stage in order.
        SceneActor[] focusActors = new SceneActor[this.gameStage.extraButtons.size + 4];
        focusActors[0] = this.pauseButton;
        focusActors[1] = this.itemPanel;
        focusActors[2] = this.gameStage.topBar;
        focusActors[3] = this.gameStage.bottomBar;
        for (int index = 0; index < this.gameStage.extraButtons.size; ++index) {
            focusActors[index + 4] = (SceneActor) this.gameStage.extraButtons.get(index);
        }
        DebugTrace.tick();
        GameScreen previous = GameScreen.instance;
        if (previous != null && previous != this) {
            // Rebuilding the previous list without the layers keeps every other object it owns, so
            // dispose below still frees them.
            if (layers != null) {
                // The reused layers now belong to this screen, so the previous one must not free them.
                ActorList kept = new ActorList();
                for (int i = 0; i < previous.disposables.size; i++) {
                    Object owned = previous.disposables.get(i);
                    if (owned != layers) {
                        kept.add(owned);
                    }
                }
                previous.disposables.clear();
                for (int i = 0; i < kept.size; i++) {
                    previous.disposables.add(kept.get(i));
                }
            }
            // A failure while freeing the old screen is printed and ignored, so the new screen
            // still becomes the instance and starts.
            try {
                previous.dispose();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Set only after the old instance was released, so a later screen will dispose this one.
        GameScreen.instance = this;
        // TaskWorker.keepScene mirrors whether layers were reused and is passed on as startLevel's
        // keepScene argument.
        if (layers != null) {
            TaskWorker.keepScene = true;
            this.startLevel(true);
        } else {
            TaskWorker.keepScene = false;
            this.startLevel(false);
        }
        // The enter event is "enter", the level's event prefix and the id and number joined by
        // "|", then a mode-specific tail.
        if (!GameScreen.statsSent) {
            Analytics.getInstance();
            LevelData enterLevel = this.levelData;
            boolean otherMode = !enterLevel.isNormalLevel() && !enterLevel.isChampionLevel();
            int number = enterLevel.number;
            if (otherMode) {
                // Other modes end with the limited mode count, the save bird life count, or
                // "none".
                String s = enterLevel.isLimitedMode() ? ("" + LimitedModeCounter.getCount()) : (enterLevel.isSaveBird() ? ("" + ActiveSaveBirdM.getLifeCount()) : "none");
                StringBuilder sb = new StringBuilder("enter");
                sb.append(enterLevel.getEventPrefix());
                BuilderUtil.appendIds(enterLevel.id, number, "|", "|", sb);
                Analytics.logEvent(sb.append(s).toString());
            } else {
                // Normal and champion levels end with display level, life count or "unlimit", and
                // the Scarab level.
                String lives = LifeManager.isUnlimited() ? "unlimit" : ("" + LifeManager.getLifeCount());
                StringBuilder sb = new StringBuilder("enter");
                sb.append(enterLevel.getEventPrefix());
                BuilderUtil.appendIds(enterLevel.id, number, "|", "|", sb);
                Analytics.logEvent(sb.append(enterLevel.getDisplayLevel()).append("|").append(lives).append("|Scarab").append(GameManager.getScarabLevel()).toString());
            }
            ShopDialog.pendingText = FormatUtil.joinIds(new StringBuilder("enter").append(enterLevel.getEventPrefix()), enterLevel.id, number, "|");
            int stageRoad = this.levelData.stageRoad;
            GameManager.getScarabLevel();
        }
        // In debug builds three labels are stacked upward from the bottom-right corner, each 5
        // units above the previous, with listener indices 0, 1 and 2.
        if (NumberParser.debug || GdxHost.debugMode) {
            TextLabel star1 = CommonUtils.createDebugLabel("Star1", 1, 0.8F);
            ActorUtils.centerOrigin(star1);
            star1.setPosition(this.gameStage.getCutAndWidth() - 5.0F, -this.gameStage.getCutHeight() + 5.0F, 20);
            this.gameStage.addActor(star1);
            star1.addListener(new ActionClickListener2(0));
            SceneActor star2 = CommonUtils.createDebugLabel("Star2", 1, 0.8F);
            star2.setPosition(star1.getX(), star1.getTop() + 5.0F);
            this.gameStage.addActor(star2);
            star2.addListener(new ActionClickListener2(1));
            SceneActor star3 = CommonUtils.createDebugLabel("Star3", 1, 0.8F);
            star3.setPosition(star1.getX(), star2.getTop() + 5.0F);
            this.gameStage.addActor(star3);
            star3.addListener(new ActionClickListener2(2));
        }
    }

    /**
     * Applies one touch mode to the pause button and all four items; returns early while
     * meteorItem is still null, and leaves the item panel itself unchanged.
     */
    public final void setButtonsTouchable(TouchMode pauseButtonTouchable) {
        if (this.meteorItem == null) {
            return;
        }
        this.pauseButton.setTouchable(pauseButtonTouchable);
        this.meteorItem.setTouchable(pauseButtonTouchable);
        this.bombItem.setTouchable(pauseButtonTouchable);
        this.lightningItem.setTouchable(pauseButtonTouchable);
        this.rainbowItem.setTouchable(pauseButtonTouchable);
    }

    /**
     * Forwards the ad request with the level's stage id, stage road and activity id.
     */
    public final void showAd(VoidCallback voidCallback, String s, LevelData levelData) {
        this.gameStage.showAd(voidCallback, s, levelData.getStageId(), levelData.stageRoad, levelData.getActivityId());
    }

    /**
     * Shows the gift start dialog titled by getLevelTitle with callback id 1; on normal levels the
     * start-prop guide runs when its step is needed for this display level.
     */
    public final void showStartDialog() {
        GiftDialog showStartDialog = new GiftDialog(this.gameStage, this.getLevelTitle(), this);
        showStartDialog.addDialogCall(new GameScreenCallback(this, 1));
        this.gameStage.addActor(showStartDialog);
        showStartDialog.show();
        if (this.gameStage.levelData.isNormalLevel()) {
            GuideStep gameStartPropUse = GuideStep.GameStartPropUse;
            if (gameStartPropUse.isNeedGuide(this.gameStage.levelData.getDisplayLevel())) {
                gameStartPropUse.startGuide(showStartDialog);
            }
        }
    }

    /**
     * Attaches a fresh stage helper, shows claim tips for rewards registered in initScene, then
     * picks how play begins. The keepScene flag only matters for normal levels below display level
     * 2.
     */
    public final void startLevel(boolean keepScene) {
        Logger2.log(":GameScreen", new Object[]{"Ent:", this.levelData.getDisplayLevel()}, 0);
        GameStage helperStage = this.gameStage;
        helperStage.stageHelper = new MgrGameStageHelper(helperStage);
        GameStage rewardStage = this.gameStage;
        LevelData level = rewardStage.levelData;
        // The clover tip applies to normal levels with maxScore zero or less and to every champion
        // level; other kinds never show it.
        if (level.isNormalLevel() ? level.maxScore <= 0 : level.isChampionLevel()) {
            RewardTracker rewards = (RewardTracker) TaskWorker.getInstance().rewards;
            // The clover count is stored on the stage, and the tip is built only when it is
            // positive.
            if ((rewardStage.cloverCount = rewards.getRewardCount(com.badlogic.gdx.data.e.Clover)) > 0) {
                ClaimTip tip = rewardStage.addClaimTip(R.strings.pass_level_to_claim);
                (rewardStage.cloverIcon = ActorUtils.createGroup()).setSize(55.0F, 55.0F);
                tip.addItem(rewardStage.cloverIcon);
                ImageActor icon = ImageFactory.create(com.badlogic.gdx.data.b.ACT_Clover.a);
                // Icon scaled to 50 units wide inside a 55-unit group; the "x" count label shrinks
                // to 24 units and is anchored at the group's right edge.
                ScaleUtil.setScale(icon, 50.0F / icon.getWidth());
                rewardStage.cloverIcon.addActor(icon);
                ActorUtils.centerIn(icon, rewardStage.cloverIcon);
                TextLabel countLabel = UiHelper.createLabel(30.0F, "x" + rewardStage.cloverCount);
                countLabel.shrinkToWidth(24.0F);
                ActorUtils.centerOrigin(countLabel);
                rewardStage.cloverIcon.addActor(countLabel);
                countLabel.setPosition(rewardStage.cloverIcon.getWidth(), 0.0F, 20);
            }
        }
        // The battle pass tip needs a valid level and a positive experience count; its icon is
        // scaled to 44 units wide.
        if (ActiveBPassLvM.isValidLevel(level)) {
            RewardTracker rewards = (RewardTracker) TaskWorker.getInstance().rewards;
            int expCount = rewards.getRewardCount(com.badlogic.gdx.data.e.BPassLvExp);
            if (expCount > 0) {
                ClaimTip tip = rewardStage.addClaimTip(R.strings.pass_level_to_claim);
                (rewardStage.expIcon = ActorUtils.createGroup()).setSize(55.0F, 55.0F);
                tip.addItem(rewardStage.expIcon);
                ImageActor icon = ImageFactory.create("images/ui/actives/battlepass/lp-renwu-beifen.png");
                ScaleUtil.setScale(icon, 44.0F / icon.getWidth());
                rewardStage.expIcon.addActor(icon);
                ActorUtils.centerIn(icon, rewardStage.expIcon);
                TextLabel countLabel = UiHelper.createLabel(30.0F, "x" + expCount);
                countLabel.shrinkToWidth(24.0F);
                ActorUtils.centerOrigin(countLabel);
                rewardStage.expIcon.addActor(countLabel);
                countLabel.setPosition(rewardStage.expIcon.getWidth(), 0.0F, 20);
            }
        }
        RewardTracker starRewards = (RewardTracker) TaskWorker.getInstance().rewards;
        // Star and glove counts are passed straight to addRewardTip with their icon paths.
        rewardStage.addRewardTip(starRewards.getRewardCount(com.badlogic.gdx.data.e.TurnStar), "images/ui/actives/starturn/star-liujiaoicon.png",
                R.strings.pass_level_to_claim);
        RewardTracker gloveRewards = (RewardTracker) TaskWorker.getInstance().rewards;
        rewardStage.addRewardTip(gloveRewards.getRewardCount(com.badlogic.gdx.data.e.ChristmasTreeGlove), "images/ui/crismas2022/acttree/sd2-shoutao.png",
                R.strings.pass_level_to_claim);
        boolean normalLevel = this.levelData.isNormalLevel();
        LevelData current = this.levelData;
        if (normalLevel) {
            // With a reused scene on display level 1 the LevelStartDialog opens (callback id 0);
            // from level 2 on the gift dialog opens; a fresh scene on level 1 runs ScreenTask 4
            // after a 0.1 second delay.
            boolean pastFirstLevel = current.getDisplayLevel() > 1;
            if (keepScene && !pastFirstLevel) {
                LevelStartDialog startDialog = new LevelStartDialog(this.gameStage, getLevelTitle(), this);
                startDialog.addDialogCall(new GameScreenCallback(this, 0));
                this.gameStage.addActor(startDialog);
                startDialog.show();
                return;
            }
            if (pastFirstLevel) {
                showStartDialog();
                this.gameStage.stageHelper.gameStageShowStartDialog();
                return;
            }
            this.gameStage.addAction(Actions.delay(0.1F, Actions.run(new ScreenTask(this, 4))));
            return;
        }
        // levelType 10 starts immediately with no dialog; every other non-normal level gets the
        // gift dialog.
        if (current.levelType == 10) {
            this.gameStage.startDirectly();
            return;
        }
        showStartDialog();
        this.gameStage.stageHelper.gameStageShowStartDialog();
    }

    /**
     * Collects the session's stage ids, duration, shot count and GameStats values into a map under
     * fixed keys. On a loss it also updates failure statistics, but only for normal levels not yet
     * cleared (maxScore below 1) that lasted at least 30 whole seconds.
     */
    public final void reportResult(boolean win) {
        int stageId = this.levelData.getStageId();
        LevelData level = this.levelData;
        int stageRoad = level.stageRoad;
        int activityId = level.getActivityId();
        int scarabLevel = GameManager.getScarabLevel();
        int duration = (int) this.playTime;
        int shotNums = this.shotNums;
        GameStats stats = this.gameStage.stats;
        int stars = stats.stars;
        int scores = stats.scores;
        int revives = stats.revives;
        int openedChests = stats.openedChests;
        int leftBalls = stats.leftBalls;
        int path1LeftBalls = stats.path1LeftBalls;
        int path2LeftBalls = stats.path2LeftBalls;
        boolean firstWin = stats.firstWin;
        int winLevels = stats.winLevels;
        boolean propSetApplied = stats.propSetApplied;
        HashMap<String, Object> hashMap = new HashMap<>();
        FormatUtil.putPair(stageId, hashMap, "stage_id", stageRoad, "stage_road");
        FormatUtil.putPair(activityId, hashMap, "activity_id", duration, "duration");
        hashMap.put("stage_result", win);
        hashMap.put("shot_nums", shotNums);
        FormatUtil.putPair(stars, hashMap, "stars", scores, "scores");
        FormatUtil.putPair(revives, hashMap, "revives", openedChests, "open_treaboxs");
        FormatUtil.putPair(leftBalls, hashMap, "left_balls", path1LeftBalls, "path1_left_balls");
        hashMap.put("path2_left_balls", path2LeftBalls);
        hashMap.put("is_first_win", firstWin);
        hashMap.put("win_levels", winLevels);
        hashMap.put("is_apply_propset", propSetApplied);
        hashMap.put("ScarabLv", scarabLevel);
        if (!win) {
            LevelData failedLevel = this.levelData;
            int playSeconds = (int) this.playTime;
            GameProgress progress = GameProgress.getInstance();
            BoolPref failRecorded = progress.failRecorded;
            if (playSeconds >= 30 && failedLevel.isNormalLevel() && failedLevel.maxScore < 1) {
                // Play time is overwritten on every qualifying loss, while the failure time is
                // written only once.
                progress.levelPlayTime.set(playSeconds);
                // The first failure time is stored once; if server time is missing, the flag stays
                // unset so a later loss can still record it.
                if (!failRecorded.get(false) && TimeUtil.hasServerTime()) {
                    progress.levelFailTime.set(TimeUtil.getServerTime());
                    failRecorded.set(true);
                }
                // The counter is incremented and flushed on each qualifying loss.
                progress.failCounter.add(1).flush();
            }
        }
    }

    /**
     * Refreshes all four item buttons, even those left out of the panel.
     */
    public final void resetItems() {
        this.meteorItem.refresh();
        this.bombItem.refresh();
        this.lightningItem.refresh();
        this.rainbowItem.refresh();
    }

    /**
     * Frees every owned resource, printing and skipping any that throws so the rest are still
     * freed. It then clears the list, disposes the ball zones of each non-null counter the same
     * way, and disposes the stage last.
     */
    @Override
    public final void dispose() {
        ActorList disposables = this.disposables;
        ActorListIterator iterator = disposables.iterator();
        while (iterator.hasNext()) {
            ManagedResource managedResource = (ManagedResource) iterator.next();
            try {
                managedResource.dispose();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        disposables.clear();
        GameStage gameStage = this.gameStage;
        if (gameStage.ballCounters != null) {
            for (int i = 0; i < gameStage.ballCounters.length; ++i) {
                ActiveCounter activeCounter = gameStage.ballCounters[i];
                if (activeCounter != null) {
                    ActorListIterator zones = activeCounter.items.iterator();
                    while (zones.hasNext()) {
                        BallZone ballZone = (BallZone) zones.next();
                        try {
                            ballZone.dispose();
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                }
            }
        }
        this.gameStage.dispose();
    }

    @Override
    public final void onClick(ButtonBase btn) {
        if (btn == this.pauseButton) {
            com.badlogic.gdx.manager.b soundManager = com.badlogic.gdx.manager.b.c();
            ActorList playing = soundManager.l;
            playing.clear();
            soundManager.i.collectSounds(playing);
            ActorListIterator iterator = playing.iterator();
            while (iterator.hasNext()) {
                SoundInstance sound = (SoundInstance) iterator.next();
                try {
                    ((PooledSound) sound).soundPool.autoPause();
                } catch (Exception ex) {
                }
            }
            this.gameStage.showPause();
        }
        if (btn instanceof ItemActor) {
            GameStage gameStage = this.gameStage;
            if (gameStage.inputEnabled) {
                ItemActor itemActor = (ItemActor) btn;
                com.badlogic.gdx.data.b item = itemActor.item;
                // The item's centre converted into root coordinates is used both as the prop's
                // start point and as the cost dialog's origin.
                Point2 localToAscendantCoordinates = itemActor.localToAscendantCoordinates(gameStage.getRoot(),
                        new Point2(itemActor.getWidth() / 2.0F, itemActor.getHeight() / 2.0F));
                // When item.d() is zero or less and the item is not free, a cost dialog appears
                // only for items that are keys of com.badlogic.gdx.data.b.t; for any other item
                // the click does nothing.
                if (item.d() <= 0 && !itemActor.free) {
                    if (com.badlogic.gdx.data.b.t.containsKey(item)) {
                        // The game is paused before the dialog opens; its onConfirm runs a
                        // SwitchRunnable2 holding this screen, the item and the button.
                        this.gameStage.pauseGame();
                        ChampionCostDialog championCostDialog = new ChampionCostDialog(this.gameStage, item, true);
                        championCostDialog.onConfirm = new SwitchRunnable2(this, item, btn);
                        championCostDialog.origin = localToAscendantCoordinates;
                        this.gameStage.addActor(championCostDialog);
                        championCostDialog.show();
                        return;
                    }
                } else {
                    boolean used;
                    if (com.badlogic.gdx.data.b.Meteorite == item) {
                        this.gameStage.useMeteorite();
                        com.badlogic.gdx.manager.b.c().e(R.sound.yunshi);
                        used = true;
                    } else {
                        used = false;
                    }
                    // Use type codes: 0 none, 1 meteor, 2 bomb, 3 lightning, 4 rainbow; the last
                    // applied code is passed to recordItemUse.
                    int type = used ? 1 : 0;
                    if (com.badlogic.gdx.data.b.Bomb == item) {
                        Shooter shooter = this.gameStage.shooter;
                        // Bomb, lightning and rainbow load as props only while the shooter's ball
                        // is unlocked; with a locked ball, used stays false and nothing is
                        // recorded or charged.
                        if (!shooter.ball.locked) {
                            shooter.loadProp(localToAscendantCoordinates.x, localToAscendantCoordinates.y, 8, true);
                            com.badlogic.gdx.manager.b.c().e(R.sound.prop);
                            type = 2;
                            used = true;
                        }
                    }
                    if (com.badlogic.gdx.data.b.Lightning == item) {
                        Shooter shooter = this.gameStage.shooter;
                        if (!shooter.ball.locked) {
                            shooter.loadProp(localToAscendantCoordinates.x, localToAscendantCoordinates.y, 9, true);
                            com.badlogic.gdx.manager.b.c().e(R.sound.prop);
                            type = 3;
                            used = true;
                        }
                    }
                    if (com.badlogic.gdx.data.b.RainbowBall == item) {
                        Shooter shooter = this.gameStage.shooter;
                        if (!shooter.ball.locked) {
                            shooter.loadProp(localToAscendantCoordinates.x, localToAscendantCoordinates.y, 7, true);
                            com.badlogic.gdx.manager.b.c().e(R.sound.prop);
                            type = 4;
                            used = true;
                        }
                    }
                    // A free use clears the free flag unless the item is checked, records the use,
                    // and returns before item.g(-1), the tracker and analytics.
                    if (itemActor.free && used) {
                        if (!itemActor.checked) {
                            itemActor.setFree(false);
                        }
                        int stageRoad = this.levelData.stageRoad;
                        this.gameStage.stats.recordItemUse(type);
                        return;
                    }
                    // A paid use is tracked, recorded, passed to item.g(-1), refreshes every item
                    // button and logs the prefix plus "UseTools|" and item.b.
                    if (used) {
                        Tracker.track(EventType.UseItems, 1);
                        this.gameStage.stats.recordItemUse(type);
                        int stageRoad = this.levelData.stageRoad;
                        item.g(-1);
                        this.resetItems();
                        com.badlogic.gdx.net.a.i();
                        Analytics.getInstance();
                        String event = new StringBuilder(this.levelData.getEventPrefix()).append("UseTools|").append(item.b).toString();
                        Analytics.logTrack(event);
                    }
                }
            }
        }
    }

    /**
     * Also sets paused, which stops render from advancing the simulation.
     */
    @Override
    public final void pause() {
        super.pause();
        this.paused = true;
    }

    @Override
    public final void render(float delta) {
        super.render(delta);
        BaseStage currentStage = GameContext.instance;
        GameStage stage = this.gameStage;
        if (currentStage != stage) {
            GameContext.instance = stage;
        }
        ImageBatch imageBatch = (ImageBatch) stage.getBatch();
        System.currentTimeMillis();
        this.gameStage.draw();
        System.currentTimeMillis();
        if (!this.paused) {
            float min = Math.min(((GraphicsImpl) GdxHost.graphics).deltaTime, 0.033333335F);
            this.gameStage.act(min);
            this.gameStage.updateRuntime(min);
            GameStage speedStage = this.gameStage;
            boolean fastForward = speedStage.fastForward;
            // Fast-forward alone runs 1 extra step (2 in total), turbo alone 4 extra (5), and both
            // 9 extra (10), all with the same capped step.
            if (fastForward || speedStage.turbo) {
                boolean turbo = speedStage.turbo;
                // extra simulation steps per frame while sped up
                int n = turbo && fastForward ? 9 : (turbo ? 4 : 1);
                for (int i = 0; i < n; ++i) {
                    this.gameStage.act(min);
                    this.gameStage.updateRuntime(min);
                }
            }
        }
        System.currentTimeMillis();
        int renderCalls = imageBatch.renderCalls;
        // The GIF capture overlay exists only on the desktop platform.
        if (GdxHost.app.getType() == AppPlatform.Desktop) {
            GifRecorder recorder = this.gifRecorder;
            if (recorder == null) {
                // Default capture area is 300×300 centred on the screen (x and y are offsets from
                // the centre) at 30 fps; a 1×1 white pixel texture draws the outlines and progress
                // bar.
                AssetFileHandle exportDir = new AssetFileHandle(null, "gifexport", 5);
                AssetFileHandle imagesDir = new AssetFileHandle(null, ".gifimages", 5);
                recorder = new GifRecorder();
                recorder.callback = new RecorderCallback(recorder, 14);
                recorder.savedProjection = new Matrix4();
                recorder.fps = 30;
                recorder.speed = 1.0F;
                recorder.frames = new ActorList();
                recorder.batch = imageBatch;
                recorder.x = -150.0F;
                recorder.y = -150.0F;
                recorder.width = 300.0F;
                recorder.height = 300.0F;
                recorder.imagesDir = imagesDir;
                recorder.exportDir = exportDir;
                Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
                pixmap.setColor(Color.WHITE);
                pixmap.fill();
                Texture texture = new Texture(pixmap);
                recorder.pixel = new ImageRegion(texture);
                this.gifRecorder = recorder;
            }
            ActorList frames = recorder.frames;
            Matrix4 savedProjection = recorder.savedProjection;
            ImageRegion pixel = recorder.pixel;
            ImageBatch b = recorder.batch;
            RecorderCallback callback = recorder.callback;
            Object callbackTarget = callback.target;
            // One key toggles overlay visibility, except while saving; an ongoing recording is
            // abandoned and its frames discarded.
            if (((AndroidHost) GdxHost.input).isKeyJustPressed(33) && !recorder.saving) {
                Logger2.log(":GifRecorder", new Object[]{"start"}, 0);
                if (recorder.recording) {
                    Logger2.log(":GifRecorder", new Object[]{"finishRecording"}, 0);
                    recorder.recording = false;
                    frames.clear();
                    recorder.recording = false;
                }
                recorder.visible ^= true;
            }
            if (recorder.visible) {
                // Another key starts recording, or on a second press finishes it. Frames are then
                // turned into pixmaps of the capture size minus 2 and handed to a GifExportTask on
                // a new thread. saving stays true during the export and blocks both keys from
                // restarting.
                if (((AndroidHost) GdxHost.input).isKeyJustPressed(48) && !recorder.saving) {
                    if (!recorder.recording) {
                        Logger2.log(":GifRecorder", new Object[]{"startRecording"}, 0);
                        frames.clear();
                        recorder.recording = true;
                    } else {
                        Logger2.log(":GifRecorder", new Object[]{"finishRecording"}, 0);
                        recorder.recording = false;
                        AssetFileHandle imagesDir = recorder.imagesDir;
                        AssetFileHandle exportDir = recorder.exportDir;
                        if (!recorder.saving) {
                            recorder.saving = true;
                            ActorList outputFiles = new ActorList();
                            ActorList pixmaps = new ActorList();
                            ActorListIterator frameIterator = frames.iterator();
                            while (frameIterator.hasNext()) {
                                byte[] frame = (byte[]) frameIterator.next();
                                // Minus 2 matches the 1-pixel inset used when pixels are read, so
                                // each byte array fills the pixmap exactly.
                                int frameWidth = (int) recorder.width - 2;
                                int frameHeight = (int) recorder.height - 2;
                                Pixmap framePixmap = new Pixmap(frameWidth, frameHeight, Pixmap.Format.RGBA8888);
                                BufferUtils.c(framePixmap.getPixels(), frame, frame.length);
                                // force every pixel fully opaque
                                Color color = new Color();
                                for (int px = 0; px < framePixmap.getWidth(); px++) {
                                    for (int py = 0; py < framePixmap.getHeight(); py++) {
                                        color.set(framePixmap.getPixel(px, py));
                                        // Any pixel with alpha at or below 0.999 is redrawn fully
                                        // opaque.
                                        if (color.a <= 0.999F) {
                                            color.a = 1.0F;
                                            framePixmap.setColor(color);
                                            framePixmap.drawPixel(px, py);
                                        }
                                    }
                                }
                                pixmaps.add(framePixmap);
                            }
                            GifExportTask exportTask = new GifExportTask(recorder, pixmaps, imagesDir, outputFiles, exportDir);
                            new Thread(exportTask).start();
                        }
                    }
                } else if (((AndroidHost) GdxHost.input).isKeyJustPressed(34)) {
                    recorder.offsetX = 0.0F;
                    recorder.offsetY = 0.0F;
                    GraphicsImpl graphics = (GraphicsImpl) GdxHost.graphics;
                    float screenWidth = graphics.width;
                    recorder.x = screenWidth * -0.5F;
                    float screenHeight = graphics.height;
                    recorder.y = -0.5F * screenHeight;
                    recorder.width = screenWidth;
                    recorder.height = screenHeight;
                }
            }
            float frameDelta = ((GraphicsImpl) GdxHost.graphics).deltaTime;
            if (recorder.visible) {
                // The batch projection is saved and swapped for one in screen pixels. A batch that
                // was drawing is ended first and restarted after the overlay, so the overlay draws
                // in its own begin/end pair before the projection is restored.
                savedProjection.set(b.projection);
                Matrix4 projection = b.projection;
                GraphicsImpl orthoGraphics = (GraphicsImpl) GdxHost.graphics;
                projection.setToOrtho(0.0F, 0.0F + orthoGraphics.width, 0.0F, 0.0F + orthoGraphics.height, 0.0F, 1.0F);
                boolean h = b.drawing;
                if (h) {
                    b.end();
                }
                b.begin();
                GraphicsImpl centerGraphics = (GraphicsImpl) GdxHost.graphics;
                float halfWidth = centerGraphics.width / 2;
                float halfHeight = centerGraphics.height / 2;
                b.setColor(Color.YELLOW);
                // Touch with one held key resizes the area symmetrically around centre plus
                // offset; on an 800-wide screen with no offset, a touch at x=500 gives half-width
                // 100, so x=-100 and width 200. Touch y is flipped because input y counts from the
                // top.
                if (((AndroidHost) GdxHost.input).isTouched() && ((AndroidHost) GdxHost.input).isKeyPressed(129)) {
                    b.setColor(Color.GREEN);
                    float abs = Math.abs(((GraphicsImpl) GdxHost.graphics).width / 2 + recorder.offsetX - ((AndroidHost) GdxHost.input).getX());
                    int screenHeight = ((GraphicsImpl) GdxHost.graphics).height;
                    float abs2 = Math.abs(screenHeight / 2 + recorder.offsetY - (screenHeight - ((AndroidHost) GdxHost.input).getY()));
                    recorder.x = -abs;
                    recorder.y = -abs2;
                    recorder.width = abs * 2.0F;
                    recorder.height = abs2 * 2.0F;
                }
                // Touch with another held key moves the offset to the touch point; on an 800-wide
                // screen a touch at x=500 gives offsetX 100.
                if (((AndroidHost) GdxHost.input).isTouched() && ((AndroidHost) GdxHost.input).isKeyPressed(59)) {
                    b.setColor(Color.ORANGE);
                    float f3 = ((GraphicsImpl) GdxHost.graphics).width / 2 - ((AndroidHost) GdxHost.input).getX();
                    int screenHeight = ((GraphicsImpl) GdxHost.graphics).height;
                    float f4 = screenHeight / 2 - (screenHeight - ((AndroidHost) GdxHost.input).getY());
                    recorder.offsetX = -f3;
                    recorder.offsetY = -f4;
                }
                // Red while recording overrides the yellow, green or orange outline colour.
                if (recorder.recording) {
                    b.setColor(Color.RED);
                }
                // Four 1-unit lines outline the capture area; the right edge is one unit taller to
                // close the top corner.
                if (pixel != null) {
                    // frame outline of the capture area
                    recorder.batch.draw(pixel, recorder.offsetX + (recorder.x + halfWidth), recorder.offsetY + (recorder.y + halfHeight), recorder.width, 1.0F);
                    recorder.batch.draw(pixel, recorder.offsetX + (recorder.x + halfWidth), recorder.offsetY + (recorder.y + halfHeight + recorder.height), recorder.width, 1.0F);
                    recorder.batch.draw(pixel, recorder.offsetX + (recorder.x + halfWidth), recorder.offsetY + (recorder.y + halfHeight), 1.0F, recorder.height);
                    recorder.batch.draw(pixel, recorder.x + halfWidth + recorder.offsetX + recorder.width, recorder.y + halfHeight + recorder.offsetY, 1.0F, recorder.height + 1.0F);
                }
                // A 200×50 bar is centred on screen; the fill is 200×progress wide and blends from
                // red to green, so progress 0.25 gives 50 units in colour (0.75, 0.25, 0).
                if (recorder.saving) {
                    // export progress bar
                    b.setColor(Color.BLACK);
                    GraphicsImpl barGraphics = (GraphicsImpl) GdxHost.graphics;
                    recorder.batch.draw(pixel, barGraphics.width / 2 - 100.0F, barGraphics.height / 2 - 25.0F, 200.0F, 50.0F);
                    Color from = Color.RED;
                    Color to = Color.GREEN;
                    float t = recorder.progress;
                    float n4 = 1.0F - t;
                    float red = to.r * t + from.r * n4;
                    float green = to.g * t + from.g * n4;
                    b.setColor(red, green, to.b * t + from.b * n4, 1.0F);
                    GraphicsImpl fillGraphics = (GraphicsImpl) GdxHost.graphics;
                    recorder.batch.draw(pixel, fillGraphics.width / 2 - 100.0F, fillGraphics.height / 2 - 25.0F, 200.0F * recorder.progress, 50.0F);
                }
                b.setColor(Color.WHITE);
                if (recorder.recording) {
                    float frameTime = recorder.frameTime;
                    // frameTime grows by delta×61×speed and a frame is taken when it reaches
                    // 60/fps in integer division, 2 at 30 fps; at 60 Hz about 1.02 is added per
                    // frame, so every second frame is captured.
                    if ((recorder.frameTime = frameDelta * 61.0F * recorder.speed + frameTime) >= 60 / recorder.fps) {
                        // The read origin is the screen centre plus area position plus offset,
                        // moved 1 pixel inward so the outline is not captured.
                        int left = (int) (recorder.x + recorder.offsetX) + 1;
                        GraphicsImpl readGraphics = (GraphicsImpl) GdxHost.graphics;
                        int readX = readGraphics.width / 2 + left;
                        int bottom = (int) (recorder.y + recorder.offsetY) + 1;
                        int readY = readGraphics.height / 2 + bottom;
                        int w = (int) recorder.width - 2;
                        int w2 = (int) recorder.height - 2;
                        GLES20.glPixelStorei(3333, 1);
                        // Four bytes per pixel for the RGBA buffer filled by glReadPixels.
                        int n12 = w * w2 * 4;
                        ActorList unsafeBuffers = BufferUtils.a;
                        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(n12);
                        allocateDirect.order(ByteOrder.nativeOrder());
                        GLES20.glReadPixels(readX, readY, w, w2, 6408, 5121, allocateDirect);
                        byte[] pixels = new byte[n12];
                        int n13 = w * 4;
                        // copy rows bottom-up to flip the image vertically
                        for (int j = 0; j < w2; ++j) {
                            allocateDirect.position((w2 - j - 1) * n13);
                            allocateDirect.get(pixels, j * n13, n13);
                        }
                        frames.add(pixels);
                        recorder.frameTime = 0.0F;
                    }
                }
                b.end();
                b.projection.set(savedProjection);
                if (h) {
                    b.begin();
                }
            }
        }
        // During a shake the camera is recentred each frame and then moved randomly up to half the
        // current amplitude in each axis. Example: duration 0.5, elapsed 0.25, strength 20, zoom 1
        // gives amplitude 10, so offsets within ±5.
        if (this.shakeElapsed < this.shakeDuration) {
            OrthographicCamera cam = (OrthographicCamera) this.gameStage.getCamera();
            Vec3 position = cam.position;
            position.x = NumberParser.screenWidth / 2;
            position.y = NumberParser.screenHeight / 2;
            float elapsed = this.shakeElapsed;
            float duration = this.shakeDuration;
            if (elapsed < duration) {
                float n14 = (duration - elapsed) / duration * (this.shakeStrength * cam.zoom);
                FastRandom random = RandomUtil.random;
                cam.translate(-((random.nextFloat() - 0.5F) * n14), -((random.nextFloat() - 0.5F) * n14));
                elapsed = this.shakeElapsed + delta;
                this.shakeElapsed = elapsed;
            }
            // Once elapsed reaches the duration, the camera is left exactly at the screen centre.
            if (elapsed >= this.shakeDuration) {
                Vec3 resetPosition = cam.position;
                resetPosition.x = NumberParser.screenWidth / 2;
                resetPosition.y = NumberParser.screenHeight / 2;
            }
            imageBatch.setProjection(cam.combined);
            cam.update();
        }
    }

    @Override
    public final void resize(int n, int n2) {
        // Only the stage viewport follows size changes.
        this.gameStage.getViewport().update(n, n2);
    }

    @Override
    public final void resume() {
        // Lets render advance the simulation again.
        this.paused = false;
    }

    @Override
    public final void show() {
        "GameScreen".concat((this.levelData != null) ? (this.levelData.id + "_" + this.levelData.number) : "");
        DebugUtil.clearStats();
        DebugUtil.resetTimers();

        if (com.badlogic.gdx.net.a.c) {
            com.badlogic.gdx.manager.b.c().d(R.sound.merrychristmas);
        } else if (this.levelData.levelType == 9) {
            com.badlogic.gdx.manager.b.c().d("sound/localact/zhi2-bgmusic.mp3");
        } else if (this.levelData.hard || this.levelData.isHardMode()) {
            com.badlogic.gdx.manager.b.c().d("sound/bgm/hard-bgm.mp3");
        } else {
            com.badlogic.gdx.manager.b.c().d(R.sound.bg);
        }
        SwitchAction switchAction = new SwitchAction();
        switchAction.addProcessor(this.gameStage);
        ((AndroidHost) GdxHost.input).setInputProcessor(switchAction);
        ((AndroidHost) GdxHost.input).catchKey(4);
        App.instance.ads.loadAd();
        System.gc();
    }

    /**
     * Champion levels show value 1 of the current challenge, or the bare level string when there
     * is none. Normal levels show the display level, levelType 10 shows major-minor (major 3,
     * minor 2 gives "3-2"), levelType 11 shows the time rank title, and anything else shows the
     * level number.
     */
    public final String getLevelTitle() {
        if (this.levelData.isChampionLevel()) {
            ChampionRank currentChallenge = ChampionLevelManager.getCurrentChallenge(true);
            if (currentChallenge != null) {
                return R.strings.level + " " + currentChallenge.lnData.getValue(1);
            }
            return R.strings.level;
        } else if (this.levelData.isNormalLevel()) {
            return R.strings.level + " " + this.levelData.getDisplayLevel();
        } else if (this.levelData.levelType == 10) {
            return R.strings.level + " " + this.levelData.localActProgress.major + "-" + this.levelData.localActProgress.minor;
        } else if (this.levelData.levelType == 11) {
            return R.strings.activeTimeRank;
        }
        return R.strings.level + " " + this.levelData.number;
    }
}
