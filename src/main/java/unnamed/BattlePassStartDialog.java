/*
 * Builds the introductory panel for a battle pass event: a titled 675×465 container holding an
 * image board, a countdown box running toward the event's end time, wrapped help text, a continue
 * button and a close button at the corner. Both buttons hand off to StartDialogClick, with kind 0
 * for continue and kind 1 for close. Showing the dialog also marks the start hint as seen on the
 * battle pass object, which is why show is overridden.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.graphics.Color;

public final class BattlePassStartDialog extends BaseDialogPanel {
   public static final String TITLE;
   public static final String HELP_TEXT;
   public final BattlePassActive battlePass;

   public BattlePassStartDialog(BattlePassActive battlePass) {
      this.battlePass = battlePass;
      this.setName("BattlePassDialogStartHint");
      Container container = new Container(TITLE, 675.0F, 465.0F);
      this.addActor(container);
      ActorUtils.centerIn(container, this);
      ImageActor imgBoard = UiUtils.createCommonBox(625.0F, 320.0F);
      container.addActor(imgBoard);
      Utils.setPositionFromTop(container, 25.0F, imgBoard, container.getWidth() / 2.0F, 2);
      Actor imgStart = ImageFactory.createImage("images/ui/actives/battlepass/lp-kaishiqiantu.png");
      container.addActor(imgStart);
      ActorUtils.alignTo(imgStart, imgBoard);
      container.arrange();
      ActiveTimeBox tb = new ActiveTimeBox();
      container.addActor(tb);
      // The countdown box is centered horizontally on the container and placed at the board's
      // bottom edge.
      tb.setPosition(container.getWidth() / 2.0F, imgBoard.getY(), 1);
      long eventEnd = battlePass.endTime.getMillis();
      // The countdown runs on the box's time label and targets the event end in epoch
      // milliseconds.
      tb.lbTime.addAction(new CountdownAction(eventEnd, tb));
      Color clBody = UiUtils.newColor(250.0F, 235.0F, 184.0F);
      Color clOutline = UiUtils.newColor(58.0F, 43.0F, 6.0F);
      StyledLabel lbHelp = LabelFactory.createStyled(HELP_TEXT, 28.0F, clBody, clOutline);
      lbHelp.setSize(560.0F, 70.0F);
      lbHelp.setWrap(true);
      container.addActor(lbHelp);
      lbHelp.setPosition(container.getWidth() / 2.0F, imgStart.getY() - 50.0F, 1);
      // The continue button is centered horizontally, 22 units above the container's bottom.
      ActorPanel btn = UiHelper.createButton(250.0F, R.strings.continue1);
      container.addActor(btn);
      btn.setPosition(container.getWidth() / 2.0F, 22.0F, 2);
      btn.setClick(new StartDialogClick(this, 0));
      Actor closeBtn = ImageFactory.createImage("images/ui/c/guanbi-anniu.png");
      container.addActor(closeBtn);
      // The close image sits 10 units beyond both the right and the top edge, so it overhangs the
      // corner.
      closeBtn.setPosition(container.getWidth() + 10.0F, container.getHeight() + 10.0F, 1);
      // The close button and the continue button share one click class, told apart only by kind.
      closeBtn.addListener(new ListenerAdapter(new StartDialogClick(this, 1)));
   }

   @Override
   public final void show() {
      super.show();
      int activeId = this.battlePass.activeId;
      // Recorded on each show, so the state persists in the battle pass object, not in the dialog.
      this.battlePass.setStartHinted();
   }

   static {
      // The title and help text are resolved once from the string resources when the class loads.
      TITLE = R.strings.BattlePass;
      HELP_TEXT = R.strings.battlePassHelpContent;
   }
}
