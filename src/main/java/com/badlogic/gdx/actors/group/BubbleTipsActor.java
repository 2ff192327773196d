/*
 * Builds a tip bubble from a background image, a wrapped bold label centred on it and a pointer
 * image placed below its left edge. Resizing stretches the background and re-wraps and re-centres
 * the label.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;

public class BubbleTipsActor extends Group {
    private Label lb;
    private Image bg = UIUtils.getImage("images/ui/c/diban2.png") ;
    private Image jiao = UIUtils.getImage("images/ui/c/jiao.png") ;
    public BubbleTipsActor (String txt) {

        setSize(bg.getWidth(),bg.getHeight());
        addActor(bg);

        lb = LBUtils.getBoldVLabel(txt,Align.center, 0.5f, Color.BLACK);
        lb.setWidth(getWidth() - 10f);
        lb.setWrap(true);
        lb.setPosition(getWidth()/2 , getHeight()/2 ,Align.center);
        addActor(lb);
        jiao.setPosition(20,0,Align.left|Align.top);
        addActor(jiao);

    }


    @Override
    public void setColor(Color fontColor){
        lb.getStyle().fontColor = fontColor;
    }

    @Override
    protected void sizeChanged() {
        bg.setSize(getWidth(),getHeight());
        setSize(bg.getWidth(),bg.getHeight());
        // lb is still null when setSize in the constructor triggers this before the label is
        // created.
        if (lb != null) {
            lb.setWidth(getWidth() - 10f);
            lb.setPosition(getWidth()/2 , getHeight()/2 ,Align.center);
        }
    }
}
