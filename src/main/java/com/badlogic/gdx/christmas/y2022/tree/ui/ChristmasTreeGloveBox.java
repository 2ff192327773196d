/*
 * Glove progress panel for the tree event. It draws a background, the entry image, a red-point
 * hint, a countdown to the event's end that ticks every second, and a progress bar measured
 * against MAX_GLOVE. The bar's value is the used plus held glove counts. It is set at construction
 * and again through updateValue, which GloveDialogHideCallback calls after the tree dialog opened
 * by a click on this box closes. Each updateValue also refreshes the red point from the data.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.ui.ActiveTaskBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UU;

public class ChristmasTreeGloveBox extends Group {
    public final ChristmasTreeActiveData activeData;
    /**
     * Upper bound for the bar, copied from ChristmasActiveTreeM.MAX_GLOVE when the box is built.
     */
    final int MAX = ChristmasActiveTreeM.MAX_GLOVE;
    Image box;
    Image redPoint;
    VLabel lbTime;
    ActiveTaskBar bar;

    public ChristmasTreeGloveBox(ChristmasTreeActiveData activeData) {
        setTransform(false);
        this.activeData = activeData;

        {
            Image diBan = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
            addActor(diBan);
            // The group takes the background's size, so every later position based on getWidth or
            // getHeight is measured against the background.
            setSize(diBan.getWidth(), diBan.getHeight());
        }

        {
            box = UIUtils.getImage("images/ui/crismas2022/acttree/sd2-rukou.png");
            UU.resizeByHeight(box, 160);
            addActor(box);
            box.setPosition(getWidth() / 2, 127, Align.center);
        }
        {
            redPoint = UIUtils.getImage("images/ui/levelmain/levelselect/tishi-dian.png");
            addActor(redPoint);
            // Placed relative to the top-right corner: 32 in from the right and 50 down from the
            // top.
            redPoint.setPosition(getWidth() - 32, getHeight() - 50, Align.center);
        }

        {
            Image lbBg = UIUtils.getImage("images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png");
            addActor(lbBg);
            lbBg.setPosition(getWidth() / 2, 70, Align.top);
            U.disTouch(lbBg);
            addActor(lbTime = LBU.lbBold("--:--:--", 32, UU.color(255, 247, 223), UU.color(51, 39, 15)));
            U.centerTo(lbTime, lbBg);
            lbTime.addAction(new TimeLoopAction(1) {
                // The end time is read once, when the action is created. A later change to the
                // data does not move this countdown.
                long endTime = activeData.getActiveEndTime();
                @Override
                public void loopCall() {
                    long currentTime = ServerTimeMgr.getServerTime();
                    // While time remains, the label shows the difference. For example, an end of
                    // 10000 and a now of 4000 passes 6000 to the formatter. Once now reaches or
                    // passes the end, the label shows the end text, and clearActions removes every
                    // action on the label, this loop included, so the ticking stops.
                    if (endTime > currentTime) {
                        lbTime.setText(UU.timeStr(endTime - currentTime));
                        lbTime.fillSizeX(lbTime.getWidth());
                    } else {
                        lbTime.setText(R.strings.end);
                        lbTime.clearActions();
                    }
                }
            });
        }
        {
            bar = new ActiveTaskBar("images/ui/crismas2022/acttree/sd2-shoutao.png",
                    "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi.png",
                    "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao.png");
            addActor(bar);
            bar.setPosition(getWidth() / 2, 23, Align.center);
            // Moved 8 to the right after centring, so the bar sits slightly off the group's
            // middle.
            bar.moveBy(8, 0);
        }
        // Progress counts used plus still-held gloves, so spending a glove does not lower the bar.
        updateValue(activeData.sdGloveUseCount().get() + activeData.sdGloveCount().get());

        // A click anywhere on the group is handled by GloveBoxClickCallback.
        addListener(new ColorChangeBtnListener(new GloveBoxClickCallback(this, activeData)));
    }

    public Image getIcon() {
        return bar.icon;
    }

    public void updateValue(int current) {
        // The current value is passed with MAX unchanged. Any limit on values above MAX is left to
        // the bar.
        bar.updateBar(current, MAX);
        redPoint.setVisible(activeData.isNeedShowRedPoint());
    }
}
