/*
 * Builds a full-screen help dialog for the medal event: a black-tinted copy of the dialog
 * background, a title and wrapped intro text, then two columns split at the center line. The left
 * column holds four medal pictures with point values, the right a picture with the ranks text. A
 * transparent actor the size of the background is added last, so it sits above everything and any
 * click on it calls backCall.
 */
package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ActorUtils;
import unnamed.UiUtils;

public class DialogActiveMedalHelp extends OnceDialog {
    public DialogActiveMedalHelp() {
        setName("DialogActiveMedalHelp");
        // Reuses dialogBg's drawable, tinted black and sized to match, centered on the dialog.
        Image bgShad = new Image(dialogBg.getDrawable());
        bgShad.setColor(Color.BLACK);
        bgShad.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(bgShad);
        bgShad.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        Actor title = LBUtils.getBoldWinGradientVLabel(R.strings.medalChampion, Align.center, 1);
        addActor(title);
        title.setPosition(getWidth() / 2, getHeight() - 80, Align.center);

        Color cText = UiUtils.newColor(254, 246, 235);
        VLabel lbTxt = LBUtils.getBoldVLabel(R.strings.medalHelpTxtUnderTitle, Align.center, 0.8f, cText);
        lbTxt.setWidth(800 + 240);
        lbTxt.setWrap(true);
        addActor(lbTxt);
        lbTxt.setPosition(getWidth() / 2, title.getY() - 40, Align.center);

        Group points = createPointGroup();
        addActor(points);
        // Align.right puts the group's right edge on the center line, 40 pixels below center; the
        // picture added next starts 150 pixels right of that line.
        points.setPosition(getWidth() / 2, getHeight() / 2 - 40, Align.right);

        VLabel lbPointHint = LBUtils.getBoldVLabel(R.strings.medalHelpTxtPoints, Align.center, 0.8f, cText);
        lbPointHint.setWidth(600 - 40);
        lbPointHint.setWrap(true);
        addActor(lbPointHint);
        // Centered under the point group, 30 pixels below its bottom edge.
        lbPointHint.setPosition(points.getX(Align.center), points.getY() - 30, Align.top);

        int margnPIPi = 150;
        Actor picPi = UIUtils.getImage("images/ui/actives/medal/pai-help.png");
        addActor(picPi);
        picPi.setPosition(getWidth() / 2 + margnPIPi, getHeight() / 2 - 40, Align.left);

        VLabel lbRanks = LBUtils.getBoldVLabel(R.strings.medalHelpTxtRanks, Align.center, 0.8f, cText);
        lbRanks.setWidth(420);
        lbRanks.setWrap(true);
        addActor(lbRanks);
        lbRanks.setPosition(picPi.getX(Align.center), picPi.getY() - 30, Align.top);


        String touchToContinueTxt = R.strings.guidetouchtocontinue;
        Actor tapToContinue = LBUtils.getBoldVLabel(touchToContinueTxt, Align.center, 0.6f, Color.WHITE);
        addActor(tapToContinue);
        tapToContinue.setPosition(getWidth() / 2, 20, Align.bottom);

        // Added after every other actor so it is drawn on top and takes clicks anywhere over the
        // background.
        Actor clickRect = new Actor();
        addActor(clickRect);
        clickRect.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        ActorUtils.centerOn(clickRect, dialogBg);
        clickRect.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                backCall();
            }
        });
    }

    /**
     * Makes a 570 by 210 group split into four columns of width 142.5, centered at 71.25, 213.75,
     * 356.25 and 498.75, one per medal picture with values 100, 70, 50 and 30.
     */
    private Group createPointGroup() {
        Group points = ActorUtils.newGroup();
        points.setSize(600 - 30, 70 * 3);
        float unit = points.getWidth() / 4;
        Color cImgTxt = UiUtils.newColor(254, 244, 185);

        createPI(points, 0.5f * unit, "images/ui/actives/medal/pai-icon-jin.png", 100, cImgTxt);
        createPI(points, 0.5f * unit + unit, "images/ui/actives/medal/pai-icon-yin2.png", 70, cImgTxt);
        createPI(points, 0.5f * unit + unit * 2, "images/ui/actives/medal/pai-icon-tong3.png", 50, cImgTxt);
        createPI(points, 0.5f * unit + unit * 3, "images/ui/actives/medal/pai-icon-tong4.png", 30, cImgTxt);
        return points;
    }

    /**
     * Places a 130-pixel picture fitted without distortion, its top centered at x on the group's
     * top edge. Below it goes a 45-pixel icon whose bottom center is 40 pixels left of x on the
     * group's bottom. num is shown as a label 5 pixels right of that icon, vertically centered on
     * it.
     */
    private void createPI(Group points, float x, String path, int num, Color cTxt) {
        Image img = UIUtils.getImage(path);
        points.addActor(img);
        img.setSize(130, 130);
        img.setScaling(Scaling.fit);
        img.setPosition(x, points.getHeight(), Align.top);

        Actor danImg = UIUtils.getImage("images/ui/actives/medal/pai-icon-dan.png");
        points.addActor(danImg);
        danImg.setSize(45, 45);
        danImg.setPosition(x - 40, 0, Align.bottom);

        VLabel label = LBUtils.getBoldVLabel(num + "", Align.center, 0.8f, cTxt);
        points.addActor(label);
        label.setPosition(danImg.getRight() + 5, danImg.getY(Align.center), Align.left);
    }

}
