/*
 * Builds the one-time beginner gift offer dialog. A titled panel is centred in the dialog, and an
 * inner page is loaded from a JSON layout picked by platform. The page's "inbox" group is moved
 * into the panel, and a price button is hung on the panel's lower edge. Clicks on the button go to
 * a BeginnerGiftBuyAction that holds this dialog, and show() also notifies GameContext after the
 * base dialog is shown.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;

import java.util.Locale;

public final class BeginnerGiftDialog extends BaseDialog {
   public final PriceButton buyButton;
   public final UserProfile profile;
   public final String source;
   public final SkuInfo skuInfo;

   public BeginnerGiftDialog(UserProfile profile, String source) {
      BeginnerGiftBuyAction cb = new BeginnerGiftBuyAction(this);
      this.profile = profile;
      this.source = source;
      this.setName("BeginnerGiftDialog");
      this.skuInfo = SkuCatalog.beginnerGift();
      // The panel is 672 by 460 units; the inbox and the buy button below are placed relative to
      // its width and height.
      TitledPanel eqDialog = new TitledPanel(R.strings.beginerspack, 672.0F, 460.0F);
      this.addActor(eqDialog);
      Layouts.center(eqDialog, this);
      ActorGroup innerPage = Layouts.newGroup();
      String body;
      // Only the non-iOS layout is expected to contain an "lbNoAds" label, so that lookup stays
      // inside the else branch.
      if (Platform.app.getType() == AppType.iOS) {
         EUIHelper.buildPageTo("pages/pageDialogBeginnerGift2ios.json", innerPage, true, null);
         body = R.strings.beginnerGiftInfoTxtIOS;
      } else {
         EUIHelper.buildPageTo("pages/pageDialogBeginnerGift2.json", innerPage, true, null);
         TextLabel noAdsLabel = (TextLabel)innerPage.findActor("lbNoAds");
         noAdsLabel.setText(R.strings.removeAds);
         noAdsLabel.updateLayout();
         body = R.strings.beginnerGiftInfoTxt;
      }

      ((TextLabel)innerPage.findActor("lbOnceTxt")).setText(R.strings.onlyOneChance);
      ((TextLabel)innerPage.findActor("lbInfoTxt")).setText(body);
      // The inbox group is re-parented from the loaded page onto the panel, so the rest of
      // innerPage is never added to the dialog.
      SceneActor inbox = (ActorGroup)innerPage.findActor("inbox");
      eqDialog.addActor(inbox);
      // Alignment 2 positions by the top edge, so the inbox's top sits 30 units below the panel's
      // top, horizontally centred.
      inbox.setPosition(eqDialog.getWidth() / 2.0F, eqDialog.getHeight() - 30.0F, 2);
      eqDialog.bindDialog(this);
      GameContext context = GameContext.INSTANCE;
      String sku = this.skuInfo.sku;
      // Cents become dollars here, e.g. priceCents 199 gives 1.99, which is formatted below as
      // "$1.99".
      float price = this.skuInfo.priceCents / 100.0F;
      // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is.
      String fallbackPrice = String.format(Locale.ENGLISH, "$%.2f", price);
      this.buyButton = ButtonFactory.createPriceButton(250.0F, context.purchases.getSkuPrice(sku, fallbackPrice));
      eqDialog.addActor(this.buyButton);
      // Alignment 1 positions by the centre, so the button's centre is 15 units below the panel's
      // bottom edge and straddles it.
      this.buyButton.setPosition(eqDialog.getWidth() / 2.0F, -15.0F, 1);
      this.buyButton.setClick(cb);
   }

   @Override
   public final void show() {
      super.show();
      GameContext.INSTANCE.onDialogShown();
   }
}
