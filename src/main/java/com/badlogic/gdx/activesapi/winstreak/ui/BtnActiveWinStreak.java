/*
 * Menu button for the win-streak activity, built on ActiveMenuBtn. Its icon shows the count of
 * passed levels, and a red point shows while a reward can be claimed; childUpdateShowHide
 * refreshes both from the activity data that getActiveData takes from ActiveMWinStreak. A click
 * opens DialogActiveWinStreak on the button's stage. The constructor registers the activity's
 * start, end and claim pop-up steps with the base class.
 */
package com.badlogic.gdx.activesapi.winstreak.ui;

import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;
import com.badlogic.gdx.activesapi.winstreak.pop.PopStepActiveWinStreakClaimValid;
import com.badlogic.gdx.activesapi.winstreak.pop.PopStepActiveWinStreakEnd;
import com.badlogic.gdx.activesapi.winstreak.pop.PopStepActiveWinStreakStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.ActorUtils;

public class BtnActiveWinStreak
  extends ActiveMenuBtn
{
  VLabel lbCurrLv;
  
  public BtnActiveWinStreak(IFlowStepHandler flowStepHandler, Stage stage)
  {
    super(flowStepHandler);
    this.activePopSteps.add(new PopStepActiveWinStreakStart(stage));
    this.activePopSteps.add(new PopStepActiveWinStreakEnd(stage));
    this.activePopSteps.add(new PopStepActiveWinStreakClaimValid(stage));
    setName("BtnActiveWinStreak");
  }
  
  @Override
  public void btnClicked()
  {
    if (this.activeData != null)
    {
      // The dialog is put on the stage before show(), because show() calls getStage() when it
      // animates the progress marker.
      DialogActiveWinStreak dialog = new DialogActiveWinStreak((ActiveDataWinStreak)this.activeData);
      getStage().addActor(dialog);
      dialog.show();
    }
  }
  
  @Override
  public void childUpdateShowHide()
  {
    if (this.activeData != null)
    {
      IntPref pref = ((ActiveDataWinStreak)this.activeData).getSdPassedLvs();
      // lbCurrLv is assigned only in createIcon, so the icon must exist before this runs.
      this.lbCurrLv.setText(pref.get(pref.defaultValue));
      this.redPoint.setVisible(((ActiveDataWinStreak)this.activeData).isHasRewardValid());
      return;
    }
    // With no active data, only the red point is hidden; the label keeps its last text.
    if (this.redPoint.isVisible()) {
      this.redPoint.setVisible(false);
    }
  }
  
  @Override
  public Actor createIcon()
  {
    Group icon = ActorUtils.newGroup();
    UiUtils.addImageFrom(icon, "images/ui/actives/winstreak/streak-rukouicon.png");
    // The label starts with the text "99"; childUpdateShowHide replaces it with the passed-level
    // count.
    this.lbCurrLv = UiHelper.createSizedLabel("99", 35.0F, 30.0F);
    this.lbCurrLv.setStroke(UiUtils.newColor(0.0F, 43.0F, 0.0F), 1.0F);
    this.lbCurrLv.pack();
    icon.addActor(this.lbCurrLv);
    ActorUtils.centerIn(this.lbCurrLv, icon);
    return icon;
  }
  
  @Override
  public ActiveDataWinStreak getActiveData()
  {
    return ActiveMWinStreak.getActiveData();
  }
  
  @Override
  public WinDataRewardType showWinDataAddType()
  {
    return null;
  }
}
