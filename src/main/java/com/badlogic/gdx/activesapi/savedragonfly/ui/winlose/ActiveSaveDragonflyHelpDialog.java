package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.R;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

public class ActiveSaveDragonflyHelpDialog extends OnceDialog {
    public ActiveSaveDragonflyHelpDialog() {
        setName("ActiveSaveDragonflyHelpDialog");

        //背景
        Actor bg= UiUtils.createSettingBox(670,420);//设置框
        addActor(bg);
        ActorUtils.centerIn(bg,this);

        //标题框
        Actor tbox=UiUtils.createTitleBox(bg.getWidth());//标题框
        addActor(tbox);
        // The title box's top sits on bg's top edge, centred on bg's horizontal middle.
        tbox.setPosition(bg.getX(Align.center),bg.getY(Align.top),Align.top);

        VLabel stitle = LBUtils.getBoldWinGradientVLabel(R.strings.help, Align.center,0.7f);
        addActor(stitle);
        ActorUtils.centerOn(stitle, tbox);

        //内容
        VLabel stxt = LBUtils.getBoldWinGradientVLabel(R.strings.activeSaveDragonflyHelpTxt,Align.left,0.5f);
        // Left-aligned text, so wrapped lines start at the same edge.
        stxt.setAlignment(Align.left,Align.left);
        addActor(stxt);
        // The text area is 40 narrower and 20 shorter than the box, e.g. 630x400 for the 670x420
        // box, leaving a margin once it is placed on bg.
        stxt.setSize(bg.getWidth()-40,bg.getHeight()-20);
        stxt.setWrap(true);

        ActorUtils.centerOn(stxt, bg);
        //关闭按钮
        Actor btnClose=UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        addActor(btnClose);
        // The button's right side sits at the title box's right edge, vertically centred on
        // the box.
        btnClose.setPosition(tbox.getRight(),tbox.getY(Align.center),Align.right);
        btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override public void call(Actor t) { backCall(); }
        }));
    }
}
