package com.badlogic.gdx.activesapi.winstreak.ui;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ImageActor;
import unnamed.ActorGroup;
import unnamed.ImageFactory;
import unnamed.RewardConfig;
import unnamed.Label;

/**
 * One level button. Passed and unpassed backgrounds are toggled, and it may hold one reward chest.
 */
public class BtnLvWinStreak
  extends ActorGroup
{
  RewardTrasureBox rbox;
  ImageActor rewardBoxBg;
  RewardConfig rewardData;
  ImageActor btnBgPassed;
  ImageActor btnBgUnpassed;
  Label lbLvId;
  int levelId;
  
  public BtnLvWinStreak(int paramInt)
  {
    EUIHelper.buildPageTo("pages/actives/win_streak/pageBoxLevelBtn.json", this, true, null);
    this.btnBgPassed = ((ImageActor)findActor("btnBgPassed"));
    this.btnBgUnpassed = ((ImageActor)findActor("btnBgUnpassed"));
    this.lbLvId = ((Label)findActor("lbLvId"));
    // This needs btnBgPassed and btnBgUnpassed found first. Every button starts as unpassed.
    setPassed(false);
    this.levelId = paramInt;
    this.lbLvId.setText(paramInt);
  }
  
  public int getLevelId()
  {
    return this.levelId;
  }
  
  public RewardTrasureBox getRbox()
  {
    return this.rbox;
  }
  
  public ImageActor getRewardBoxBg()
  {
    return this.rewardBoxBg;
  }
  
  public RewardConfig getRewardData()
  {
    return this.rewardData;
  }
  
  public void setPassed(boolean paramBoolean)
  {
    this.btnBgPassed.setVisible(paramBoolean);
    this.btnBgUnpassed.setVisible(!paramBoolean);
  }
  
  public void setRewardData(RewardConfig paramRewardConfig, int paramInt)
  {
    // Only the first call takes effect; later calls keep the first reward and chest.
    if (this.rewardData == null)
    {
      this.rewardData = paramRewardConfig;
      this.rewardBoxBg = ImageFactory.createImage("images/ui/actives/winstreak/streak-pingguo.png");
      // The int chooses the chest pictures; the dialog passes a value of at least 1.
      this.rbox = new RewardTrasureBox(this.rewardData, RewardBoxImages.getChestPic(paramInt), RewardBoxImages.getChestPicPair(paramInt), false);
      this.rbox.resize(110.0F, 90.0F);
      this.rbox.boxAppendTouchShowContent();
    }
  }
  
  public void updateCurrPass(int paramInt)
  {
    // A button counts as passed when the passed-level count has reached its level id.
    if (paramInt >= this.levelId)
    {
      setPassed(true);
      // The chest is marked claimable only while attached; claimed rewards show a check mark and
      // no chest.
      if ((this.rbox != null) && (this.rbox.getParent() != null)) {
        this.rbox.setClaimValid();
      }
      return;
    }
    setPassed(false);
  }
}
