/*
 * Shows a "finding players" dialog that counts up to 100 in random steps while placing avatars in
 * a widening spiral, then lets the player close it. The constructor builds the page and calls
 * initUI, which looks up the named actors and attaches one per-frame Action that drives the whole
 * animation. Avatar ids and VIP flags come from a Random seeded with activeData.sdPlayerSeed(), so
 * the same seed gives the same avatar set. Step sizes, skipped frames and jitter come from
 * RandomUtil and vary on each run.
 */
package com.badlogic.gdx.activesapi.lava.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Align;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.ActorUtils;

public class DialogActiveLavaWaitPlayers extends UIRootDialog{

	VLabel _lbInfo;
	VLabel _lbTap;
	VLabel _lbPlayers;
	VLabel _lbTitle;
	Image _picRewards;
	Image _boxPlayersBg;
	Image _picPlayers;
	Image _dialogBoxBg;
	Group _boxPlayers;
	Group _dialogBox;
	Group _centerBox;

	Group otherPlayerG= ActorUtils.newGroup();


	ActiveLavaData activeData;

	public DialogActiveLavaWaitPlayers(ActiveLavaData activeData){
		// The page must be built into uiRoot before initUI, because initUI looks up every actor by
		// name in that page.
		EUIHelper.buildPageTo("pages/actives/lava/pageDialogLavaWaitPlayers.json", uiRoot, false, null);

		this.activeData=activeData;
		
		initUI();
	}
	private void initUI(){
		_dialogBox=(Group) findActor("dialogBox");
		_dialogBoxBg=(Image) _dialogBox.findActor("dialogBoxBg");
		_lbTitle=(VLabel) _dialogBox.findActor("lbTitle");
		_centerBox=(Group) _dialogBox.findActor("centerBox");
		_picRewards=(Image) _centerBox.findActor("picRewards");
		_boxPlayers=(Group) _centerBox.findActor("boxPlayers");
		_boxPlayersBg=(Image) _boxPlayers.findActor("boxPlayersBg");
		_lbPlayers=(VLabel) _boxPlayers.findActor("lbPlayers");
		_picPlayers=(Image) _centerBox.findActor("picPlayers");
		_lbInfo=(VLabel) _centerBox.findActor("lbInfo");
		_lbTap=(VLabel) _dialogBox.findActor("lbTap");

		_lbTap.setVisible(false);

		// Back stays blocked while the count runs; the action unblocks it once the count reaches
		// 100.
		isBlockBackKey = true;

		_lbTitle.setText(R.strings.activeLava);
		_lbInfo.setText(R.strings.activeLavaFindPlayers);
		_lbTap.setText(R.strings.guidetouchtocontinue);
		_lbPlayers.setText(R.strings.player);

		// picPlayers only marks a position: it is hidden, and otherPlayerG takes its size and
		// centre, so cx and cy below are that centre.
		_picPlayers.setVisible(false);
		otherPlayerG.setSize(_picPlayers.getWidth(),_picPlayers.getHeight());
		_picPlayers.getParent().addActor(otherPlayerG);
		ActorUtils.centerOn(otherPlayerG, _picPlayers);
		
		UserPictureImage ow=UiHelper.createRankPanel();
		// Added to the same parent after otherPlayerG, so the rank panel draws on top of the
		// avatars.
		_picPlayers.getParent().addActor(ow);
		ActorUtils.centerOn(ow, otherPlayerG);


		_lbPlayers.setText("0/"+100);

		addAction(new Action(){

			final Random rand =new Random(activeData.sdPlayerSeed().get());
			// 33 preset avatars; once all are placed, later frames only advance the counter.
			final int avatarIds[]=new int[1+3+29];
			// 每个头像的 VIP/SVIP 标记
			final int avatarVips[]=new int[avatarIds.length];
			int tp=0;

			int avatarIndex=0;

			final float cx=otherPlayerG.getWidth()/2f;
			final float cy=otherPlayerG.getHeight()/2f;
			//圆坐标
			float x=0f,y=0f;
			//角度数初始化
			float r=0f;
			float len=25f;

			{     //初始头像
				for(int i=0;i<avatarIds.length;i++){
					// Ids fall in 1..16. The flags pack super into bit 1 and VIP into bit 2: super
					// when nextInt(100) is 94..99, VIP when nextInt(10) is 9.
					avatarIds[i]=rand.nextInt(16)+1;

					boolean isSuper=rand.nextInt(100)>=94;
					boolean isVip=rand.nextInt(10)>=9;

					avatarVips[i]=(isSuper?1:0)|(isVip?2:0);
				}
			}

			@Override
			public boolean act(float delta){
				// Returning false keeps the action attached, so a skipped frame just delays the
				// next step.
				if(RandomUtil.randInt(100)>90)return false;

				int add=RandomUtil.randInt(1,5);
				// The count is clamped so the label ends at exactly 100/100.
				tp+=add;
				if(tp>100)tp=100;

				//添加一个新头像到圆周上
				if(avatarIndex<avatarIds.length){
					int vip=avatarVips[avatarIndex];
					boolean isSuper=(vip&1)>0;
					boolean isVip=(vip&2)>0;

					Actor pHead=new UserPictureImage(null, avatarIds[avatarIndex],isSuper,isVip);

					// Each avatar sits within ±5 degrees of the current angle and ±10 units of the
					// current radius.
					float angle= RandomUtil.rand(r-5,r+5);
					float dist=RandomUtil.rand(len-10,len+10);

					y=cy+dist*MathUtils.sinDeg(angle);
					x=cx+dist* MathUtils.cosDeg(angle);

					// The angle steps 36 degrees, but it only wraps once it passes 360. With r
					// starting at 0, eleven avatars land at 0, 36 … 360, and then r becomes 396 %
					// 360 = 36. The radius grows by 30 on each wrap while it is still below cx.
					r+=36f;
					if(r>360f){
						r=r%360f;
						if(len<cx) len+=30f;
					}

					pHead.setPosition(x, y, Align.center);

					// Index 0 puts each new avatar behind the earlier ones.
					otherPlayerG.addActorAt(0,pHead);

					pHead.setOrigin(Align.center);
					// With the origin centred, each avatar grows from scale 0 to 1 in 0.2 s from
					// its middle.
					pHead.setScale(0f);
					pHead.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.smooth));

					avatarIndex++;
				}

				_lbPlayers.setText(tp+"/"+100);

				final boolean isEnd=tp>=100;
				if(isEnd){
					_lbTap.setVisible(true);
					_lbTap.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f,0.5f),Actions.fadeIn(0.5f))));

					isBlockBackKey=false;
					UiUtils.bindClick(_dialogBox, new BtnClick(){
							@Override
							public void clicked(Actor clicker){
								backCall();
							}
						});
				}

				// Returning true removes the action, so the completion block above runs only once.
				return isEnd;
			}

		});
	}
}
