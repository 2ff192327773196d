/*
 * Builds a VIP offer panel with six benefit rows, a rotating badge, a remaining-time readout and a
 * buy button. The button's content switches between a price, a no-network notice, a claim
 * countdown and a claim prompt. The VIP end time and next claim time are read once at
 * construction. act calls updateCountdown every frame; about once a second it rewrites the
 * remaining-time text and calls refreshButtonState when VIP status flips or a claim falls due.
 * onPurchaseResult reacts to a completed purchase of productId by extending VIP, recording the
 * payment, animating the badge and scheduling the reward claim. show forces an immediate refresh.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class VipDialog extends BaseDialogPanel {

   /**
    * Bundle shown inside the gift row's box: three prop items at 30 each plus one typed item.
    */
   public static final RewardConfig vipReward = ArrayUtil.reward(1, ArrayUtil.propItem(com.badlogic.gdx.data.a.TimeStartBomb, 30), ArrayUtil.propItem(com.badlogic.gdx.data.a.TimeStartFrozen, 30), ArrayUtil.propItem(com.badlogic.gdx.data.a.GSPSuperBomb, 30), ArrayUtil.typedItem(8, 1));
   /**
    * Matched against the purchase tag in onPurchaseResult, and used to look up the localized
    * price, falling back to "$7.99".
    */
   public static final String productId = "mb_vip799";
   public final String sourceKey;
   public final ActorGroup panel;
   public final RewardTrasureBox rewardBox;
   public final ActorGroup badge;
   public final Label remainTimeLabel;
   public final ButtonBase buyButton;
   public final ActorGroup buyButtonBg;
   public final Label priceLabel;
   public final Label noNetworkLabel;
   public final Label timerLabel;
   public final ActorGroup claimGroup;
   public final ImageActor claimIcon;
   public final VipClickListener btnListener = new VipClickListener(this, 2);
   /**
    * Defaults to empty and is passed unchanged to the purchase log as its last argument.
    */
   public String source = "";
   /**
    * Invoked from onPurchaseResult once a purchase of productId succeeds.
    */
   public final ActionCallback2 onBought = new ActionCallback2(this, 24);
   /**
    * Millisecond timestamp compared with TimeUtil.now. While it lies in the future the player
    * counts as VIP, and its difference from now is shown as h:m:s.
    */
   public long vipEndTime;
   /**
    * Next claim time in milliseconds, read from the VIP instance. The claim prompt shows only once
    * this is at or before now and no later than one day before vipEndTime.
    */
   public long serverTime;
   /**
    * Last VIP status seen by updateCountdown. It starts false, so the first update while VIP calls
    * refreshButtonState.
    */
   public boolean vipActive;
   /**
    * Starting at 1.0 makes the first updateCountdown refresh straight away instead of after a
    * second.
    */
   public float refreshTimer = 1.0F;


   public VipDialog(String sourceKey) {
      this.sourceKey = sourceKey;
      this.setName("VipDialog");
      // Both time values are read once here. The other methods shown only read these fields and
      // never fetch them again.
      this.vipEndTime = GameDataHub.getVipEndTime();
      this.serverTime = GameDataHub.getVipInstance().getNextClaimTime();
      this.panel = ActorUtils.newGroup();
      this.panel.setSize(830.0F, 495.0F);
      this.addActor(this.panel);
      ActorUtils.centerIn(this.panel, this);
      ImageActor bottomBg = ImageFactory.create("images/ui/vip/vip-diban.png");
      this.panel.addActor(bottomBg);
      bottomBg.setPosition(this.panel.getWidth() / 2.0F, -16.0F, 4);
      ImageActor timerBg = ImageFactory.create("images/ui/vip/vip-daojishidi.png");
      this.panel.addActor(timerBg);
      Utils.setPositionFromTopView(this.panel, 25.0F, timerBg, this.panel.getWidth() / 2.0F, 2);
      ImageActor clockIcon = ImageFactory.create("images/ui/c/ty-daojishi-icon.png");
      UiUtils.fitHeight(clockIcon, 34.0F, false);
      this.panel.addActor(clockIcon);
      Label durationLabel = LabelFactory.create("7 Day", 28.0F, UiUtils.newColor(255.0F, 232.0F, 110.0F));
      ActorUtils.fitToContent(durationLabel);
      this.panel.addActor(durationLabel);
      // The clock icon and the duration label are laid out as a row centred on the countdown
      // background's centre.
      UiUtils.layoutRow(115.0F, timerBg.getX(1), timerBg.getY(1), clockIcon, durationLabel);
      ActorGroup signRow = this.createRow();
      String signText = R.strings.vip_vipSign;
      // The sign row's label gets a smaller maximum width, 310, than the other rows' 390, and the
      // frame image follows it 10 to the right.
      Actor signLabel = createLabel(310, signText);
      signRow.addActor(signLabel);
      signLabel.setPosition(70.0F, signRow.getHeight() / 2.0F, 8);
      ImageActor signFrame = ImageFactory.create("images/ui/vip/vip-kuang.png");
      signRow.addActor(signFrame);
      signFrame.setPosition(signLabel.getRight() + 10.0F, signRow.getHeight() / 2.0F, 8);
      ActorGroup reviveRow = this.createRow();
      String reviveText = R.strings.vip_reviveOff;
      Actor reviveLabel = createLabel(390, reviveText);
      reviveRow.addActor(reviveLabel);
      reviveLabel.setPosition(70.0F, reviveRow.getHeight() / 2.0F, 8);
      ActorGroup giftRow = this.createRow();
      String giftText = R.strings.vip_giveAwayAtPurchase;
      Actor giftLabel = createLabel(390, giftText);
      giftRow.addActor(giftLabel);
      giftLabel.setPosition(70.0F, giftRow.getHeight() / 2.0F, 8);
      String closedPic = com.badlogic.gdx.data.c.c(6);
      String openedPic = com.badlogic.gdx.data.c.d(6);
      RewardConfig reward = vipReward;
      this.rewardBox = new RewardTrasureBox(reward, closedPic, openedPic, false);
      this.rewardBox.resize(65.0F, 60.0F);
      this.rewardBox.boxAppendTouchShowContent();
      giftRow.addActor(this.rewardBox);
      // The box sits 15 right of the label and 2 above the row's middle; touching it shows its
      // contents.
      this.rewardBox.setPosition(giftLabel.getRight() + 15.0F, giftRow.getHeight() / 2.0F + 2.0F, 8);
      ActorGroup turntableRow = this.createRow();
      String turntableText = R.strings.vip_theNumberOfTurntablesIncreasedTo4Times;
      Actor turntableLabel = createLabel(390, turntableText);
      turntableRow.addActor(turntableLabel);
      turntableLabel.setPosition(70.0F, turntableRow.getHeight() / 2.0F, 8);
      ActorGroup coinRow = this.createRow();
      String coinText = R.strings.reward;
      Actor coinLabel = createLabel(390, coinText);
      coinRow.addActor(coinLabel);
      coinLabel.setPosition(70.0F, coinRow.getHeight() / 2.0F, 8);
      ImageActor coinIcon = ImageFactory.create("images/ui/c/tongyong-jinbi.png");
      UiUtils.fitHeight(coinIcon, 40.0F, false);
      coinRow.addActor(coinIcon);
      coinIcon.setPosition(coinLabel.getRight() + 15.0F, coinRow.getHeight() / 2.0F, 8);
      Label coinAmount = UiHelper.createHeadingLabel(22, "2000");
      coinRow.addActor(coinAmount);
      // The coin row reads label, coin icon, "2000", then the daily text, with 15, 5 and 15 of
      // spacing between them.
      CommonUtil.placeCentered(coinRow, 2.0F, coinAmount, coinIcon.getRight() + 5.0F, 8);
      String dailyText = R.strings.everyday;
      Actor dailyLabel = createLabel(390, dailyText);
      coinRow.addActor(dailyLabel);
      CommonUtil.placeCentered(coinRow, 2.0F, dailyLabel, coinAmount.getRight() + 15.0F, 8);
      ActorGroup adRow = this.createRow();
      String adText = R.strings.vip_doubleRewardWithoutAds;
      Actor adLabel = createLabel(390, adText);
      adRow.addActor(adLabel);
      adLabel.setPosition(70.0F, adRow.getHeight() / 2.0F, 8);
      UiUtils.layoutColumn(400.0F, 275.0F, 220.0F, signRow, reviveRow, giftRow, turntableRow, coinRow, adRow);
      ActorGroup badgeGroup = ActorUtils.newGroup();
      badgeGroup.setSize(250.0F, 250.0F);
      this.badge = badgeGroup;
      ImageActor glow = ImageFactory.create("images/ui/vip/check-diguang1.png");
      this.badge.addActor(glow);
      ActorUtils.centerIn(glow, this.badge);
      // The glow turns a full circle every 10 seconds for as long as the dialog lives.
      glow.addAction(Actions.forever(Actions.rotateBy(360.0F, 10.0F)));
      PlaybackActor particle = BallStack.createParticle("particles/vip-pai-diguanglizi");
      this.badge.addActor(particle);
      ActorUtils.centerIn(particle, this.badge);
      particle.start();
      ImageActor vipIcon = ImageFactory.create("images/ui/vip/vip-icon.png");
      this.badge.addActor(vipIcon);
      ActorUtils.centerIn(vipIcon, this.badge);
      this.panel.addActor(this.badge);
      // This position is where onPurchaseResult returns the badge after moving it to the panel's
      // centre.
      this.badge.setPosition(this.panel.getWidth() - 150.0F, this.panel.getHeight() - 200.0F, 1);
      String remainText = R.strings.vip_remain;
      String remainTitle = remainText + ":";
      Label remainLabel = LabelFactory.create(remainTitle, 24.0F, UiUtils.newColor(255.0F, 239.0F, 210.0F));
      ActorUtils.fitToContent(remainLabel);
      this.panel.addActor(remainLabel);
      remainLabel.setPosition(this.panel.getWidth() - 150.0F, 120.0F, 16);
      long now = TimeUtil.now();
      String remainValue;
      // Same choice as updateCountdown: the no-network text without network time, the h:m:s
      // remaining while the end time is ahead, and the not-VIP text otherwise.
      if (!TimeUtil.hasNetworkTime()) {
         remainValue = R.strings.nonetwork;
      } else {
         long endTime = this.vipEndTime;
         if (endTime > now) {
            remainValue = UiUtils.formatHms(endTime - now);
         } else {
            remainValue = R.strings.notVip;
         }
      }

      this.remainTimeLabel = LabelFactory.create(remainValue, 24.0F, UiUtils.newColor(10.0F, 255.0F, 82.0F));
      this.remainTimeLabel.setWidth(120.0F);
      this.remainTimeLabel.setAlignment(8, 8);
      this.panel.addActor(this.remainTimeLabel);
      this.remainTimeLabel.setPosition(remainLabel.getRight() + 5.0F, remainLabel.getY());
      Object tmpArr = ButtonBase.TMP_ARR;
      ImageActor buttonImage = ImageFactory.create("images/ui/vip/vip-anniu.png");
      this.buyButton = new ButtonBase(buttonImage);
      this.panel.addActor(this.buyButton);
      this.buyButton.setPosition(this.panel.getWidth() - 40.0F, 35.0F, 20);
      this.buyButton.setClick(new VipClickListener(this, 0));
      this.buyButtonBg = ActorUtils.newGroup();
      this.buyButtonBg.setSize(this.buyButton.getWidth(), this.buyButton.getHeight());
      this.buyButton.add(this.buyButtonBg);
      this.priceLabel = LabelFactory.create(App.instance.billing.getSkuPrice(productId, "$7.99"), 25.0F, UiUtils.newColor(171.0F, 28.0F, 11.0F));
      this.buyButtonBg.addActor(this.priceLabel);
      ActorUtils.centerIn(this.priceLabel, this.buyButtonBg);
      // The no-network label, the timer label and the claim group are built without a parent;
      // refreshButtonState places exactly one of them, or the price, into buyButtonBg.
      this.noNetworkLabel = LabelFactory.create(R.strings.nonetwork, 25.0F, UiUtils.newColor(171.0F, 28.0F, 11.0F));
      UiHelper.fitLabel(this.noNetworkLabel, this.buyButton.getWidth() - 20.0F, this.noNetworkLabel.getHeight(), 0.3846154F);
      Touchable disabled = Touchable.disabled;
      this.noNetworkLabel.setTouchable(disabled);
      this.timerLabel = LabelFactory.create("00:00:00", 25.0F, UiUtils.newColor(171.0F, 28.0F, 11.0F));
      this.timerLabel.setWidth(this.buyButton.getWidth() - 20.0F);
      this.timerLabel.setMaxWidth(this.timerLabel.getWidth());
      this.timerLabel.setTouchable(disabled);
      this.claimGroup = ActorUtils.newGroup();
      this.claimGroup.setSize(this.buyButton.getWidth(), this.buyButton.getHeight());
      Actor claimText = FontLabels.create(R.strings.claim, 1, 0.4F, Color.BLACK, 0);
      this.claimGroup.addActor(claimText);
      claimText.setPosition(this.claimGroup.getWidth() / 2.0F, this.claimGroup.getHeight() - 5.0F, 2);
      this.claimIcon = ImageFactory.create("images/ui/c/tongyong-jinbi.png");
      this.claimIcon.setSize(35.0F, 35.0F);
      this.claimIcon.setCurve(Curve.EASE_0);
      this.claimGroup.addActor(this.claimIcon);
      Label coinCount = FontLabels.create("x2000", 1, 0.6F, Color.WHITE, -1);
      this.claimGroup.addActor(coinCount);
      ActorUtils.fitToContent(coinCount);
      float rowWidth = this.claimIcon.getWidth() + coinCount.getWidth();
      // Centres the icon and count as a pair. With a 200-wide group, a 35 icon and a 65 count, the
      // pair is 100 wide, so the icon starts at x 50 and the count at 85.
      this.claimIcon.setPosition(this.claimGroup.getWidth() / 2.0F - rowWidth / 2.0F, 10.0F, 12);
      coinCount.setPosition(this.claimIcon.getRight(), this.claimIcon.getY(1), 8);
      this.claimGroup.setTouchable(disabled);
      ImageActor closeButton = ImageFactory.create("images/ui/c/guanbi-anniu.png");
      this.panel.addActor(closeButton);
      // The close button is offset 10 past both the panel's width and its height, at its top-right
      // corner.
      closeButton.setPosition(this.panel.getWidth() + 10.0F, this.panel.getHeight() + 10.0F, 1);
      VipClickListener closeListener = new VipClickListener(this, 1);
      closeButton.addListener(new ListenerAdapter(closeListener));
   }

   /**
    * Builds a 28-size label sized to its text and shrinks it only when it overflows. A 450-wide
    * text with maxWidth 390 is fitted using factor 0.5, while a 300-wide text is left as is.
    */
   public static Label createLabel(int maxWidth, String text) {
      Label label = LabelFactory.create(text, 28.0F, UiUtils.newColor(255.0F, 249.0F, 184.0F));
      ActorUtils.fitToContent(label);
      if(label.getWidth() > maxWidth) {
         UiHelper.fitLabel(label, maxWidth, label.getHeight(), 0.5F);
      }

      return label;
   }

   /**
    * Only a tag equal to productId does anything; any other tag returns without change. The VIP
    * extension, payment flags, the 799 recharge and the purchase log run before the try block, so
    * a failure there propagates. A failure after them is logged with the "VipBuy Error! |" prefix
    * and its stack trace, and is not rethrown.
    */
   public final void onPurchaseResult(ActionTarget target, String sku, String tag) {
      Actor badge = this.badge;
      ActorGroup panel = this.panel;
      if(productId.equals(tag)) {
         GameDataHub.extendVip();
         App.instance.getPayInfo().setPaid(true);
         App.instance.getPayInfo().addRecharge(799);
         com.badlogic.gdx.net.a.b(sku);
         ReflectUtil.logPurchase(799, sku, tag, "Vip", this.source);

         try {
            Tracker.track(EventType.Recharge, 799);

            ActionCallback2 callback = this.onBought;
            GameDataHub.getVipInstance().getClass();
            if(callback != null) {
               callback.call();
            }

            // The start position is saved before the animation so the badge can move back to its
            // spot afterwards.
            float startX = badge.getX();
            float startY = badge.getY();
            // The badge moves to the panel centre in 0.1 seconds, runs VipShowAction, waits 1
            // second, then returns in 0.1 seconds.
            badge.addAction(Actions.sequence(Actions.moveToAligned(panel.getWidth() / 2.0F, panel.getHeight() / 2.0F, 1, 0.1F), new VipShowAction(this), Actions.delay(1.0F), Actions.moveTo(startX, startY, 0.1F)));
            if(this.rewardBox != null) {
               this.rewardBox.isShowOpendBoxAfterClaimed = true;
               VipRewardCallAction claimAction = new VipRewardCallAction(this, 13);
               // The claim is scheduled on the target after 1.5 seconds, later than the badge's
               // 1.2 seconds of moves and delay. Setting isShowOpendBoxAfterClaimed first makes
               // the box show as opened after the claim.
               UiUtils.runAfterDelay(target, 1.5F, claimAction);
            } else {
               UiUtils.runAfterDelay(target, 1.0F, new CallAction());
            }
         } catch (Exception e) {
            Analytics analytics = Analytics.getInstance();
            StringBuilder builder = (new StringBuilder()).append("VipBuy Error! |");
            String errorMessage = e.getMessage();
            String message = builder.append(errorMessage).toString();
            analytics.getClass();
            Analytics.logError(message);
            e.printStackTrace();
         }
      }
   }

   /**
    * Each row gets the row background and a check icon at x 14 and is added straight to panel, so
    * panel must exist before any call. Callers position the rows afterwards with layoutColumn.
    */
   public final ActorGroup createRow() {
      ActorGroup row = ActorUtils.newGroup();
      UiUtils.setBackgroundImage(row, "images/ui/vip/vip-shujudi.png");
      ImageActor checkIcon = ImageFactory.create("images/ui/vip/vip-shuju-yongyou.png");
      row.addActor(checkIcon);
      checkIcon.setPosition(14.0F, row.getHeight() / 2.0F, 8);
      this.panel.addActor(row);
      return row;
   }

   // Shows the price, the countdown to the next daily reward, or the claim content on the buy button.
   public final void refreshButtonState() {
      // Resetting refreshTimer to 1.0 makes the next updateCountdown refresh at once. This matters
      // because updateCountdown calls this method itself.
      this.refreshTimer = 1.0F;
      boolean online = TimeUtil.hasNetworkTime();
      ButtonBase button = this.buyButton;
      ActorGroup buttonBg = this.buyButtonBg;
      Actor content;
      if(!online) {
         ActorUtils.disable(button);
         content = this.noNetworkLabel;
         if(content.getParent() != button) {
            buttonBg.clearChildren();
            buttonBg.addActor(content);
            ActorUtils.centerIn(content, buttonBg);
         }
      } else {
         long now = TimeUtil.now();
         boolean isVip = this.vipEndTime > now;
         ActorUtils.enable(button);
         if(!isVip) {
            Actor price = this.priceLabel;
            if(price.getParent() != button) {
               buttonBg.clearChildren();
               buttonBg.addActor(price);
               ActorUtils.centerIn(price, buttonBg);
            }
         } else {
            long nextClaim = this.serverTime;
            // lastDay is one day (86,400,000 ms) before VIP ends. If the next claim falls after
            // it, no further claim fits inside the VIP period, so the disabled timer shows the end
            // text.
            long lastDay = this.vipEndTime - 86400000L;
            Actor timer = this.timerLabel;
            // Example with VIP ending in 3 days. A next claim 60 hours away is past lastDay (48
            // hours), so the timer shows. A claim due an hour ago shows the claim group on the
            // still-enabled button. A claim due in 2 hours shows a disabled countdown.
            if(nextClaim > lastDay) {
               ActorUtils.disable(button);
               if(timer.getParent() != button) {
                  buttonBg.clearChildren();
                  buttonBg.addActor(timer);
                  ActorUtils.centerIn(timer, buttonBg);
               }
            } else if(nextClaim <= now) {
               content = this.claimGroup;
               if(content.getParent() != button) {
                  buttonBg.clearChildren();
                  buttonBg.addActor(content);
                  ActorUtils.centerIn(content, buttonBg);
               }
            } else {
               ActorUtils.disable(button);
               if(timer.getParent() != button) {
                  buttonBg.clearChildren();
                  buttonBg.addActor(timer);
                  ActorUtils.centerIn(timer, buttonBg);
               }
            }
         }
      }

   }

   // Refreshes the labels about once per second.
   public final void updateCountdown(float delta) {
      // The body runs once refreshTimer reaches 1, after which the timer restarts from 0 and
      // collects frame deltas. At a 0.016 delta that is about every 63 frames.
      if(this.refreshTimer >= 1.0F) {
         this.refreshTimer = 0.0F;
         long now = TimeUtil.now();
         boolean isVip = this.vipEndTime > now;
         String remain;
         if(!TimeUtil.hasNetworkTime()) {
            remain = R.strings.nonetwork;
         } else {
            long endTime = this.vipEndTime;
            if(endTime > now) {
               remain = UiUtils.formatHms(endTime - now);
            } else {
               remain = R.strings.notVip;
            }
         }

         this.remainTimeLabel.setText(remain);
         // A change in VIP status, either way, rebuilds the button, for example when the end time
         // passes while the dialog is open.
         if(isVip != this.vipActive) {
            this.vipActive = isVip;
            this.refreshButtonState();
         }

         if(isVip) {
            ActorGroup claim = this.claimGroup;
            ButtonBase button = this.buyButton;
            if(claim.getParent() != button) {
               long nextClaim = this.serverTime;
               long lastDay = this.vipEndTime - 86400000L;
               Label timer = this.timerLabel;
               // Mirrors refreshButtonState's cases. A claim past lastDay shows the end text, a
               // due claim switches the button to the claim prompt, and otherwise the timer counts
               // down to nextClaim.
               if(nextClaim > lastDay) {
                  timer.setText(R.strings.end);
               } else if(nextClaim <= now) {
                  this.refreshButtonState();
               } else {
                  CommonUtil.showCountdown(nextClaim, now, timer);
               }
            }
         }
      }

      this.refreshTimer += delta;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // Runs after the parent's act so the countdown check comes after the frame's actions.
      this.updateCountdown(delta);
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      // Runs only after the parent's dismiss has finished.
      com.badlogic.gdx.net.a.i();
   }

   @Override
   public final void show() {
      super.show();
      // The button is set first, then passing 1.0 as the delta forces updateCountdown to refresh
      // the labels at once instead of waiting for the timer.
      this.refreshButtonState();
      this.updateCountdown(1.0F);
      App.instance.onDialogShown();
   }
}
