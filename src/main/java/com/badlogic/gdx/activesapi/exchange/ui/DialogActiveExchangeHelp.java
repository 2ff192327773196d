package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.R;

import unnamed.PassGetHelpDialog;

public class DialogActiveExchangeHelp extends PassGetHelpDialog {
	public DialogActiveExchangeHelp() {
		// Reuses the shared help dialog layout. The shop and the start hint show the same help
		// text string.
		super(R.strings.clover ,R.strings.helpTxtOfCloverHelpDialog,"images/ui/actives/exchange/help/syc-help-icon.png",R.strings.getClover);
		setName("DialogActiveExchangeHelp");
	}
}
