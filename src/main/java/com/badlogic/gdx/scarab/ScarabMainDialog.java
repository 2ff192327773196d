/*
 * Builds a one-shot dialog that lays out the three scarab reward tiers side by side and highlights
 * the player's current tier. The constructor creates a 680x460 titled DialogBox, centers it, then
 * initDialog fills it. createLvGroup builds each tier column from ScarabSet data: the level icon,
 * the bonus picture and the bonus count. Continue and close both call backCall. The help image
 * opens a ScarabHelpDialog on the stage.
 */
package com.badlogic.gdx.scarab;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**甲壳虫主弹窗*/
public class ScarabMainDialog extends OnceDialog {
    VLabel lbTime;
    DialogBox dialogBox;

    public ScarabMainDialog() {
        setName("ScarabMainDialog");
        dialogBox = new DialogBox(680, 460, R.strings.scarabTitle);
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        initDialog();
    }

    /**创建等级组*/
    private Group createLvGroup(int level, int ballCount, String ballPic, boolean locked,
                                float areaW, float areaH) {
        // Each column is a non-transforming group of areaW by areaH, and its children are placed
        // in its local space. The level icon is centered 80 above the bottom, the arrow sits at
        // mid-height and the bonus picture sits 75 below the top.
        Group lvGroup = U.groupUntransform();
        lvGroup.setSize(areaW, areaH);
        //等级图标
        Image imgLvIcon = UIUtils.getImage(ScarabSet.getSLvIcon(level));
        lvGroup.addActor(imgLvIcon);
        imgLvIcon.setPosition(areaW / 2, 80f, Align.center);

        //三角形
        Image imgSan = UIUtils.getImage("images/ui/actives/scarab/ls-duiyingjiantou.png");
        lvGroup.addActor(imgSan);
        imgSan.setPosition(areaW / 2, lvGroup.getHeight() / 2, Align.center);

        //炸弹图标
        Image image = UIUtils.getImage(ballPic);
        lvGroup.addActor(image);
        // The resize must come before setPosition, because Align.center positioning uses the
        // picture's current size.
        UU.resizeByHeight(image, 56f);
        image.setPosition(areaW / 2, lvGroup.getHeight() - 75f, Align.center);

        //炸弹数量
        VLabel lbCount = LBUtils.getBoldVLabel("x" + ballCount, Align.center, 0.5f, UU.color(0xfb, 0xeb, 0x93));
        lvGroup.addActor(lbCount);
        // The label is sized before placement, and the picture must already be positioned, since
        // the label anchors its lower-left corner 15 left of the picture's right edge, level with
        // the picture's bottom.
        U.resizeLabel(lbCount);
        lbCount.setPosition(image.getRight() - 15, image.getY());
        return lvGroup;
    }

    private void initDialog() {
        //里面的盒子
        Actor inBox = RewardBoxImages.createFrame(650, 335);
        // Inserting the frame right after the background puts it above the background in child
        // order.
        dialogBox.addActorAfter(dialogBox.getBg(), inBox);
        // Top-aligned, so the frame's top edge sits 30 below the dialog's top.
        inBox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);
        //等级组
        Group lvGroup = U.groupUntransform();
        // The tier container matches the frame's size and is centered on it, so each column's
        // height equals the frame height.
        lvGroup.setSize(inBox.getWidth(), inBox.getHeight());
        dialogBox.addActor(lvGroup);
        U.centerTo(lvGroup, inBox);
        //移到inBox前面
        dialogBox.tmMoveToFront();

        //当前等级, 默认不显示的
        Image imgCurrLvBg = UIUtils.getImage("images/ui/actives/scarab/la-dangqiankuang.png");
        // The highlight stays hidden unless a column matches currLevel, so at scarab level 0
        // nothing is highlighted.
        imgCurrLvBg.setVisible(false);
        //等级1 2 3
        int currLevel = Math.min(3, ScarabSet.getScarabLevel());
        // currLevel is capped at 3, so any stored level above 3 highlights the third column; for
        // example, a stored level of 5 gives currLevel 3.
        for (int i = 0; i < 3; i++) {
            int level = i + 1;
            // With the bomb bonus type, the counts come out as 2, 4 and 6. The locked flag is true
            // when the stored level is at most i, so a stored level of 1 leaves only the first
            // column unlocked.
            Group lvGroup1 = createLvGroup(level, ScarabSet.getBonusBallCount(ScarabSet.getBonusType(),
                    level), ScarabSet.getBonusPic(),
                    ScarabSet.getScarabLevel() <= i, lvGroup.getWidth() / 3, lvGroup.getHeight());
            lvGroup.addActor(lvGroup1);
            // Each column is a third of the container's width and placed left to right at x =
            // width * i. Align.left anchors its left edge at mid-height, which fills the container
            // vertically.
            lvGroup1.setPosition(lvGroup1.getWidth() * i, lvGroup.getHeight() / 2, Align.left);

            if (currLevel == level) {
                // Runs after the column's setPosition so the centering uses its final place. The
                // highlight is added to the container after the loop, so it draws above all
                // columns.
                U.centerTo(imgCurrLvBg, lvGroup1);
                imgCurrLvBg.setVisible(true);
            }
        }
        //当前等级
        lvGroup.addActor(imgCurrLvBg);

        //帮助按钮
        Image imgHelp = UIUtils.getImage("images/ui/c/ry-help.png");
        dialogBox.addActor(imgHelp);
        // Centered on a point 10 outside the dialog's top-left corner.
        imgHelp.setPosition(-10, dialogBox.getHeight() + 10, Align.center);
        imgHelp.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                // The help dialog goes onto the stage rather than into this dialog, so this dialog
                // must be on a stage when clicked.
                FocusDialog help = new ScarabHelpDialog();
                getStage().addActor(help);
                help.show();
            }
        }));

        //提示文字
        VLabel lbTip = LBUtils.getBoldVLabel(R.strings.scarabHelpContent, Align.center, 0.6f, UU.color(255, 236, 153),
                -2);
        lbTip.setWidth(620);
        // Rewraps the tip text to the 620 width set above.
        UIC.lbResetWrapFill(lbTip, 620);
        dialogBox.addActor(lbTip);
        lbTip.setPosition(dialogBox.getWidth() / 2, 60, Align.center);
        //继续, 等同返回按钮
        BtnLabel btnLabel = UIC.btnLabel(R.strings.continue1);
        dialogBox.addActor(btnLabel);
        // Top-aligned, so the button hangs below y 22 near the dialog's bottom edge.
        btnLabel.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        btnLabel.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                // Same action as the close image, so continuing simply dismisses the dialog.
                backCall();
            }
        });

        //关闭
        Image imgClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(imgClose);
        imgClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
        imgClose.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                backCall();
            }
        }));
    }

}
