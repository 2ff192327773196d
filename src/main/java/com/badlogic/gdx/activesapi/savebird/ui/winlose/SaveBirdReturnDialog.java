/*
 * Confirmation dialog asking whether to leave the save-bird level. The constructor lays out a
 * titled container centered in the dialog, an inner frame near its top, and a fitted hint label
 * centered on that frame. It also adds close, no and yes buttons. Close and no only run backCall,
 * while yes runs backCall and then the okCall given by the caller.
 */
package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardBoxImages;

import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.ui.GameButton;
import unnamed.UiHelper;
import com.badlogic.gdx.ui.IClickable;
import unnamed.Container;
import unnamed.ActorPanel;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.Align;

/**
 * 救小鸟中的退出弹框
 */
public class SaveBirdReturnDialog extends OnceDialog {

    public SaveBirdReturnDialog(final CallBack okCall) {
        setName("SaveBirdReturnDialog");

        // Layout uses this dialog's width and height as they are when the constructor runs, so
        // every position depends on that size.
        Actor bg = new Container(R.strings.return1 + "?", 580f, 345f);
        bg.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        addActor(bg);

        Actor frame = RewardBoxImages.createFrame(505f, 215f);
        addActor(frame);
        // The frame's top sits 35 px below the container's top, leaving room for the container's
        // title.
        frame.setPosition(getWidth() / 2f, bg.getTop() - 35f, Align.top);

        // 关闭按钮
        GameButton btnClose = new GameButton(TextureMgr.getInstance().getTexture("images/ui/c/guanbi-anniu.png"), "close", R.sound.button);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(IClickable button) {
                backCall();
            }
        });
        btnClose.setPosition(bg.getRight() + 10f, bg.getTop() + 10f, Align.center);
        addActor(btnClose);

        // 文本
        VLabel lbl = LBUtils.getBoldTextVLabel(R.strings.passChallReturnHint, Align.center, 0.8f);
        UiHelper.fitLabel(lbl, 360f, lbl.getHeight(), 100f/260);
        addActor(lbl);
        ActorUtils.centerOrigin(lbl);
        ActorUtils.centerOn(lbl, frame);

        // 底部按钮
        ActorPanel btnNo = UiHelper.createButton(200f, R.strings.no);
        addActor(btnNo);
        // No is placed with its bottom-right 20 px left of center and yes with its bottom-left 20
        // px right of center, so the two 200 px buttons are 40 px apart.
        btnNo.setPosition(getWidth() / 2f - 20f, bg.getY() + 8f, Align.bottomRight);
        btnNo.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor t) {
                backCall();
            }
        });

        ActorPanel btnYes = UiHelper.createButton(200f, R.strings.yes);
        addActor(btnYes);
        btnYes.setPosition(getWidth() / 2f + 20f, btnNo.getY(), Align.bottomLeft);
        btnYes.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor t) {
                backCall();
                // okCall runs after backCall; in the pause dialog that callback is returnWorld,
                // which leaves the level.
                okCall.call();
            }
        });
    }

}
