package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.FontLabels;
import unnamed.ImageActor;
import unnamed.Label;
import unnamed.UiUtils;

public class ItemShowBox extends ActorGroup {
  Actor icon;
  Label lbCount;

  public ItemShowBox(float width, float height) {
    setTransform(false);
    setSize(width, height);
  }

  public Actor getIcon() {
    return icon;
  }

  public Label getLbCount() {
    return lbCount;
  }

  /**
   * Buff-time items build their own icon group with its count label, found by name. Other items
   * get a plain image plus a coloured count label.
   */
  public void initItem(RewardData item) {
    if (item.isBuffTimeNeedAddTimeSign()) {
      addActor(icon = item.getPicCount(getWidth(), getHeight()));
      ActorUtils.centerIn(icon, this);
      lbCount = (Label) ((ActorGroup) icon).findActor("LB_BUFF_TIME");
    } else {
      // unit is 1% of the box height. Height 100 gives a font scale of about 0.81; height 20 would
      // give 0.16, which is raised to the 0.2 floor.
      float unit = getHeight() / 100;
      UiUtils.fitIn(icon = new ImageActor(item.getRegion()), getWidth(), getHeight());
      addActor(icon);
      ActorUtils.centerIn(icon, this);
      String s = RewardData.countStr(item.type, item.param, item.count);
      lbCount = FontLabels.createColoredLabel(Math.max(0.2f, 0.8095238f * unit), 8, UiUtils.newColor(255, 235, 149), s);
      ActorUtils.setupLabel(lbCount);
      lbCount.setOutline(new Color(0x302A18FF), 1);
      addActor(lbCount);
      // The count's bottom-right corner sits 5 units past the right edge and 2 below the bottom,
      // overhanging the icon.
      lbCount.setPosition(getWidth() + 5 * unit, -2 * unit, Align.bottomRight);
    }
  }
}
