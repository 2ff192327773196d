/*
 * Builds a shop card for buying a tool item in a pack of num units paid with coins. The card holds
 * a frame, the item picture with an "x num" label, and a short button whose child icon and label
 * show the price. For packs there may also be a crossed-out full price, a discount tag and a hot
 * image. The button's price label comes from getPrice, and the button stores this box as its user
 * object, so the click callback gets the box, its count and its price. zhe is fixed at 100 in this
 * code, so the discount branches run only when it is below that.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.actor.DiscoutActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

public class ShopToolsBox extends Group {

	public ShopItem item;

	/**
	 * Pack size; a value of 1 means single-unit pricing with no discount.
	 */
	private int num;

	/**
	 * Percentage of the full price charged for packs; 100 means no discount, and 80 would show
	 * "-20%".
	 */
	private int zhe = 100;

	private Image img;

	public SellOffEndTimeG sellTimeEndG;

	public ShopToolsBox(ShopItem item, CallBackObj<Actor> callBack, int num) {
		this.item = item;
		this.num = num;

		Image kuang = UIUtils.getImage("images/ui/sell/shop/daoju-di-xin.png");
		addActor(kuang);
		setSize(kuang.getWidth(), kuang.getHeight());

		img = UIUtils.getImage(item.picRes);
		img.setPosition(kuang.getWidth() / 2, kuang.getHeight() / 2 + 30, Align.center);
		addActor(img);

		numLb = LBUtils.getBoldTextVLabel("x" + num, Align.bottomLeft, 0.8f);
		// The count label's bottom-left corner sits 20 pixels inside the picture's right edge,
		// level with the picture's bottom.
		numLb.setPosition(img.getRight() - 20, img.getY(), Align.bottomLeft);
		addActor(numLb);

		// The discount tag needs both a discount and a pack of more than one unit.
		if (zhe < 100 && num > 1) {
			discoutActor = new DiscoutActor("-" + (100 - zhe) + "%");
			discoutActor.setPosition(kuang.getX(), kuang.getTop(), Align.topLeft);
			addActor(discoutActor);
		}

		Btn btn = UIC.btnShort();
		btn.setClick(callBack);
		btn.setPosition(kuang.getWidth() / 2, 15, Align.center);
		btn.setUserObject(this);
		addActor(btn);

		if (num == 1) {
			Image jinbi = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
			jinbi.setTouchable(Touchable.disabled);
			btn.addActor(jinbi);
			VLabel priceLb = UIC.lbBtn("" + item.price);
			priceLb.setTouchable(Touchable.disabled);
			btn.addActor(priceLb);

			jinbi.setSize(priceLb.getHeight(), priceLb.getHeight());
			// The icon and label are centered as a pair, and the label starts 3 pixels right of
			// the icon. Example: button 200, icon 40, label 60 puts the icon's left edge at 50.
			jinbi.setPosition((btn.getWidth() - jinbi.getWidth() - priceLb.getWidth()) / 2, btn.getHeight() / 2, Align.left);
			priceLb.setPosition(jinbi.getRight() + 3, btn.getHeight() / 2, Align.left);
		} else {

			if (zhe < 100) {
				// full price above the button, crossed out
				float mprice = 20f;
				// The struck-through full price sits 20 pixels below the picture's bottom.
				float tx = img.getY() - mprice;
				Image jinbi = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
				jinbi.setTouchable(Touchable.disabled);
				addActor(jinbi);
				// Shows the undiscounted pack price, for example 10 × 5 = 50.
				VLabel priceLb = LBUtils.getBoldTextVLabel(item.price * num + "", Align.center, 0.6f);
				priceLb.setTouchable(Touchable.disabled);
				addActor(priceLb);

				jinbi.setSize(priceLb.getHeight(), priceLb.getHeight());
				jinbi.setPosition((kuang.getWidth() - jinbi.getWidth() - priceLb.getWidth()) / 2, tx, Align.left);
				priceLb.setPosition(jinbi.getRight() + 3, tx, Align.left);

				Image xian = UIUtils.getImage("images/ui/sell/shop/heixian.png");
				// The strike-through line is centered on the picture's center x, at the price
				// row's height.
				xian.setPosition(img.getX(Align.center), tx, Align.center);
				addActor(xian);
			}

			Image jinbi = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
			jinbi.setTouchable(Touchable.disabled);
			btn.addActor(jinbi);

			VLabel priceLb = UIC.lbBtn(getPrice() + "");
			priceLb.setTouchable(Touchable.disabled);
			btn.addActor(priceLb);

			jinbi.setSize(priceLb.getHeight(), priceLb.getHeight());
			jinbi.setPosition((btn.getWidth() - jinbi.getWidth() - priceLb.getWidth()) / 2, btn.getHeight() / 2, Align.left);
			priceLb.setPosition(jinbi.getRight() + 3, btn.getHeight() / 2, Align.left);
		}

		// The hot image is shown only for packs, not for single units.
		if (item.hot && num > 1) {
			Image zhekkou = UIUtils.getImage("images/ui/sell/shop/Zk-hot.png");
			zhekkou.setPosition(kuang.getWidth() - 20, kuang.getHeight() / 2 + 60, Align.right);
			addActor(zhekkou);
		}

		setSize(kuang.getWidth(), kuang.getHeight());
		setOrigin(Align.center);

	}

	Label numLb;

	/**
	 * Returns the picture's center in rootActor's coordinates; rootActor must be an ascendant of
	 * the picture.
	 */
	public Vector2 getImgPosVector2(Actor rootActor) {
		return img.localToAscendantCoordinates(rootActor, new Vector2(img.getWidth() / 2, img.getHeight() / 2));
	}

	public int getNum() {
		return num;
	}

	/**
	 * Uses integer math and multiplies before dividing. Example: price 30, num 5, zhe 80 give
	 * 30*5*80/100 = 120. The division truncates, so price 7, num 3, zhe 90 give 18.
	 */
	public int getPrice() {
		if (num == 1) {
			return item.price;
		}
		return item.price * num * zhe / 100;
	}

	DiscoutActor discoutActor;

	public int getZhe() {
		return zhe;
	}

}
