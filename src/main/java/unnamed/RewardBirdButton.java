/*
 * Builds one reward stop of the bird activity and keeps its look in step with BirdActivityState.
 * Without a config it shows a numbered base; with one it shows a treasure box. In both cases it
 * adds a looping spark effect and a bird spine centred on that base. refresh compares the current
 * task with rewardIndex and moves phase between 1 (ahead of the current task), 2 (current and
 * claimable) and 3 (passed, bird shown). It flies the bird off screen when leaving phase 3 and
 * back in when going from 2 to 3, and those flights use getStage().
 */
package unnamed;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class RewardBirdButton extends ActorGroup
{
    public final BirdActivityState stageState;

    public final int rewardIndex;

    public int                 phase;

    public StyledLabel lbNum;

    public ImageActor picRewardBox;

    public boolean             isBigButton;

    public RewardTrasureBox  rewardBoxView;

    public final EffectActor sparkEffect;

    public final HouseImage picHouse;

    public final ImageActor signCurrent;

    public final SpineActor birdSpine;

    public RewardBirdButton( final int p_iRewardIndex, final RewardConfig p_config
                     ,final BirdActivityState p_stageState)
    {
        rewardIndex = p_iRewardIndex;

        stageState 	= p_stageState;

        // A null config gives the small numbered button; otherwise the big button is built, its
        // treasure box placed in the hidden picRewardBox slot.
        if( p_config == null)
        {
            EUIHelper.buildPageTo( "pages/localact/la_save_bird/pageBtnNormal.json"
                                  ,this			  ,true,null);

            lbNum   = (StyledLabel) findActor( "lbNum");
            lbNum.setNumber( p_iRewardIndex);

            UiUtils.disableChildren( this);
        }
        else
        {
            EUIHelper.buildPageTo( "pages/localact/la_save_bird/pageBtnBig.json"
                                  ,this			  ,true,null);

            picRewardBox    = (ImageActor) findActor( "picRewardBox");
            picRewardBox.setVisible( false);

            isBigButton = true;

            UiUtils.disableChildren( this);

            // Whether this index is already claimed decides both the box's opened look and whether
            // a claim listener is attached.
            final boolean bOpened = p_stageState.claimedRewards.contains( p_iRewardIndex);

            rewardBoxView         = new RewardTrasureBox( p_config, com.badlogic.gdx.data.c.f(p_config.boxPic), com.badlogic.gdx.data.c.e(p_config.boxPic), bOpened);
            addActor( rewardBoxView);
            rewardBoxView.isShowOpendBoxAfterClaimed = false;

            rewardBoxView.resize( picRewardBox.getWidth(),picRewardBox.getHeight());
            ActorUtils.centerOn( rewardBoxView, picRewardBox);
            rewardBoxView.boxAppendTouchShowContent( );

            if( !bOpened)
                rewardBoxView.setTouchClaimListener( new BirdButtonListener( this,1));
        }

        // 点击可领取的时候有粒子特效
        sparkEffect     = EffectFactory.createEffect( "images/ui/levelmain/levelselect/curr/gk-tishi-lizi");
        addActor( sparkEffect);
        sparkEffect.setTouchable( Touchable.disabled);
        ActorUtils.centerIn( sparkEffect, this);
        sparkEffect.looping = true;
        sparkEffect.setVisible( false);
        sparkEffect.setPlaying( false);

        // 房子图片
        picHouse        = (HouseImage) findActor( "picHouse");

        // 显示当前任务在哪里
        signCurrent     = (ImageActor) findActor( "signCurrent");

        // 小鸟
        birdSpine       = EffectFactory.createSpine( "images/ui/localact/act_save_bird/spine/Savelittlebirdforoldmarble.json");
        ActorUtils.centerOn( birdSpine, isBigButton ? picRewardBox : lbNum);
        addActor( birdSpine);
        birdSpine.playAnimationAt( 1, true);
        birdSpine.setTouchable( Touchable.disabled);

        // Advancing the idle animation by a random time up to one second keeps neighbouring birds
        // out of step.
        birdSpine.act( RandomUtil.randomFloat( 0, 1));

        if( !isBigButton)
        {
            // Small buttons shrink the bird's root bone to 80 percent and lift it 2 units; refresh
            // repeats the lift after re-centring.
            var ss    = birdSpine.skeleton.getRootBone();
            ss.scaleX  = 0.8f;
            ss.scaleY  = 0.8f;
            birdSpine.moveBy( 0, 2);
        }

        // 监听
        addListener( new BirdButtonListener( this,0));

        // phase is still 0 here, so neither flight branch in refresh runs and no stage is needed
        // yet.
        refresh( );
    }

    public final void flyToStage( )
    {
        final Point2 vec   = UiUtils.tmpVec;

        // 先把小鸟从当前 Actor 上转换到舞台坐标
        final SpineActor actBirdFly = birdSpine;
        vec.x   = actBirdFly.getX();
        vec.y   = actBirdFly.getY();

        // The bird's x and y are in this group's coordinates, so they are converted to the stage
        // root before the bird is reparented to the stage.
        localToAscendantCoordinates( getStage().getRoot(), vec);

        // 把小鸟从容器中暂时拿出来
        getStage().addActor( actBirdFly);
        actBirdFly.setPosition( vec.x, vec.y);
        actBirdFly.setVisible( true);
        actBirdFly.playAnimationAt( 2, true);

        final float fx  = ScreenConfig.viewport.getFullWidth()/ 2f;
        // The target is the horizontal centre, 40 units plus the bird's height above the top of
        // the full viewport, so the bird leaves the screen before it is hidden and removed.
        final float fy  = ScreenConfig.viewport.getFullHeight()+actBirdFly.getHeight()+40;

        actBirdFly.addAction( Actions.sequence( DialogActions.moveTo( fx, fy,1f
                                                                  ,4)
                                               ,Actions.visible( false)
                                               ,Actions.removeActor()));
    }

    // 显示默认的样子：隐藏小鸟，显示数字底座或宝箱
    public final void showDefaultView( )
    {
        birdSpine.setVisible( false);

        signCurrent.setVisible( true);

        sparkEffect.setVisible( false);

        if( !isBigButton)
        {
            lbNum.setVisible( true);
        }
        else
        {
            rewardBoxView.setVisible( true);
        }

        // Unlike refresh, which always ends with at least childrenOnly, the default view takes no
        // touches at all.
        setTouchable( Touchable.disabled);
    }

    public final void refresh( )
    {
        // A flight may have moved the bird to the stage, so it is re-added here and reset to the
        // idle animation over its base.
        addActor( birdSpine);
        birdSpine.playAnimationAt( 1, true);
        birdSpine.clearActions();
        ActorUtils.centerOn( birdSpine, isBigButton ? picRewardBox : lbNum);
        if( !isBigButton)
            birdSpine.moveBy( 0, 2);
        birdSpine.setVisible( false);

        signCurrent.setVisible( false);

        sparkEffect.setVisible( false);

        if( !isBigButton)
        {
            lbNum.setVisible( true);
        }
        else
        {
            rewardBoxView.setVisible( true);
        }
        setTouchable( Touchable.childrenOnly);

        final int iCurTask  = stageState.getCurrentTask();
        // With current task 4, indices up to 4 count as reached, index 5 is the claimable one and
        // index 6 or more stays locked.
        if( iCurTask+1 > rewardIndex)
        {
            // 已经领取了或领取过
            picHouse.locked = false;

            if( !isBigButton)
            {
                lbNum.setVisible( false);
            }
            else
            {
                // A reached but unclaimed big box only becomes claimable and returns early,
                // leaving phase unchanged and the bird hidden.
                if( !stageState.claimedRewards.contains( rewardIndex))
                {
                    rewardBoxView.setClaimValid( );
                    return;
                }

                rewardBoxView.setVisible( false);
            }

            birdSpine.setVisible( true);

            // Going from claimable to reached, the bird starts at the top centre outside the
            // screen and flies down to its stage-space slot in 1.4 seconds, then BirdReturnAction
            // gets the local target and this button.
            if( phase == 2)
            {
                // The local position is saved before the bird moves to the stage; the stage-space
                // copy in vec only serves the flight.
                final var fTargetX  = birdSpine.getX();
                final var fTargetY  = birdSpine.getY();

                var vec     = UiUtils.tmpVec;
                vec.x       = fTargetX;
                vec.y       = fTargetY;

                localToAscendantCoordinates( getStage().getRoot(), vec);

                // 把小鸟从容器中暂时拿出来
                getStage().addActor( birdSpine);
                birdSpine.setVisible( true);

                float fx    = ScreenConfig.viewport.getFullWidth()/ 2f;
                float fy    = ScreenConfig.viewport.getFullHeight()+ birdSpine.getHeight()
                                                                        + 40f;

                birdSpine.setPosition( fx, fy, 4);

                birdSpine.playAnimationAt( 2, true);

                birdSpine.addAction( Actions.sequence( DialogActions.moveTo( vec.x
                                                                        ,vec.y,1.4f
                                                                        ,12)
                                                       ,new BirdReturnAction( fTargetX,
                                                                             fTargetY,0,this)));
            }

            phase   = 3;

            return;
        }

        if( iCurTask+1 < rewardIndex)
        {
            // 还没有开始
            picHouse.locked = true;

            // A bird shown as reached flies off when this index is again ahead of the current
            // task.
            if( phase == 3)
            {
                flyToStage( );
            }

            phase   = 1;

            return;
        }

        // 当前状态可领取
        picHouse.locked = false;

        signCurrent.setVisible( true);

        sparkEffect.setVisible( true);

        setTouchable( Touchable.enabled);

        if( phase == 3)
        {
            // 如果之前是已领取状态，让小鸟飞出屏幕
            flyToStage( );
        }

        phase   = 2;
    }
}
