package com.badlogic.gdx.activesapi.luckytable.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.BaseDialog;
import unnamed.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import unnamed.TextLabel;
import unnamed.UiUtils;

/**
 * Help page built from a layout file. A tap anywhere on the box closes it.
 */
public class DialogActiveLuckyTableHelp extends BaseDialog {
    public DialogActiveLuckyTableHelp() {
        // The layout must be built before initUI looks its actors up by name.
        EUIHelper.buildPageTo("pages/actives/lucky_table/DialogHelp.json", uiRoot, false, null);
        dialogBg.getColor().a = 0.9f;

        initUI();
    }

    private void initUI() {
        // These names must match the ids in the layout file. Renaming one there breaks the lookup
        // and the text setup below.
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
            _lbTitle.setLocalizedText(R.strings.activeLuckyTable);

            _lbHelp1.setLocalizedText(R.strings.activeLuckyTableHelpStep1);
            _lbHelp2.setLocalizedText(R.strings.passLevel);
            _lbHelp3.setLocalizedText(R.strings.activeLavaHelpStep3);

            _lbSpinTxt.setLocalizedText(R.strings.slotMult);

            _lbTapToContinue.setLocalizedText(R.strings.guidetouchtocontinue);
            // Pulses between half and full opacity, one second per cycle, for as long as the
            // dialog lives.
            _lbTapToContinue.addAction(Actions.forever(
                    Actions.sequence(Actions.alpha(0.5f, 0.5f), Actions.fadeIn(0.5f))));
        }
        // The whole box is the close target. There is no separate close button.
        UiUtils.bindClick(_dialogBox, new ClickHandler() {
            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });
    }


    Group _dialogBox;
    TextLabel _lbTitle;
    Group _topBox;
    Image _hpic1;
    TextLabel _lbHelp1;
    Image _arr1;
    Image _arr2;
    Image _hpic2;
    TextLabel _lbHelp2;
    Image _hpic3;
    TextLabel _lbHelp3;
    Group _bottomBox;
    Image _scorePic;
    TextLabel _lbSpinTxt;
    TextLabel _lbTapToContinue;

}
