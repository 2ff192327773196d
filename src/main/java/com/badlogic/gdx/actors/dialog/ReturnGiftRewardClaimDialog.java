/*
 * Shows a one-time panel that presents the rewards of a ChallengeReward and grants them when the
 * player taps the claim button. The constructor lays out the title with its two side ornaments,
 * builds one animated tile per reward in addShowItems, and places the button. A tap runs
 * claimAndHide, which calls rewardCall to play the reward animation and to log and record the
 * claim, then hides the panel after one second and dismisses it after 1.6 seconds. A null reward
 * leaves the panel without tiles and makes the claim do nothing except close it.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;

public class ReturnGiftRewardClaimDialog extends OnceDialog{
	final ChallengeReward reward ;
	Btn btnClaim ;
	Group itemG;
	public ReturnGiftRewardClaimDialog( ChallengeReward reward ) {
		super();
		this.isBlockBackKey = true ;
		this.isUseShowHideAnime = false ;
		setName( "ReturnGiftRewardClaimDialog" );
		this.reward = reward ;


		dialogBg.getColor().a = 0.9f ;

		{
			VLabel titleLabel = LBUtils.getBoldVLabel( R.strings.returnPlayerGift , Align.center , .8f , UU.color( 255f , 218f , 85f ) );
			addActor( titleLabel );
			U.resizeLabel( titleLabel );
			titleLabel.setPosition( getWidth()/2 , getHeight() -150  , Align.center );

			{
				// decorations on both sides of the title, the left one mirrored
				Image o1 = UIUtils.getImage(  "images/ui/c/lingqu-zhuangshi.png"  );
				addActor( o1 );
				o1.setScaleX( -1 );
				o1.setPosition( titleLabel.getX() - 45  , titleLabel.getY(  Align.center  )  , Align.right );
				Image o2 = UIUtils.getImage(  "images/ui/c/lingqu-zhuangshi.png"  );
				addActor( o2 );
				o2.setPosition( titleLabel.getRight() + 45  , titleLabel.getY(  Align.center  ), Align.left );


			}
		}

		addShowItems();
		btnClaim = new Btn();
		btnClaim.setSize( 200, 60  );
		btnClaim.addCenter(  LBU.lbBold( R.strings.claim , 30, Color.WHITE ) );
		this.addActor( btnClaim );
		btnClaim.setPosition( getWidth()/2 , 90 , Align.center );
		btnClaim.setClick( new CallBackObj<Actor>() {

			@Override
			public void call(Actor obj) {

				claimAndHide();

			}
		});
		// This overrides the y of 90 set above, so the button ends up centred 195 units from the
		// bottom; only the horizontal centring from the earlier setPosition remains.
		btnClaim.setY(  195, Align.center );
	}

	private void addShowItems(  ) {
		if( reward == null ) {
			return ;
		}
		itemG = U.groupUntransform();
		// Each tile gets 205 units of width, for at most four tiles: 3 rewards give 615, while 6
		// rewards still give 820.
		float gw = Math.min( 4, reward.rewards.size )*205 ;
		itemG.setSize( gw , 260 );
		addActor( itemG );
		itemG.setPosition(  getWidth()/2 , getHeight()/2 +35  , Align.center );
		for ( int i = 0 ; i < reward.rewards.size; i++  ) {
			RewardData r = reward.rewards.get( i );
			{
				Group g = U.groupUntransform();
				g.setSize( 115, 115  );
				Image light = UIUtils.getImage(  "images/ui/c/jiangli-lingquguang.png"  );
				g.addActor(  light );
				U.centerBy(  light , g );
				// A random starting angle keeps the halos of neighbouring tiles from turning in
				// step; each then turns a full circle every 6 seconds for as long as it exists.
				light.setRotation(  RandomUtil.rand( 0f, 360f ) );
				light.addAction(  Actions.forever(  Actions.rotateBy( 360 , 6 ) ) );
				// Rewards flagged by isBuffTimeNeedAddTimeSign supply their own composite actor
				// sized to the 115 by 115 tile; all others get an icon scaled to fit plus a
				// separate count label.
				if( r.isBuffTimeNeedAddTimeSign() ) {
					Actor p = r.getPicCount(  g.getWidth() , g.getHeight() );
					g.addActor( p );
					U.centerBy(  p , g );
					p.setOrigin(  Align.center );
					p.setScale( 0 );
					p.addAction(  Actions.scaleTo( 1, 1, .2f )  );
				}else {
					Image ab1 = new Image( r.getRegion() );
					UU.resizeByWidthOrHeight(  ab1  , g.getWidth(), g.getHeight()   );
					g.addActor( ab1 );
					U.centerBy(   ab1  , g  );
					VLabel ab2 = LBUtils.getBoldVLabel( RewardData.countStr( r.type , r.param , r.count ) , Align.left, .68f/0.84f, UU.color( 255f , 235f , 149f ) );
					U.resizeLabel( ab2 );
					ab2.setStroke( UU.color( 0x302A18FF ) , 1.0f );
					g.addActor( ab2 );
					// The label's bottom-left corner sits at x 95, 20 units inside the tile's
					// right edge, so it overlaps the lower right of the icon.
					ab2.setPosition(  g.getWidth() - 20, 0  , Align.bottomLeft );
					ab1.setOrigin( Align.center  );
					ab1.setScale( 0  );
					ab1.addAction( Actions.scaleTo( 1 , 1 , .2f) );
				}
				itemG.addActor( g );
				{
					light.setScale( 0 );
					light.addAction(  Actions.scaleTo( 1, 1, .1f )  );
				}
			}
		}

		// addShowItems runs from the constructor, so the sound plays when the dialog is built
		// rather than when it is shown, and only when reward is non-null.
		SoundMgr.getInstance().playSound( R.sound.daoju_huqu );

		{
			// The third argument is a quarter of the group width: 153.75 for three rewards, 205
			// for four or more.
			LayoutU.splitChildHorizon(  itemG , itemG.getWidth() , itemG.getWidth()/4 );
		}

	}

	private void rewardCall() {
		if( reward != null ) {
			// The reward animation goes on the stage root rather than on this dialog, so it keeps
			// playing after claimAndHide makes the dialog invisible; if the dialog is not on a
			// stage, the root of StageHelper.stage is used instead.
			Group g = getStage() == null   ? StageHelper.stage.getRoot() : getStage().getRoot()  ;
			ActionsUtil.rewardsA2( reward.rewards, g  , getWidth()/2, getHeight()/2 );
			NetsLog.I().optCoinsTools( "ReturnGift|" + reward.rewardId + "|" + reward  );
			ClaimFrom.returnGift(  reward.rewardId , reward );
			{
				// The button is made untouchable and hidden so it cannot be tapped again while the
				// closing delays run.
				U.disTouch( btnClaim );
				btnClaim.setVisible( false );
			}
		}
	}
	/**
	 * Both delays count from the tap: the dialog turns invisible after 1.0 second and dismiss runs
	 * after 1.6 seconds.
	 */
	protected void claimAndHide() {
		rewardCall();
		UU.fixDelayCall( getStage() , 1.6F , new CallAction() {
			@Override
			public void call() {
				dismiss();
			}
		} );
		{
			addAction( Actions.delay(  1.0f , Actions.visible( false  )  ) );
		}
	}
	@Override
	public void show(  ) {
		super.show(  );
		{
			Stage s = getStage();
			// The stage root may have touch disabled when this dialog is shown; touch is turned
			// back on so the claim button can receive the tap.
			if( !s.getRoot().isTouchable() ) {
				U.enTouch(  s.getRoot()   );
			}
		}
	}
}
