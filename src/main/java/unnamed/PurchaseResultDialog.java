/*
 * Dialog that reports a purchase result. It builds a titled panel with a nine-patch backdrop, an
 * empty group laid exactly over that backdrop, and a centered continue button. Callers then add
 * icon-and-amount rows into the group through addResultRow, and showing the dialog turns stage
 * touch input back on.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class PurchaseResultDialog extends BaseDialogPanel {
   public final Container panel;
   public final ActorGroup container;

   public PurchaseResultDialog() {
      // Leaves the back key free to act on this dialog.
      this.isBlockBackKey = false;
      this.setName("DialogPayResult");
      this.panel = new Container(R.strings.purchaseResult, 423.0F, 244.0F);
      float x = this.getWidth() / 2.0F;
      float y = this.getHeight() / 2.0F;
      // Align 1 is center, so the panel's center sits at the dialog's center.
      this.panel.setPosition(x, y, 1);
      this.addActor(this.panel);
      // A 365x139 nine-patch with 22-pixel borders on every side, so it stretches without
      // distorting its corners.
      ImageActor background = ImageFactory.createNinePatch("images/ui/c/ty-diban-liang.png", 365.0F, 139.0F, 22, 22, 22, 22);
      x = this.panel.getWidth() / 2.0F;
      Utils.setPositionFromTop(this.panel, 46.0F, background, x, 2);
      this.panel.addActor(background);
      this.container = ActorUtils.createGroup();
      this.panel.addActor(this.container);
      float width = background.getWidth();
      float height = background.getHeight();
      this.container.setSize(width, height);
      // The group takes the backdrop's size and position, so result rows are laid out within the
      // backdrop's bounds.
      ActorUtils.copyPosition(this.container, background);
      // Raised after the backdrop and group are added so the header still draws above them.
      this.panel.header.toFront();
      float buttonWidth = 250.0F;
      ActorPanel button = UiHelper.createButton(buttonWidth, R.strings.continue1);
      this.panel.addActor(button);
      x = this.panel.getWidth() / 2.0F;
      // A y of -10 with center alignment lets the button hang over the panel's bottom edge.
      button.setPosition(x, -10.0F, 1);
      button.setClick(new ClickAction(this, 10));
      this.panel.attachDialog(this);
   }

   /**
    * Places an icon centered 70 units from the group's left edge at mid-height. A wrapping 240x82
    * label is right-aligned (align 16) 10 units from the right edge.
    */
   public final void addResultRow(String iconPath, String amount) {
      Actor icon = ImageFactory.createImage(iconPath);
      this.container.addActor(icon);
      float centerY = this.container.getHeight() / 2.0F;
      icon.setPosition(70.0F, centerY, 1);
      AbstractLabel label = LabelFactory.createLabel(amount, 26.0F, UiUtils.newColor(255.0F, 239.0F, 195.0F), UiUtils.newColor(116.0F, 105.0F, 79.0F));
      label.setSize(240.0F, 82.0F);
      label.setWrap(true);
      this.container.addActor(label);
      ActorGroup group = this.container;
      float right = group.getWidth() - 10.0F;
      CommonUtil.placeInParent(group, 2.0F, label, right, 16);
   }

   @Override
   public final void show() {
      super.show();
      ActionTarget stage = this.getStage();
      // The stage root may have been left untouchable, for example during a purchase flow, so
      // touch is restored or the continue button could not be pressed.
      if (!stage.getRoot().isTouchable()) {
         ActorUtils.enableTouch(stage.getRoot());
      }

   }
}
