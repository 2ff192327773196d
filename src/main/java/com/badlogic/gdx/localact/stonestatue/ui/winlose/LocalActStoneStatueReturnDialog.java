/*
 * Asks the player to confirm a return, titled with the return string plus "?", and runs the
 * caller's callback only if the player confirms. The constructor lays out a fixed box and an inner
 * frame, then picks one of two info layouts by the activity's shield count. With a shield it shows
 * a single shield icon. With none it shows the current level, the level it would fall back to, and
 * three shield icons. The close and No buttons only close the dialog, while Yes closes it and then
 * calls the callback.
 */
package com.badlogic.gdx.localact.stonestatue.ui.winlose;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.localact.stonestatue.LocalActStoneStatueM;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 石像游戏失败/返回确认框
 */
public class LocalActStoneStatueReturnDialog extends OnceDialog {
    public LocalActStoneStatueReturnDialog(CallBack callBack) {
        setName("LocalActStoneStatueReturnDialog");
        LocalActStoneStatueM localAct = LocalActStoneStatueM.i();
        // The box is 580 by 345 and centered in this dialog; the frame, close button and both
        // answer buttons are placed relative to its edges, so resizing it moves them too.
        DialogBox dialogBox = new DialogBox(580, 345, R.strings.return1 +"?");
        dialogBox.setPosition(getWidth()/2, getHeight()/2, Align.center);
        addActor(dialogBox);
        Image imgbg = RewardBoxImages.createFrame(505, 215);
        addActor(imgbg);
        // The frame's top sits 35 units below the box top, and both info helpers center their
        // content on this frame.
        imgbg.setPosition(getWidth()/2, dialogBox.getTop() - 35, Align.top);
        
        GameButton btnClose = new GameButton(TextureMgr.getInstance().getTexture("images/ui/c/guanbi-anniu.png"), "close", R.sound.button);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(IClickable b) {
                backCall();
            }
        });
        // Centered 10 units right of and 10 above the box's top-right corner, so it overhangs the
        // box.
        btnClose.setPosition(dialogBox.getRight() + 10 , dialogBox.getTop()+ 10, Align.center);
        addActor(btnClose);
        
        // Only the shield count picks the layout: a count of 1 or more takes the shield branch,
        // and 0 or less takes the level branch.
        if (localAct.getShieldCount() > 0) { // 有护盾, 折损护盾
            infoLostShield(dialogBox, imgbg, localAct);
        } else { // 没有护盾, 关卡回退
            infoLevelRevert(dialogBox, imgbg, localAct);
        }
        BtnLabel btnNo = UIC.btnLabelShort(R.strings.no);
        addActor(btnNo);
        // No is anchored by its bottom-right corner 20 units left of center and Yes by its
        // bottom-left 20 units right of it, leaving a 40-unit gap; both sit 8 units above the box
        // bottom.
        btnNo.setPosition(getWidth()/2 - 20, dialogBox.getY() + 8, Align.bottomRight);
        btnNo.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor ret) {
                backCall();
            }
        });
        
        BtnLabel btnYes = UIC.btnLabelShort(R.strings.yes);
        addActor(btnYes);
        btnYes.setPosition(getWidth()/2 + 20, btnNo.getY(), Align.bottomLeft);
        btnYes.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor ret) {
                // Yes is the only control that runs the callback, and it closes the dialog before
                // doing so.
                backCall();
                callBack.call();
            }
        });
    }

    // 如果无护盾, 关卡回退, 进行此方法
    private void infoLevelRevert(DialogBox dialogBox, Image imgbg, LocalActStoneStatueM localAct) {
        VLabel lb1 = LBUtils.getBoldTextVLabel(R.strings.localActLevelWillRevert, Align.center, 0.8f);
        // The text wraps at 360 units, is centered on the frame, and is then dropped 75 units so
        // it sits below the icons in the frame's middle.
        UIC.lbResetWrapFill(lb1, 360);
        addActor(lb1);
        U.resizeLabel(lb1);
        U.centerTo(lb1, imgbg);
        lb1.moveBy(0, -75);
        // 护盾图标
        Image[] imgs = new Image[3];
        // Three identical icons are created, each scaled to 50 units high and added before being
        // placed.
        for(int i = 0; i < 3; i++) {
            Image img = UIUtils.getImage("images/ui/localact/act_stone/zhi2-hudun2.png");
            UU.resizeByHeight(img, 50);
            addActor(img);
            imgs[i] = img;
        }
        // Their centers are 60 units apart around the frame center (-60, 0, +60), each with its
        // top 15 units below the frame top.
        imgs[0].setPosition(imgbg.getX(Align.center) - 60, imgbg.getTop() - 15, Align.top);
        imgs[1].setPosition(imgbg.getX(Align.center),       imgbg.getTop() - 15, Align.top);
        imgs[2].setPosition(imgbg.getX(Align.center) + 60, imgbg.getTop() - 15, Align.top);
        
        
        // One is added to the stored count for display, so a count of 4 shows 5.
        int curLv = localAct.currentLevelCount() + 1;
        Actor iconCurrLv = UIUtils.getImage("images/ui/localact/act_stone/zhi2-fuhuolevel1.png");
        addActor(iconCurrLv);
        U.centerTo(iconCurrLv, imgbg);
        // The two level icons sit 110 units left and right of the frame center, with the arrow
        // centered between them.
        iconCurrLv.moveBy(-110, 0);
        
        Actor lbCurLv = UIC.lbBtn(""+curLv, 36);
        addActor(lbCurLv);
        // Each level number is centered 6 units below the top of its icon.
        lbCurLv.setPosition(iconCurrLv.getX(Align.center), iconCurrLv.getTop() - 6, Align.center);
        
        int revLv = localAct.getRevertLevel();
        Actor iconRevision = UIUtils.getImage("images/ui/localact/act_stone/zhi2-fuhuolevel2.png");
        addActor(iconRevision);
        U.centerTo(iconRevision, imgbg);
        iconRevision.moveBy(110, 0);
          
        Actor lbRevLv = UIC.lbBtn(""+revLv, 36);
        addActor(lbRevLv);
        lbRevLv.setPosition(iconRevision.getX(Align.center), iconRevision.getTop() - 6, Align.center);
        
        Actor iconarrow = UIUtils.getImage("images/ui/actives/scarab/ls-duiyingjiantou.png");
        // -90 degrees is a quarter turn clockwise, because libGDX treats positive rotation as
        // counter-clockwise.
        iconarrow.setRotation(-90);
        addActor(iconarrow);
        U.centerTo(iconarrow, imgbg);
    }

    // 如果有护盾, 进行此方法
    private void infoLostShield(DialogBox dialogBox, Image imgbg, LocalActStoneStatueM localAct) {
        VLabel lb1 = LBUtils.getBoldTextVLabel(R.strings.localActLevelLostShield, Align.center, 0.8f);
        UIC.lbResetWrapFill(lb1, 360);
        addActor(lb1);
        U.resizeLabel(lb1);
        U.centerTo(lb1, imgbg);
        lb1.moveBy(0, -75);
        
        // Only one shield icon is shown here, centered on the frame and raised 15 units, above the
        // text that sits 75 units lower.
        Actor shield = UIUtils.getImage("images/ui/localact/act_stone/zhi2-hudun2.png");
        addActor(shield);
        U.centerTo(shield, imgbg);
        shield.moveBy(0, 15);
    }
}
