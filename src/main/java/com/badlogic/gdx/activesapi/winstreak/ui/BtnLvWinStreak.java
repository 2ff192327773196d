/*
 * One level slot on the win-streak path: a numbered button with a passed and an unpassed
 * background, which can carry a treasure-chest reward. WinStreakLvBox creates it, places its chest
 * and reward background on the box itself, and calls updateCurrPass when the passed count changes.
 */
package com.badlogic.gdx.activesapi.winstreak.ui;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.actor.VLabel;

public class BtnLvWinStreak
  extends Group
{
  RewardTrasureBox rbox;
  Image rewardBoxBg;
  ChallengeReward rewardData;
  Image btnBgPassed;
  Image btnBgUnpassed;
  VLabel lbLvId;
  int levelId;
  
  public BtnLvWinStreak(int levelId)
  {
    EUIHelper.buildPageTo("pages/actives/win_streak/pageBoxLevelBtn.json", this, true, null);
    this.btnBgPassed = findActor("btnBgPassed");
    this.btnBgUnpassed = findActor("btnBgUnpassed");
    this.lbLvId = findActor("lbLvId");
    // A new slot shows the unpassed look until updateCurrPass is called.
    setPassed(false);
    this.levelId = levelId;
    this.lbLvId.setText(levelId);
  }
  
  public int getLevelId()
  {
    return this.levelId;
  }
  
  public RewardTrasureBox getRbox()
  {
    return this.rbox;
  }
  
  public Image getRewardBoxBg()
  {
    return this.rewardBoxBg;
  }
  
  public ChallengeReward getRewardData()
  {
    return this.rewardData;
  }
  
  public void setPassed(boolean passed)
  {
    this.btnBgPassed.setVisible(passed);
    this.btnBgUnpassed.setVisible(!passed);
  }
  
  public void setRewardData(ChallengeReward reward, int picIndex)
  {
    // Only the first reward is kept; later calls leave the existing chest and background
    // unchanged.
    if (this.rewardData == null)
    {
      this.rewardData = reward;
      this.rewardBoxBg = UIUtils.getImage("images/ui/actives/winstreak/streak-pingguo.png");
      // picIndex chooses the chest pictures; the dialog passes a value of at least 1.
      this.rbox = new RewardTrasureBox(this.rewardData, RewardBoxImages.getChestPic(picIndex), RewardBoxImages.getChestPicPair(picIndex), false);
      this.rbox.resize(110.0F, 90.0F);
      this.rbox.boxAppendTouchShowContent();
    }
  }
  
  public void updateCurrPass(int passedLvs)
  {
    if (passedLvs >= this.levelId)
    {
      setPassed(true);
      // Only a chest that is attached is made claimable. A chest that was never added because it
      // was already claimed, or that was removed after its claim, has no parent. For example, with
      // passedLvs 5 and levelId 4 the slot shows the passed look.
      if ((this.rbox != null) && (this.rbox.getParent() != null)) {
        this.rbox.setClaimValid();
      }
      return;
    }
    setPassed(false);
  }
}
