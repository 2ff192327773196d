/*
 * Button that lets the player pay to unlock a pass level early. updateUnlockLv must be called
 * before the button is used: it stores the target level index and that level's cost from
 * activeData, and hides the button when the cost is below 1. A click opens the purchase dialog
 * with that cost. On confirm, the target level's exp span is added and the main dialog refreshes.
 */
package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.ui.BattlePassUnlockDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.baseui.Btn;
import unnamed.UiUtils;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.apis.CallBack;

public class BPassUnlockLvBtn extends Btn {

	public final ActiveBPassLvData activeData;
	public final DialogBPassLv mainBpDialog;

	public BPassUnlockLvBtn(ActiveBPassLvData activeData, DialogBPassLv mainBpDialog) {
		super(UIUtils.getImage("images/ui/actives/battlepass/lp-tiqianjiesuo-icon.png"));
		this.activeData = activeData;
		this.mainBpDialog = mainBpDialog;
		setClick(btnClicked);
		// Stays hidden until updateUnlockLv finds a positive cost.
		setVisible(false);
	}

	private CallBackObj<Actor> btnClicked = new CallBackObj<Actor>() {

		@Override
		public void call(Actor p) {
			// Index 0 is refused because unlockCall reads the level before the target; indices at
			// or past the array length have no level.
			if (unlockCost <= 0 ||
					unlockLvIndex <= 0 ||
					unlockLvIndex >= activeData.getBattleLevels().length) return;

			FocusDialog dUnlockLv = new BattlePassUnlockDialog(unlockCost, unlockCall);
			UiUtils.orDefault(getStage(), "BtnBPUnlock").addActor(dUnlockLv);
			dUnlockLv.show();
		}
	};

	private CallBack unlockCall = new CallBack() {

		@Override
		public void call() {
			// The exp added is the gap between the two levels' max exp; e.g. thresholds 100 and
			// 250 add 150.
			int curMaxExp = activeData.getBattleLevels()[unlockLvIndex - 1].levelMaxExp;
			int nextMaxExp = activeData.getBattleLevels()[unlockLvIndex].levelMaxExp;
			activeData.expAdd(nextMaxExp - curMaxExp);
			// Redraws the main dialog so the raised level and its rewards show.
			mainBpDialog.updateBattlePassLv();
			activeData.getActiveId();
		};
	};

	private int unlockCost;
	private int unlockLvIndex;

	public void updateUnlockLv(int unlockLvIndex) {
		this.unlockLvIndex = unlockLvIndex;
		unlockCost = activeData.getUnlockCoin(unlockLvIndex);
		if (unlockCost < 1) {
			setVisible(false);
		} else {
			setVisible(true);
		}
	}

}
