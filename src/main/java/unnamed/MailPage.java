/*
 * Drives a mail dialog made of a scrolling list of mails and a detail pane for one selected mail.
 * rebuildMailList merges MailManager's mails and rewards into one sorted list and lays out one
 * clickable MailItem row per entry, or an empty-state notice. It also selects the first row when
 * nothing is selected. showSelectedMail then marks that mail read, saves it, and fills the detail
 * pane with the title, the content, any reward grid and the claim and delete buttons.
 * resetAndRebuild clears both panes and selectedItem, then runs those two methods in that order.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailManager;

import java.util.Date;

public final class MailPage extends BaseDialogPanel {

   public Container emptyStateLayer;
   public ActorGroup mailListContainer;
   public ScrollPane mailListScroll;
   public ActorGroup detailContainer;
   public ScrollPane detailScroll;
   public ActorPanel claimButton;
   public Label claimLabel;
   public ActorPanel deleteButton;
   public ImageActor leftIcon;
   public ImageActor rightIcon;
   public MailItem selectedItem;

   public final void rebuildMailList() {
      final Container emptyLayer = this.emptyStateLayer;
      final ActorGroup listContainer = this.mailListContainer;
      // Plain mails go in first and reward mails are appended after them; the single sort that
      // follows decides the final row order of the combined list.
      final ActorList<MailData> mails = new ActorList(MailManager.getInstance().mails);
      mails.addAll(MailManager.getInstance().rewards);
      mails.sort(new RewardIdComparator(7));
      // Rows are 100 units tall, and the container is never shorter than the scroll pane, so a few
      // rows stack from the top. Example: 3 mails give 300, and with a 500-tall pane the container
      // is set to 500.
      final float contentHeight = (float)mails.size * 100.0F;
      final ScrollPane scroll = this.mailListScroll;
      if(contentHeight < scroll.getHeight()) {
         listContainer.setHeight(scroll.getHeight());
      } else {
         listContainer.setHeight(contentHeight);
      }

      for (int i = 0; i < mails.size; i++) {
         MailData mail = mails.get(i);
         MailItem item = new MailItem();
         item.mail = mail;
         Actor background = ImageFactory.createImage("images/ui/mail/mail-fajianren.png");
         item.addActor(background);
         item.setSize(background.getWidth(), background.getHeight());
         ImageActor leftIconImage = ImageFactory.createImage("images/ui/mail/mail-tubiao2.png");
         item.leftIcon = leftIconImage;
         ImageActor rightIconImage = ImageFactory.createImage("images/ui/mail/mail-tubiao1.png");
         item.rightIcon = rightIconImage;
         item.addActor(leftIconImage);
         leftIconImage.setPosition(30.0F, 13.0F);
         item.addActor(rightIconImage);
         rightIconImage.setPosition(30.0F, 13.0F);
         ImageActor redDot = ImageFactory.createImage("images/ui/levelmain/levelselect/tishi-dian.png");
         item.redDot = redDot;
         item.addActor(redDot);
         redDot.setPosition(10.0F, item.getHeight() - 10.0F, 1);
         Label titleLabel = FontLabels.createWinFontLabel(mail.title, 1, 0.4F);
         titleLabel.setSize(180.0F, 35.0F);
         titleLabel.ellipsis = "...";
         item.addActor(titleLabel);
         titleLabel.setPosition(85.0F, 45.0F);
         long sendTime = mail.sendTime;
         Label dateLabel = FontLabels.createColoredLabelWithStroke(MailItem.dateFormat.format(new Date(sendTime)), 1, 0.4F, UiUtils.newColor(255.0F, 236.0F, 153.0F), -2);
         item.addActor(dateLabel);
         dateLabel.setPosition(item.getWidth() - 15.0F, 15.0F, 20);
         item.layoutContents();
         listContainer.addActor(item);
         float centerX = listContainer.getWidth();
         float containerHeight = listContainer.getHeight();
         float rowOffset = (float)i * 100.0F;
         // Row i is centred horizontally, with its centre 50 + 100·i below the container top. This
         // relies on the height being set before the loop. Example: in a 500-tall container, rows
         // 0, 1 and 2 centre at y 450, 350 and 250.
         item.setPosition(centerX / 2.0F, containerHeight - rowOffset - 50.0F, 1);
         IndexedAction clickAction = new IndexedAction(this, item, 13);
         item.addListener(new ListenerAdapter(clickAction));
         // This only fills an empty selection, so a plain rebuild keeps any earlier selection.
         // resetAndRebuild clears the selection first, so the first sorted row becomes selected.
         if(this.selectedItem == null && i == 0) {
            this.selectedItem = item;
         }
      }

      // With no mails, the page icons are hidden and the notice label is anchored at the centred
      // image's horizontal centre, 10 units below the image's bottom edge.
      if(mails.isEmpty()) {
         ImageActor leftIconActor = this.leftIcon;
         leftIconActor.setVisible(false);
         ImageActor rightIconActor = this.rightIcon;
         rightIconActor.setVisible(false);
         Label emptyLabel = FontLabels.createWinFontLabel(R.strings.noMailFound, 1, 0.6F);
         emptyLayer.addActor(emptyLabel);
         Actor emptyImage = ImageFactory.createImage("images/ui/mail/mail-jiachong.png");
         emptyLayer.addActor(emptyImage);
         ActorUtils.centerIn(emptyImage, emptyLayer);
         float imageCenterX = emptyImage.getX(1);
         float imageY = emptyImage.getY();
         float labelX = imageCenterX;
         float labelY = imageY - 10.0F;
         byte align = 2;
         emptyLabel.setPosition(labelX, labelY, align);
      }

      // The scroll fraction is read before layout and restored afterwards, so the view keeps its
      // relative position when the content height changes.
      float scrollPercentY = scroll.getScrollPercentY();
      scroll.layout();
      scroll.setScrollPercentY(scrollPercentY);
      scroll.updateVisualScroll();
   }

   /**
    * Order matters. The height is zeroed and the selection cleared before rebuilding, so the list
    * re-measures itself and picks its first row. showSelectedMail runs last so that it reads the
    * new selection.
    */
   public final void resetAndRebuild() {
      ActorGroup listContainer = this.mailListContainer;
      listContainer.setHeight(0.0F);
      this.selectedItem = null;
      this.detailContainer.clear();
      listContainer.clear();
      this.rebuildMailList();
      this.showSelectedMail();
   }

   /**
    * Lays content out downward from y = 0 using negative coordinates, tracking the lowest y used
    * in cursorY. It then sets the pane height and lifts every child by that amount.
    */
   public final void showSelectedMail() {
      Actor scroll = this.detailScroll;
      Actor deleteActor = this.deleteButton;
      Actor claimActor = this.claimButton;
      ActorGroup detail = this.detailContainer;
      detail.clear();
      if(this.selectedItem == null) {
         deleteActor.setVisible(false);
         claimActor.setVisible(false);
      } else {
         MailData mail = this.selectedItem.mail;
         // The read flag is set and saved before drawing, and the row's layoutContents runs again
         // after the flag changes.
         mail.isReaded = true;
         MailManager.saveMail(mail);
         this.selectedItem.layoutContents();
         Label titleLabel = FontLabels.createWinFontLabel(mail.title, 2, 0.5F);
         titleLabel.setWidth(440.0F);
         titleLabel.setWrap(true);
         detail.addActor(titleLabel);
         float detailWidth = detail.getWidth();
         Actor titleActor = titleLabel;
         float titleX = detailWidth / 2.0F;
         titleActor.setPosition(titleX, -20.0F, 2);
         float titleHeight = titleLabel.getPrefHeight();
         Label contentLabel = FontLabels.createColoredLabelWithStroke(mail.content, 10, 0.55F, UiUtils.newColor(255.0F, 236.0F, 153.0F), -2);
         contentLabel.setSize(440.0F, 260.0F);
         float contentX = detail.getWidth() / 2.0F;
         Actor contentActor = contentLabel;
         float contentY = -titleHeight - 40.0F;
         contentActor.setPosition(contentX, contentY, 2);
         contentLabel.setWrap(true);
         detail.addActor(contentLabel);
         deleteActor.setVisible(true);
         deleteActor.setTouchable(Touchable.enabled);
         claimActor.setVisible(false);
         // Claim is anchored at the right icon's horizontal centre and the left icon's y, and
         // delete copies that spot. The two buttons share it until rewards exist, which pushes
         // them 110 units apart each way.
         float buttonX = this.rightIcon.getX(1);
         float buttonY = this.leftIcon.getY();
         float x = buttonX;
         float y = buttonY;
         byte buttonAlign = 4;
         claimActor.setPosition(x, y, buttonAlign);
         ActorUtils.copyPosition(deleteActor, claimActor);
         float cursorY = contentLabel.getTop() - contentLabel.getPrefHeight() - 30.0F;
         ActorList rewards = mail.getRewardDatas();
         if(!rewards.isEmpty()) {
            // The grid has three equal columns across the pane width less 40 units. The row count
            // is count/3 rounded up. Example: 4 rewards give 1 + 1 = 2 rows, which is 90 units.
            float columnWidth = (detail.getWidth() - 40.0F) / 3.0F;
            float rewardCount = (float)rewards.size;
            byte extraRow;
            if((rewards.size % 3) == 0) {
               extraRow = 0;
            } else {
               extraRow = 1;
            }

            float rowCount = (float)((int)(rewardCount / 3.0F) + extraRow);
            float rowHeight = 45.0F;
            float rewardsHeight = rowCount * rowHeight;
            float margin = 40.0F;
            // This only ever lowers cursorY, pushing the rewards down to end 40 units above one
            // pane height. Example: a 400-tall pane with 2 rows gives a limit of -400 + 90 + 40 =
            // -270, so a cursorY of -150 becomes -270 while -500 stays.
            if(cursorY > -scroll.getHeight() + rewardsHeight + margin) {
               float limitY = -scroll.getHeight() + rewardsHeight + margin;
               cursorY = limitY;
            }

            Label rewardTitle = FontLabels.createWinFontLabel(R.strings.reward + ":", 8, 0.5F);
            detail.addActor(rewardTitle);
            byte titleAlign = 10;
            rewardTitle.setPosition(10.0F, cursorY, titleAlign);
            float nextY = cursorY - 35.0F;
            cursorY = nextY;

            for (int i = 0; i < rewards.size; i++) {
               RewardData reward = (RewardData) rewards.get(i);
               int column = i % 3;
               int row = i / 3;
               Actor rewardGroup = RewardConfig.createRewardGroup(reward, 125.0F, 45.0F, false);
               detail.addActor(rewardGroup);
               float halfColumn = columnWidth / 2.0F;
               float columnOffset = columnWidth * (float) column;
               // Each reward is centred in its column after a 20-unit left pad, and row r sits
               // 45·r below the cursor. Example: a pane width of 460 gives 140-wide columns, so
               // column 1 centres at 70 + 140 + 20 = 230.
               float rewardX = halfColumn + columnOffset + 20.0F;
               float rewardY = cursorY - ((float) row * rowHeight);
               rewardGroup.setPosition(rewardX, rewardY, 2);
               // After the last reward, the cursor moves 10 units under it so the height computed
               // below covers the whole grid.
               if(i == rewards.size - 1) {
                  float lastY = rewardGroup.getY();
                  float spacing = 10.0F;
                  cursorY = lastY - spacing;
               }
            }

            claimActor.setVisible(true);
            boolean claimable = EffectCreator.isClaimable(mail);
            Label claimText = this.claimLabel;
            // An unclaimed reward mail enables claim and disables delete. Once claimed, claim is
            // disabled and delete keeps the enabled state set earlier.
            if(claimable) {
               claimText.setText(R.strings.claim);
               claimActor.setTouchable(Touchable.enabled);
               deleteActor.setTouchable(Touchable.disabled);
            } else {
               claimText.setText(R.strings.claimed);
               claimActor.setTouchable(Touchable.disabled);
            }

            deleteActor.moveBy(-110.0F, 0.0F);
            claimActor.moveBy(110.0F, 0.0F);
         }

         // The height is the depth reached, but at least one pane height; lifting every child by
         // it makes all coordinates positive. Example: a cursorY of -600 gives a height of 600,
         // and the title at -20 ends at 580.
         float detailHeight = -cursorY;
         if(detailHeight < scroll.getHeight()) {
            detailHeight = scroll.getHeight();
         }

         detail.setHeight(detailHeight);
         Iterator children = detail.getChildren().iterator();

         while(children.hasNext()) {
            Actor child = (Actor)children.next();
            child.moveBy(0.0F, detailHeight);
         }
      }

   }
}
