/*
 * Builds a fixed help panel in its constructor: a 670×420 box centered in the dialog, a title bar
 * whose top meets the box's top, and a wrapping left-aligned help text sized to the box. A close
 * button on the title bar's right end runs backCall.
 */
package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.R;

import com.badlogic.gdx.utils.LBUtils;
import unnamed.UiUtils;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.Align;

/**
 * 帮助弹框
 */
public class SaveBirdHelpDialog extends OnceDialog {
    
    public SaveBirdHelpDialog() {
        setName("SaveBirdHelpDialog");
        
        Actor bg = UiUtils.createSettingBox(670, 420);
        addActor(bg);
        ActorUtils.centerIn(bg, this);
        // 标题
        Actor  titleBg = UiUtils.createTitleBox(bg.getWidth());
        addActor(titleBg); 
        // The title box's top-center is placed on the box's top-center, so it hangs inside the box
        // from its top edge.
        titleBg.setPosition(bg.getX(Align.center), bg.getY(Align.top), Align.top);

        VLabel title = LBUtils.getBoldWinGradientVLabel(R.strings.help, Align.center, 0.7f);
        addActor(title);
        ActorUtils.centerOn(title, titleBg);
        

        VLabel  helpTxt  = LBUtils.getBoldWinGradientVLabel(R.strings.helpTxtOfSaveBird, Align.left, 0.5f);
        helpTxt.setAlignment(Align.left, Align.left);
        addActor(helpTxt);
        // The label is 40 px narrower and 20 px shorter than the box, so centering it on the box
        // leaves 20 px at each side and 10 px at top and bottom, and wrapping breaks lines at that
        // width.
        helpTxt.setSize(bg.getWidth()-40, bg.getHeight()-20);
        helpTxt.setWrap(true);
        ActorUtils.centerOn(helpTxt, bg);

        // 关闭按钮
        Actor btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        addActor(btnClose);
        // The close button's right edge meets the title bar's right edge, vertically centered on
        // the bar.
        btnClose.setPosition(titleBg.getRight(), titleBg.getY(Align.center), Align.right);
        btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor t) {
                backCall();
            }
        }));

    }

}
