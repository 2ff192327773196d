/*
 * A grid of breakable blocks hides the event's gems, inside a framed background, with a banner and
 * a label for the stored pickaxe count. The constructor only sizes and decorates the panel.
 * initMap must run afterwards to place the unfound gems and one touchable block per unopened cell,
 * read from the event's map status string. Touching a block spends one pickaxe, records the
 * opening in the event data and plays a dig animation that later breaks the block. It then raises
 * a flag that callers read through isNeedCheckGemFindOut. playOpenAllBlocks clears every remaining
 * block at once.
 */
package com.badlogic.gdx.activesapi.hiddentemple.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.hiddentemple.data.HTGemData;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class ActiveHiddenTemplePickaxeBox extends Group {

    Image bg;

    VLabel lbPickaxeCount;

    /**
     * Units by which the background frame extends past the grid on each side.
     */
    final int OFFSET = 14;

    int xCount;
    int yCount;
    /**
     * Cell size is the block image size minus 2, so neighbouring blocks overlap.
     */
    float baseBoxWidth;
    float baseBoxHeight;

    HTGemData[] gems;

    /**
     * gemPics follows the event's gem data order and holds null for gems found earlier. blockPics
     * is indexed by y * xCount + x and holds null for opened cells.
     */
    Image[] gemPics;
    Image[] blockPics;

    ActiveHiddenTempleData activeData;

    /**
     * Raised after each dig finishes; only setNeedCheckGemFindOut lowers it.
     */
    private boolean isNeedCheckGemFindOut;

    public ActiveHiddenTemplePickaxeBox(int xCount, int yCount, ActiveHiddenTempleData activeData
            , final CallBack onHitBlockCall) {
        super();
        this.activeData = activeData;

        Actor normalBlock = UIUtils.getImage("images/ui/actives/hiddentemple/gem-kuai.png");
        baseBoxWidth = normalBlock.getWidth() - 2;
        baseBoxHeight = normalBlock.getHeight() - 2;
        float width = baseBoxWidth * xCount;
        float height = baseBoxHeight * yCount;
        this.xCount = xCount;
        this.yCount = yCount;
        this.setSize(width, height);
        // Stretched to the grid size plus OFFSET on each side. A 3x2 grid of 60-unit cells gives
        // 208 by 148.
        bg = UIUtils.getImage("images/ui/actives/hiddentemple/gem-kuaidi.png", width + OFFSET * 2, height + OFFSET * 2, 14, 14, 14, 14);
        addActor(bg);
        ActorUtils.centerIn(bg, this);

        Actor fringe = UIUtils.getImage("images/ui/actives/hiddentemple/gem-langtoudi.png");
        // Index 0 puts the banner behind the background and the grid.
        addActorAt(0, fringe);
        // Its bottom sits 13 units above the grid's top, one less than OFFSET, so it overlaps the
        // frame by one unit.
        fringe.setPosition(getWidth() / 2, getHeight() + 14-1, Align.bottom);

        Actor signPic = UIUtils.getImage("images/ui/actives/hiddentemple/gem-dazuizi.png");
        UiUtils.fitHeight(signPic,58,false);
        addActor(signPic);
        signPic.setPosition(fringe.getX() + 15, fringe.getY() + 4);

        // Placeholder text until updatePickaxeCount runs at the end of the constructor.
        lbPickaxeCount = LabelFactory.createLabel("999", 36, UiUtils.newColor(251, 249, 252),
                UiUtils.newColor(31, 16, 9)
                , Align.center);
        lbPickaxeCount.setSize(90, 36.f);
        this.addActor(lbPickaxeCount);
        lbPickaxeCount.setPosition(fringe.getX(Align.center) + 10, fringe.getY(Align.center), Align.center);

        updatePickaxeCount();

    }

    public void updatePickaxeCount() {
        IntPref sdPickaxeCount = activeData.getSdPickaxeCount();
        // Reads the stored count, falling back to the pref's own default value.
        lbPickaxeCount.setText(String.valueOf(sdPickaxeCount.get(sdPickaxeCount.defaultValue)));
    }

    public Image findOutGem(int gemId) {
        // Null for a gem that was already found when initMap ran. Requires initMap to have run.
        Image gem = gemPics[gemId];
        if (gem != null) {
            return gem;
        }
        return null;
    }

    public boolean isNeedCheckGemFindOut() {
        return isNeedCheckGemFindOut;
    }

    public void setNeedCheckGemFindOut(boolean needCheckGemFindOut) {
        isNeedCheckGemFindOut = needCheckGemFindOut;
    }

    public Image getBlock(int blockX, int blockY) {
        // Row-major order: on a 5-wide grid, block (2, 3) is 3 * 5 + 2 = 17. Out-of-range ids and
        // opened cells both give null.
        int blockId = blockY * xCount + blockX;
        if (blockId >= 0 && blockId < blockPics.length) {
            return blockPics[blockId];
        }
        return null;
    }

    public void initMap() {
        // Both picture arrays are created here, so touching blocks, getBlock and findOutGem all
        // need initMap first.
        gems = activeData.getGemDatas();
        gemPics = new Image[gems.length];
        blockPics = new Image[xCount * yCount];

        for (int i = 0; i < gems.length; i++) {
            HTGemData gem = gems[i];
            // Skipping leaves gemPics[i] null for this gem.
            if (gem.isFindOut) {
                continue;
            }

            Image imageActor = UIUtils.getImage(gem.gemType.resPic);

            int gemX = gem.gemX;
            int gemY = gem.gemY;
            addActor(imageActor);
            // The gem is centred on a point worked out from its cell (gemX, gemY), the cell size
            // and its own size in cells.
            imageActor.setPosition(Utils.multiplyThenAdd(baseBoxWidth,gem.gemType.width,0.5f,gemX * baseBoxWidth)
                    ,Utils.multiplyThenAdd(baseBoxHeight,gem.gemType.height,0.5f,gemY * baseBoxHeight)
                    ,Align.center);

            gemPics[i] = imageActor;
        }

        // One character per cell in the same row-major order, so it must hold at least xCount *
        // yCount characters.
        String mapStatus = activeData.getMapStatus();

        for (int y = 0; y < yCount; y++) {
            for (int x = 0; x < xCount; x++) {
                int blockId = y * xCount + x;
                // '1' marks a block that is already opened
                if (mapStatus.charAt(blockId) != '1') {
                    Image imageActor = UIUtils.getImage("images/ui/actives/hiddentemple/gem-kuai.png");
                    addActor(imageActor);
                    // The block image is 2 units larger than its cell, so the -1 shift makes it
                    // overflow by 1 on every side.
                    imageActor.setPosition(x * baseBoxWidth - 1, y * baseBoxHeight - 1);
                    // The block id travels on the actor so the shared listener can tell which cell
                    // was touched.
                    imageActor.setUserObject(blockId);
                    blockPics[blockId] = imageActor;
                    imageActor.addListener(blockTouch);
                }
            }
        }

    }

    /**
     * Shared by every block. Returning false leaves the touch unclaimed, so this listener gets no
     * drag or touch-up for it.
     */
    InputListener blockTouch = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            touchBlock(event.getTarget());
            return false;
        }
    };

    public void touchBlock(Actor target) {
        // The user object is cleared once a dig starts, so a second touch on a block that is still
        // crumbling stops here.
        if (!(target instanceof Image)
                || target.getUserObject() == null
                || !(target.getUserObject() instanceof Integer)) {
            return;
        }
        int blockId = (int) target.getUserObject();
        if (blockPics[blockId] == null) {
            return;
        }
        IntPref sdPickaxeCount = activeData.getSdPickaxeCount();
        // With no pickaxes left, only a toast is shown and nothing else changes.
        if (sdPickaxeCount.get(sdPickaxeCount.defaultValue) > 0) {
            // The pickaxe is spent and saved, and the cell recorded, before any animation starts.
            activeData.getSdPickaxeCount().decrease(1).save();
            updatePickaxeCount();
            blockPics[blockId].setUserObject(null);
            activeData.blockOpen(blockId);

            final SkeletonActorExtend wabao = RM.loadSpine("images/ui/actives/hiddentemple/ef/wabao.json");
            addActor(wabao);
            wabao.setTouchable(Touchable.disabled);
            ActorUtils.centerOn(wabao, blockPics[blockId]);
            wabao.playAnimation(0, false);
            // The dig animation removes itself after its own length, and the block breaks 0.2
            // seconds earlier. For a 1-second animation, stones burst at 0.8 s and the flag is
            // raised at 1.2 s.
            float delayTime = wabao.getAnimationDelay(0);
            wabao.addAction(Actions.delay(delayTime, Actions.removeActor()));
            wabao.addAction(Actions.sequence(Actions.delay(delayTime - 0.2f)
                    , new CallAction() {
                        @Override
                        public void call() {
                            Vector2 position = new Vector2(blockPics[blockId].getWidth() / 2
                                    , blockPics[blockId].getHeight() / 2);
                            // Root coordinates are used because the stone particles are added to
                            // the stage root, outside this group.
                            blockPics[blockId].localToAscendantCoordinates(getStage().getRoot(), position);
                            final ParticleEffectActor pa = ParticleU.createParticleActor("images/ui/actives/hiddentemple/ef/particle/stone_particle");
                            getStage().getRoot().addActor(pa);
                            pa.setPosition(position.x, position.y, Align.center);
                            pa.start();
                            // The particle actor removes itself when its effect completes.
                            pa.completeCall = new CallBackObj<ParticleEffectActor>() {
                                @Override
                                public void call(ParticleEffectActor pa2) {
                                    pa.remove();
                                }
                            };

                            SoundMgr.getInstance().playSound("sound/act/kuai-posui.mp3");
                            blockPics[blockId].remove();
                            blockPics[blockId] = null;
                        }
                    }));

            // Raised 0.2 seconds after the dig animation ends, once the block is already gone.
            this.addAction(Actions.delay(delayTime+0.2f,new CallAction(){
                @Override
                public void call() {
                    isNeedCheckGemFindOut = true;
                }
            }));
        } else {
            UiUtils.showToast(R.strings.activeHiddenTemplePassLvToGetPickaxes);
        }

    }

    public void playOpenAllBlocks() {
        // Needs this group on a stage for getStage().getRoot(). Unlike touchBlock, it spends no
        // pickaxes, plays no sound and leaves the event data alone.
        for (int i = 0; i < blockPics.length; i++) {
            if (blockPics[i] == null) {
                continue;
            }
            Vector2 position = new Vector2(blockPics[i].getWidth() / 2
                    , blockPics[i].getHeight() / 2);
            blockPics[i].localToAscendantCoordinates(getStage().getRoot(), position);
            final ParticleEffectActor pa = ParticleU.createParticleActor("images/ui/actives/hiddentemple/ef/particle/stone_particle");
            getStage().getRoot().addActor(pa);
            pa.setPosition(position.x, position.y, Align.center);
            pa.start();
            pa.completeCall = new CallBackObj<ParticleEffectActor>() {
                @Override
                public void call(ParticleEffectActor pa2) {
                    pa.remove();
                }
            };

            blockPics[i].remove();
            blockPics[i] = null;
        }
    }


}
