/*
 * Help dialog for the diamond activity, made of a dimmed background with two corner decorations, a
 * title and description, and three illustrated steps (diamond, rank, reward) separated by arrows.
 * It ends with Continue and close buttons. The private helpers create each step group and arrow
 * and add it to the dialog. The constructor then spreads them in one horizontal row and lowers the
 * step groups.
 */
package com.badlogic.gdx.activesapi.diamond.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class ActiveDiamondHelpDialog extends OnceDialog {
    public ActiveDiamondHelpDialog() {
        setName("ActiveDiamondHelpDialog");
        // An alpha of 0.9 leaves the background slightly see-through.
        dialogBg.getColor().a = 0.9f;
        Actor leftDilLeft = UIUtils.getImage("images/ui/actives/gem/baoshi-help-zhuangshi.png");
        addActor(leftDilLeft);
        leftDilLeft.setPosition(dialogBg.getX(), dialogBg.getY());
        Actor rightDilLeft = UIUtils.getImage("images/ui/actives/gem/baoshi-help-zhuangshi.png");
        addActor(rightDilLeft);
        // The second decoration is anchored at the background's bottom-right and flipped with a
        // negative x scale to mirror the first.
        rightDilLeft.setPosition(dialogBg.getRight(), dialogBg.getY(), Align.bottomRight);
        rightDilLeft.setScaleX(-1);

        Actor lb = UiHelper.createGoldLabel(56, R.strings.diamondCollet);
        addActor(lb);
        // The title hangs 45 px below the top, and the description sits 40 px below the title's
        // bottom.
        lb.setPosition(getWidth() / 2, getHeight() - 45, Align.top);
        Actor lbDesc = UiHelper.createWhiteLabel(30, R.strings.activeDiamondStartInfoTxt);
        addActor(lbDesc);
        lbDesc.setPosition(getWidth() / 2, lb.getY() - 40, Align.top);
        Group g;
        g = cPartGroup("images/ui/actives/gem/baoshi-help-baoshi.png", R.strings.diamond, R.strings.diamondHelp_getDiamond);
        Image label_help_setp = cArrow();
        Group g1 = cPartGroup("images/ui/actives/gem/baoshi-help-rank.png", R.strings.rank, R.strings.diamondHelp_rank);
        Image label_help_setp1 = cArrow();
        Group g2 = cPartGroup("images/ui/actives/cbt/cbt-help-jiangli.png", R.strings.reward, R.strings.diamondHelp_reward);
        // Spreads the five actors, in this order, across a 990-wide row centered horizontally and
        // 20 px above the vertical middle.
        UiUtils.distributeHorizontal(990, getWidth() / 2, getHeight() / 2 + 20, g, label_help_setp, g1, label_help_setp1, g2);
        // Only the step groups drop by 75 after distribution; the arrows stay on the row line.
        g.moveBy(0, -75);
        g1.moveBy(0, -75);
        g2.moveBy(0, -75);
        ActorPanel btnContinue = UiHelper.createButton(250, R.strings.continue1);
        addActor(btnContinue);
        btnContinue.setPosition(getWidth() / 2, 40, Align.bottom);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor t) {
                backCall();
            }
        });
        Actor btnClose = UiHelper.createCloseButtonWithClick(this);
        addActor(btnClose);
        btnClose.setPosition(getWidth() - 25, getHeight() - 25, Align.topRight);
    }

    /**
     * Fits the arrow to 80 px high and rotates it 90 degrees about its own center. It is added to
     * the dialog itself so the row layout can position it.
     */
    private Image cArrow() {
        Image label_help_setp = UIUtils.getImage("images/ui/c/jiantou.png");
        UiUtils.fitHeight(label_help_setp, 80, false);
        label_help_setp.setOrigin(Align.center);
        label_help_setp.setRotation(90);
        addActor(label_help_setp);
        return label_help_setp;
    }

    /**
     * Builds a 180x330 panel on the dialog: the icon sits 12 px above the center line, the gold
     * caption 12 px below it, and a 310-wide wrapped text under the caption. hint becomes the gold
     * caption and title the wrapped text. The text is wider than the panel and extends past both
     * sides when centered.
     */
    private Group cPartGroup(String img, String hint, String title) {
        Group g = ActorUtils.newGroup();
        g.setSize(180, 330);
        addActor(g);
        float centerX = g.getWidth() / 2;
        float centerY = g.getHeight() / 2;
        Actor ic = UIUtils.getImage(img);
        g.addActor(ic);
        ic.setPosition(centerX, centerY + 12, Align.bottom);
        Actor lb = UiHelper.createGoldLabel(40, hint);
        g.addActor(lb);
        lb.setPosition(centerX, centerY - 12, Align.top);

        VLabel lb_c = UiHelper.createWhiteLabel(28, title);
        lb_c.setWidth(310);
        lb_c.setWrap(true);
        lb_c.setAlignment(Align.top, Align.top);
        g.addActor(lb_c);
        lb_c.setPosition(centerX, lb.getY() - 20, Align.top);
        return g;
    }
}
