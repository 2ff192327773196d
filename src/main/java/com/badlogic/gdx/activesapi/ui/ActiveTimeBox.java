/*
 * Static countdown display with a background image, a clock icon scaled to 34 pixels high and a
 * placeholder time label, laid out as one row centred in the group. Nothing here ticks the label.
 */
package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

public class ActiveTimeBox extends Group {
  /**
   * Left public so the owner can write the remaining time into it.
   */
  public VLabel lbTime;

  public ActiveTimeBox() {
    setTransform(false);
    UiUtils.addImageFrom(this, "images/ui/c/ty-hdtishi-timedi.png");

    Image icon = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
    UiUtils.fitHeight(icon, 34, false);
    addActor(icon);

    lbTime = LabelFactory.createLabel("00:00:00", 22, Color.WHITE, UiUtils.newColor(50, 39, 13), Align.center);
    ActorUtils.styleLabel(lbTime);
    addActor(lbTime);

    UiUtils.layoutRow(145, getWidth() / 2, getHeight() / 2, icon, lbTime);
  }
}
