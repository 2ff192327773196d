/*
 * Start-of-event hint for the clover exchange: passes the event id, end time, background image,
 * title and help text to ActiveDialogStartHint, and names itself ActiveExchangeStart.
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogActiveExchangeStartHint extends ActiveDialogStartHint{
	public DialogActiveExchangeStartHint() {
		super(ActiveExchangeM.getActiveId(),ActiveExchangeM.endTime(),
				"images/ui/actives/exchange/start/syc-kaishitishidi.png",
				R.strings.clover , R.strings.helpTxtOfCloverHelpDialog);
		setName("DialogActiveExchangeStartHint");
	}
	@Override
	public String getDialogName() {
		return "ActiveExchangeStart";
	}
	
}
