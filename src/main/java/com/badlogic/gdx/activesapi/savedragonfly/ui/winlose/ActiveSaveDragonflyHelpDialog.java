package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.R;

import unnamed.Actor;
import unnamed.ActorUtils;
import unnamed.BaseDialogPanel;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.FontLabels;
import unnamed.ImageFactory;
import unnamed.Label;
import unnamed.ListenerAdapter;
import unnamed.UiUtils;

public class ActiveSaveDragonflyHelpDialog extends BaseDialogPanel {
    public ActiveSaveDragonflyHelpDialog() {
        setName("ActiveSaveDragonflyHelpDialog");

        //背景
        Actor bg= UiUtils.createSettingBox(670,420);//设置框
        addActor(bg);
        ActorUtils.placeIn(bg,this);

        //标题框
        Actor tbox=UiUtils.createTitleBox(bg.getWidth());//标题框
        addActor(tbox);
        // Alignment 2 puts the title box's top on bg's top edge, centred on bg's horizontal
        // middle.
        tbox.setPosition(bg.getX(1),bg.getY(2),2);

        Label stitle = FontLabels.createWinFontLabel(R.strings.help, 1,0.7f);
        addActor(stitle);
        ActorUtils.placeOn(stitle, tbox);

        //内容
        Label stxt = FontLabels.createWinFontLabel(R.strings.activeSaveDragonflyHelpTxt,8,0.5f);
        // Left-aligned (8) text, so wrapped lines start at the same edge.
        stxt.setAlign(8,8);
        addActor(stxt);
        // The text area is 40 narrower and 20 shorter than the box, e.g. 630x400 for the 670x420
        // box, leaving a margin once it is placed on bg.
        stxt.setSize(bg.getWidth()-40,bg.getHeight()-20);
        stxt.setWrapText(true);

        ActorUtils.placeOn(stxt, bg);
        //关闭按钮
        Actor btnClose=ImageFactory.createImage("images/ui/c/guanbi-anniu.png");
        addActor(btnClose);
        // The button's right side (16) sits at the title box's right edge, vertically centred on
        // the box.
        btnClose.setPosition(tbox.getRight(),tbox.getY(1),16);
        btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override public void call(Actor t) { backCall(); }
        }));
    }
}
