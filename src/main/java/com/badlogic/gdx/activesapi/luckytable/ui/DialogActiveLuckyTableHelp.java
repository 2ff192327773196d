/*
 * Help overlay for the event, built from a JSON page layout. The constructor builds the page into
 * uiRoot, and initUI then looks up the named actors. It fills the labels with localized strings
 * and makes the tap hint pulse. A click on dialogBox closes the overlay through backCall.
 */
package com.badlogic.gdx.activesapi.luckytable.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiUtils;

public class DialogActiveLuckyTableHelp extends UIRootDialog {
    public DialogActiveLuckyTableHelp() {
        EUIHelper.buildPageTo("pages/actives/lucky_table/DialogHelp.json", uiRoot, false, null);
        dialogBg.getColor().a = 0.9f;

        // initUI must run after buildPageTo because it finds actors by the names the page creates.
        // If the page lacks one of these names, that field stays null and the setText calls throw.
        initUI();
    }

    private void initUI() {
        // Lookups go down the tree: topBox and bottomBox are searched inside dialogBox, and their
        // children inside them.
        _dialogBox = findActor("dialogBox");
        {
            _lbTitle = _dialogBox.findActor("lbTitle");
            _topBox = _dialogBox.findActor("topBox");
            {
                _hpic1 = _topBox.findActor("hpic1");
                _lbHelp1 = _topBox.findActor("lbHelp1");
                _arr1 = _topBox.findActor("arr1");
                _arr2 = _topBox.findActor("arr2");
                _hpic2 = _topBox.findActor("hpic2");
                _lbHelp2 = _topBox.findActor("lbHelp2");
                _hpic3 = _topBox.findActor("hpic3");
                _lbHelp3 = _topBox.findActor("lbHelp3");
            }
            _bottomBox = _dialogBox.findActor("bottomBox");
            {
                _scorePic = _bottomBox.findActor("scorePic");
                _lbSpinTxt = _bottomBox.findActor("lbSpinTxt");
            }
            _lbTapToContinue = _dialogBox.findActor("lbTapToContinue");
        }

        {
            _lbTitle.setText(R.strings.activeLuckyTable);

            _lbHelp1.setText(R.strings.activeLuckyTableHelpStep1);
            _lbHelp2.setText(R.strings.passLevel);
            _lbHelp3.setText(R.strings.activeLavaHelpStep3);

            _lbSpinTxt.setText(R.strings.slotMult);

            _lbTapToContinue.setText(R.strings.guidetouchtocontinue);
            // Loops forever: fades to half alpha over 0.5s, then back to full over 0.5s.
            _lbTapToContinue.addAction(Actions.forever(
                    Actions.sequence(Actions.alpha(0.5f, 0.5f), Actions.fadeIn(0.5f))));
        }
        // The click is bound to the whole dialogBox, so a tap anywhere in the box dismisses the
        // overlay.
        UiUtils.bindClick(_dialogBox, new BtnClick() {
            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });
    }


    /**
     * Filled by initUI. The names mirror the actor names in the page layout.
     */
    Group _dialogBox;
    VLabel _lbTitle;
    Group _topBox;
    Image _hpic1;
    VLabel _lbHelp1;
    Image _arr1;
    Image _arr2;
    Image _hpic2;
    VLabel _lbHelp2;
    Image _hpic3;
    VLabel _lbHelp3;
    Group _bottomBox;
    Image _scorePic;
    VLabel _lbSpinTxt;
    VLabel _lbTapToContinue;

}
