/*
 * Lists the operations each local activity supplies: display text and card image, progress and
 * status, timer and unlock level, game pass and lose hooks, the return hint dialog, and reopening
 * for coins. It also covers the start hint flag that LocalActM.isNeedPopHint reads and sets.
 */
package com.badlogic.gdx.localact.data;

import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.ui.LocalActCardBox;

public interface ILocalActHandler {
	String getLogTag();
	
	String actName();

	String cardBg();

	int currentLevelCount();

	int maxLevelCount();

	ELocalActStatus getCurrentStatus();

	String getProcessTxt();

	long endTime();

	boolean isAlwaysOpenAfterUnlocked();
	int getUnlockLevel();

	void openActDialog(LocalActCardBox localActCardBox);

	void gamePass(Level level);

	void gameLose(Level level);

	boolean isNeedShowGameReturnHint();

	OnceDialog showReturnHint(CallBack callBack);

	void updateCheckStart();

	int reopenCoinCost();

	void coinCostReopen();

	boolean isHintOpened();
	void setHintOpened();
}
