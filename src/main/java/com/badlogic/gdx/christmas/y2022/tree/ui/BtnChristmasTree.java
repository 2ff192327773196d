/*
 * Menu button for the Christmas tree event. It queues the start pop-up step and opens the tree
 * dialog on click. It sizes its icon to overhang the top of the button, and it hides itself when
 * the inherited rule or isClaimedAll says so. The event data comes from ChristmasActiveTreeM, as
 * it does for the pop step.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.christmas.y2022.tree.pop.PopStepChristmasTreeStart;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class BtnChristmasTree extends ActiveMenuBtn<ChristmasTreeActiveData> {

    public BtnChristmasTree(IFlowStepHandler handler, Stage stage) {
        super(handler);
        // Queued in the inherited activePopSteps list, with the same stage the start hint will be
        // shown on.
        activePopSteps.add(new PopStepChristmasTreeStart(stage));
        setName("BtnChristmasTree");
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        // A click with no event data does nothing beyond the log line above, which is always
        // written first.
        if (activeData != null) {
            FocusDialog d = new DialogChristmasActiveTree(activeData);
            getStage().addActor(d);
            d.show();
        }
    }

    float srcWidth, srcHeight;

    @Override
    protected Actor createIcon() {
        Image image = UIUtils.getImage("images/ui/crismas2022/acttree/sd2-rukou.png");
        srcWidth = image.getWidth();
        srcHeight = image.getHeight();
        return image;
    }

    @Override
    protected void initBtn() {
        super.initBtn();
        // The icon gets a height of the button height plus 40, and its top is placed 40 above the
        // button's top. Its bottom therefore lines up with the button's bottom and it sticks out
        // 40 above. For example, a 100-high button gets a 140-high icon spanning y 0 to 140.
        UU.resizeByHeight(btnIcon, getHeight() + 40);
        btnIcon.setPosition(getWidth() / 2, getHeight() + 40, Align.top);
    }

    @Override
    protected boolean isNeedHideBtn(long time) {
        // Either condition alone hides the button: the base rule for the given time, or every
        // reward being claimed.
        return super.isNeedHideBtn(time) || activeData.isClaimedAll();
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        // Returns null, so this button reports no WinDataRewardType.
        return null;
    }

    @Override
    public ChristmasTreeActiveData getActiveData() {
        return ChristmasActiveTreeM.getActiveData();
    }
}
