/*
 * A level button for the save-bird map, built from one of two page layouts depending on whether
 * the level carries a reward. It shows either a level number or a treasure box, together with a
 * highlight particle, a current-level sign and a looping spine bird. updateBtnState compares the
 * level id with currentLevelCount() + 1 to choose locked, current or passed. It then reads the
 * previous status in lastStatus to decide whether the bird flies down from above the stage onto
 * the button or flies off it. Claiming the box marks the level claimed on the model, uploads an
 * event and then reruns updateBtnState.
 */
package com.badlogic.gdx.localact.savebird.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UU;

public class BoxLocalActSaveBirdLevelBtn extends Group {

    LocalActSaveBirdM localAct;
    VLabel lbNum;
    Image picRewardBox;
    boolean isRewardBtn;
    RewardTrasureBox rbox;
    SParticleActor paCurrent;
    GrayPic picHouse;
    Image signCurrent;
    SkeletonActorExtend sk;
    int levelId;
    ChallengeReward reward;

    static final int STATUS_LOCKED = 1;
    static final int STATUS_CURRENT = 2;
    static final int STATUS_PASSED = 3;

    /**
     * Starts at 0, which matches none of the three status constants, so the first updateBtnState
     * call never plays a fly animation.
     */
    int lastStatus;

    public BoxLocalActSaveBirdLevelBtn( int levelId, ChallengeReward reward, LocalActSaveBirdM localAct ){

        this.levelId = levelId;
        this.reward = reward;
        this.localAct = localAct;

        // A null reward gives a plain numbered button; a non-null reward gives the big layout with
        // a treasure box.
        if( reward == null ){

            EUIHelper.buildPageTo( "pages/localact/la_save_bird/pageBtnNormal.json", this, true, null );

            lbNum = (VLabel)findActor( "lbNum" );
            lbNum.setText( levelId );

            UU.distouchChilds( this );
        }
        else {

            EUIHelper.buildPageTo( "pages/localact/la_save_bird/pageBtnBig.json", this, true, null );

            picRewardBox = (Image)findActor( "picRewardBox" );
            // The picture stays hidden and only serves as the size and position reference for the
            // box and the bird.
            picRewardBox.setVisible( false );

            isRewardBtn = true;
            UU.distouchChilds( this );

            boolean isClaimed = localAct.isClaimed( levelId );

            addActor( rbox = new RewardTrasureBox( reward, RewardBoxImages.getClosedChestPic( reward.boxPic ),
                    RewardBoxImages.getOpenedChestPic( reward.boxPic ), isClaimed ) );
            rbox.isShowOpendBoxAfterClaimed = false;
            rbox.resize( picRewardBox.getWidth(), picRewardBox.getHeight() );
            U.centerTo( rbox, picRewardBox );

            rbox.boxAppendTouchShowContent();

            // A claim listener is attached only while the level's reward is still unclaimed.
            if( !isClaimed ){
                rboxAddClaimListener();
            }

        }

        // The particle is created hidden; updateBtnState shows it only for the current level.
        addActor( paCurrent = RM.createParticleS( "images/ui/levelmain/levelselect/curr/gk-tishi-lizi" ) );
        U.disTouch( paCurrent );
        U.centerBy( paCurrent, this );
        paCurrent.setActOnlyVisiable( true );
        paCurrent.setVisible( false );
        paCurrent.start(false);

        picHouse = (GrayPic)findActor( "picHouse" );

        signCurrent = (Image)findActor( "signCurrent" );

        U.centerTo( sk = RM.loadSpine( "images/ui/localact/act_save_bird/spine/Savelittlebirdforoldmarble.json" ), isRewardBtn? picRewardBox: lbNum );
        addActor( sk );
        sk.playAnimation( 1, true );
        U.disTouch( sk );
        // Advancing the animation by a random 0 to 1 seconds keeps the birds on different buttons
        // from moving in step.
        sk.act( RandomUtil.rand( 0.0f, 1.0f ) );

        // On numbered buttons the bird is scaled to 0.8 and nudged up 2 units; updateBtnState
        // repeats the nudge whenever it re-centres the bird.
        if( !isRewardBtn ){
            sk.getSkeleton().getRootBone().setScale( 0.8f );
            sk.moveBy( 0, 2 );
        }

        // click listener
        addClickListener();

        updateBtnState();
    }

    private void addClickListener() {

        addListener( new BtnClickGray(){
            @Override
            public void clicked( Actor act ) {

                // Only the button for the next unplayed level reacts; for example, with 4 levels
                // passed, only level 5 calls enterLevel.
                if( localAct.currentLevelCount() + 1 == BoxLocalActSaveBirdLevelBtn.this.levelId ){
                    localAct.enterLevel();
                }

            }
        } );

    }

    /**
     * Moves the bird from this group onto the stage without changing its on-screen position, then
     * flies it for 1 second to a point centred horizontally and 40 units above the top of the full
     * stage, where it is hidden and removed. The next updateBtnState adds it back to this group.
     */
    private void playBirdFlyOutThisBtn() {
        Vector2 tmpPos = UU.tmpPos;
        tmpPos.set( sk.getX(), sk.getY() );
        // The local position must be converted to stage-root coordinates before reparenting, or
        // the bird would jump when it is added to the stage.
        localToAscendantCoordinates( getStage().getRoot(), tmpPos );
        getStage().addActor( sk );
        sk.setPosition( tmpPos.x, tmpPos.y );
        sk.setVisible( true );
        sk.playAnimation( 2, true );
        int align = Align.bottom;
        float dur = 1.0f;
        sk.addAction( Actions.sequence(
                ActionsUtil.birdMoveToAligned( StageHelper.stage.getFullWidth() / 2,
                        StageHelper.stage.getFullHeight() + sk.getHeight() + 40, align,
                        dur ), Actions.visible( false ), Actions.removeActor() ) );
    }

