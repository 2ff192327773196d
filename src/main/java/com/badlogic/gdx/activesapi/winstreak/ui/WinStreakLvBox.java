/*
 * A group of one to three level buttons placed over three hidden anchor pictures from the page
 * layout; the dialog lines these boxes up to form the path. For each reward it adds a background
 * and then either a check mark or the treasure chest. It passes passed-count updates to its
 * buttons and, for DialogActiveWinStreak.checkAutoClaim, claims one reachable unclaimed chest at a
 * time.
 */
package com.badlogic.gdx.activesapi.winstreak.ui;

import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class WinStreakLvBox
  extends Group
{
  public static final int BTN_COUNT = 3;
  Image boxBg;
  Image[] btnPics;
  BtnLvWinStreak[] btns;
  
  public WinStreakLvBox(int startLv)
  {
    this(3, startLv);
  }
  
  public WinStreakLvBox(int btnCount, int startLv)
  {
    // Only children take touch, so the box area itself does not catch taps.
    setTouchable(Touchable.childrenOnly);
    EUIHelper.buildPageTo("pages/actives/win_streak/pageBoxLevelBoxs.json", this, true, null);
    this.boxBg = findActor("boxBg");
    this.btnPics = new Image[3];
    // Only the first btnCount slots get buttons. Their levels run from startLv upward, and all
    // three slot pictures stay hidden.
    this.btns = new BtnLvWinStreak[btnCount];
    for (int i = 1; i <= this.btnPics.length; i++)
    {
      int j = i - 1;
      // The anchors are named btn1 to btn3, and each button is centred on its anchor.
      this.btnPics[j] = findActor("btn" + i);
      this.btnPics[j].setVisible(false);
      if (j < this.btns.length)
      {
        this.btns[j] = new BtnLvWinStreak(startLv + j);
        addActor(this.btns[j]);
        ActorUtils.centerOn(this.btns[j], this.btnPics[j]);
      }
    }
  }
  
  public void addRewardData(ChallengeReward reward, int picIndex, final boolean isClaimed)
  {
    // The reward goes to the button whose level equals rewardId; if none matches, nothing is
    // added.
    for (BtnLvWinStreak btn : this.btns) {
      if (btn.levelId == reward.rewardId)
      {
        btn.setRewardData(reward, picIndex);
        Actor rewardBoxBg = btn.getRewardBoxBg();
        // The background is inserted at child index 1, behind children at higher indices such as
        // the buttons, with its top at y 65 under the button centre.
        addActorAt(1, rewardBoxBg);
        rewardBoxBg.setPosition(btn.getX(Align.center), 65.0F, Align.top);
        // A claimed reward shows a check mark and its chest is never attached, so checkAutoClaim
        // and updateCurrPass skip it.
        if (isClaimed)
        {
          Actor check = UIUtils.getImage("images/ui/c/ty-duigou.png");
          addActorAfter(rewardBoxBg, check);
          check.setPosition(rewardBoxBg.getX(Align.center), rewardBoxBg.getY() + 70.0F, Align.center);
        }
        else
        {
          Actor rbox = btn.getRbox();
          addActorAfter(btn.getRewardBoxBg(), rbox);
          rbox.setPosition(btn.getRewardBoxBg().getX(Align.center), btn.getRewardBoxBg().getY() + 70.0F, Align.center);
        }
        return;
      }
    }
  }
  
  public boolean checkAutoClaim(int passedLvs, final ActiveDataWinStreak activeData, final CallBack callback)
  {
    for (final BtnLvWinStreak btn : this.btns) {
      // Only a chest still attached to this box counts, so a chest is not claimed twice.
      if ((btn.levelId <= passedLvs) && (btn.getRbox() != null) && (btn.getRbox().getParent() == this))
      {
        final int i = btn.levelId;
        // The first callback marks the level as claimed in the activity data and does not use its
        // Integer argument. The second callback removes the chest, shows the check mark and calls
        // callback so the dialog can look for the next chest.
        btn.getRbox().claim("ActWinStreak", "WinStreak" + btn.levelId, new CallBackObj<Integer>()
        {
          public void call(Integer multiply)
          {
            activeData.setClaimed(i, true);
          }
        }, new CallBack()
        {
          @Override
          public void call()
          {
            btn.getRbox().remove();
            Actor rewardBoxBg = btn.getRewardBoxBg();
            Actor check = UIUtils.getImage("images/ui/c/ty-duigou.png");
            WinStreakLvBox.this.addActorAfter(rewardBoxBg, check);
            check.setPosition(rewardBoxBg.getX(Align.center), rewardBoxBg.getY() + 70.0F, Align.center);
            callback.call();
          }
        });
        // Returns true once a single claim has started, before that claim finishes.
        return true;
      }
    }
    return false;
  }
  
  public BtnLvWinStreak getBtn(int levelId)
  {
    for (BtnLvWinStreak btn : this.btns) {
      if (btn.levelId == levelId) {
        return btn;
      }
    }
    return null;
  }
  
  public BtnLvWinStreak[] getBtns()
  {
    return this.btns;
  }
  
  public void updateCurrPass(int passedLvs)
  {
    for (BtnLvWinStreak btn : this.btns) {
      btn.updateCurrPass(passedLvs);
    }
  }
}
