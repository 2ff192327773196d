/*
 * Shows a full-screen 1280x720 intro for the scarab streak. It contains a title, a description, a
 * spine animation, and three staggered tier reveals. Each reveal fades in a label, pops in a bonus
 * icon and fades in its count. The back key is blocked at construction and released by an action
 * after one second. The close image and the continue button share one listener that calls
 * backCall.
 */
package com.badlogic.gdx.scarab;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class ScarabStartHintDialog extends OnceDialog  {
    Group dialogBox;

    public ScarabStartHintDialog() {
        // Blocks the back key until the delayed action below clears the flag.
        isBlockBackKey = true;
        setName("ScarabStartHintDialog");
        dialogBox = U.groupUntransform();
        dialogBox.setSize(1280, 720);
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        initDialogBox();
    }

    private void initDialogBox() {
        //标题
        Actor lbTitle = LBU.lbBold(R.strings.scarabTitle, 46, UU.color(251, 223, 69));
        dialogBox.addActor(lbTitle);
        lbTitle.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 90f, Align.center);

        //描述
        Actor lbDes = LBU.lbBold(R.strings.scarabHelpContent, 32f, Color.WHITE);
        dialogBox.addActor(lbDes);
        // After center alignment, getY is the title's bottom edge, so the description's center
        // sits 35 below it.
        lbDes.setPosition(dialogBox.getWidth() / 2, lbTitle.getY() - 35f, Align.center);

        SkeletonActorExtend spine = RM.loadSpine("images/ui/actives/scarab/spine/laozuma_dwhuoqu.json");
        dialogBox.addActor(spine);
        U.centerBy(spine, dialogBox);
        spine.playAnimation(0, false);
        // The tiers start 1.5 seconds apart (0.2, 1.7 and 3.2) and 390 units apart horizontally,
        // measured from the spine's left edge (120, 510 and 900).
        showLvText(R.strings.scarab_beetles1, 0.2f, spine, 120, 1);
        showLvText(R.strings.scarab_beetles2, 1.7f, spine, 510, 2);
        showLvText(R.strings.scarab_beetles3, 3.2f, spine, 900, 3);

        //关闭按钮
        Image imgClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(imgClose);
        imgClose.setPosition(dialogBox.getWidth() - 20, dialogBox.getHeight() - 25, Align.right | Align.topRight);
        imgClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor event) {
                backCall();
            }
        });

        BtnLabel btnContinue = UIC.btnLabel(R.strings.continue1);
        dialogBox.addActor(btnContinue);
        // The continue button reuses the close image's first listener, which relies on
        // BtnClickGray being the only or first listener added to it.
        btnContinue.setPosition(dialogBox.getWidth() / 2, 123, Align.center);
        //与关闭按钮共用点击监听
        btnContinue.addListener(imgClose.getListeners().get(0));

        //1秒后才能用返回键关闭
        addAction(Actions.delay(1, new CallAction() {
            @Override
            public void call() {
                isBlockBackKey = false;
            }
        }));
    }

    private void showLvText(String content, float delay, SkeletonActorExtend spine,
                            float x, int lv) {
        // Positions are relative to the spine's lower-left corner, so the spine must be centered
        // before these calls.
        float startX = spine.getX() + x;
        float startY = spine.getY() + 85;
        //等级文字
        Actor lb1 = LBU.lbBold(content, 36, UU.color(255, 218, 64));
        dialogBox.addActor(lb1);
        lb1.setPosition(startX, startY, Align.center);
        lb1.setVisible(false);
        // Alpha starts at 0 so fadeIn ramps from fully transparent rather than popping in.
        lb1.getColor().a = 0;
        lb1.addAction(Actions.sequence(Actions.delay(delay), Actions.visible(true), Actions.fadeIn(0.2f)));

        //炸弹X个
        Actor lb2 = LBU.lbBold("x" + ScarabSet.getBonusBallCount(ScarabSet.getBonusType(), lv), 26, UU.color(255, 243, 152));
        dialogBox.addActor(lb2);
        lb2.setVisible(false);
        lb2.getColor().a = 0;
        // The count appears 0.7 seconds after its tier label; for example, tier 2 shows it at 2.4
        // seconds.
        lb2.addAction(Actions.sequence(Actions.delay(delay + 0.7f), Actions.visible(true), Actions.fadeIn(0.2f)));

        Image ballIcon = UIUtils.getImage(ScarabSet.getBonusPic());
        UU.resizeByHeight(ballIcon, 64f, true);
        // Index 0 draws the icon behind every other child of the box.
        dialogBox.addActorAt(0, ballIcon);
        // For tier 1 the icon's left edge sits at spine x + 194, with its vertical center at spine
        // y + 317.
        ballIcon.setPosition(startX + 70 + lv * 4, startY + 290 - 85 + 27, Align.left);
        ballIcon.setVisible(false);
        // Starts at scale 0, then pops to 1.5, dips to 0.5 and settles at 1 over 0.25 seconds,
        // beginning 0.3 seconds after the label.
        ballIcon.setScale(0f);
        ballIcon.addAction(Actions.sequence(Actions.delay(delay + 0.3f), Actions.visible(true), Actions.scaleTo(1.5f, 1.5f, 0.1f), Actions.scaleTo(0.5f, 0.5f, 0.1f), Actions.scaleTo(1f, 1f, 0.05f)));

        // getRight ignores scale, so the count's bottom center lands at the icon's full-size right
        // edge, level with its bottom.
        lb2.setPosition(ballIcon.getRight(), ballIcon.getY(), Align.bottom);
    }

}
