/*
 * Lays out a 370 by 520 offer card in a fixed order: title, optional coin row, a three-column grid
 * of item tiles, the buy button and an optional discount badge. The button uses the inherited
 * clickListener, and checkBuyed runs at build time, so an offer already bought opens with its
 * button disabled.
 */
package com.badlogic.gdx.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class SuperSellBoxSkinBox extends SuperSellBox {

	private BtnLabel buyBtn;
	private VLabel lbBuyTxt;
	Group sellOffG;

	public SuperSellBoxSkinBox(SuperSellData sellData, String payFrom) {
		super(sellData, payFrom);
		init();
	}

	private void init() {
		setSize(370, 520);

		VLabel logoTxt = LBU.lbBold(R.strings.superpack + sellData.getId(), 28,
				UU.color(0xff, 0xfd, 0xe1), UU.color(0x96, 0x13, 0x14), 2);
		logoTxt.fillSizeX(250);
		addActor(logoTxt);
		logoTxt.setPosition(getWidth() / 2, getHeight() - 175, Align.center);

		// y tracks the top of the next row; it moves down under the coin row and again after each
		// full row of three tiles.
		float y = 242;
		if (coins > 0) {
			Actor actor = SuperSellBox.getCoinGroup(coins);
			addActor(actor);
			actor.setPosition(getWidth() / 2, y, Align.center);
			y = actor.getY() - 10;
		}

		Array<Actor> array = new Array<Actor>();
		for (int j = 0; j < items.size; j++) {
			RewardData rwdData = items.get(j);
			array.add(SuperSellBox.getItemGroup(rwdData));
		}

		float x = getWidth() / 2 - 150;
		// Rows are counted as ceil(size/3), and more than two rows use a 6 px gap, otherwise 10
		// px; for example, 7 items give 3 rows and 6 px, while 5 items give 2 rows and 10 px.
		float offset = array.size / 3 + (array.size % 3 == 0 ? 0 : 1) > 2 ? 6 : 10;
		float ow = 300 / 3;
		for (int i = 0; i < array.size; i++) {
			Actor actor = array.get(i);
			addActor(actor);
			actor.setY(y, Align.top);
			int mod = i % 3;
			// Columns are 100 px wide across a 300 px band centred on the box; with a width of
			// 370, the tile centres fall at x 85, 185 and 285.
			actor.setX(x + ow * mod + ow * .5f, Align.center);
			if (mod == 2) {
				y = actor.getY() - offset;
			}
		}

		buyBtn = UIC.btnLabel(getLbBuyTxt());
		buyBtn.setPosition(getWidth() / 2, 23, Align.top);
		buyBtn.setUserObject(this);
		addActor(buyBtn);
		buyBtn.setClick(clickListener);
		lbBuyTxt = buyBtn.getLbTxt();
		checkBuyed();

		if (sellData.getMultOffTxt() != null && !sellData.getMultOffTxt().isEmpty()) {
			sellOffG = SuperSellBox.createSellOffGroup(sellData.getMultOffTxt(), 26);
			addActor(sellOffG);
			// The badge hangs 15 px outside the top-left corner.
			sellOffG.setPosition(-15, getHeight() + 15, Align.topLeft);
		}

	}

	@Override
	protected void btnBuyUpdateBuyed() {
		lbBuyTxt.setText(R.strings.Purchased);
		U.disTouch(buyBtn);
	}

}
