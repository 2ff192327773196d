/*
 * Draws one world card on the world-selection screen and runs an idle hint for it. The constructor
 * builds either a placeholder card for id -1 or a full card with background, title, lock, name
 * label and level progress actor. act keeps the progress actor in step with the card's scale and
 * unlock state and, after three idle seconds, shows a bobbing arrow and a particle effect. draw
 * paints background, title, frame and lock by hand with the card's scale and rotation, greys
 * locked worlds with a shader, then lets the children draw.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Locale;

public final class WorldButton extends ActorGroup implements Button {
    /**
     * Size of the background or black panel painted in draw, centered inside the card, whose own
     * size comes from the frame texture.
     */
    public final int WIDTH;
    public final int HEIGHT;
    /**
     * 1-based world number; -1 builds the placeholder card and -2 makes draw skip all hand
     * painting.
     */
    public final int worldId;
    public final TextureRegion frameImage;
    public final TextureRegion reviveTimeImage;
    public TextureRegion worldBgImage;
    public TextureRegion titleImage;
    public TextureRegion lockImage;
    public final TextureRegion cardFrame;
    /**
     * Null only for the placeholder card; act returns early when it is null.
     */
    public LevelProgressActor levelView;
    public final ActorGroup nameLabel;
    public final StarGroup starGroup;
    public final ImageActor decorLeft;
    public final ImageActor decorRight;
    public final ImageActor treeTop;
    public final ImageActor treeBottom;
    public WorldButton(int worldID, FlowDebugActor fLabel, LevelSelectCallback selectCallback) {
        this.WIDTH  = 486;
        this.HEIGHT  = 286;
        final TextureManager texAtlas = TextureManager.getInstance();
        final TextureManager texAtlas2 = TextureManager.getInstance();
        this.worldId = worldID;
        final int worldId = LevelManager.getMapIndex(worldID);
        this.setTransform(false);
        this.frameImage= texAtlas.getColorTexture(Color.BLACK);
        this.reviveTimeImage = texAtlas.getTexture("images/ui/c/fuhuotime.png");
        TextureRegion atlasRegion2;
        Label levelLabel;
        // The placeholder leaves background, title, lock and progress actor null, and act and draw
        // check for that.
        if (worldID == -1) {
            atlasRegion2 = (this.cardFrame = texAtlas2.getTexture("images/ui/levelmain/levelselect/noworld.png"));
            levelLabel = FontLabels.createWinFontLabel(R.strings.comingsoon, 1, 0.7f);
        }
        else {
            atlasRegion2 = (this.cardFrame = texAtlas2.getTexture("images/ui/levelmain/levelselect/changjing-kuang.png"));
            // The background is chosen by map index rather than world id; Locale.ENGLISH keeps the
            // number in ASCII digits.
            this.worldBgImage = texAtlas2.getTexture(String.format(Locale.ENGLISH, "images/mapbgmin/world%dbg.jpg", worldId));
            this.titleImage = texAtlas2.getTexture("images/ui/levelmain/levelselect/changjing-biaoti.png");
            this.lockImage = texAtlas2.getTexture("images/ui/levelmain/suo.png");
            this.levelView = new LevelProgressActor(worldID, fLabel, selectCallback);
            // Both lookups are 1-based: world 3 reads index slot 2, and if that holds 5 the name
            // key at position 4 is used.
            final int currentLevel = LevelManager.getInstance().getWorldNameIndices()[worldID - 1];
            levelLabel = FontLabels.createWinFontLabel(App.instance.bundle.get(LevelManager.worldNameKeys[currentLevel - 1]), 1, 0.55f);
        }
        // The card takes the frame texture's size, which drives all later centering through
        // getWidth and getHeight.
        this.setSize((float)atlasRegion2.regionWidth, (float)atlasRegion2.regionHeight);
        this.setOrigin(1);
        this.starGroup = new StarGroup();
        this.addActor(this.starGroup);
        // The star strip only displays, so touches pass through to the card.
        this.starGroup.setTouchable(Touchable.disabled);
        this.starGroup.leftEnd.setVisible(false);
        this.starGroup.rightEnd.setVisible(false);
        this.starGroup.leftPart.setOrigin(2);
        this.starGroup.rightPart.setOrigin(2);
        this.decorLeft = ImageFactory.create("images/ui/crismas/zhuangshi1.png");
        this.decorRight = ImageFactory.create("images/ui/crismas/zhuangshi1.png");
        this.addActor(this.decorLeft);
        this.addActor(this.decorRight);
        this.decorLeft.setZIndex(0);
        this.decorRight.setZIndex(0);
        this.treeTop = ImageFactory.create("images/ui/crismas/shendanshu.png");
        this.treeBottom = ImageFactory.create("images/ui/crismas/shendanshu.png");
        this.addActor(this.treeTop);
        this.addActor(this.treeBottom);
        this.treeTop.setOrigin(4);
        this.treeBottom.setOrigin(4);
        // All decorations start hidden; draw resets their visibility every frame.
        this.starGroup.setVisible(false);
        this.decorLeft.setVisible(false);
        this.decorRight.setVisible(false);
        this.treeTop.setVisible(false);
        this.treeBottom.setVisible(false);
        final Color textColor = UiHelper.lightTextColor;
        UiHelper.fitLabel(levelLabel, 200.0f, levelLabel.getHeight(), 0.3846154f);
        UiUtils.addAndFit(this.nameLabel = new ActorGroup(), levelLabel);
        levelLabel.moveBy(0.0f, 7.0f);
        this.nameLabel.setOrigin(1);
        this.nameLabel.setTouchable(Touchable.disabled);
        // The name sits 10 above the card's center, and the progress actor is placed 30 below it.
        this.nameLabel.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f + 10.0f, 1);
        this.addActor(this.nameLabel);
        this.setName("" + worldID);
        if (this.levelView != null) {
            this.levelView.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f - 30.0f, 2);
            this.addActor(this.levelView);
        }
        // Cards start at 80% scale; act and draw read the current scale each frame instead of
        // assuming this value.
        this.setScale(0.8f);
    }
    
    /**
     * World 1, and any world whose first level is unlocked, always counts as seen; otherwise a
     * stored flag decides, false until markTipSeen stores true.
     */
    public final boolean isTipSeen() {
        if (!LevelManager.getInstance().getLevel(this.worldId, 1).unlocked && this.worldId != 1) {
            return ((AndroidGamePreferences) App.instance.getPreferences()).sharedPrefs.getBoolean("Z8fZPjTc_" + this.worldId, false);
        }
        return true;
    }
    
    public final void markTipSeen() {
        final AndroidGamePreferences preferences = (AndroidGamePreferences) App.instance.getPreferences();
        preferences.putBoolean("Z8fZPjTc_" + this.worldId, true);
        preferences.flush();
    }
    
    /**
     * act runs the idle hint only while this is true and the world id is below 4.
     */
    public boolean tipEnabled;
    /**
     * Seconds since the last touch or open dialog; the hint appears once this passes 3.
     */
    public float tipTimer;
    public EffectActor tipEffect;
    public ImageActor tipArrow;
    /**
     * Rotation in degrees for the spinning image in draw; it grows by 180 per second, so a 1/60 s
     * frame adds 3.
     */
    public float spinAngle;
    
    /**
     * For an unlocked world the progress actor takes the card's scale and stays 30 scaled units
     * below center, for example 24 at scale 0.8.
     */
    @Override
    public final void act(final float n) {
        super.act(n);
        if (this.levelView == null) {
            return;
        }
        if (LevelManager.getInstance().isWorldUnlocked(this.worldId)) {
            this.levelView.setVisible(true);
            this.levelView.setScale(this.getScaleX());
            this.levelView.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f - this.levelView.getScaleY() * 30.0f, 2);
            if (this.tipEnabled && this.worldId < 4) {
                final AndroidHost androidInput2 = (AndroidHost)Gdx.input;
                // any touch on the screen restarts the idle timer for the hint
                boolean b;
                touchCheck: {
                    synchronized (androidInput2) {
                        // Without multitouch, or when none of the 20 pointers is down, only
                        // pointer 0 decides.
                        if (androidInput2.hasMultitouch) {
                            for (int i = 0; i < 20; ++i) {
                                if (androidInput2.touched[i]) {
                                    b = true;
                                    break touchCheck;
                                }
                            }
                        }
                        b = androidInput2.touched[0];
                    }
                }
                if (b) {
                    this.tipTimer = 0.0f;
                }
                // The timer runs only while the card is on the world screen's stage; anywhere else
                // the hint is hidden.
                if (WorldScreen.instance != null && this.getStage() == WorldScreen.instance.stage) {
                    this.tipTimer += n;
                    // An open dialog holds the timer at zero, so the hint never shows over a
                    // dialog.
                    if (Dialog2.isHasDialogShowed(this.getStage())) {
                        this.tipTimer = 0.0f;
                    }
                    if (this.tipTimer > 3.0f) {
                        // Effect and arrow are created once and afterwards only toggled; a
                        // non-null tipEffect means tipArrow is set too.
                        if (this.tipEffect == null) {
                            this.addActor(this.tipEffect = EffectFactory.create("images/ui/levelmain/levelselect/curr/gk-tishi-lizi"));
                            ActorUtils.centerOn((Actor)this.tipEffect, (Actor)this);
                            this.tipEffect.setAutoRemove(false);
                            this.addActor(this.tipArrow = ImageFactory.create("images/ui/c/jiantou.png"));
                            ActorUtils.centerOrigin((Actor)this.tipArrow);
                            ActorUtils.centerOn((Actor)this.tipArrow, (Actor)this);
                            // The arrow starts half its height plus 10 above center, then rises 90
                            // and falls back every second, forever.
                            this.tipArrow.moveBy(0.0f, this.tipArrow.getHeight() / 2.0f + 10.0f);
                            ((Actor)this.tipArrow).addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0f, 90.0f, 0.5f, (Interpolation)Interpolation2.smooth), Actions.moveBy(0.0f, -90.0f, 0.5f, (Interpolation)Interpolation2.smooth))));
                        }
                        if (!this.tipEffect.isVisible()) {
                            this.tipEffect.setVisible(true);
                            ((Actor)this.tipArrow).setVisible(true);
                        }
                        // Returns here, so spinAngle still advances once per frame on this path.
                        this.spinAngle += n * 180.0f;
                        return;
                    }
                }
                // Any reset or off-stage case hides a hint that was already created.
                if (this.tipEffect != null) {
                    this.tipEffect.setVisible(false);
                    ((Actor)this.tipArrow).setVisible(false);
                }
            }
        }
        else {
            this.levelView.setVisible(false);
        }
        this.spinAngle += n * 180.0f;
    }
    
    @Override
    public final void draw(final BatchRenderer spriteBatch, final float n) {
        // Id -2 draws only the child actors: no background, frame, lock or decoration update.
        if (this.worldId == -2) {
            super.draw(spriteBatch, n);
            return;
        }
        // Decorations follow the static flag c of class a, read again on every draw.
        final boolean c = com.badlogic.gdx.net.a.c;
        this.starGroup.setVisible(c);
        this.decorLeft.setVisible(c);
        this.decorRight.setVisible(c);
        this.treeTop.setVisible(c);
        this.treeBottom.setVisible(c);
        final int width = this.WIDTH;
        if (c) {
            // The star strip sits 140 scaled units above center and the decorations 140 below, at
            // the edges of the 486-wide panel; at scale 0.8 that is 112 up or down and 194.4 to
            // each side.
            final float n2 = this.getScaleY() * 140.0f + this.getHeight() / 2.0f;
            final float n3 = this.getScaleY() * -140.0f + this.getHeight() / 2.0f;
            final float n4 = this.getWidth() / 2.0f - this.getScaleX() * (width / 2);
            final float n5 = this.getWidth() / 2.0f + this.getScaleX() * (width / 2);
            this.starGroup.setWidth(width * this.getScaleX());
            this.starGroup.setPosition(this.getWidth() / 2.0f, n2, 2);
            this.starGroup.leftPart.setScale(this.getScaleY());
            this.starGroup.rightPart.setScale(this.getScaleY());
            this.decorLeft.setScale(0.6f * this.getScaleX());
            this.decorRight.setScale(0.6f * this.getScaleX());
            this.treeTop.setScale(0.6f * this.getScaleX());
            this.treeBottom.setScale(0.6f * this.getScaleX());
            this.decorLeft.setPosition(n4, n3, 1);
            this.decorRight.setPosition(n5, n3, 1);
            this.treeTop.setPosition(n4, n3, 4);
            this.treeBottom.setPosition(n5, n3, 4);
        }
        // The batch color is saved and restored at the end so the card's tint does not carry into
        // later drawing.
        final Color color = spriteBatch.getColor();
        spriteBatch.setColor(this.getColor());
        // worlds that are not available yet are drawn with the locked shader
        if (this.worldId >= 2 && (!LevelManager.getInstance().isWorldUnlocked(this.worldId) || !this.isTipSeen())) {
            try {
                spriteBatch.setShader(ShaderFactory.getLockedShader());
            }
            catch (Exception ex) {
                // If the locked shader cannot be obtained, drawing continues with the default
                // shader.
                spriteBatch.setShader(null);
            }
        }
        final int height = this.HEIGHT;
        if (this.worldBgImage != null) {
            // The background is centered in the card with scale applied: for a card 506 wide its
            // left edge is getX plus 10 times scaleX.
            spriteBatch.drawRegionTransformed(this.worldBgImage, this.getX() + (this.getWidth() - width) / 2.0f * this.getScaleX(), this.getY() + (this.getHeight() - height) / 2.0f * this.getScaleY(), this.getOriginX(), this.getOriginY(), (float)width, (float)height, this.getScaleX(), this.getScaleY(), this.getRotation());
        }
        else if (this.worldId >= 0) {
            // Without a background image, a non-negative world shows a black panel and a
            // 220-square image spinning about its center by spinAngle.
            spriteBatch.drawRegionTransformed(this.frameImage, this.getX() + (this.getWidth() - width) / 2.0f * this.getScaleX(), this.getY() + (this.getHeight() - height) / 2.0f * this.getScaleY(), this.getOriginX(), this.getOriginY(), (float)width, (float)height, this.getScaleX(), this.getScaleY(), this.getRotation());
            spriteBatch.drawRegionTransformed(this.reviveTimeImage, this.getX() + this.getWidth() / 2.0f - 110.0f, this.getY() + this.getHeight() / 2.0f - 110.0f, 110.0f, 110.0f, 220.0f, 220.0f, this.getScaleX(), this.getScaleY(), this.spinAngle);
        }
        if (this.titleImage != null) {
            // The title is centered like the background and raised by 14 scaled units.
            spriteBatch.drawRegionTransformed(this.titleImage, this.getX() + (this.getWidth() - this.titleImage.regionWidth) / 2.0f * this.getScaleX(), this.getY() + 14.0f * this.getScaleY() + (this.getHeight() - this.titleImage.regionHeight) / 2.0f * this.getScaleY(), this.getOriginX(), this.getOriginY(), (float)this.titleImage.regionWidth, (float)this.titleImage.regionHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
        }
        // The shader is cleared before the frame, so only background and title are greyed.
        spriteBatch.setShader(null);
        this.nameLabel.setScale(this.getScaleX());
        spriteBatch.drawRegionTransformed(this.cardFrame, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
        // The lock uses the same locked test as the shader and is drawn over the frame, centered
        // and raised 14 like the title.
        if (this.worldId >= 2 && (!LevelManager.getInstance().isWorldUnlocked(this.worldId) || !this.isTipSeen()) && this.lockImage != null) {
            spriteBatch.drawRegionTransformed(this.lockImage, this.getX() + (this.getWidth() - this.lockImage.regionWidth) / 2.0f * this.getScaleX(), this.getY() + 14.0f * this.getScaleY() + (this.getHeight() - this.lockImage.regionHeight) / 2.0f * this.getScaleY(), this.getOriginX(), this.getOriginY(), (float)this.lockImage.regionWidth, (float)this.lockImage.regionHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
        }
        // Children such as the name label and progress actor draw after the hand-painted layers,
        // so they appear on top.
        super.draw(spriteBatch, n);
        spriteBatch.setColor(color);
    }
    
    /**
     * Every WorldButton returns the same fixed identifier.
     */
    @Override
    public final String getId() {
        return "worldbtn";
    }
}
