/*
 * Draws one ball as a scene2d Actor, choosing how to render it from a ball-color value and the
 * state of its RollBall. setBallColor is the central switch: it resets the render flags and then
 * loads base/face/mask textures for BallFace, a child animation actor, a single region, or a frame
 * array. act and the two draw paths then use those choices each frame, and back/go/inEffect/stop
 * change which way frames step. The static loadBalls queues the shared textures, and the static
 * skin value selects which texture set the plain colors use.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.activesapi.savedragonfly.ui.ball.DragonflyBall;
import com.badlogic.gdx.actors.ball.anime.BallDiamond;
import com.badlogic.gdx.actors.ball.anime.BallDinosaur;
import com.badlogic.gdx.actors.ball.anime.BallFlower;
import com.badlogic.gdx.actors.ball.anime.BallMagicHat;
import com.badlogic.gdx.actors.ball.anime.BallShell;
import com.badlogic.gdx.actors.ball.anime.BallSprite;
import com.badlogic.gdx.actors.ball.anime.Bee;
import com.badlogic.gdx.actors.ball.anime.Bomb;
import com.badlogic.gdx.actors.ball.anime.Butterfly;
import com.badlogic.gdx.actors.ball.anime.OwlBallSkin;
import com.badlogic.gdx.actors.ball.anime.PropLightning;
import com.badlogic.gdx.actors.ball.anime.SnowBall;
import com.badlogic.gdx.actors.ball.anime.WoodBoxBallSkin;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

public class BallRollAnimation extends Actor {

    /**
     * Skin path templates take the skin number first and the color second; for example, skin 3 and
     * color 2 format to images/game/balls/skin3/huawen2.png.
     */
    private static final String SKIN_FACE = "images/game/balls/skin%d/huawen%d.png";
    private static final String SKIN_BASE = "images/game/balls/skin%d/ball%d-di.png";
    private static final String SKIN_MASK = "images/game/balls/skin%d/ball%d-zhezhao.png";

    /**
     * setSkin only accepts values in the SKIN_MIN..SKIN_MAX range. Skin 1 uses the non-skin
     * BALLPIC_* files, so loadBalls only queues skin directories 2 and above.
     */
    public static final int SKIN_MIN = 1;
    public static final int SKIN_MAX = 4;

    /**
     * Color values below this bound are the plain colors that follow the global skin; loadBalls
     * queues colors 0 through 4.
     */
    public static final int BASE_COLOR_MAX = 5;
    public static final int DEFAULT_SKIN = 2;

    private static final String BALLPIC_BASE__ = "images/game/balls/ball%d-di.png";
    private static final String BALLPIC_FACE_NORMAL__ = "images/game/balls/huawen%d.png";
    private static final String BALLPIC_FACE__ = "images/game/balls/ball%d-huawen.png";
    private static final String BALLPIC_MASK__ = "images/game/balls/ball%d-zhezhao.png";

    private static final String BALLPIC_FACE_LAVA2 = "images/game/balls/ball25-huawen2.png";
    private static final String BALLPIC_MASK_LAVA2 = "images/game/balls/ball25-zhezhao2.png";
    private static final String BALLPIC_BASE_COLORBALL = "images/game/balls/caiqiu-di.png";
    private static final String BALLPIC_MASK_COLORBALL = "images/game/balls/caiqiu-zhezhao.png";
    private static final String BALLPIC_BASE_BUTTERFLY = "images/game/balls/jian-di.png";
    private static final String BALLPIC_FACE_BUTTERFLY__ = "images/game/balls/jian-huawen%d.png";
    private static final String BALLPIC_MASK_BUTTERFLY = "images/game/balls/jian-zhezhao.png";
    private static final String BALLPIC_BASE_BLUESTONE__ = "images/game/balls/sj%d-di.png";
    private static final String BALLPIC_FACE_BLUESTONE__ = "images/game/balls/sj%d-huawen.png";
    private static final String BALLPIC_MASK_BLUESTONE__ = "images/game/balls/sj%d-zhezhao.png";
    private static final String BALL_WOOD_BASE = "images/game/balls/mutong-di.png";
    private static final String BALL_WOOD_FACE_1 = "images/game/balls/mutong-huawen1.png";
    private static final String BALL_WOOD_MASK_1 = "images/game/balls/mutong-zhezhao1.png";
    private static final String BALL_WOOD_FACE_2 = "images/game/balls/mutong-huawen2.png";
    private static final String BALL_WOOD_MASK_2 = "images/game/balls/mutong-zhezhao2.png";


    private static final String BALLPIC_DINOSAUR_BASE = "images/game/balls/dragon-ke1.png";
    private static final String BALLPIC_DINOSAUR_FACE = "images/game/balls/dragon-ke1-1.png";

    /**
     * Indexed by color minus RollBall.SpiderRed, so the spider color range must stay four entries
     * wide in the same order. Each template takes frame number 1 or 2.
     */
    private static final String[] SPIDER = {
            "images/game/balls_append/spider/zhizhu-hong%d.png",
            "images/game/balls_append/spider/zhizhu-lan%d.png",
            "images/game/balls_append/spider/zhizhu-huang%d.png",
            "images/game/balls_append/spider/zhizhu-zi%d.png"
    };

    /**
     * Shared by every instance and seeded from the clock, so posOff values differ between runs.
     */
    static Random rand = new Random(System.currentTimeMillis());
    /**
     * Static and read only inside setBallColor, so a skin change affects balls built or re-colored
     * afterwards. Existing balls keep their textures until setBallColor runs again.
     */
    private static int skin = DEFAULT_SKIN;
    /**
     * Child actor used by the animated and butterfly modes. It is not added to the stage, which is
     * why act and the draw methods drive it by hand.
     */
    Actor animeActor;
    Texture ballBase;
    Texture ballFace;
    Texture ballMask;
    private TextureMgr mgr = TextureMgr.getInstance();
    /**
     * Frame direction: 1 forward, -1 backward, 0 frozen on the current frame, and 2 shows the
     * fixed tex region instead of texBall.
     */
    private int run = 1;
    private float time = 0;
    private TextureRegion[] texBall;
    private int currentFrame = 0;
    /**
     * Seconds per frame. gameStageDraw overwrites it on every draw while a GameStage is attached,
     * replacing the value that setBallColor chose.
     */
    public float delayTime = 0.05f;
    private TextureRegion tex;
    private int ballColor;
    public boolean isInGameStage = true;
    private boolean isBFMBall;
    private boolean isANIMEBall;
    private boolean isUseActorRotate;
    private TextureRegion coverTex;
    private boolean isHasCover;
    private boolean isButterflyBall;
    /**
     * When true, act advances frames and the draw methods skip their own stepping, so a frame
     * advances in only one of the two places.
     */
    boolean isNeedActFrame;
    /**
     * Passed straight to BallFace.drawBall. The Wood color changes them to 0.75 and 0.25, and
     * setBallColor restores 1 and 0.5 for every other color.
     */
    float baseP = 1;
    float appendP = 0.5f;
    private TextureRegion touying;
    /**
     * Random offset in [0,1) added to the rolling phase, so balls at equal positions do not show
     * the same face offset.
     */
    private float posOff;
    public RollBall rollBall;
    TextureRegion spiderNet;

    /**
     * rollBall is assigned before setBallColor because several branches read rollBall.stepHp or
     * its skin. The 60x60 size and centered origin make rotation and scale pivot on the ball's
     * middle.
     */
    public BallRollAnimation(int ballColor, RollBall rollBall) {
        this.ballColor = ballColor;
        this.rollBall = rollBall;
        setBallColor(ballColor);
        setSize(60, 60);
        setOrigin(Align.center);

        touying = mgr.getTexture("images/game/balls_append/touying.png");
        // random phase so neighbouring balls do not roll in sync
        posOff = rand.nextFloat();
    }

    /**
     * Only the magnification filter is compared before both filters are set to Linear, so a
     * texture with a Linear mag filter and some other min filter is left unchanged.
     */
    private void CheckSetTextureFilter(Texture texture) {
        Texture.TextureFilter gdxFilter = Texture.TextureFilter.Linear;
        if (texture.getMagFilter() != gdxFilter) {
            texture.setFilter(gdxFilter, gdxFilter);
        }
    }

    /**
     * Only face textures get Repeat wrap, which makes texture coordinates beyond the edge tile
     * instead of clamping. Checking the U wrap alone avoids repeating the GL state change on every
     * ball that shares the texture.
     */
    private void CheckSetTextureWrap(Texture texture) {
        Texture.TextureWrap gdxWrap = Texture.TextureWrap.Repeat;
        if (texture.getUWrap() != gdxWrap) {
            texture.setWrap(gdxWrap, gdxWrap);
        }
    }

    public static int getSkin() {
        return skin;
    }

    /**
     * Only queues loads on the shared AssetManager and returns at once. The textures become
     * available after the manager is updated or finished elsewhere. The plain loops queue 15 files
     * for the base colors and 45 for skins 2 to 4 (3 skins, 5 colors, 3 files each).
     */
    public static void loadBalls() {
        AssetManager assets = TextureMgr.getInstance().getAssetManager();
        int i, k;
        for (i = 0; i < BASE_COLOR_MAX; i++) {
            assets.load(StringUtil.format(BALLPIC_BASE__, i), Texture.class);
            assets.load(StringUtil.format(BALLPIC_FACE_NORMAL__, i), Texture.class);
            assets.load(StringUtil.format(BALLPIC_MASK__, i), Texture.class);
        }
        for (i = 2; i <= SKIN_MAX; i++) {
            for (k = 0; k < BASE_COLOR_MAX; k++) {
                assets.load(StringUtil.format(SKIN_BASE, i, k), Texture.class);
                assets.load(StringUtil.format(SKIN_FACE, i, k), Texture.class);
                assets.load(StringUtil.format(SKIN_MASK, i, k), Texture.class);
            }
        }

        // Files numbered 20 and 25 are the formatted StoneBall/LavaBall-style sets; setBallColor
        // formats these templates with the color value itself.
        assets.load(StringUtil.format(BALLPIC_BASE__, 20), Texture.class);
        assets.load(StringUtil.format(BALLPIC_FACE__, 20), Texture.class);
        assets.load(StringUtil.format(BALLPIC_MASK__, 20), Texture.class);

        assets.load(StringUtil.format(BALLPIC_BASE__, 25), Texture.class);
        assets.load(StringUtil.format(BALLPIC_FACE__, 25), Texture.class);
        assets.load(StringUtil.format(BALLPIC_MASK__, 25), Texture.class);

        assets.load(BALLPIC_BASE_COLORBALL, Texture.class);
        assets.load(BALLPIC_MASK_COLORBALL, Texture.class);

        // Faces only: the colors that use them share the single BALLPIC_BASE_COLORBALL base and
        // mask queued just above.
        for (i = 40; i <= 43; i++) {
            assets.load(StringUtil.format(BALLPIC_FACE__, i), Texture.class);
        }

        assets.load(BALLPIC_BASE_BUTTERFLY, Texture.class);
        assets.load(BALLPIC_MASK_BUTTERFLY, Texture.class);

        // Three butterfly faces, matching setBallColor's index 54 - color across the
        // ButterflyBall_1..ButterflyBall_3 range.
        for (i = 1; i <= 3; i++) {
            assets.load(StringUtil.format(BALLPIC_FACE_BUTTERFLY__, i), Texture.class);
        }
        for (i = 1; i <= 2; i++) {
            assets.load(StringUtil.format(BALLPIC_FACE_BLUESTONE__, i), Texture.class);
            assets.load(StringUtil.format(BALLPIC_BASE_BLUESTONE__, i), Texture.class);
            assets.load(StringUtil.format(BALLPIC_MASK_BLUESTONE__, i), Texture.class);
        }

        assets.load(BALL_WOOD_BASE, Texture.class);
        assets.load(BALL_WOOD_FACE_1, Texture.class);
        assets.load(BALL_WOOD_FACE_2, Texture.class);

        assets.load(BALL_WOOD_MASK_1, Texture.class);
        assets.load(BALL_WOOD_MASK_2, Texture.class);

        assets.load(BALLPIC_FACE_LAVA2, Texture.class);
        assets.load(BALLPIC_MASK_LAVA2, Texture.class);

        assets.load(BALLPIC_DINOSAUR_BASE, Texture.class);
        assets.load(BALLPIC_DINOSAUR_FACE, Texture.class);
    }

    /**
     * Out-of-range values are ignored silently, leaving the previous skin in place.
     */
    public static void setSkin(int s) {
        if (s >= SKIN_MIN && s <= SKIN_MAX)
            skin = s;
    }

    /**
     * Frame stepping here only applies to colors that set isNeedActFrame (spider, and the
     * lightning sheet when the skin is not 1), and always moves forward regardless of run.
     * animeActor is ticked manually because it is never added to the stage.
     */
    @Override
    public void act(float delta) {
        super.act(delta);


        if (isNeedActFrame) {
            time += delta;
            if (time >= delayTime) {
                time = 0;
                currentFrame++;
                // Wraps to the first frame; for spider balls with two frames this alternates 0, 1,
                // 0.
                if (currentFrame >= texBall.length) {
                    currentFrame = 0;
                }
                this.tex = texBall[currentFrame];
            }
        }

        if (animeActor != null) {
            animeActor.act(delta);
        }
    }

    public void back() {
        run = -1;
    }

    /**
     * isInGameStage selects the path: gameStageDraw expects the stage to be a GameStage and
     * applies its speed, while normalDraw does neither.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isInGameStage)
            gameStageDraw(batch, parentAlpha);
        else
            normalDraw(batch, parentAlpha);
    }

    /**
     * The batch color is copied before tinting, because libGDX's batch getColor returns the live
     * color object that setColor overwrites. The copy is restored at the end so the tint does not
     * leak to later draws.
     */
    public void gameStageDraw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color bc = batch.getColor().cpy();
        batch.setColor(getColor());

        // Drawn before the ball so the ball lands on top of it. The region is offset 9 units
        // down-left, pivots at 36,36, and follows the actor's scale and rotation.
        batch.draw(touying, getX() - 9, getY() - 9, 36, 36, touying.getRegionWidth(), touying.getRegionHeight(), getScaleX(), getScaleY(), getRotation());

        // Frame speed follows the stage state: 0.03 s while the stage reports back, 0.06 s while
        // slow, otherwise the level's speed. With no stage attached, the last value stays.
        GameStage stage = (GameStage) getStage();
        if (stage != null) {
            if (stage.isBack()) {
                delayTime = 0.03f;
            } else if (stage.isSlow()) {
                delayTime = 0.06f;
            } else {
                delayTime = stage.level.getSpeed();
            }
        }

        // The mode checks run in priority order, so a cover hides BallFace only when isBFMBall is
        // false, which setCover ensures. The phase is position/30 plus posOff, wrapped to [0,1):
        // for example, pos 45 and posOff 0.2 give 1.5 + 0.2 = 1.7, which becomes 0.7.
        if (isBFMBall)
            BallFace.drawBall(isUseActorRotate, baseP, appendP, batch, parentAlpha, ballBase, ballFace, ballMask, (rollBall.getPos() * (1f / 30f) + posOff) % 1, getRotation(), this);
        else if (isHasCover) {
            batch.draw(coverTex, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        } else if (isANIMEBall && animeActor != null) {
            U.centerTo(animeActor, this);
            animeActor.draw(batch, parentAlpha);
        } else if (isButterflyBall) {
            // Butterfly balls are layered base, then the Butterfly child, then face and mask
            // through drawBallNoBase, so the child sits between the base and the rolling face.
            batch.draw(ballBase, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation(), 0, 0, ballBase.getWidth(), ballBase.getHeight(), false, false);
            U.centerTo(animeActor, this);
            animeActor.draw(batch, parentAlpha);
            BallFace.drawBallNoBase(batch, parentAlpha, ballBase, ballFace, ballMask, (rollBall.getPos() * (1f / 30f) + posOff) % 1, getRotation(), this);
        } else {
            TextureRegion trgt;
            // Frames step here only when act is not already stepping them. With run 0 the frame
            // index stays fixed while time still resets; with run 2 the fixed tex is shown.
            if (texBall != null && !isNeedActFrame) {
                if (run == 2) {
                    trgt = tex;
                } else {
                    time += Gdx.graphics.getDeltaTime();
                    if (time >= delayTime) {
                        time = 0;
                        currentFrame += run;
                        if (currentFrame >= texBall.length && run == 1) {
                            currentFrame = 0;
                        }
                        // Backward play wraps to the last frame; for example, four frames at index
                        // 0 with run -1 go to -1, then to 3.
                        if (currentFrame < 0 && run == -1) {
                            currentFrame = texBall.length - 1;
                        }
                    }
                    trgt = texBall[currentFrame];
                }
            } else {
                trgt = tex;
            }


            // Spider balls are drawn with rotation 0 so they stay upright while the actor rotates.
            // The extra texture is loaded on first need and drawn over the ball while stepHp is at
            // least 1.
            if (ballColor >= RollBall.SpiderRed && ballColor <= RollBall.SpiderPurple) {
                batch.draw(trgt, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
                if (rollBall.stepHp >= 1) {
                    if (spiderNet == null)
                        spiderNet = mgr.getTexture("images/game/balls_append/spider/zhizhuwang.png");
                    batch.draw(spiderNet, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
                }
            } else {
                batch.draw(trgt, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            }

        }
        batch.setColor(bc);
    }

    public Texture getBallBase() {
        return ballBase;
    }

    public int getBallColor() {
        return ballColor;
    }

    public void go() {
        run = 1;
    }

    public void inEffect() {
        run = 2;
    }

    /**
     * Same structure as gameStageDraw but without the stage speed or the posOff phase shift, so
     * equal positions give equal faces. Covered balls here take the BallFace path instead of
     * drawing coverTex.
     */
    public void normalDraw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color bc = batch.getColor().cpy();
        batch.setColor(getColor());

        if (isBFMBall || isHasCover) {
            BallFace.drawBall(isUseActorRotate, baseP, appendP, batch, parentAlpha, ballBase, ballFace, ballMask, (rollBall.getPos() * (1f / 30f)) % 1, getRotation(), this);
        } else if (isANIMEBall && animeActor != null) {
            U.centerTo(animeActor, this);
            animeActor.draw(batch, parentAlpha);
        } else if (isButterflyBall) {
            batch.draw(ballBase, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation(), 0, 0, ballBase.getWidth(), ballBase.getHeight(), false, false);
            U.centerTo(animeActor, this);
            animeActor.draw(batch, parentAlpha);
            BallFace.drawBallNoBase(batch, parentAlpha, ballBase, ballFace, ballMask, (rollBall.getPos() * (1f / 30f)) % 1, getRotation(), this);
        } else {
            TextureRegion trgt;
            if (texBall != null && !isNeedActFrame) {
                // These three colors always show their fixed tex in this path, whatever run is.
                if (ballColor == RollBall.LightningBall || ballColor == RollBall.PassBomb || ballColor == RollBall.Rocket) {
                    trgt = tex;
                } else {
                    if (run == 2) {
                        trgt = tex;
                    } else {
                        time += Gdx.graphics.getDeltaTime();
                        if (time >= delayTime) {
                            time = 0;
                            currentFrame += run;
                            if (currentFrame >= texBall.length && run == 1) {
                                currentFrame = 0;
                            }
                            if (currentFrame < 0 && run == -1) {
                                currentFrame = texBall.length - 1;
                            }
                        }
                        trgt = texBall[currentFrame];
                    }
                }
            } else {
                trgt = tex;
            }
            batch.draw(trgt, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }


        batch.setColor(bc);
    }

    /**
     * Every branch sets isBFMBall, and the flags and timings reset first, so calling this again
     * (as setCover does) cleanly switches modes. texBall, tex and isHasCover are not reset, so
     * values from an earlier color can remain. Later range checks only see colors not matched by
     * earlier branches.
     */
    public void setBallColor(int color) {
        this.ballColor = color;
        isButterflyBall = false;
        isNeedActFrame = false;
        isANIMEBall = false;
        isUseActorRotate = false;
        this.delayTime = 0.05f;
        baseP = 1;
        appendP = 0.5f;
        if (color >= RollBall.BeeRed && color <= RollBall.BeePurple) {
            isBFMBall = false;
            isANIMEBall = true;
            animeActor = new Bee(color, true);
        } else if (color == RollBall.Bomb) {
            isBFMBall = false;
            isANIMEBall = true;
            animeActor = new Bomb();
        } else if (color == RollBall.BlueStoneBall) {
            isBFMBall = true;
            // A stepHp other than 1 selects the second texture set, and a null rollBall selects
            // the first.
            if (rollBall != null && rollBall.stepHp != 1) {
                ballFace = mgr.getTexture(StringUtil.format(BALLPIC_FACE_BLUESTONE__, 2)).getTexture();
                ballMask = mgr.getTexture(StringUtil.format(BALLPIC_MASK_BLUESTONE__, 2)).getTexture();
                ballBase = mgr.getTexture(StringUtil.format(BALLPIC_BASE_BLUESTONE__, 2)).getTexture();
            } else {
                ballFace = mgr.getTexture(StringUtil.format(BALLPIC_FACE_BLUESTONE__, 1)).getTexture();
                ballMask = mgr.getTexture(StringUtil.format(BALLPIC_MASK_BLUESTONE__, 1)).getTexture();
                ballBase = mgr.getTexture(StringUtil.format(BALLPIC_BASE_BLUESTONE__, 1)).getTexture();
            }
            CheckSetTextureWrap(ballFace);
            CheckSetTextureFilter(ballFace);
            CheckSetTextureFilter(ballBase);

        } else if (color == RollBall.Wood) {
            // Wood draws through BallFace with the actor's rotation and the reduced 0.75/0.25
            // weights, choosing face and mask set 2 unless stepHp is 1.
            isBFMBall = true;
            isUseActorRotate = true;
            baseP = 0.75f;
            appendP = 0.25f;
            ballBase = mgr.getTexture(BALL_WOOD_BASE).getTexture();
            if (rollBall != null && rollBall.stepHp != 1) {
                ballFace = mgr.getTexture(BALL_WOOD_FACE_2).getTexture();
                ballMask = mgr.getTexture(BALL_WOOD_MASK_2).getTexture();
            } else {
                ballFace = mgr.getTexture(BALL_WOOD_FACE_1).getTexture();
                ballMask = mgr.getTexture(BALL_WOOD_MASK_1).getTexture();
            }
            CheckSetTextureWrap(ballFace);
            CheckSetTextureFilter(ballFace);
            CheckSetTextureFilter(ballBase);

        } else if (color == RollBall.Magic) {
            isBFMBall = false;
            isANIMEBall = true;
            animeActor = UIUtils.getImage("images/game/balls_append/magic/pp-qiu-po_texture/pp-qiushen.png");
        } else if (color == RollBall.BirdBall) {
            isBFMBall = false;
            tex = mgr.getTexture("images/game/balls_append/bird/ball30.png");
            texBall = null;
        } else if (color == RollBall.Dinosaur) {
            // Above 1 hp the dinosaur rolls as a BallFace ball, borrowing the ball25 mask. At 1 hp
            // or less it switches to the BallDinosaur animation.
            if (rollBall.stepHp > 1) {
                isBFMBall = true;
                ballBase = mgr.getTexture(BALLPIC_DINOSAUR_BASE).getTexture();
                ballFace = mgr.getTexture(BALLPIC_DINOSAUR_FACE).getTexture();
                ballMask = mgr.getTexture("images/game/balls/ball25-zhezhao.png").getTexture();
                CheckSetTextureWrap(ballFace);
                CheckSetTextureFilter(ballFace);
                CheckSetTextureFilter(ballBase);
            } else {
                isBFMBall = false;
                isANIMEBall = true;
                animeActor = new BallDinosaur();
            }
        } else if (color >= RollBall.ButterflyBall_1 && color <= RollBall.ButterflyBall_3) {
            isButterflyBall = true;
            isBFMBall = false;
            isANIMEBall = false;
            time = 0;
            currentFrame = 0;
            // The face file number falls as the color rises: the file number is 54 minus the color
            // value.
            ballFace = mgr.getTexture(StringUtil.format(BALLPIC_FACE_BUTTERFLY__, (54 - color))).getTexture();
            CheckSetTextureWrap(ballFace);
            CheckSetTextureFilter(ballFace);
            ballBase = mgr.getTexture(BALLPIC_BASE_BUTTERFLY).getTexture();
            ballMask = mgr.getTexture(BALLPIC_MASK_BUTTERFLY).getTexture();
            CheckSetTextureFilter(ballBase);
            animeActor = new Butterfly();
        } else if (color >= RollBall.TricolorBall_All && color <= RollBall.TricolorBall_Blue_Yellow) {
            isBFMBall = true;
            ballFace = mgr.getTexture(StringUtil.format(BALLPIC_FACE__, color)).getTexture();
            CheckSetTextureWrap(ballFace);
            CheckSetTextureFilter(ballFace);
            ballBase = mgr.getTexture(BALLPIC_BASE_COLORBALL).getTexture();
            ballMask = mgr.getTexture(BALLPIC_MASK_COLORBALL).getTexture();
            CheckSetTextureFilter(ballBase);
        } else if (color == RollBall.DragonflyBall) {
            // A RollBall skin of 0 picks DragonflyBall; any other skin picks OwlBallSkin.
            if (rollBall.getSkin() == 0) {
                isBFMBall = false;
                isANIMEBall = true;
                animeActor = new DragonflyBall();
            } else {
                isBFMBall = false;
                isANIMEBall = true;
                animeActor = new OwlBallSkin();
            }

        } else if (color == RollBall.WoodBox) {
            isBFMBall = false;
            isANIMEBall = true;
            // An existing WoodBoxBallSkin is kept and only updated with the new hp, so repeated
            // calls as hp drops keep its state instead of replacing it.
            if (animeActor != null && animeActor instanceof WoodBoxBallSkin) {
                ((WoodBoxBallSkin) animeActor).showHp(rollBall.getStepHp());
            } else {
                WoodBoxBallSkin wbbs = new WoodBoxBallSkin();
                wbbs.showHp(rollBall.getStepHp());
                animeActor = wbbs;
            }
        } else if (color == RollBall.StoneBall) {
            isBFMBall = true;
            ballFace = mgr.getTexture(StringUtil.format(BALLPIC_FACE__, color)).getTexture();
            CheckSetTextureWrap(ballFace);
            CheckSetTextureFilter(ballFace);
            ballBase = mgr.getTexture(StringUtil.format(BALLPIC_BASE__, color)).getTexture();
            ballMask = mgr.getTexture(StringUtil.format(BALLPIC_MASK__, color)).getTexture();
            CheckSetTextureFilter(ballBase);
        } else if (color < BASE_COLOR_MAX) {
            isBFMBall = true;
            if (color < BASE_COLOR_MAX) {
                // Skin 1 uses the top-level face file; any other skin uses the skin directory,
                // with the same choice repeated for base and mask below.
                if (skin == 1) {
                    ballFace = mgr.getTexture(StringUtil.format(BALLPIC_FACE_NORMAL__, color)).getTexture();
                } else {
                    ballFace = mgr.getTexture(StringUtil.format(SKIN_FACE, skin, color)).getTexture();
                }
            } else {
                ballFace = mgr.getTexture(StringUtil.format(BALLPIC_FACE__, color)).getTexture();
            }
            CheckSetTextureWrap(ballFace);
            CheckSetTextureFilter(ballFace);
            if (skin != 1 && color < BASE_COLOR_MAX) {
                ballBase = mgr.getTexture(StringUtil.format(SKIN_BASE, skin, color)).getTexture();
                ballMask = mgr.getTexture(StringUtil.format(SKIN_MASK, skin, color)).getTexture();
            } else {
                ballBase = mgr.getTexture(StringUtil.format(BALLPIC_BASE__, color)).getTexture();
                ballMask = mgr.getTexture(StringUtil.format(BALLPIC_MASK__, color)).getTexture();
            }

            CheckSetTextureFilter(ballBase);

        } else if (color == RollBall.LavaBall) {
            isBFMBall = true;
            String bb, bf, bm;
            // Above 1 hp the face and mask switch to the fixed second lava files, while the base
            // stays the numbered one.
            if (rollBall.stepHp > 1) {
                bb = BALLPIC_BASE__;
                bf = BALLPIC_FACE_LAVA2;
                bm = BALLPIC_MASK_LAVA2;
            } else {
                bb = BALLPIC_BASE__;
                bf = BALLPIC_FACE__;
                bm = BALLPIC_MASK__;
            }
            ballFace = mgr.getTexture(StringUtil.format(bf, color)).getTexture();
            CheckSetTextureWrap(ballFace);
            CheckSetTextureFilter(ballFace);
            ballBase = mgr.getTexture(StringUtil.format(bb, color)).getTexture();
            ballMask = mgr.getTexture(StringUtil.format(bm, color)).getTexture();
            CheckSetTextureFilter(ballBase);
        } else if (color == RollBall.PassBomb) {

            isBFMBall = false;
            isNeedActFrame = false;
            texBall = null;
            tex = mgr.getTexture("images/game/prop/gamestart/kaichang-zhadan.png");
        } else if (color == RollBall.Rocket) {
            isBFMBall = false;
            isNeedActFrame = false;
            texBall = null;
            tex = mgr.getTexture("images/game/prop/gamestart/kaichang-huojian.png");
        } else if (color == RollBall.LightningBall) {
            if (rollBall.skin == 1) {
                isBFMBall = false;
                isANIMEBall = true;
                animeActor = new PropLightning();
            } else {
                isBFMBall = false;
                isNeedActFrame = true;
                // Splits the sheet into 54x54 cells and keeps only the first row as frames; act
                // then cycles them.
                texBall = mgr.getTexture("images/game/balls_append/lightning/shandian-yundong.png").split(54, 54)[0];
                tex = texBall[0];
            }
        } else if (color >= RollBall.SpiderRed && color <= RollBall.SpiderPurple) {
            isNeedActFrame = true;
            isBFMBall = false;
            // Zero-based offset into SPIDER. Two frames alternate every 0.1 s until a GameStage
            // draw overwrites delayTime.
            int index = color - RollBall.SpiderRed;
            texBall = new TextureRegion[2];
            texBall[0] = mgr.getTexture(StringUtil.format(SPIDER[index], 1));
            texBall[1] = mgr.getTexture(StringUtil.format(SPIDER[index], 2));
            tex = texBall[0];
            delayTime = 0.1f;
        } else if (color >= RollBall.FlowerRed && color <= RollBall.FlowerGreen) {
            isBFMBall = false;
            isANIMEBall = true;
            // An existing BallFlower is reused, so a later call at stepHp 1 plays its opening
            // animation on the same actor.
            if (this.animeActor == null || !(this.animeActor instanceof BallFlower)) {
                this.animeActor = new BallFlower(color - RollBall.FlowerRed);
            }
            if (rollBall.stepHp == 1) {
                ((BallFlower) animeActor).playOpen();
            }
        } else if (color >= RollBall.DiamondRed && color <= RollBall.DiamondGreen) {
            isBFMBall = false;
            isANIMEBall = true;
            animeActor = new BallDiamond(color - RollBall.DiamondRed);
        } else if (color >= RollBall.SpriteRed && color <= RollBall.SpriteGreen) {
            isBFMBall = false;
            isANIMEBall = true;
            animeActor = new BallSprite(color - RollBall.SpriteRed);
        } else if (color == RollBall.MagicHat) {
            isBFMBall = false;
            isANIMEBall = true;
            // The hat is reused so its step can be compared with hp. Above 2 hp it plays the bird
            // hide if it is at step 2, otherwise it resets. At 2 hp it plays bird-out if past step
            // 2. At lower hp it plays hat-down if past step 1.
            BallMagicHat magic = null;
            if (animeActor != null && animeActor instanceof BallMagicHat) {
                magic = (BallMagicHat) animeActor;
            } else {
                magic = new BallMagicHat();
                animeActor = magic;
            }
            if (rollBall.stepHp > 2) {
                if (magic.getStep() == 2) {
                    magic.playBirdHide();
                } else {
                    magic.resetBirdHide();
                }
            } else if (rollBall.stepHp == 2) {
                if (magic.getStep() > 2) {
                    magic.playBirdOut();
                }
            } else {
                if (magic.getStep() > 1) {
                    magic.playHatDown();
                }
            }

        } else if (color == RollBall.VineBall) {
            isNeedActFrame = false;
            isBFMBall = false;
            tex = mgr.getTexture("images/game/balls_append/vine/nei-tengmanzhangqiu.png");
            // A one-element frame array, so the stepping in the draw methods always lands on index
            // 0.
            texBall =new TextureRegion[]{tex};
        } else if (color == RollBall.ShellBall) {
            isBFMBall = false;
            isANIMEBall = true;
            BallShell shell = null;
            // Reused like the hat. At 2 hp it plays close from step 1 or otherwise resets closed;
            // at 1 hp it plays open if past step 1.
            if (animeActor != null && animeActor instanceof BallShell) {
                shell = (BallShell) animeActor;
            } else {
                shell = new BallShell();
                animeActor = shell;
            }
            if (rollBall.stepHp == 2) {
                if (shell.getStep() == 1) {
                    shell.playClose();
                } else {
                    shell.resetClose();
                }
            } else if (rollBall.stepHp == 1) {
                if (shell.getStep() > 1) {
                    shell.playOpen();
                }
            }
        } else if (color == RollBall.SnowBall) {
            isBFMBall = false;
            isANIMEBall = true;
            animeActor = new SnowBall();
        } else {
            // Fallback for remaining values: KeyBall and KeybirdBall get their own regions, and
            // anything else draws the same texture used for touying.
            isBFMBall = false;
            texBall = null;
            if (color == RollBall.KeyBall) {
                this.tex = mgr.getTexture("images/game/balls_append/keybird/ball32.png");
            } else if (color == RollBall.KeybirdBall) {
                this.tex = mgr.getTexture("images/game/balls_append/keybird/ball31.png");
            } else
                this.tex = mgr.getTexture("images/game/balls_append/touying.png");
        }

    }

    /**
     * A cover above 1 picks the second cover texture. Turning the cover off reruns setBallColor,
     * because turning it on cleared isBFMBall, and that rerun is what restores it.
     */
    public void setCover(int cover) {
        if (cover > 0) {
            isBFMBall = false;
            coverTex = mgr.getTexture(cover > 1 ? "images/game/balls_append/cover/longzi-zhezhao2.png" : "images/game/balls_append/cover/longzi-zhezhao.png");
            isHasCover = true;
        } else {
            isHasCover = false;
            setBallColor(ballColor);
        }
    }

    /**
     * Freezes the stepping done in the draw methods on the current frame; frames stepped in act
     * are not affected by run.
     */
    public void stop() {
        run = 0;
    }

}
