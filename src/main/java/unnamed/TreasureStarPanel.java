/*
 * Builds an event entry panel: a background that sets the panel's size, an entrance image, a
 * red-dot hint and a countdown label driven by CountdownAction. A progress bar measures against
 * the activity's point total and starts at the sum of the activity's progress and bonus counts.
 * updateValue refreshes the bar and the red dot together. A listener wraps a TaskWorker bound to
 * this panel and the activity.
 */
package unnamed;

import com.badlogic.gdx.activesapi.ui.ActiveTaskBar;

public final class TreasureStarPanel extends ActorGroup {
   public final int maxValue;
   public final GuideContext activity;
   public final ImageActor redPointIcon;
   public final StyledLabel countdownLabel;
   public final ActiveTaskBar progressBar;

   public TreasureStarPanel(GuideContext activity) {
      // The total is read once here, so later changes to ChristmasActiveManager.totalPoints do not
      // reach this bar.
      this.maxValue = ChristmasActiveManager.totalPoints;
      this.setTransform(false);
      this.activity = activity;
      Actor bg = Factory.createImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
      this.addActor(bg);
      // The size comes from the background, so the placements below, which use getWidth and
      // getHeight, must come after this line.
      this.setSize(bg.getWidth(), bg.getHeight());
      Actor entrance = Factory.createImage("images/ui/crismas2022/acttree/sd2-rukou.png");
      // Scales the entrance to a height of 160 before it is placed.
      UiUtils.fitHeight(entrance, 160.0F, false);
      this.addActor(entrance);
      entrance.setPosition(this.getWidth() / 2.0F, 127.0F, 1);
      this.redPointIcon = Factory.createImage("images/ui/levelmain/levelselect/tishi-dian.png");
      this.addActor(this.redPointIcon);
      this.redPointIcon.setPosition(this.getWidth() - 32.0F, this.getHeight() - 50.0F, 1);
      Actor countdownBg = Factory.createImage("images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png");
      this.addActor(countdownBg);
      countdownBg.setPosition(this.getWidth() / 2.0F, 70.0F, 2);
      // The countdown backing takes no touch input.
      countdownBg.setTouchable(Touchable.disabled);
      this.countdownLabel = LabelFactory.createLabel("--:--:--", 32.0F, UiUtils.newColor(255.0F, 247.0F, 223.0F), UiUtils.newColor(51.0F, 39.0F, 15.0F), 1);
      this.addActor(this.countdownLabel);
      ActorUtils.centerOn(this.countdownLabel, countdownBg);
      this.countdownLabel.addAction(new CountdownAction(this));
      this.progressBar = new ActiveTaskBar("images/ui/crismas2022/acttree/sd2-shoutao.png", "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi.png", "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao.png");
      this.addActor(this.progressBar);
      this.progressBar.setPosition(this.getWidth() / 2.0F, 23.0F, 1);
      this.progressBar.moveBy(8.0F, 0.0F);
      // The starting progress is progress plus bonus; counts of 12 and 3 show 15 out of maxValue.
      int num = activity.progressCount.get(activity.progressCount.defaultValue);
      num += activity.bonusCount.get(activity.bonusCount.defaultValue);
      this.updateValue(num);
      this.addListener(new ListenerAdapter(new TaskWorker(this, activity, 7)));
   }

   /**
    * Redraws the bar for value out of maxValue and asks the activity again about the red dot, so
    * one call after a progress change updates both.
    */
   public final void updateValue(int value) {
      this.progressBar.updateBar(value, this.maxValue);
      boolean isNeedShow = this.activity.isNeedShowRedPoint();
      this.redPointIcon.setVisible(isNeedShow);
   }
}
