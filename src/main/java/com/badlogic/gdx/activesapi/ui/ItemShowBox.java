/*
 * Shows one reward as an icon with a count label inside a fixed-size box. initItem takes one of
 * two paths. Buff-time rewards supply a ready-made composite whose own label is reused, while
 * other rewards get a fitted image plus a bold count label scaled from the box height. The getters
 * return null until initItem runs.
 */
package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiUtils;

public class ItemShowBox extends Group {
  Actor icon;
  VLabel lbCount;

  public ItemShowBox(float width, float height) {
    setTransform(false);
    setSize(width, height);
  }

  public Actor getIcon() {
    return icon;
  }

  public VLabel getLbCount() {
    return lbCount;
  }

  public void initItem(RewardData item) {
    if (item.isBuffTimeNeedAddTimeSign()) {
      addActor(icon = item.getPicCount(getWidth(), getHeight()));
      ActorUtils.centerIn(icon, this);
      // Reuses the label the composite created under this name; if the composite has none, lbCount
      // stays null.
      lbCount = (VLabel) ((Group) icon).findActor("LB_BUFF_TIME");
    } else {
      float unit = getHeight() / 100;
      UiUtils.fitIn(icon = new Image(item.getRegion()), getWidth(), getHeight());
      addActor(icon);
      ActorUtils.centerIn(icon, this);
      String s = RewardData.countStr(item.type, item.param, item.count);
      // Scale grows with height but never drops below 0.2: a 100-pixel box gives unit 1 and about
      // 0.81, while a 20-pixel box gives 0.16, clamped to 0.2.
      lbCount = LBUtils.getBoldVLabel(s, 8, Math.max(0.2f, 0.8095238f * unit), UiUtils.newColor(255, 235, 149));
      ActorUtils.styleLabel(lbCount);
      lbCount.setStroke(new Color(0x302A18FF), 1);
      addActor(lbCount);
      lbCount.setPosition(getWidth() + 5 * unit, -2 * unit, Align.bottomRight);
    }
  }
}
