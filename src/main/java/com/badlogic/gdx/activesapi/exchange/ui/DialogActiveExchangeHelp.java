/*
 * Help dialog for the clover exchange event: hands the clover title, help text, help icon image
 * and get-clover button label to DialogPassGetHelp.
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.R;

import com.badlogic.gdx.actors.dialog.extendd.DialogPassGetHelp;

public class DialogActiveExchangeHelp extends DialogPassGetHelp {
	public DialogActiveExchangeHelp() {
		super(R.strings.clover ,R.strings.helpTxtOfCloverHelpDialog,"images/ui/actives/exchange/help/syc-help-icon.png",R.strings.getClover);
		setName("DialogActiveExchangeHelp");
	}
}
