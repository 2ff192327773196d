/*
 * Runs a modal popup over a tapped unripe apple: a ring centred on the apple's stage position, a
 * copy of its reward icon, a countdown label, an `OrchardBtnSpeedUp` and a close button. Tapping
 * the full-size backdrop or the close button calls `backCall`. `updateVals` runs at construction
 * and on every `OrchardTreeApple.update` while the popup is linked. It refreshes the price, icon
 * scale and countdown, and closes the popup once the apple is ripe or its slot is gone.
 */
package com.badlogic.gdx.orchard.ui.apple;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.data.OrchardNData;
import com.badlogic.gdx.orchard.data.OrchardNTreeConfig;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UU;

import java.util.concurrent.TimeUnit;

public class OrchardTreeAppleSpeedUpShow extends OnceDialog {
    final OrchardTreeApple treeApple;
    Group box;
    protected Actor icon;
    protected Image timeBox;
    protected VLabel lbClaimTime;
    protected OrchardBtnSpeedUp btnBoxSpeedUp;
    protected Btn btnClose;

    public OrchardTreeAppleSpeedUpShow(OrchardTreeApple treeApple) {
        super();
        this.treeApple = treeApple;
        this.setName("OrchardTreeAppleSpeedUpShow");

        // Added first so it lies under the box and catches taps outside it.
        Actor back = new Actor();
        back.setSize(getWidth(), getHeight());
        this.addActor(back);
        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                backCall();
            }
        });

        box = U.groupUntransform();
        UU.groupAddSize(box, "images/ui/fruit/gy-dangeguozi-huan.png");
        this.addActor(box);

        // Shared scratch vector, used and read right away.
        Vector2 abPos = UU.tmpPos;
        abPos.set(treeApple.getWidth() / 2, treeApple.getHeight() / 2);
        // Maps the apple's centre into root coordinates so the ring sits over it; `treeApple` must
        // be on a stage here.
        treeApple.localToAscendantCoordinates(treeApple.getStage().getRoot(), abPos);
        box.setPosition(abPos.x, abPos.y, Align.center);

        icon = treeApple.getAppleActorCopy();
        box.addActor(icon);
        U.centerBy(icon, box);

        // Placeholder text used only to size the label before real values arrive.
        lbClaimTime = LBU.lbBold("99:99:99", 22f, Color.WHITE);
        lbClaimTime.setSize(85, 24);
        lbClaimTime.resetFitSelf();
        box.addActor(lbClaimTime);
        lbClaimTime.setPosition(box.getWidth() / 2, box.getHeight() / 2 - 38, Align.center);

        btnBoxSpeedUp = new OrchardBtnSpeedUp(treeApple);
        box.addActor(btnBoxSpeedUp);
        btnBoxSpeedUp.setPosition(box.getWidth() / 2, 0, Align.center);

        btnClose = new Btn(UIUtils.getImage("images/ui/fruit/gy-dangeguozi-guanbi.png"));
        box.addActor(btnClose);
        btnClose.setPosition(box.getWidth() - 5, box.getHeight() - 5, Align.topRight);
        btnClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor ret) {
                backCall();
            }
        });

        updateVals();
    }

    public void updateVals() {
        int appleIndex = treeApple.appleIndex;
        OrchardNData orchardData = treeApple.orchardData;
        // The total comes from the config for the current tree level and, unlike the slot's
        // `update`, ignores `guideUseTime`.
        OrchardNTreeConfig treeConfig = OrchardM.treeConfig(orchardData.treeLevel);

        long[] remain = orchardData.fruitRipeRemain;
        if (remain == null || appleIndex >= remain.length) {
            btnBoxSpeedUp.setVisible(false);
            backCall();
            return;
        }

        long total = TimeUnit.MINUTES.toMillis(treeConfig.appleGrowTime);
        long rem = orchardData.fruitRipeRemain[appleIndex];

        if (rem <= 0) {
            btnBoxSpeedUp.setVisible(false);
            backCall();
        } else {
            // Unlike `update`, the remaining fraction goes to `updateCost` un-flipped. With
            // 450,000 of 1,800,000 ms left, the price is based on 0.25 and the icon scale is 0.5 +
            // 0.75 × 0.5 = 0.875.
            float per = ((float) rem) / total;
            if (per > 1) per = 1;
            if (per < 0) per = 0;
            btnBoxSpeedUp.updateCost(per);

            float removed = 1 - per;
            float scale = 0.5f + removed * 0.5f;
            icon.setScale(scale);

            // Adds 999 ms so any partial second counts as a whole one once milliseconds are
            // dropped; for example, 1,500 ms becomes 2,499.
            lbClaimTime.setText(UU.timeStrNoZero(rem + TimeUnit.SECONDS.toMillis(1) - 1));
        }
    }
}
