/*
 * Touch listener that shows a tip above a level's chest while it is pressed. On the first touch it
 * builds the tip panel, with a text row plus one chest row per configured reward, and lays the
 * rows out. It reuses that panel on every later touch, adds it to the owner and positions it on
 * touchDown, and removes it on touchUp.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;

public final class RewardTipListener extends ShowListener {
   public TipPanel tipPanel;
   public final LevelProgressActor button;

   public RewardTipListener(LevelProgressActor button) {
      this.button = button;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
      TipPanel panel = this.tipPanel;
      LevelProgressActor owner = this.button;
      // Built only once. Later presses reuse the cached panel and skip the layout below.
      if (panel == null) {
         TipPanel created = new TipPanel();
         created.itemSpacing = 10.0F;
         created.paddingX = 15.0F;
         created.paddingY = 15.0F;
         created.rows = new ItemList();
         created.setTransform(false);
         created.rowHeight = 45.0F;
         ImageActor background = ImageFactory.createImage("images/ui/c/diban2.png");
         created.background = background;
         created.addActor(background);
         background.setSize(20.0F, 20.0F);
         created.setSize(background.getWidth(), background.getHeight());
         this.tipPanel = created;
         String tipText = R.strings.levelStarRewardTip;
         AbstractLabel tipLabel = FontLabels.createColoredLabel(0.7F, 1, Color.DARK_GRAY, tipText);
         ActorUtils.fitSize(tipLabel);
         this.tipPanel.rows.add(new Actor[]{tipLabel});
         // Each reward adds a chest row whose count is shown as " x?". A level with no config gets
         // only the text row.
         RewardConfig config = (RewardConfig)EffectCreator.getInstance().rewardConfigs.get(owner.levelId);
         if (config != null) {
            for(int index = 0; index < config.rewards.size; ++index) {
               ImageActor chest = ImageFactory.createImage("images/ui/c/baoxiang-weizhi.png");
               AbstractLabel countLabel = FontLabels.createColoredLabel(0.7F, 1, Color.DARK_GRAY, " x?");
               chest.setSize(45.0F, 45.0F);
               chest.applyCurve(Curve.EASE_0);
               ActorUtils.fitSize(countLabel);
               this.tipPanel.rows.add(new Actor[]{chest, countLabel});
            }
         }

         // lay out the rows top to bottom; the panel grows to the widest row
         TipPanel layout = this.tipPanel;
         float paddingX = layout.paddingX;
         // Clearing first and then re-adding the background keeps the background as the bottom
         // child, under every row.
         layout.clearChildren();
         Actor layoutBackground = layout.background;
         layout.addActor(layoutBackground);
         layout.panelWidth = 20.0F;
         float paddingY = layout.paddingY;
         float rowHeight = layout.rowHeight;
         ItemList rows = layout.rows;
         // With 3 rows of 45 and padding 15, rows take 135 and the panel is 165 tall. The first
         // row's center is at 135 + 15 - 22.5 = 127.5, then 82.5, then 37.5.
         float rowsHeight = rows.size * rowHeight;
         layout.panelHeight = paddingY * 2.0F + rowsHeight;
         float rowY = rowsHeight + paddingY - rowHeight / 2.0F;
         for(int row = 0; row < rows.size; ++row) {
            float rowWidth = 0.0F;
            Actor[] items = (Actor[])rows.get(row);
            for(int item = 0; item < items.length; ++item) {
               layout.addActor(items[item]);
               items[item].setY(rowY, 1);
               // A row's width is the sum of its item widths plus itemSpacing between neighbouring
               // items. The widest row sets panelWidth, with a minimum of 20.
               rowWidth = items[item].getWidth() + rowWidth;
               if (item > 0) {
                  rowWidth += layout.itemSpacing;
               }
            }

            if (layout.panelWidth < rowWidth) {
               layout.panelWidth = rowWidth;
            }

            rowY -= rowHeight;
         }

         // The side padding is added only after the widest row is known. The panel then takes the
         // background's size.
         layoutBackground.setSize(layout.panelWidth = paddingX * 2.0F + layout.panelWidth, layout.panelHeight);
         layout.setSize(layoutBackground.getWidth(), layoutBackground.getHeight());
         for(int row = 0; row < rows.size; ++row) {
            Actor[] items = (Actor[])rows.get(row);
            // A one-item row is centered. In a two-item row, the first item's left edge sits at
            // paddingX and the second's right edge (align 16) at panelWidth - paddingX.
            if (items.length < 2) {
               items[0].setX(layout.panelWidth / 2.0F, 1);
            } else {
               items[0].setX(paddingX);
               items[1].setX(layout.panelWidth - paddingX, 16);
            }
         }

         // reward rows are pulled in from the panel edges
         for(int row = 1; row < this.tipPanel.rows.size; ++row) {
            ((Actor[])this.tipPanel.rows.get(row))[0].moveBy(25.0F, 0.0F);
            ((Actor[])this.tipPanel.rows.get(row))[1].moveBy(-25.0F, 0.0F);
         }

         panel = this.tipPanel;
      }

      // Re-added on every press because touchUp removes it from its parent.
      owner.addActor(panel);
      Actor shown = this.tipPanel;
      float groupX = owner.chestGroup.getX();
      float tipX = owner.chestImage.getX(1) + groupX;
      float groupY = owner.chestGroup.getY();
      float chestY = owner.chestImage.getY() + groupY;
      float chestHeight = owner.chestImage.getHeight();
      // Align 4 anchors the panel's bottom center at the chest's horizontal center, 50 units above
      // the chest's scaled top. Positions are converted through the chest group's offset.
      shown.setPosition(tipX, owner.chestImage.getScaleY() * chestHeight + chestY + 50.0F, 4);
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
      this.tipPanel.remove();
   }
}