    /**
     * The reverse of the fly-out: the bird starts above the top centre of the stage and flies for
     * 1.4 seconds to the button's on-screen position. It is then put back into this group at its
     * original local position with the idle animation.
     */
    private void playBirdFlyToThisBtn() {
        // The local x and y are kept separately because tmpPos is a shared vector that is
        // overwritten by the coordinate conversion.
        float x = sk.getX();
        float y = sk.getY();
        Vector2 tmpPos = UU.tmpPos;
        tmpPos.set( x, y );
        localToAscendantCoordinates( getStage().getRoot(), tmpPos );
        getStage().addActor( sk );
        sk.setVisible( true );
        sk.setPosition( StageHelper.stage.getFullWidth() / 2,
                StageHelper.stage.getFullHeight() + sk.getHeight() + 40, Align.bottom );
        sk.playAnimation( 2, true );
        int align = Align.bottomLeft;
        float dur = 1.4f;
        sk.addAction( Actions.sequence( ActionsUtil.birdMoveToAligned( tmpPos.x, tmpPos.y, align,
                dur ), new CallAction() {
            @Override
            public void call() {
                addActor( sk );
                sk.setPosition( x, y );
                sk.playAnimation( 1, true );
            }
        } ) );
    }

    private void rboxAddClaimListener() {
        rbox.setTouchClaimListener( new BtnClickGray() {
            @Override
            public void clicked( Actor act ) {
                rboxClaim();
            }
        } );
    }

    public void claim() {
        rboxClaim();
    }

    /**
     * The dialog's auto-claim uses this check to find the first button whose box is ready to
     * claim.
     */
    public boolean isClaimValid(){
        return isRewardBtn && rbox != null && rbox.getClaimState() == 1;
    }

    public boolean isRewardBtn() {
        return isRewardBtn;
    }

    /**
     * The first callback records the claim on the model and uploads it. The second reruns
     * updateBtnState, which now hides the box and shows the bird because the level counts as
     * claimed.
     */
    protected void rboxClaim() {

        rbox.claim( "LocalActSaveBird", "claimLocalActSaveBird", new CallBackObj<Integer>() {
            @Override
            public void call( Integer obj ) {

                localAct.setClaimed( levelId );

                ThinkDataUploader.uploadLocalActClaim( localAct.getLogTag(), levelId );
            }
        }, new CallBack() {
            @Override
            public void call() {

                updateBtnState();
            }
        } );

    }


    /**
     * Shows only the current-level sign and the number or box, hides the bird and the particle,
     * and disables touch on the whole button.
     */
    public void showReturnHintState() {

        sk.setVisible( false );

        signCurrent.setVisible( true );
        paCurrent.setVisible( false );

        if( !isRewardBtn ){
            lbNum.setVisible( true );
        }
        else {
            rbox.setVisible( true );
        }

        U.disTouch( this );

    }

    /**
     * First resets everything to a baseline: the bird is back in this group, idle, centred and
     * hidden, the sign and particle are hidden, and the number or box is shown. Only then does it
     * apply the branch for the status it computes.
     */
    public void updateBtnState() {
        addActor( sk );
        sk.playAnimation( 1, true );
        sk.clearActions();
        U.centerTo( sk, isRewardBtn ? picRewardBox : lbNum );
        if( !isRewardBtn )
            sk.moveBy( 0, 2 );

        sk.setVisible( false );

        signCurrent.setVisible( false );
        paCurrent.setVisible( false );

        if( !isRewardBtn ){
            lbNum.setVisible( true );
        }
        else {
            rbox.setVisible( true );
        }

        // The group itself ignores hits while its children still receive them; the current-level
        // branch re-enables touch on the group.
        setTouchable( Touchable.childrenOnly );

        // For example, with 4 levels passed currentLevel is 5, so levels 1 to 4 are passed, level
        // 5 is current and 6 onward are locked.
        int currentLevel = localAct.currentLevelCount() + 1;

        if( currentLevel > levelId ){

            picHouse.isGray = false;

            if( isRewardBtn ){
                // A passed level with an unclaimed reward makes the box claimable and returns
                // early, so the bird stays hidden and lastStatus is left unchanged.
                if( !localAct.isClaimed( levelId ) ){
                    rbox.setClaimValid();
                    return;
                }
                else {
                    rbox.setVisible( false );
                }
            }
            else {
                lbNum.setVisible( false );
            }

            sk.setVisible( true );

            // The bird flies in only when this button was the current level at the previous
            // update.
            if( lastStatus == STATUS_CURRENT ){
                playBirdFlyToThisBtn();
            }

            lastStatus = STATUS_PASSED;
        }
        else if( currentLevel < levelId ){

            picHouse.isGray = true;

            // When a button drops from passed to locked or to current, its bird flies away.
            if( lastStatus == STATUS_PASSED ){
                playBirdFlyOutThisBtn();
            }

            lastStatus = STATUS_LOCKED;
        }
        else {

            picHouse.isGray = false;

            signCurrent.setVisible( true );
            paCurrent.setVisible( true );

            U.enTouch( this );

            if( lastStatus == STATUS_PASSED ){
                playBirdFlyOutThisBtn();
            }

            lastStatus = STATUS_CURRENT;
        }

    }
}
