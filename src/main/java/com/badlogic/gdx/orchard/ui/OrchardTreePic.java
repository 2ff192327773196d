/*
 * Shows the orchard tree for the current level with its apples on top. With no data or a level
 * below 1, a locked picture is shown and no apples are made. Otherwise the tree is built from the
 * level's UI page. Actors named "pos" on that page act as anchor points for each apple. The tree
 * grows in from scale 0 before the apples appear. A loop action made in the constructor calls
 * updateTreeStatus to bring the orchard data and every visible apple up to the current server
 * time.
 */
package com.badlogic.gdx.orchard.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actors.actor.OnceSkeletonAnimationActor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.data.OrchardNTreeConfig;
import com.badlogic.gdx.orchard.ui.apple.OrchardTreeApple;
import com.badlogic.gdx.orchard.ui.dialog.OrchardDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class OrchardTreePic extends Group {
    public Image box;
    public Group treeBox;
    public Group appleG;
    /**
     * Anchor actors taken from the tree page, indexed by apple index; they are removed from the
     * stage but keep their coordinates.
     */
    Array<Actor> posPics = new Array<>();
    /**
     * When null, showAppleClaim does nothing.
     */
    public CallBackObj<OrchardTreeApple> showAppleClaimAnimationCall;
    /**
     * Matches appleG's children one for one; both are rebuilt together in updateTreeApples.
     */
    public final Array<OrchardTreeApple> apples=new Array<>(8);

    public OrchardTreePic(OrchardDialog orchardDialog) {
        super();
        setTransform(false);
        this.orchardDialog = orchardDialog;

        addActor(box= UIUtils.getImage("images/ui/fruit/jiesuokeng.png"));

        setSize(box.getWidth(), box.getHeight());

        addActor(treeBox=U.groupUntransform());
        addActor(appleG=U.groupUntransform());

        updateTreePic();
        addAction(treeUpdateLoopAction);
    }

    /**
     * Must run after updateTreePic has filled posPics, since each apple is centred on the anchor
     * at its apple index.
     */
    private void updateTreeApples(){
        appleG.clear();
        apples.clear();

        // Same condition as the locked branch of updateTreePic, so the empty posPics list is never
        // indexed.
        if (orchardDialog.orchardData==null ||orchardDialog.orchardData.treeLevel<1)
            return ;
        OrchardNTreeConfig c = OrchardM.treeConfig(orchardDialog.orchardData.treeLevel);
        LLU.v("\u679c\u56ed","updateTreeApples config appleCount["+c.getAppleCount()+"] posSize["+posPics.size+"]");
        long time = ServerTimeMgr.getServerTime();
        for (int i=0;i<c.getAppleCount();i++) {
            OrchardTreeApple t = new OrchardTreeApple(this, orchardDialog.orchardData, c, i);
            apples.add(t);
            appleG.addActor(t);
            // Each apple is brought up to the current server time before it is placed.
            t.update(time);
            // The tree page must provide an anchor for every apple index, or the lookup goes out
            // of range.
            Actor p=posPics.get(t.getAppleIndex());
            U.centerTo(t, p);
        }
    }

    /**
     * Called once the tree's grow animation ends, so the apples replay their appearance just as
     * appleG becomes visible.
     */
    protected void applesResetShowUp() {
        for (OrchardTreeApple o : apples) {
            o.reShowUp();
        }
    }

    public final OrchardDialog orchardDialog;
    public void playWaterAnimationAndUpdateTreeValues() {
        // Does nothing while the tree is not on a stage.
        if (getStage()==null) return;
        // The watering skeleton is loaded and its length read only once. Each call then wraps the
        // cached skeleton in a new one-shot actor.
        if (skWater==null) {
            skWater=RM.loadSpine("images/ui/fruit/partanimator/jiaoshui.json");
            skWater.playAnimation(0, false);
            skWaterDelayTime=skWater.getAnimationDelay(0);
        }
        Actor s=new OnceSkeletonAnimationActor(skWater);
        addActor(s);
        U.centerTo(s, this);
        // Moved to the right of the tree's centre, where the watering plays.
        s.moveBy(120, 0);
    }
    SkeletonActorExtend skWater;
    float skWaterDelayTime;


    public void showAppleClaim(OrchardTreeApple a){
        if (showAppleClaimAnimationCall!=null)
            showAppleClaimAnimationCall.call(a);
    }

    /**
     * Rebuilds the whole picture, then the apples; both containers are cleared first so repeated
     * calls don't stack old actors.
     */
    public void updateTreePic(){
        treeBox.clear();
        posPics.clear();

        if (orchardDialog.orchardData==null ||orchardDialog.orchardData.treeLevel<1){
            treeBox.setSize(getWidth(), getHeight());
            Image s= UIUtils.getImage("images/ui/fruit/weijiesuo.png");
            treeBox.addActor(s);
            s.setPosition(getWidth()/2, 0,Align.bottom);
        }
        else {
            OrchardNTreeConfig c = OrchardM.treeConfig(orchardDialog.orchardData.treeLevel);
            EUIHelper.buildPageTo(c.getTreeUIConfigPath(), treeBox, true, null);
            treeBox.setPosition(getWidth()/2, 0,Align.bottom);
            // appleG takes treeBox's size and position, so anchor coordinates read inside treeBox
            // line up with apples placed in appleG.
            appleG.setSize(treeBox.getWidth(), treeBox.getHeight());
            appleG.setPosition(treeBox.getX(), treeBox.getY());

            // Anchors are gathered first and removed in a second pass, because removing them while
            // looping over the children would change the list being looped over.
            for (Actor pos :treeBox.getChildren()) {
                if ("pos".equals(pos.getName())) {
                    posPics.add(pos);
                }
            }
            for (Actor pos :posPics) {
                pos.remove();
            }

            // The page must contain an Image named "picTree"; a bottom origin makes it grow upward
            // from its base.
            Image treePic=(Image) treeBox.findActor("picTree");
            treePic.setOrigin(Align.bottom);

            // Apples stay hidden until the 0.3 s scale-up ends, then the callback shows them and
            // restarts their appearance.
            appleG.setVisible(false);
            treePic.setScale(0);
            treePic.addAction(Actions.sequence(Actions.scaleTo(1,1,0.3f, Interpolation.sineOut),
                    new CallAction() {
                    @Override
                    public void call() {
                        appleG.setVisible(true);
                        applesResetShowUp();
                    }
                })
            );
        }
        // Apples are built straight away, even while appleG is still hidden during the grow
        // animation.
        updateTreeApples();
    }

    public boolean isLevelUpAnimating;
    /**
     * Started in the constructor, so the tree refreshes for as long as this group runs actions.
     */
    public TimeLoopAction treeUpdateLoopAction=new TimeLoopAction(1) {
        @Override
        public void loopCall() {
            updateTreeStatus();
        }
    };

    public void updateTreeStatus(){
        long current = ServerTimeMgr.getServerTime();
        // Orchard data is moved to server time even when there are no apples to redraw.
        OrchardM.data().updateTreeData(current);

        if (apples.isEmpty())
            return;
        for (int i = 0;i< apples.size;i++){
            OrchardTreeApple o = apples.get(i);
            // Hidden apples are skipped and keep their last state until shown again.
            if (o.isVisible())
            o.update(current);
        }
    }
}
