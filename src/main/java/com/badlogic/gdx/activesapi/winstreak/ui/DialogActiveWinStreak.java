/*
 * Dialog that shows the win-streak levels as a horizontally scrolling path of three-level boxes,
 * with chests on reward levels and an avatar marker over the last level the player was shown.
 * initUI builds the page, updateScrollG creates the boxes and places the rewards, and then the
 * marker is placed from the hinted passed count. On show, if the hinted count differs from the
 * real count, the new hint is saved, the marker and scroll slide to the new level, and chests are
 * claimed one after another.
 */
package com.badlogic.gdx.activesapi.winstreak.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.api.ActiveTimeLabelLoop;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import unnamed.Logger2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class DialogActiveWinStreak
  extends UIRootDialog
{
  Image bg;
  Group bgBox;
  Image bottomClouds;
  /**
   * Boxes in path order; box n holds levels 3n+1 to 3n+3.
   */
  WinStreakLvBox[] boxs;
  Image btnClose;
  Image iconTime;
  VLabel lbHelpTxt;
  VLabel lbTime;
  Group levelBoxs;
  int maxLv;
  Group pointG;
  float pointGCY;
  Group scrollG;
  ScrollPane sp;
  Group timeBox;
  Image timeBoxBg;
  Group titleBox;
  Image titleBoxBg;
  ActiveDataWinStreak activeData;
  
  public DialogActiveWinStreak(ActiveDataWinStreak activeData)
  {
    this.activeData = activeData;
    initUI();
  }
  
  private void checkAnimationShow()
  {
    IntPref pref = this.activeData.getSdHintedPassedLvs();
    int i = pref.get(pref.defaultValue);
    pref = this.activeData.getSdPassedLvs();
    if (i != pref.get(pref.defaultValue))
    {
      // oldX is the marker's x at the old hinted level. pointPosUpdate moves the marker to the new
      // level, and the marker is then put back so the move can be animated.
      float oldX = this.pointG.getX();
      pref = this.activeData.getSdHintedPassedLvs();
      IntPref passedPref = this.activeData.getSdPassedLvs();
      pref.set(passedPref.get(passedPref.defaultValue)).flush();
      pointPosUpdate();
      float newX = this.pointG.getX();
      this.pointG.setX(oldX);
      this.sp.scrollTo(oldX - this.sp.getWidth() / 2.0F, 0.0F, this.sp.getWidth(), this.sp.getHeight());
      this.sp.updateVisualScroll();
      Stage stage = getStage();
      // Touch on the whole stage is off while the marker moves; the delayed action makes the root
      // touchable again after the same 0.4 seconds.
      ActorUtils.disableTouch(stage.getRoot());
      stage.addAction(Actions.sequence(Actions.delay(0.4F), Actions.touchable(Touchable.enabled)));
      this.pointG.addAction(Actions.moveTo(newX, this.pointGCY, 0.4F));
      // This action keeps the scroll centred on the marker every frame and removes itself once the
      // marker's move action has finished.
      this.sp.addAction(new Action()
      {
        @Override
        public boolean act(float delta)
        {
          DialogActiveWinStreak.this.sp.scrollTo(DialogActiveWinStreak.this.pointG.getX(Align.center) - DialogActiveWinStreak.this.sp.getWidth() / 2.0F, 0.0F, DialogActiveWinStreak.this.sp.getWidth(), DialogActiveWinStreak.this.sp.getHeight());
          DialogActiveWinStreak.this.sp.updateVisualScroll();
          return !DialogActiveWinStreak.this.pointG.hasActions();
        }
      });
      pref = this.activeData.getSdPassedLvs();
      i = pref.get(pref.defaultValue);
      // The boxes switch to the new passed state at once, not after the animation ends.
      for (WinStreakLvBox box : this.boxs) {
        box.updateCurrPass(i);
      }
      checkAutoClaim();
    }
  }
  
  private WinStreakLvBox getLvBox(int lv)
  {
    // Maps a 1-based level to its box index, which for positive levels equals (lv - 1) / 3. Level
    // 3 gives 1, reduced to 0; level 4 gives 1. A level past the last box returns null.
    int i = lv / 3;
    if (lv % 3 == 0) {
      i--;
    }
    if (i < this.boxs.length) {
      return this.boxs[i];
    }
    return null;
  }
  
  private void initUI()
  {
    EUIHelper.buildPageTo("pages/actives/win_streak/pageDialogWinStreak.json", this.uiRoot, false, null);
    this.bgBox = findActor("bgBox");
    this.bg = this.bgBox.findActor("bg");
    this.bottomClouds = this.bgBox.findActor("bottomClouds");
    this.titleBox = findActor("titleBox");
    this.titleBoxBg = this.titleBox.findActor("titleBoxBg");
    this.timeBox = this.titleBox.findActor("timeBox");
    this.timeBoxBg = this.timeBox.findActor("timeBoxBg");
    this.iconTime = this.timeBox.findActor("iconTime");
    this.lbTime = this.timeBox.findActor("lbTime");
    this.lbHelpTxt = findActor("lbHelpTxt");
    this.levelBoxs = findActor("levelBoxs");
    this.btnClose = findActor("btnClose");
    this.lbHelpTxt.setText(R.strings.activeWinStreakHelp);
    this.scrollG = ActorUtils.newGroup();
    this.scrollG.setSize(this.bgBox.getWidth(), this.bgBox.getHeight());
    this.sp = new ScrollPane(this.scrollG);
    this.sp.setSize(this.levelBoxs.getWidth(), this.levelBoxs.getHeight());
    this.sp.setOverscroll(false, false);
    this.sp.setScrollingDisabled(false, true);
    this.levelBoxs.addActor(this.sp);
    // updateScrollG must run first, because pointGCY reads boxs[0]. layout() gives the pane its
    // sizes before pointPosUpdate scrolls it.
    updateScrollG();
    this.sp.layout();
    this.pointG = ActorUtils.newGroup();
    Group avatarG = ActorUtils.newGroup();
    UiUtils.addImageFrom(avatarG, "images/ui/actives/winstreak/streak-touxiangkuang.png");
    Actor rankPanel = UiHelper.createRankPanel();
    avatarG.addActor(rankPanel);
    rankPanel.setPosition(avatarG.getWidth() / 2.0F, avatarG.getHeight() - 4.0F, Align.top);
    // The avatar bobs 15 units up and down, one second per cycle. This runs on avatarG, so
    // pointG.hasActions in checkAnimationShow sees only the move action.
    avatarG.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 15.0F, 0.5F), Actions.moveBy(0.0F, -15.0F, 0.5F))));
    UiUtils.addAndFit(this.pointG, avatarG);
    this.pointGCY = this.boxs[0].getTop();
    this.scrollG.addActor(this.pointG);
    pointPosUpdate();
    IntPref pref = this.activeData.getSdPassedLvs();
    int i = pref.get(pref.defaultValue);
    for (WinStreakLvBox box : this.boxs) {
      box.updateCurrPass(i);
    }
    initUIFunc();
  }
  
  private void initUIFunc()
  {
    this.btnClose.addListener(new BtnClick()
    {
      @Override
      public void clicked(Actor actor)
      {
        DialogActiveWinStreak.this.backCall();
      }
    });
    this.lbTime.addAction(new ActiveTimeLabelLoop(this.activeData, this.lbTime));
  }
  
  private void pointPosUpdate()
  {
    // The marker follows the hinted count, which is the last count already shown to the player,
    // not the actual passed count.
    IntPref pref = this.activeData.getSdHintedPassedLvs();
    int i = pref.get(pref.defaultValue);
    // With no hinted level the marker sits at x 55; a hinted count above maxLv is clamped to the
    // last level.
    this.pointG.setPosition(55.0F, this.pointGCY, Align.bottom);
    if (i > 0)
    {
      if (i > this.maxLv) {
        i = this.maxLv;
      }
      WinStreakLvBox box = getLvBox(i);
      if (box != null)
      {
        BtnLvWinStreak btn = box.getBtn(i);
        if (btn != null)
        {
          float boxX = box.getX();
          // The button's centre is relative to its box, so the box x is added to get content
          // coordinates.
          this.pointG.setPosition(btn.getX(Align.center) + boxX, this.pointGCY, Align.bottom);
        }
      }
    }
    this.sp.scrollTo(this.pointG.getX(Align.center) - this.sp.getWidth() / 2.0F, 0.0F, this.sp.getWidth(), this.sp.getHeight());
    this.sp.updateVisualScroll();
  }
  
  private void updateScrollG()
  {
    int i = ((ChallengeReward)this.activeData.getRewardDatas().peek()).rewardId;
    this.maxLv = i;
    i /= 3;
    int j = this.maxLv % 3;
    // There is one box per three levels, rounded up. For maxLv 10 this gives 3 and remainder 1, so
    // four boxes starting at levels 1, 4, 7 and 10, and the last box has one button.
    this.boxs = new WinStreakLvBox[j == 0 ? i : i + 1];
    float y = this.levelBoxs.getHeight() / 2.0F - 50.0F;
    float x = 0.0F;
    i = 0;
    int k = 1;
    while (i < this.boxs.length)
    {
      if (i == this.boxs.length - 1 && this.maxLv % 3 != 0) {
        this.boxs[i] = new WinStreakLvBox(this.maxLv % 3, k);
      } else {
        this.boxs[i] = new WinStreakLvBox(k);
      }
      k += 3;
      // Each box is inserted at child index 0, so later boxes are drawn beneath earlier ones,
      // while x grows by each box's width to lay them out left to right.
      this.scrollG.addActorAt(0, this.boxs[i]);
      this.boxs[i].setPosition(x, y, Align.left);
      x += this.boxs[i].getWidth();
      i++;
    }
    // The chest picture index starts at 7 minus the reward count and rises by one for each placed
    // reward, clamped to at least 1. Four rewards get 3, 4, 5 and 6.
    j = 7 - this.activeData.getRewardDatas().size;
    ArrayIterator iterator = this.activeData.getRewardDatas().iterator();
    while (iterator.hasNext())
    {
      ChallengeReward reward = (ChallengeReward)iterator.next();
      WinStreakLvBox box = getLvBox(reward.rewardId);
      if (box != null)
      {
        box.addRewardData(reward, Math.max(1, j), this.activeData.isClaimed(reward.rewardId));
        j++;
      }
      else
      {
        // A reward whose level has no box is logged and skipped, and it does not use up a picture
        // index.
        Logger2.log("活动配置 连续通关", new Object[] { StringUtil.buildMessage(reward.rewardId, "]失败!", new StringBuilder("获取LvBox[")) }, 0);
      }
    }
    this.scrollG.setWidth(x);
    Actor rainbow = UIUtils.getImage("images/ui/actives/winstreak/streak-caihong.png");
    this.scrollG.addActor(rainbow);
    rainbow.setPosition(this.boxs[0].getX() + 145.0F, this.boxs[0].getY() + 300.0F, Align.topRight);
    // The rainbow ignores touch, so taps pass to the buttons under it.
    rainbow.setTouchable(Touchable.disabled);
  }
  
  /**
   * Starts at most one claim: the first box with a claimable chest claims it, and the finish
   * callback calls this method again for the next chest. The chain ends when no box has an
   * attached chest at or below the passed count, since each claimed chest is removed.
   */
  public void checkAutoClaim()
  {
    IntPref pref = this.activeData.getSdPassedLvs();
    int i = pref.get(pref.defaultValue);
    WinStreakLvBox[] boxes = this.boxs;
    int j = boxes.length;
    for (int k = 0; k < j; k++)
    {
      WinStreakLvBox box = boxes[k];
      if (box.checkAutoClaim(i, this.activeData, new CallBack()
      {
        @Override
        public void call()
        {
          DialogActiveWinStreak.this.checkAutoClaim();
        }
      })) {
        break;
      }
    }
  }
  
  @Override
  public void show()
  {
    super.show();
    // This runs after super.show() because checkAnimationShow needs the dialog's stage.
    checkAnimationShow();
    if (this.activeData.isEnd(TimeUtil.now())) {
      this.activeData.setEndHinted(true);
    }
  }
}
