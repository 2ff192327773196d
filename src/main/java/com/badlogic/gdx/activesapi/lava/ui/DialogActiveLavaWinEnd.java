package com.badlogic.gdx.activesapi.lava.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Locale;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiUtils;

/**
 * Shows the win result: texts, coin count, and the winners' avatar actors moved into this dialog.
 * The first winner replaces the playerAvatar placeholder by copying its transform, and the rest go
 * into otherPlayersBox. Actions already running on the reused avatars are cleared before they are
 * re-laid out. Labels and avatars then fade in one after another through fadeIn, which shares the
 * fadeInDt and fadeInUt counters.
 */
public class DialogActiveLavaWinEnd extends UIRootDialog{

	protected VLabel _lbTxtWin;
	protected Group _centerBox;
	protected VLabel _lbInfo;
	protected Image _iconCoin;
	protected VLabel _lbCoin;
	protected Image _playerAvatar;
	protected Group otherPlayersBox;
	protected VLabel _lbTap;
	protected VLabel _lbTitle;
	protected Image _dialogBoxBg;
	protected Group _dialogBox;

	/**
	 * fadeInDt is the start delay of the next fade-in and fadeInUt its step; fadeIn reads both and
	 * advances the delay.
	 */
	float fadeInDt=0f;
	float fadeInUt=0.2f;

	/**
	 * winners must hold at least one UserPictureImage. The info text reports winnerCount-1 others.
	 */
	public DialogActiveLavaWinEnd(ActiveLavaData activeData,int winnerCount,final Array winners,int coins){
		EUIHelper.buildPageTo("pages/actives/lava/pageDialogLavaEndWin.json", uiRoot, false, null);

		initUI();

		// For example, winnerCount 5 reports 4 others.
		_lbInfo.setText(String.format(Locale.ENGLISH,R.strings.activeLavaWinShareWith,winnerCount-1));
		_lbCoin.setText(String.valueOf(coins));

		_lbTap.setText(R.strings.guidetouchtocontinue);
		_lbTitle.setText(R.strings.activeLava);

		_lbTxtWin.setText(R.strings.youWinGet);

		{ //构造大头像
			((UserPictureImage) winners.get(0)).clearActions();
			// The first winner takes over the placeholder's size, origin, scale, rotation and
			// position.
			UserPictureImage pHead=(UserPictureImage) winners.get(0);

			// addActorAfter takes the actor out of its previous parent and draws it just above the
			// placeholder.
			_playerAvatar.getParent().addActorAfter(_playerAvatar,pHead);
			pHead.setSize(_playerAvatar.getWidth(), _playerAvatar.getHeight());
			pHead.setOrigin(_playerAvatar.getOriginX(), _playerAvatar.getOriginY());
			pHead.setScale(_playerAvatar.getScaleX(), _playerAvatar.getScaleY());
			pHead.setRotation(_playerAvatar.getRotation());
			pHead.setPosition(_playerAvatar.getX(), _playerAvatar.getY());
		}
		{ //其他头像

			// Index 0 is skipped because it is already the big avatar.
			for(int i=1;i<winners.size;i++){
				((UserPictureImage) winners.get(i)).clearActions();
				otherPlayersBox.addActor((Actor) winners.get(i));
			}

			Group d=otherPlayersBox;
			float w=d.getWidth();
			// Makes the box square, using its width as the side.
			d.setSize(w, w);
		}

		_lbTap.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f,0.5f),Actions.fadeIn(0.5f))));

		isBlockBackKey=false;
		UiUtils.bindClick(_dialogBox, new BtnClick(){
				@Override
				public void clicked(Actor clicker){
					backCall();
				}
			});

		{//fadeIn
			// Trace: the title starts at 0.3, then 0.5, 0.7, 0.9 and 1.1 for the labels and 1.3
			// for the placeholder, which leaves the delay at 1.5. The step then drops to 0.1, so
			// the other winners start at 1.5, 1.6, and so on.
			fadeInDt=0.3f;
			fadeIn(_lbTitle);
			fadeIn(_lbTxtWin);
			fadeIn(_iconCoin);
			fadeIn(_lbCoin);
			fadeIn(_lbInfo);

			fadeIn(_playerAvatar);
			fadeInUt=0.1f;
			for(int i=1;i<winners.size;i++){
				fadeIn((Actor) winners.get(i));
			}

		}


	}
	/**
	 * Each call passes the current step and delay, then pushes the delay on by the step, so the
	 * actors start one step apart.
	 */
	private void fadeIn(Actor a){
		UiUtils.fadeInDelayed(a,fadeInUt,fadeInDt);
		fadeInDt+=fadeInUt;
	}

	private void initUI(){
		_dialogBox=(Group) findActor("dialogBox");
		_dialogBoxBg=(Image) _dialogBox.findActor("dialogBoxBg");
		_lbTitle=(VLabel) _dialogBox.findActor("lbTitle");
		_lbTxtWin=(VLabel) _dialogBox.findActor("lbTxtWin");
		_centerBox=(Group) _dialogBox.findActor("centerBox");
		_lbInfo=(VLabel) _centerBox.findActor("lbInfo");
		_iconCoin=(Image) _centerBox.findActor("iconCoin");
		_lbCoin=(VLabel) _centerBox.findActor("lbCoin");
		_playerAvatar=(Image) _centerBox.findActor("playerAvatar");
		otherPlayersBox=(Group) _centerBox.findActor("otherPlayersBox");
		_lbTap=(VLabel) _dialogBox.findActor("lbTap");

	}
}
