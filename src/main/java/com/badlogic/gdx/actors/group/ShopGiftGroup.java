/*
 * Builds a shop card for a gift-pack item. The card has a frame image that sets the group's size,
 * the pack picture, its name, a coin row and a two-column grid of the other rewards. Below them
 * sit a buy button showing the store price and an optional rotated corner badge with a particle
 * effect. The constructor first splits the item's gift list into a coin count, unlimited-life
 * minutes and copied reward entries, then lays the blocks out from top to bottom with a falling y
 * cursor. On each frame, act refreshes the countdown and toggles the button's touchability for
 * super-sale items. The buy button stores this group as its user object, and reward images are
 * named so that getImgPosVector can find them by name.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class ShopGiftGroup extends Group {

	public ShopItem item;

	/**
	 * Copies of the gift entries whose type has isNeedAddToGiftItems set; each becomes one cell of
	 * the reward grid.
	 */
	public Array<RewardData> items = new Array<RewardData>();
	/**
	 * Count of the last Coin entry in the gift list; it stays zero when there is none, and then
	 * the coin row is skipped.
	 */
	public int coins;
	/**
	 * Count of the last entry accepted by RDU.isLifeUnlimitMins; zero when no entry matches.
	 */
	public int lifeUnlimitMins;

	/**
	 * Starts at 1 so the very first act call already passes the refresh check.
	 */
	private float time = 1f;

	/**
	 * Created only for super-sale items, and act reads it only under the same condition.
	 */
	private VLabel timeLb;
	private BtnLabel buyBtn;

	/**
	 * The corner badge group. It is always added, but it gets an image and text only when the item
	 * has a discount or is hot.
	 */
	Group sellOffG;

	public ShopGiftGroup(ShopItem item, CallBackObj<Actor> callBack) {
		this.item = item;

		Image kuang = UIUtils.getImage("images/ui/sell/shop/daoju-goumaidi.png");
		addActor(kuang);
		setSize(kuang.getWidth(), kuang.getHeight());
		setOrigin(Align.center);

		Array<RewardData> giftItems = item.getGiftItems();
		for (int i = 0; i < giftItems.size; i++) {
			RewardData itemD = giftItems.get(i);
			// Coin is tested first, so a coin entry is never taken as life minutes. With duplicate
			// coin entries the last one wins. A coin entry can still be copied into items if its
			// type flag is set.
			if (itemD.type == RewardType.Coin) {
				coins = itemD.count;
			} else if (RDU.isLifeUnlimitMins(itemD)) {
				lifeUnlimitMins = itemD.count;
			}
			if (itemD.type.isNeedAddToGiftItems) {
				// A new RewardData with the same type, count and param is stored, not the item's
				// own instance.
				items.add(new RewardData(itemD.type, itemD.count, itemD.param));
			}
		}

		Image libaoPic = UIUtils.getImage(item.libao);
		addActor(libaoPic);
		// The picture is centered 100 below the top, but its bottom may not drop under height -
		// 160, which keeps it above the title at height - 200. Example: frame height 600 and
		// picture height 150 give y 425, which is raised to 440.
		libaoPic.setPosition(getWidth() / 2, getHeight() - 100, Align.center);
		if (libaoPic.getY() < getHeight() - 160) {
			libaoPic.setY(getHeight() - 160);
		}

		VLabel tittleLb = LBU.lbBold(item.getName(), 28f, UU.color(255f, 253f, 225f), UU.color(150f, 19f, 20f), 2);
		tittleLb.fillSizeX(250);
		addActor(tittleLb);
		tittleLb.setPosition(getWidth() / 2, getHeight() - 200f, Align.center);

		float curY = getHeight() - 290f;
		if (coins > 0) {
			Group coinsG = getCoinGroup(coins);
			addActor(coinsG);
			coinsG.setPosition(getWidth() / 2, curY, Align.center);
			// The cursor moves to 10 pixels below the coin row's bottom.
			curY = coinsG.getY() - 10f;
		}

		Array<Group> itemGs = new Array<Group>();
		for (int i = 0; i < items.size; i++) {
			itemGs.add(getItemGroup(items.get(i)));
		}
		// two items per row: even ones to the left of the center, odd ones to the right
		for (int i = 0; i < itemGs.size; i++) {
			Group ig = itemGs.get(i);
			addActor(ig);
			// Align.top puts each cell's top edge on the cursor. The cursor moves down only after
			// a right-hand (odd) cell. With three items, cells 0 and 1 form row one, and cell 2
			// sits alone on the left of row two.
			ig.setY(curY, Align.top);
			if (i % 2 == 0) {
				// The -2 and +2 offsets leave a 4-pixel gap between the two columns.
				ig.setX(getWidth() / 2 - 2, Align.right);
			} else {
				ig.setX(getWidth() / 2 + 2, Align.left);
				curY = ig.getY() - 10f;
			}
		}

		if (item.isSuperSale()) {
			Image timeKuvangBg = UIUtils.getImage("images/ui/sell/supersell/supercell-timedi.png");
			// The countdown strip sits at a fixed y of 350, whatever the frame height.
			timeKuvangBg.setPosition(0, 350f);
			addActor(timeKuvangBg);

			Image timeIcon = UIUtils.getImage("images/ui/c/time-icon.png");
			timeIcon.setSize(25, 25);
			addActor(timeIcon);

			float sc = 0.4f;
			timeLb = LBUtils.getBoldTextVLabel(item.superSaleTimeStr(), Align.left, sc);
			addActor(timeLb);

			timeIcon.setPosition(timeKuvangBg.getX() + 5, timeKuvangBg.getY(Align.center), Align.left);
			timeLb.setPosition(timeIcon.getRight() + 5, timeIcon.getY(Align.center), Align.left);
		}

		// The fallback text divides price by 100, so 499 becomes "$4.99".
		buyBtn = UIC.btnLabel(MainGame.instance.getSkuPrice(item.sku, "$" + (item.price / 100f)));
		buyBtn.setClick(callBack);
		buyBtn.setPosition(kuang.getWidth() / 2, 25, Align.bottom);
		buyBtn.setUserObject(this);
		addActor(buyBtn);

		// Added even when empty, so setSellOffShow always has a group to toggle.
		addActor(sellOffG = U.groupUntransform());
		String sellOffInfo = null;
		if (item.discount != null && item.discount.length() > 0) {
			sellOffInfo = item.discount;
		}
		// A hot item shows "Hot" even when it also has discount text.
		if (item.hot) {
			sellOffInfo = "Hot";
		}
		if (sellOffInfo != null) {
			// Transform is turned on because an untransformed scene2d group does not apply its
			// rotation to its children, and the badge is rotated 15 degrees below.
			sellOffG.setTransform(true);
			UU.groupAddSize(sellOffG, "images/ui/sell/shop/shop-jiaobiao.png");
			// The badge's top-right corner sticks out 15 pixels beyond the frame's corner.
			sellOffG.setPosition(getWidth() + 15, getHeight() + 15, Align.topRight);

			VLabel labelLb = LBU.lbBold(sellOffInfo, 26, UU.color(255, 235, 159), UU.color(234, 52, 52), 2);
			labelLb.setWidth(70);
			labelLb.setWrap(true);
			sellOffG.addActor(labelLb);
			U.resizeLabel(labelLb);
			U.centerBy(labelLb, sellOffG);
			sellOffG.setRotation(15);

			// The particle effect appears only together with the badge and is centered on the pack
			// picture.
			ParticleEffectActor pea = ParticleU.createPA("particles/shop-jinbiduilizi");
			addActor(pea);
			U.centerTo(pea, libaoPic);
			pea.start();
		}

	}

	/**
	 * Makes a fixed 175 by 60 cell with the coin icon scaled to the cell height on the left and
	 * the "x" count label fitted into 115 pixels on the right. The icon is named "coins" so that
	 * getImgPosVector can find it.
	 */
	private Group getCoinGroup(int coin) {
		Group coinsG = U.groupUntransform();
		coinsG.setSize(175, 60);

		Image coinPic = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UU.resizeByHeight(coinPic, coinsG.getHeight());
		coinsG.addActor(coinPic);
		coinPic.setPosition(0, coinsG.getHeight() / 2, Align.left);
		coinPic.setName("coins");

		VLabel coinLb = UIC.lbCoin("x" + coin, 36);
		coinLb.fillSizeX(115);
		U.resizeLabel(coinLb);
		coinsG.addActor(coinLb);
		coinLb.setPosition(coinsG.getWidth(), coinsG.getHeight() / 2, Align.right);

		return coinsG;
	}

	private Group getItemGroup(RewardData rd) {
		// A null or zero-count entry still takes a grid slot, but its cell is empty.
		if (rd == null || rd.count < 1) {
			return U.groupUntransform();
		}
		Group g = U.groupUntransform();

		g.setSize(105, 55);
		Image img = UIUtils.getImage(rd.getPicRes());
		UU.resizeByHeight(img, g.getHeight());
		// The image is named after its type, param and count for lookup by getImgPosVector. Two
		// entries with the same three values share a name, and findActor returns the first one it
		// meets.
		img.setName(getRewardDataPicName(rd));
		img.setPosition(0, g.getHeight() / 2, Align.left);
		g.addActor(img);
		if (rd.isBuffTimeNeedAddTimeSign()) {
			RewardData.addBuffTimeBoxNoTime(g, img);
		}

		VLabel lb = LBU.lbBold(rd.getCountStr(), 30f, UU.color(255f, 241f, 198f), UU.color(83f, 73f, 52f), 1);
		lb.fillSizeX(50f);
		U.resizeLabel(lb);
		g.addActor(lb);
		lb.setPosition(img.getRight() + 5, g.getHeight() / 2, Align.left);

		return g;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		this.time += delta;
		if (this.time >= 1f && item.isSuperSale()) {
			timeLb.setText(item.superSaleTimeStr());
		}
		if (item.isSuperSale()) {
			// For super-sale items, the buy button follows SuperSellUtils.isCanBuySuperSell on
			// every frame.
			if (!SuperSellUtils.isCanBuySuperSell()) {
				buyBtn.setTouchable(Touchable.disabled);
			} else {
				buyBtn.setTouchable(Touchable.enabled);
			}
		}
	}

	/**
	 * Joins type, param and count with underscores, so param 3 and count 2 give "<type>_3_2".
	 */
	public static String getRewardDataPicName(RewardData rd) {
		return rd.type + "_" + rd.param + "_" + rd.count;
	}

	/**
	 * Returns the center of the descendant with the given name in root's coordinates; root must be
	 * an ascendant of that actor. A name that matches nothing leaves actor null.
	 */
	public Vector2 getImgPosVector(String name, Actor root) {
		Actor actor = findActor(name);
		return actor.localToAscendantCoordinates(root, new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	public void setSellOffShow(boolean isshow) {
		sellOffG.setVisible(isshow);
	}

}
