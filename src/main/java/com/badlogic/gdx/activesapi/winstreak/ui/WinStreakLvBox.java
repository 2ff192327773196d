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

/**
 * A box of up to three consecutive level buttons placed on the picture slots btn1–btn3 of its
 * page.
 */
public class WinStreakLvBox
  extends Group
{
  public static final int BTN_COUNT = 3;
  Image boxBg;
  Image[] btnPics;
  BtnLvWinStreak[] btns;
  
  public WinStreakLvBox(int paramInt)
  {
    this(3, paramInt);
  }
  
  public WinStreakLvBox(int paramInt1, int paramInt2)
  {
    setTouchable(Touchable.childrenOnly);
    EUIHelper.buildPageTo("pages/actives/win_streak/pageBoxLevelBoxs.json", this, true, null);
    this.boxBg = findActor("boxBg");
    this.btnPics = new Image[3];
    // Only the first paramInt1 slots get buttons. Their levels run from paramInt2 upward, and all
    // three slot pictures stay hidden.
    this.btns = new BtnLvWinStreak[paramInt1];
    for (int i = 1; i <= this.btnPics.length; i++)
    {
      int j = i - 1;
      this.btnPics[j] = findActor("btn" + i);
      this.btnPics[j].setVisible(false);
      if (j < this.btns.length)
      {
        this.btns[j] = new BtnLvWinStreak(paramInt2 + j);
        addActor(this.btns[j]);
        ActorUtils.centerOn(this.btns[j], this.btnPics[j]);
      }
    }
  }
  
  /**
   * This only affects the button whose level equals rewardId. A reward with no match is ignored.
   */
  public void addRewardData(ChallengeReward paramRewardConfig, int paramInt, final boolean paramBoolean)
  {
    for (BtnLvWinStreak localBtnLvWinStreak : this.btns) {
      if (localBtnLvWinStreak.levelId == paramRewardConfig.rewardId)
      {
        localBtnLvWinStreak.setRewardData(paramRewardConfig, paramInt);
        Actor localRewardBoxBg = localBtnLvWinStreak.getRewardBoxBg();
        // The reward background goes in at child index 1. The check mark or chest is inserted
        // right after it, so it draws on top.
        addActorAt(1, localRewardBoxBg);
        localRewardBoxBg.setPosition(localBtnLvWinStreak.getX(Align.center), 65.0F, Align.top);
        // A claimed reward gets a check mark instead of a chest, so its chest never has this box
        // as parent.
        if (paramBoolean)
        {
          Actor localActor = UIUtils.getImage("images/ui/c/ty-duigou.png");
          addActorAfter(localRewardBoxBg, localActor);
          localActor.setPosition(localRewardBoxBg.getX(Align.center), localRewardBoxBg.getY() + 70.0F, Align.center);
        }
        else
        {
          Actor localRbox = localBtnLvWinStreak.getRbox();
          addActorAfter(localBtnLvWinStreak.getRewardBoxBg(), localRbox);
          localRbox.setPosition(localBtnLvWinStreak.getRewardBoxBg().getX(Align.center), localBtnLvWinStreak.getRewardBoxBg().getY() + 70.0F, Align.center);
        }
        return;
      }
    }
  }
  
  /**
   * This starts at most one claim per call and returns true if it did. A chest qualifies only
   * while its level is reached and it is still attached here.
   */
  public boolean checkAutoClaim(int paramInt, final ActiveDataWinStreak paramActiveDataWinStreak, final CallBack paramVoidCallback)
  {
    for (final BtnLvWinStreak localBtnLvWinStreak : this.btns) {
      if ((localBtnLvWinStreak.levelId <= paramInt) && (localBtnLvWinStreak.getRbox() != null) && (localBtnLvWinStreak.getRbox().getParent() == this))
      {
        final int i = localBtnLvWinStreak.levelId;
        localBtnLvWinStreak.getRbox().claim("ActWinStreak", "WinStreak" + localBtnLvWinStreak.levelId, new CallBackObj<Integer>()
        {
          public void call(Integer paramAnonymousInteger)
          {
            // The claimed flag is kept per level id.
            paramActiveDataWinStreak.setClaimed(i, true);
          }
        }, new CallBack()
        {
          @Override
          public void call()
          {
            // The chest is removed before the next round, so the next auto-claim pass skips this
            // level.
            localBtnLvWinStreak.getRbox().remove();
            Actor localObject = localBtnLvWinStreak.getRewardBoxBg();
            Actor localActor = UIUtils.getImage("images/ui/c/ty-duigou.png");
            WinStreakLvBox.this.addActorAfter(localObject, localActor);
            localActor.setPosition(localObject.getX(Align.center), localObject.getY() + 70.0F, Align.center);
            paramVoidCallback.call();
          }
        });
        return true;
      }
    }
    return false;
  }
  
  public BtnLvWinStreak getBtn(int paramInt)
  {
    for (BtnLvWinStreak localBtnLvWinStreak : this.btns) {
      if (localBtnLvWinStreak.levelId == paramInt) {
        return localBtnLvWinStreak;
      }
    }
    return null;
  }
  
  public BtnLvWinStreak[] getBtns()
  {
    return this.btns;
  }
  
  public void updateCurrPass(int paramInt)
  {
    for (BtnLvWinStreak localBtnLvWinStreak : this.btns) {
      localBtnLvWinStreak.updateCurrPass(paramInt);
    }
  }
}
