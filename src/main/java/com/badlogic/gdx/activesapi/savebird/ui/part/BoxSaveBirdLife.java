/*
 * A heads-up widget that shows the save-bird energy count, the time until the next energy, and a
 * plus sign. Tapping anywhere on it opens DialogSaveBirdLifeBuy. A one-second loop and the
 * dialog's hide callback both call updateVals, which rereads the shared ActiveSaveBirdData. At 5
 * or more energy it shows full, hides the plus and stops taking touches.
 */
package com.badlogic.gdx.activesapi.savebird.ui.part;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.activesapi.savebird.ui.DialogSaveBirdLifeBuy;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class BoxSaveBirdLife extends Group {

    public static final String ICON = "images/ui/actives/savebird/nengliang-icon.png";

    ActiveSaveBirdData activeData;

    private Image boxIcon;
    private VLabel lbCount;
    private VLabel lbTime;
    private Image btnAdd;

    public BoxSaveBirdLife(ActiveSaveBirdData activeData) {

        this.activeData = activeData;

        Actor nl = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
        addActor(nl);
        // Makes the group ten pixels wider than its backing image and sets its origin to the
        // centre.
        setSize(nl.getWidth()+10, nl.getHeight());
        setOrigin(Align.center);;

        boxIcon = UIUtils.getImage(ICON);
        CoinsGroup.itemIcon(boxIcon, this);
        lbCount = UiHelper.createSubLabel("" + activeData.getLife());
        lbCount.setStroke(Color.WHITE, 0);
        addActor(lbCount);
        ActorUtils.centerOn(lbCount, boxIcon);

        lbTime = UiHelper.createSubLabel("999:999");
        lbTime.setPosition(nl.getWidth() / 2 + 15, nl.getHeight() / 2, Align.center);
        addActor(lbTime);

        // The children are made untouchable before btnAdd is added. Taps then land either on the
        // group or on btnAdd, and hit maps btnAdd back to the group, so the whole box works as one
        // button.
        UiUtils.disableChildren(this);

        btnAdd = UIUtils.getImage("images/ui/c/anniu-goumai.png");
        btnAdd.setPosition(getWidth()- 30, getHeight() / 2, Align.left);
        addActor(btnAdd);

        addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor data) {
                showDialog();
            }
        }));

        addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                updateVals();
            }
        });

    }


    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A tap on btnAdd reports the group as its target, so the group's listener handles it like
        // any other tap.
        Actor hit = super.hit(x, y, touchable);
        if (hit == btnAdd)
            return this;
        return hit;
    }

    /**
     * Each call builds a new dialog on this box's stage, so the box must already be on a stage.
     * The HideOnce callback refreshes the values when the dialog hides.
     */
    public void showDialog() {

        DialogSaveBirdLifeBuy dlg = new DialogSaveBirdLifeBuy(activeData);
        getStage().addActor(dlg);
        dlg.show();
        dlg.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
            @Override
            public void call(FocusDialog dialog) {
                updateVals();
            }
        });


    }


    public void updateVals() {
        int life = activeData.getLife();
        lbCount.setText(String.valueOf(life));
        // When full, the box stops taking touches and hides the plus, and the early return leaves
        // it that way until energy drops below 5.
        if (life >= 5) {
            lbTime.setText(R.strings.full);
            setTouchable(Touchable.disabled);
            btnAdd.setVisible(false);
            return;
        }
        btnAdd.setVisible(true);

        long curt = TimeUtil.now();
        long future = activeData.getNextLifeRecoverTime();
        // The countdown updates only while the recovery time is still ahead; once that time is
        // reached, the label keeps its previous text.
        if (curt < future){
            lbTime.setText(UiUtils.formatDuration(future - curt));
        }
        // Touch is enabled again below full, which undoes the disable set at full.
        setTouchable(Touchable.enabled);
    }

}
