/*
 * Victory dialog for a finished level. The constructor builds one fixed layout: a rotating glow, a
 * panel with the level label, three star images paired with Spine star animations, a reward area,
 * close and continue buttons, and a badge. show(LevelResult) fills that layout for each result: it
 * lists up to four reward items or falls back to a score line, adds a sliding side offer for
 * non-VIP users, requests the challenge rank when one applies, and decides whether an ad plays
 * before ActionCallback2 kind 10 runs. playStarAnimation animates one star per call, and the
 * continue path ends in finishGame, which hides the content and reports completion.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.ChallengeManager;
import com.badlogic.gdx.net.RankNetClient;
import com.badlogic.gdx.data.RewardIcon;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import java.util.Iterator;

public final class WinDialog extends Dialog2 implements LevelDialogView {
   /**
    * Points to the most recently constructed dialog.
    */
   public static LevelDialogView instance;

   public final ButtonBase closeBtn;
   public final SpineActor welldoneAnim;
   public final Container panel;
   public final StyledLabel levelLabel;
   public final ActorPanel continueBtn;
   public final StyledLabel rewardLabel;
   public final ActorGroup root;
   public final ActorGroup rewardBox;

   /**
    * Set when any listed reward item has an amount above one; reset at the start of each show.
    */
   public boolean hasMultiBonus;
   /**
    * Index 0 is the left star, 1 the middle and 2 the right, matching the static star images.
    */
   public final SpineActor[] startAnims;
   public LevelResult levelResult;
   /**
    * Cleared by show and set by finishGame; isShowDoneWaitBtnClick reads it.
    */
   public boolean doneShown;
   public LevelData level;
   /**
    * Recomputed on every show from the level id and VIP state.
    */
   public boolean needsAd;

   public final Badge levelTag;
   public final LevelStage game;

   /**
    * Creates the item, attaches it only when a group is given, and returns it in both cases.
    */
   public static RewardItem addLabel(ActorGroup group, String title, int amount, int iconCount) {
      RewardItem label = new RewardItem(title, amount, iconCount);
      if (group != null) {
         group.addActor(label);
      }

      return label;
   }

   public WinDialog(GameStage game) {
      TextureManager tm = TextureManager.getInstance();
      App.instance.refresh();
      this.startAnims = new SpineActor[3];
      this.game = game;
      // The back key is blocked and the generic show/hide animation is off for this dialog.
      this.isBlockBackKey = true;
      this.isUseShowHideAnime = false;
      this.setName("GamePassDialog");
      // The shared dialog background is made fully transparent.
      this.dialogBg.getColor().a = 0.0F;
      this.root = ActorUtils.createGroup();
      this.addActor(this.root);
      ImageActor effect = new ImageActor(tm.getTexture("images/ui/game/winlosepause/shengli-guanghuan.png"));
      effect.setOrigin(1);
      this.root.addActor(effect);
      // Rotates 30 degrees every half second without end, i.e. 60 degrees per second, one full
      // turn every 6 seconds.
      effect.addAction(Actions.forever(Actions.rotateBy(30.0F, 0.5F)));
      this.panel = new Container(R.strings.win, 400.0F, 385.0F);
      ActorUtils.centerIn(this.panel, this);
      this.panel.moveBy(0.0F, 0.0F);
      this.root.addActor(this.panel);
      // The container's header is removed and the content is laid out again without it.
      this.panel.header.remove();
      this.panel.layoutContent();
      effect.setPosition(this.panel.getX(1), this.panel.getTop() - 30.0F, 1);
      Actor sidai = ImageFactory.createImage("images/ui/game/winlosepause/sidai1.png");
      this.panel.addActor(sidai);
      sidai.setPosition(this.panel.getWidth() / 2.0F, this.panel.getHeight() - 27.0F, 2);
      // show overwrites this text with the level's global id.
      this.levelLabel = UiHelper.createSizedLabel(R.strings.level + " " + 999, 230.0F, 38.0F);
      this.panel.addActor(this.levelLabel);
      ActorUtils.alignTo(this.levelLabel, sidai);
      this.levelLabel.moveBy(0.0F, 15.0F);
      int i = 0;

      Touchable disabled;
      // The side stars sit 137 units out and 26 down from the middle one, scaled to 0.8 and tilted
      // ±15 degrees. The middle star is centered 60 units above the panel top (72 - 12).
      for(disabled = Touchable.disabled; i < 3; ++i) {
         Actor star = ImageFactory.createImage("images/ui/c/star10.png");
         this.panel.addActor(star);
         star.setPosition(this.panel.getWidth() / 2.0F, this.panel.getHeight() + 72.0F - 12.0F, 1);
         star.setTouchable(disabled);
         if (i == 0) {
            star.moveBy(-137.0F, -26.0F);
            star.setScale(0.8F);
            star.setRotation(15.0F);
         } else if (i == 2) {
            star.moveBy(137.0F, -26.0F);
            star.setScale(0.8F);
            star.setRotation(-15.0F);
         }
      }

      for(i = 0; i < this.startAnims.length; ++i) {
         SpineActor spine = EffectFactory.createSpine("images/ui/game/winlosepause/win/win_start.json");
         this.panel.addActor(spine);
         spine.setPosition(this.panel.getWidth() / 2.0F, this.panel.getHeight() + 72.0F - 12.0F, 1);
         // Starting and then clearing track 0 leaves each animation set up but idle until
         // playStarAnimation plays it.
         spine.playAnimationAt(0, false);
         spine.animationState.clearTrack(0);
         spine.syncTransform = true;
         this.startAnims[i] = spine;
         spine.setTouchable(disabled);
      }

      // The side animations copy the static stars' offset, scale and tilt. The tilt is set on the
      // skeleton's root bone rather than on the actor.
      this.startAnims[0].moveBy(-137.0F, -26.0F);
      this.startAnims[0].setScale(0.8F, 0.8F);
      this.startAnims[0].skeleton.getRootBone().rotation = 15.0F;
      this.startAnims[2].moveBy(137.0F, -26.0F);
      this.startAnims[2].setScale(0.8F, 0.8F);
      this.startAnims[2].skeleton.getRootBone().rotation = -15.0F;
      Actor rewardbox = UiUtils.createCommonBox(350.0F, 100.0F);
      this.panel.addActor(rewardbox);
      rewardbox.setPosition(this.panel.getWidth() / 2.0F, 60.0F, 4);
      this.welldoneAnim = EffectFactory.createSpine("images/ui/game/winlosepause/winzi/welldone-zidonghua.json");
      this.panel.addActor(this.welldoneAnim);
      this.welldoneAnim.setPosition(this.panel.getWidth() / 2.0F, 210.0F, 4);
      this.rewardLabel = UiHelper.createSizedLabel(R.strings.reward + ":", 320.0F, 28.0F);
      this.panel.addActor(this.rewardLabel);
      this.rewardLabel.setPosition(this.panel.getWidth() / 2.0F, 180.0F, 1);
      this.rewardBox = ActorUtils.createGroup();
      this.rewardBox.setSize(330.0F, 80.0F);
      this.panel.addActor(this.rewardBox);
      ActorUtils.alignTo(this.rewardBox, rewardbox);
      this.closeBtn = new ButtonBase(ImageFactory.createImage("images/ui/c/guanbi-anniu.png"));
      this.panel.addActor(this.closeBtn);
      this.closeBtn.setPosition(this.panel.getWidth() + 15.0F, this.panel.getHeight() + 10.0F, 1);
      // Both buttons use WinButtonClick: kind 0 for close, kind 1 for continue.
      this.closeBtn.setClick(new WinButtonClick(this, 0));
      this.continueBtn = UiHelper.createButton(275.0F, R.strings.continue1);
      StyledLabel btnLabel = this.continueBtn.actor;
      // The continue label is enlarged by 20%.
      btnLabel.setFontSize(btnLabel.fontSize * 1.2F);
      this.panel.addActor(this.continueBtn);
      this.continueBtn.setPosition(this.panel.getWidth() / 2.0F, 22.0F, 2);
      this.continueBtn.setClick(new WinButtonClick(this, 1));
      this.levelTag = new Badge(false, "GamePassDialog", new BadgeState("Win"));
      this.root.addActor(this.levelTag);
      Actor idleParticles = EffectCreator.createEffect("particles/win-idle-lizi");
      // The idle particles are inserted before the panel, so they draw behind it.
      this.root.addActorBefore(this.panel, idleParticles);
      idleParticles.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
      Actor glow = new DialogGlow();
      this.addActor(glow);
      glow.setPosition(this.dialogBg.getX() + 20.0F, this.dialogBg.getY() + 25.0F);
      instance = this;
      this.level = this.game.levelConfig;
   }

   @Override
   public final void setHideBtnNoAds() {
   }

   public final void onContinueClicked() {
      // The main level with global id 8 first shows the rate dialog, which gets a
      // RateClosedCallback; every other level finishes directly.
      if (this.level.isMainLevel() && this.level.getGlobalLevelId() == 8) {
         Dialog2 d = new RateDialog();
         d.addDialogCall(new RateClosedCallback(this));
         this.getStage().addActor(d);
         d.show();
      } else {
         this.finishGame();
      }

   }

   public final void finishGame() {
      this.doneShown = true;
      // Hides the root group and reports the finish, with a separate call for main levels.
      ActorUtils.hideGroup(this.root);
      if (!this.level.isMainLevel()) {
         RankNetClient.onLevelFinished();
      } else {
         RankNetClient.onMainLevelFinished(true, false, true, false, false);
      }

   }

   public final void playStarAnimation(int i) {
      // Animates star i only if the result earned at least i + 1 stars and i is at most 2.
      // Example: with 2 stars, i = 0 and 1 animate, while i = 2 schedules DelayedFinishAction kind
      // 3 after half a second.
      if (this.levelResult.starCount >= i + 1 && i <= 2) {
         this.addAction(Actions.delay(0.5F, new IndexedAction(i)));
         SpineActor spine = this.startAnims[i];
         spine.playAnimationAt(0, false);
         // One queued step fires SpineStateAction once the animation's duration has passed, and
         // another fires StarStepAction after 0.4 seconds.
         spine.addAction(Actions.sequence(Actions.delay(spine.getCurrentDuration()), new SpineStateAction(spine, 3)));
         spine.addAction(Actions.sequence(Actions.delay(0.4F), new StarStepAction(this, i, 1)));
      } else {
         this.addAction(Actions.delay(0.5F, new DelayedFinishAction(this, 3)));
      }

   }

   @Override
   public final Actor getBtnBack() {
      return this.closeBtn;
   }

   @Override
   public final boolean isShowDoneWaitBtnClick() {
      // True only while the dialog is showing, the continue button is visible and finishGame has
      // run.
      return this.isShowing() && this.continueBtn.isVisible() && this.doneShown;
   }

   @Override
   public final void setLevel(LevelData level) {
      this.level = level;
      BadgeState data = this.levelTag.getData();
      data.visible = true;
      data.level = level;
      // The badge key joins the chapter and the level in chapter, e.g. chapter 3, level 5 gives
      // "GamePassDialog|3|5".
      this.levelTag.key = "GamePassDialog|" + level.chapter + "|" + level.levelInChapter;
   }

   @Override
   public final void show(LevelResult levelResult) {
      super.show();
      // The root starts hidden, and the result is stored for the star and reward logic.
      this.root.setVisible(false);
      this.levelResult = levelResult;
      // The panel is placed 40 units below the dialog's vertical middle, using alignment 1.
      float height = this.getHeight() / 2.0F - 40.0F;
      this.panel.setY(height, 1);
      if (this.level != null && this.level.isMainLevel() && this.level.getGlobalLevelId() == 1) {
         this.closeBtn.setVisible(false);
      }

      String text = R.strings.level + " " + this.level.getGlobalLevelId();
      this.levelLabel.setText(text);
      // The badge shows only on non-challenge levels whose result reports an ad available.
      boolean adAvailable = !this.level.isChallengeLevel() && levelResult.adAvailable;
      this.levelTag.setVisible(adAvailable);
      // Close, continue and the well-done animation start hidden on every show.
      this.closeBtn.setVisible(false);
      this.continueBtn.setVisible(false);
      this.welldoneAnim.setVisible(false);
      // Clears the previous show's reward items before the new ones are added.
      this.rewardBox.clear();
      this.hasMultiBonus = false;
      int shown = 0;

      for(Iterator it = this.levelResult.rewards.iterator(); it.hasNext(); ) {
         RewardEntry entry = (RewardEntry)it.next();
         RewardIcon key = entry.icon;
         // only the first four rewards get an item
         if (shown < 4) {
            // The icon count comes from a configured map keyed by the reward icon; a missing key
            // means 1.
            Integer iconCount = (Integer)((IconCountConfig)TaskWorker.obtainConfigured().extra).iconCounts.get(key);
            int count = iconCount != null ? iconCount.intValue() : 1;
            RewardItem label = new RewardItem(entry.label, entry.amount, count);
            this.rewardBox.addActor(label);
            if (label.amount > 1) {
               this.hasMultiBonus = true;
            }

            ++shown;
         }
      }

      // With no reward items, the label switches to scores and the level's shot count fills the
      // box instead.
      if (this.rewardBox.getChildren().size < 1) {
         text = R.strings.scores + ":";
         this.rewardLabel.setText(text);
         Actor scoreBg = UiHelper.createSizedLabel("" + this.level.shotCount, 315.0F, 50.0F);
         this.rewardBox.addActor(scoreBg);
         ActorUtils.centerIn(scoreBg, this.rewardBox);
      } else {
         // Each item gets a slot of a quarter of the box width, matching the four-item cap; 330
         // wide gives 82.5 per slot.
         CharUtils.layoutRow(this.rewardBox, this.rewardBox.getWidth(), this.rewardBox.getWidth() / 4.0F);
      }

      // side offer; main levels up to 6 get none
      sideOffer:
      if (!App.instance.getUser().isVip()) {
         // hasAd starts as the opposite of AdSwitch.isEnabled.
         boolean hasAd = !AdSwitch.isEnabled();
         if (this.level.isMainLevel()) {
            int levelId = this.level.getGlobalLevelId();
            if (levelId <= 6) {
               break sideOffer;
            }

            // From level 21 on, an even tens digit clears hasAd: 45 gives 4 and is cleared, while
            // 35 gives 3 and keeps the value. Levels 7 to 20 keep it too.
            if (levelId > 20 && levelId / 10 % 2 == 0) {
               hasAd = false;
            }
         }

         ActorGroup extra = ActorUtils.createGroup();
         UiUtils.addImageFrom(extra, "images/ui/game/winlosepause/win-left-diaopaidi.png");
         EffectActor effect = EffectFactory.createParticle("images/ui/game/winlosepause/win-addi-lizi");
         // The particle goes in at index 0, behind the frame, and plays only once.
         extra.addActorAt(0, effect);
         effect.setPosition(extra.getWidth() / 2.0F, extra.getHeight() / 2.0F, 1);
         effect.setLooping(false);
         Actor icon;
         // Without hasAd the offer shows the gift entry icon under a glow that fades out and back
         // in each second; with hasAd it shows the no-ad icon.
         if (!hasAd) {
            ActorGroup iconGroup = ActorUtils.createGroup();
            icon = iconGroup;
            Actor anim = ImageFactory.createImage("images/ui/sell/supersell/newhand/xin-libaorukou-guang.png");
            iconGroup.addActor(anim);
            Actor root = ImageFactory.createImage("images/ui/sell/supersell/newhand/xin-libaorukou.png");
            iconGroup.addActor(root);
            icon.setSize(root.getWidth(), root.getHeight());
            ActorUtils.alignTo(anim, root);
            anim.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.5F), Actions.fadeIn(0.5F))));
         } else {
            icon = ImageFactory.createImage("images/ui/game/winlosepause/win-noadicon.png");
         }

         extra.addActor(icon);
         ActorUtils.alignTo(icon, effect);
         this.getStage().addActor(extra);
         Point2 ps = UiUtils.tmpVec;
         float x = this.dialogBg.getX() + 60.0F;
         float y = this.dialogBg.getHeight();
         ps.x = x;
         ps.y = y;
         // Starts 10 units above the background's height, then after half a second slides down by
         // its own height plus 10 over 0.3 seconds.
         extra.setPosition(x, y + 10.0F, 12);
         extra.addAction(Actions.sequence(Actions.delay(0.5F), Actions.moveBy(0.0F, -extra.getHeight() - 10.0F, 0.3F)));
         // The click goes to DialogButtonListener kind 3, which receives the offer group.
         UiUtils.bindClick(extra, new DialogButtonListener(this, extra, 3));
      }

      // The root takes no input while the result plays out, and doneShown stays false until
      // finishGame.
      this.root.setTouchable(Touchable.disabled);
      this.doneShown = false;
      // The ratio of full height to height scales the badge's 30-unit top margin.
      float scale = this.game.getFullHeight() / this.game.getHeight();
      // When the dialog sits at a negative x, subtracting that x and the root's x keeps the badge
      // at the same stage position.
      if (this.getX() < 0.0F) {
         this.levelTag.setPosition(-this.game.getCutWidth() + 50.0F - this.getX() - this.root.getX(), this.game.getCutAndHeight() - scale * 30.0F - this.root.getY(), 10);
      } else {
         this.levelTag.setPosition(-this.game.getCutWidth() + 50.0F, this.game.getCutAndHeight() - scale * 30.0F - this.root.getY(), 10);
      }

      if (this.level.isChallengeLevel()) {
         ChallengeManager cm = ChallengeManager.getInstance();
         ChallengeData cd;
         // A rank request goes out only while TimeUtil reports active and a current challenge
         // exists.
         if (!TimeUtil.isActive()) {
            cd = null;
         } else {
            cd = cm.current;
         }

         if (cd != null) {
            int id = cd.getId();
            RankNetClient.requestChallengeRank(id, new ChallengeRankCallback(cd, 1));
         }
      }

      this.needsAd = false;
      // Ads apply only to non-VIP main levels: even ids from 10 to 30, and every id above 30.
      // Example: 12 and 31 need one, while 13 and 8 do not.
      if (this.level.isMainLevel() && !App.instance.getUser().isVip()) {
         int levelId = this.level.getGlobalLevelId();
         if (levelId >= 10 && levelId <= 30 && levelId % 2 == 0) {
            this.needsAd = true;
         } else if (levelId > 30) {
            this.needsAd = true;
         }
      }

      ActionCallback2 adCallback = new ActionCallback2(this, 10);
      // Without an ad the callback runs at once; otherwise showAd receives it along with the
      // level.
      if (!this.needsAd) {
         adCallback.call();
      } else {
         GameScreen.instance.showAd(adCallback, "WinDialog", this.level);
      }

   }
}
