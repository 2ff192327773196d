/*
 * Builds a yes/no confirmation dialog that warns the player their save-bird activity progress will
 * revert if they leave. It reads the LocalActSaveBirdM singleton to show two level buttons over a
 * reward frame: the next level to play on the left and the level progress would revert to on the
 * right, with a rotated arrow between them. The close and No buttons only call backCall, while Yes
 * calls backCall and then the callback given to the constructor, so that callback runs only when
 * the player confirms.
 */
package com.badlogic.gdx.localact.savebird.ui.winlose;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.localact.savebird.ui.BoxLocalActSaveBirdLevelBtn;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

public class LocalActSaveBirdReturnDialog extends OnceDialog {

    public LocalActSaveBirdReturnDialog(final CallBack callback) {
        setName("LocalActSaveBirdReturnDialog");

        final LocalActSaveBirdM localAct = LocalActSaveBirdM.i();

        Actor background = new DialogBox(580, 345, R.strings.return1 + "?");
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(background);

        Actor middleBG = RewardBoxImages.createFrame(505, 215);
        addActor(middleBG);
        middleBG.setPosition(getWidth() / 2, background.getTop() - 35, Align.top);

        GameButton closeBtn = new GameButton(TextureMgr.getInstance().getTexture("images/ui/c/guanbi-anniu.png"), "close", R.sound.button);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(IClickable clickable) {
                backCall();
            }
        });
        closeBtn.setPosition(background.getRight() + 10, background.getTop() + 10, Align.center);
        addActor(closeBtn);

        VLabel notes = LBUtils.getBoldTextVLabel(R.strings.localActLevelWillRevert, Align.center, 0.8f);
        UIC.lbResetWrapFill(notes, 360);
        addActor(notes);
        U.resizeLabel(notes);
        U.centerTo(notes, middleBG);
        // The note is first centred on the frame and then shifted 75 down, so it sits under the
        // two level buttons, which are shifted 15 up.
        notes.moveBy(0, -75);

        // The next level is the one after the cleared count: with 5 levels cleared this is level
        // 6, shown with whatever getLevelPassRewards(6) returns for it.
        int nextLevel = localAct.currentLevelCount() + 1;
        BoxLocalActSaveBirdLevelBtn nextBtn = new BoxLocalActSaveBirdLevelBtn(nextLevel, LocalActSaveBirdM.i().getLevelPassRewards(nextLevel), localAct);
        nextBtn.showReturnHintState();
        addActor(nextBtn);
        U.centerTo(nextBtn, middleBG);
        // The offsets of -110 here and +110 for the revert button place the two buttons
        // symmetrically either side of the frame centre, where the arrow sits.
        nextBtn.moveBy(-110, 15);

        int revertLevel = localAct.getRevertLevel();
        // The revert button is given null instead of a reward object, unlike the next-level
        // button.
        BoxLocalActSaveBirdLevelBtn revertBtn = new BoxLocalActSaveBirdLevelBtn(revertLevel, null, localAct);
        revertBtn.showReturnHintState();
        addActor(revertBtn);
        U.centerTo(revertBtn, middleBG);
        revertBtn.moveBy(110, 15);

        Actor arrow = UIUtils.getImage("images/ui/actives/scarab/ls-duiyingjiantou.png");
        addActor(arrow);
        U.centerTo(arrow, middleBG);
        // A rotation of -90 turns the arrow image so it points across the gap between the two
        // buttons.
        arrow.setRotation(-90);

        BtnLabel no = UIC.btnLabelShort(R.strings.no);
        addActor(no);
        // No and Yes are anchored 20 either side of the dialog centre, No by its bottom-right
        // corner and Yes by its bottom-left, and Yes copies No's y so both sit on one baseline.
        no.setPosition(getWidth() / 2 - 20, background.getY() + 8, Align.bottomRight);
        no.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                backCall();
            }
        });

        BtnLabel ok = UIC.btnLabelShort(R.strings.yes);
        addActor(ok);
        ok.setPosition(getWidth() / 2 + 20, no.getY(), Align.bottomLeft);
        ok.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                // backCall runs before the caller's callback, so the dialog's own back handling
                // happens first and the callback follows only on this button.
                backCall();
                callback.call();
            }
        });
    }

}
