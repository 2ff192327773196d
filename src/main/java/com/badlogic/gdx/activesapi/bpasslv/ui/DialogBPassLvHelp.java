package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.R;

import com.badlogic.gdx.actors.dialog.extendd.DialogPassGetHelp;

/**
 * Help dialog built on DialogPassGetHelp with the BattlePass title, help text, help image and
 * getBPassExp text.
 */
public class DialogBPassLvHelp extends DialogPassGetHelp {

    public DialogBPassLvHelp() {
        super(R.strings.BattlePass, R.strings.bPassLvHelpContent, "images/ui/actives/battlepass/lp-help-jiangzhang.png", R.strings.getBPassExp); 
        setName("DialogBPassLvHelp");
    }

}
