/*
 * Shows a compact box with the event's life count and the time until the next life. The box
 * refreshes on a looping action and again whenever the purchase dialog it opens is hidden. The
 * whole box acts as one button: a touch that reaches it, including one on the add image, opens
 * ActiveDialogSaveDragonflyLifeBuy on the current stage.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.life;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.graphics.Color;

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
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

public class BoxSaveDragonflyLife extends Group {
    public static final String ICON = "images/ui/actives/savedragonfly/qt-menpiao.png";
    ActiveDataSaveDragonfly activeData;

    private Image boxIcon;
    private VLabel lbCount, lbTime;
    private Image btnAdd;

    public BoxSaveDragonflyLife(ActiveDataSaveDragonfly activeData) {
        this.activeData = activeData;
        final Actor frame = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
        addActor(frame);
        // The box is 10 units wider than its frame, and the add image starts 30 units inside the
        // box's right edge.
        setSize(frame.getWidth() + 10, frame.getHeight());
        setOrigin(Align.center);

        boxIcon = UIUtils.getImage(ICON);
        CoinsGroup.itemIcon(boxIcon, this);

        lbCount = UiHelper.createSubLabel("" + activeData.getLife());
        lbCount.setStroke(Color.WHITE, 0);
        addActor(lbCount);

        ActorUtils.centerOn(lbCount, boxIcon);

        lbTime = UiHelper.createSubLabel("999:999");
        lbTime.setPosition(frame.getWidth() / 2 + 15, frame.getHeight() / 2, Align.center);
        addActor(lbTime);

        // Runs before btnAdd is added, so it covers only the actors added above; the add image is
        // redirected by hit instead.
        UiUtils.disableChildren(this);

        btnAdd = UIUtils.getImage("images/ui/c/anniu-goumai.png");
        btnAdd.setPosition(getWidth() - 30, getHeight() / 2, Align.left);
        addActor(btnAdd);

        // Tapping the box opens the purchase dialog.
        addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor a) {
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

    // A touch on the add button is handled by the whole box
    @Override
    public Actor hit (float x, float y, boolean touchable) {
        // Hits on any other child are returned unchanged.
        Actor hit = super.hit(x, y, touchable);
        if(hit==btnAdd){
            return this;
        }
        return hit;
    }

    public void showDialog() {
        // A new dialog is built on each tap and added to the box's stage, so the box must already
        // be on a stage when tapped.
        final ActiveDialogSaveDragonflyLifeBuy g = new ActiveDialogSaveDragonflyLifeBuy(activeData);
        getStage().addActor(g);
        g.show();
        // When the dialog is hidden the box refreshes once, so lives bought inside appear at once.
        g.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
            @Override
            public void call(FocusDialog g) {
                updateVals();
            }
        });
    }

    public void updateVals() {
        lbCount.setText(String.valueOf(activeData.getLife()));
        // At five or more lives the box shows the full text, stops taking touches and hides the
        // add image, so the dialog can't be opened.
        if (activeData.getLife() >= 5) {
            lbTime.setText(R.strings.full);
            setTouchable(Touchable.disabled);
            btnAdd.setVisible(false);
            return;
        }
        btnAdd.setVisible(true);
        final long now = TimeUtil.now();
        final long end = activeData.getNextLifeRecoverTime();
        // When the recovery time has already passed, the label keeps its previous text.
        if (now < end) {
            lbTime.setText(UiUtils.formatDuration(end - now));
        }
        // Turns touches back on after the full branch turned them off, once the count drops below
        // five.
        setTouchable(Touchable.enabled);
    }
}
