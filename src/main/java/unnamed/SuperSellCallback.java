/*
 * Click handler for a one-time purchase: it checks a stored buy count and either shows an
 * already-purchased toast or starts a purchase of the context's product.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class SuperSellCallback implements Callback2 {
    public final PurchaseContext context;

    public SuperSellCallback(PurchaseContext productContext) {
        context = productContext;
    }

    @Override
    public final void call(Object source) {
        Actor actor = (Actor) source;
        Logger2.log("超级礼包", new Object[]{">>> super buy count:", (Object) ((AnyPref)GameDataHub.getSuperSellInstance().buyCount).get(((AnyPref)GameDataHub.getSuperSellInstance().buyCount).key)}, 0);
        // Any count above zero blocks a second purchase. Otherwise the result is routed to a
        // PurchaseCallback holding this handler, with the tag "superSell".
        if (((AnyPref)GameDataHub.getSuperSellInstance().buyCount).get(((AnyPref)GameDataHub.getSuperSellInstance().buyCount).key) > 0) {
            Toast2.show(context, R.strings.alreadypurchased);
        } else {
            App.purchaseManager.purchase(context.product.id, new PurchaseCallback(this), "superSell");
        }

    }
}
