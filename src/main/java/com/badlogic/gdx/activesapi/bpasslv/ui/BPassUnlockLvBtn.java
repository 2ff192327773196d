package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;

import unnamed.Actor;
import unnamed.Callback2;
import unnamed.CoinCostDialog;
import unnamed.Dialog2;
import unnamed.ButtonBase;
import unnamed.UiUtils;
import unnamed.ImageFactory;
import unnamed.VoidCallback;

public class BPassUnlockLvBtn extends ButtonBase {

	public final ActiveBPassLvData activeData;
	public final DialogBPassLv mainBpDialog;

	public BPassUnlockLvBtn(ActiveBPassLvData activeData, DialogBPassLv mainBpDialog) {
		super(ImageFactory.create("images/ui/actives/battlepass/lp-tiqianjiesuo-icon.png"));
		this.activeData = activeData;
		this.mainBpDialog = mainBpDialog;
		setClick(btnClicked);
		setVisible(false);
	}

	private Callback2<Actor> btnClicked = new Callback2<Actor>() {

		@Override
		public void call(Actor p) {
			if (unlockCost <= 0 ||
					unlockLvIndex <= 0 ||
					unlockLvIndex >= activeData.getBattleLevels().length) return;

			Dialog2 dUnlockLv = new CoinCostDialog(unlockCost, unlockCall);
			UiUtils.orDefault(getStage(), "BtnBPUnlock").addActor(dUnlockLv);
			dUnlockLv.show();
		}
	};

	private VoidCallback unlockCall = new VoidCallback() {

		@Override
		public void call() {
			int curMaxExp = activeData.getBattleLevels()[unlockLvIndex - 1].levelMaxExp;
			int nextMaxExp = activeData.getBattleLevels()[unlockLvIndex].levelMaxExp;
			activeData.expAdd(nextMaxExp - curMaxExp);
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
