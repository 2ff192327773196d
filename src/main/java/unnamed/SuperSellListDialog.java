/*
 * Builds the super-sale dialog: a horizontally scrolling strip of package cards taken from
 * SuperSellListUtils, with a close button, title, shop and secondary buttons and a countdown
 * around it. With exactly two packages and an even stored sell-list id, two SellPackageCard views
 * share one base. Otherwise each package becomes a PurchaseSuccessDialog panel, assembled here and
 * added to items. The content group is widened or re-centered before the ScrollPane wraps it, and
 * the header widgets are placed against the host's cut-out sizes.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardData;

import java.util.Arrays;
import java.util.Locale;

public final class SuperSellListDialog extends BaseDialogPanel {
   public final ActorList items = new ActorList();
   public final ActorGroup content;
   public final Badge shopButton;
   public final SecondaryButton secondaryButton;
   public final ImageActor timeIcon;
   public final Label countdownLabel;
   
   public SuperSellListDialog(ActionHost dialog, String from){
      setName("SuperSellListDialog");
      dialogBg.getColor().a = 0.9f;

      content = ActorUtils.createContent();
      content.setSize(dialogBg.getWidth(), dialogBg.getHeight());
      ActorList dialogs = SuperSellListUtils.getInstance().packages;
      IntPreference sellListId;
      // The preference is read only when there are exactly two packages, because && stops after
      // the size test.
      if (dialogs.size == 2 && (sellListId = SuperSellListUtils.getInstance().sellListId).get(sellListId.key) % 2 == 0) {
         // Two packages on a shared base, laid out side by side
         Actor diban2 = ImageFactory.create("images/ui/sell/supersell/libao-diban2.png");
         content.addActor(diban2);
         diban2.setPosition(content.getWidth() / 2.0f, 0.0f, 4);
         SellPackage firstPackage = (SellPackage)dialogs.get(0);
         SellPackageCard firstCard = new SellPackageCard(firstPackage, from);
         SellPackage secondPackage = (SellPackage)dialogs.get(1);
         SellPackageCard secondCard = new SellPackageCard(secondPackage, from);
         content.addActor(firstCard);
         content.addActor(secondCard);
         UiUtils.layoutInRow(880.0f, diban2.getX(1) + 5.0f, diban2.getY(1), firstCard, secondCard);
      } else {
         ImageActor leftDecor = ImageFactory.create("images/ui/c/ty-dibuzhuangshi1.png");
         UiUtils.setHeightAt(leftDecor, 200.0f, false);
         addActorAt(0, leftDecor);
         // Index 0 and 1 put both decorations behind the other children. Align 12 is bottom-left
         // and 20 is bottom-right, so each decoration's outer bottom corner sits 30 units beyond
         // its side of the background. The centered origin lets scaleX -1 mirror the right copy in
         // place.
         leftDecor.setPosition(dialogBg.getX() - 30.0f, -15.0f, 12);
         DrawableRegion region = leftDecor.region;
         // Mirrored copy of the left decoration on the right side
         Actor rightDecor = new ImageActor(region, 0);
         UiUtils.setHeightAt(rightDecor, 200.0f, false);
         rightDecor.setOrigin(1);
         addActorAt(1, rightDecor);
         rightDecor.setPosition(dialogBg.getRight() + 30.0f, -15.0f, 20);
         rightDecor.setScaleX(-1.0f);
         // newWidth is the x where the next panel starts: a 40-unit margin at first, then each
         // panel's right edge plus 45.
         float newWidth = 40.0f;

         for(int i = 0; i < dialogs.size; ++i) {
            SellPackage dialogPackage = (SellPackage)dialogs.get(i);
            boolean last = i == dialogs.size - 1;

            PurchaseSuccessDialog result = new PurchaseSuccessDialog(dialogPackage, from);
            result.setSize(375.0f, 570.0f);
            // Only the last panel gets the glow base. It is added before the regular base, so it
            // draws underneath.
            if (last) {
               Actor diban3 = ImageFactory.create("images/ui/sell/supersell/libao-diban3-guang.png");
               result.addActor(diban3);
               diban3.setPosition(result.getWidth() / 2.0f, -40.0f, 4);
            }

            Actor diban3 = ImageFactory.create("images/ui/sell/supersell/libao-diban3.png");
            result.addActor(diban3);
            diban3.setPosition(result.getWidth() / 2.0f, 0.0f, 4);

            SellPackage sellPackage = result.product;
            int level = sellPackage.level;
            // Levels are clamped to the six shop images, so level 0 uses shop-libao1 and level 9
            // uses shop-libao6.
            if (level < 1) {
               level = 1;
            } else if (level > 6) {
               level = 6;
            }
            Actor libao = ImageFactory.create(String.format(Locale.ENGLISH, "images/ui/sell/shop/shop-libao%d.png", level));

            result.addActor(libao);
            libao.setPosition(result.getWidth() / 2.0f, result.getHeight() - 110.0f, 1);
            // Keeps the image's bottom edge no lower than 370 in the 570-high panel, pushing a
            // tall image upward.
            if (libao.getY() < result.getHeight() - 200.0f) {
               libao.setY(result.getHeight() - 200.0f);
            }

            Actor caidai3 = ImageFactory.create("images/ui/sell/supersell/libao-caidai3.png");
            result.addActor(caidai3);
            caidai3.setPosition(result.getWidth() / 2.0f, result.getHeight() - 160.0f, 2);

            Label label = LabelFactory.createStyledLabel(R.strings.superpack + sellPackage.getKey(),
            28.0f, 
            UiUtils.newColor(255.0f, 249.0f, 232.0f), UiUtils.newColor(154.0f, 25.0f, 180.0f), 2);
            label.setMaxWidth(250.0f);
            result.addActor(label);

            ActorUtils.alignTo(label, caidai3);
            float yPos = 275.0f;

            int coinAmount = result.coinAmount;
            // When coins are shown, the reward grid starts 10 below the bottom of the coin row.
            // Otherwise it starts at 275.
            if (coinAmount > 0) {
               Actor actor = ShopItemActor.createCoinReward(coinAmount);
               result.addActor(actor);
               actor.setPosition(result.getWidth() / 2.0f, 275.0f, 1);
               yPos = actor.getY() - 10.0f;
            }

            // Growable array of reward actors: it starts with 16 slots and, when full, grows to
            // 1.75 times the count, with a minimum of 8.
            Object[] rewardItems = new Object[16]; int count = 0;

            for(int j = 0; j < result.rewards.size; ++j) {
               RewardData rewardData = (RewardData)result.rewards.get(j);
               ActorGroup rewardActor = ShopItemActor.createRewardActor(rewardData);
               if (count == rewardItems.length) {
                  rewardItems = Arrays.copyOf(rewardItems, Math.max(8, (int)((float)count * 1.75f)));
               }
               rewardItems[count++] = rewardActor;
            }

            float startXPos = result.getWidth() / 2.0f - 150.0f;
            // rows is count / 3 rounded up. For example, 7 rewards give 3 rows and therefore the
            // tighter 6-unit spacing.
            int rows = count / 3 + (count % 3 == 0 ? 0 : 1);
            float newYPos = yPos;
            float spacingYPos = rows <= 2 ? 10.0f : 6.0f;

            // Rewards are placed in a grid of three columns
            for(int rowIndex = 0; rowIndex < count; ++rowIndex) {
               if (rowIndex >= count) {
                  com.facebook.appevents.a.n(StringHelper.concat(rowIndex, count, "index can't be >= size: ", " >= "));
                  throw null;
               }
               ActorGroup group = (ActorGroup)rewardItems[rowIndex];
               result.addActor(group);
               // Each item's top edge sits on the current row line. After the third column, the
               // line drops to that item's bottom minus the row spacing.
               group.setY(newYPos, 2);
               int colIndex = rowIndex % 3;
               group.setX(MathHelper.scaleAndOffset(100.0f, colIndex, startXPos, 50.0f), 1);
               if (colIndex == 2) {
                  newYPos = group.getY() - spacingYPos;
               }
            }

            (result.rewardButton = UiHelper.createButton(250.0f, result.getButtonText())).setPosition(result.getWidth() / 2.0f, 45.0f, 2);
            result.rewardButton.setUserObject(result);
            result.addActor(result.rewardButton);
            result.rewardButton.setClick(result.clickHandler);
            result.titleLabel = result.rewardButton.label;
            result.layoutReward();

            // The description badge is added only for a non-empty description. Its top-left corner
            // sits 15 in from the left and 25 below the panel's top.
            if (sellPackage.getDesc() != null && !sellPackage.getDesc().isEmpty()) {
               result.addActor(result.closeButton = ShopItemActor.createBadge(26.0f, sellPackage.getDesc()));
               result.closeButton.setPosition(15.0f, result.getHeight() + 15.0f - 40.0f, 10);
            }

            content.addActor(result);
            // Panels are laid out left to right, with their left edges centered vertically 25
            // below the content's middle.
            result.setPosition(newWidth, content.getHeight() / 2.0f - 25.0f, 8);
            newWidth = result.getRight() + 45.0f;
            this.items.add(result);
         }

         // If the panels overflow, the content is widened so the pane can scroll. Otherwise every
         // child moves right by half the leftover. For example, two panels end with newWidth 880,
         // so a 1000-wide content shifts them by 60.
         if (newWidth > content.getWidth()) {
            content.setWidth(newWidth);
         } else {
            // Center the cards when they don't fill the content width
            float offset = (content.getWidth() - newWidth) / 2.0f;
            ActorIterator iterator = content.getChildren().iterator();

            while(iterator.hasNext()) {
               ((Actor)iterator.next()).moveBy(offset, 0.0f);
            }
         }
      }

      ScrollPane scrollPane = new ScrollPane(content);
      // Only horizontal scrolling is enabled; vertical scrolling is disabled.
      scrollPane.setScrollingDisabled(false, true);
      scrollPane.setSize(dialogBg.getWidth(), dialogBg.getHeight());
      this.addActor(scrollPane);
      ActorUtils.bindTo(scrollPane, this);

      float fullHeight = dialog.getFullHeight();
      float screenHeight = dialog.getHeight();
      // ratio scales the shop button's 30-unit drop from the top by the full-to-visible height
      // ratio.
      float ratio = fullHeight / screenHeight;

      Actor closeButton = UiHelper.createCloseButtonWithClick(this);
      this.addActor(closeButton);
      // Align 18 is top-right, so the button's top-right corner sits 20 left of and 20 below the
      // point (getCutAndWidth, getCutAndHeight).
      closeButton.setPosition(dialog.getCutAndWidth() - 20.0f, dialog.getCutAndHeight() - 20.0f, 18);

      Label titleLabel = LabelFactory.createLabel(R.strings.super_sale, 40.0f, UiUtils.newColor(255.0f, 252.0f, 212.0f));
      ActorUtils.fitToText(titleLabel);
      this.addActor(titleLabel);
      // The title's right edge is 20 left of the close button, and the title is centered
      // vertically on it.
      titleLabel.setPosition(closeButton.getX() - 20.0f, closeButton.getY(1), 16);

      Object shared = Badge.shared;
      this.shopButton = new Badge(false, "ShopDialog", ParallelismChecks.type);
      this.shopButton.setPosition(-dialog.getCutWidth() + 50.0f, dialog.getCutAndHeight() - ratio * 30.0f, 10);
      this.addActor(this.shopButton);
      
      this.secondaryButton = new SecondaryButton(false, ParallelismChecks.type);
      this.secondaryButton.setPosition(this.shopButton.getRight() + 50.0f, this.shopButton.getY(1), 8);
      this.addActor(this.secondaryButton);

      this.timeIcon = ImageFactory.create("images/ui/c/time-icon.png");
      UiUtils.setHeightAt(this.timeIcon, 45.0f, false);
      this.addActor(this.timeIcon);

      // The placeholder text fixes the label width that is used to center the icon and timer
      // together.
      this.countdownLabel = LabelFactory.createLabel("00:00:00:00", 26.0f, UiUtils.newColor(255.0f, 250.0f, 195.0f));
      this.addActor(this.countdownLabel);
      ActorUtils.fitToText(this.countdownLabel);

      // Centers the icon, a 5-unit gap and the timer as one unit. With a 1000-wide dialog, a
      // 45-wide icon and a 150-wide label, the icon starts at 400.
      this.timeIcon.setPosition((this.getWidth() - this.timeIcon.getWidth() - this.countdownLabel.getWidth() - 5.0f) * 0.5f, this.shopButton.getY(1) + 10.0f, 8);
      this.countdownLabel.setPosition(this.timeIcon.getRight() + 5.0f, this.timeIcon.getY(1), 8);
      // CountdownAction receives this dialog, and the whole dialog fades in over one second.
      this.countdownLabel.addAction(new CountdownAction(this));
      this.addAction(new FadeInAction(1.0f));
   }
}
