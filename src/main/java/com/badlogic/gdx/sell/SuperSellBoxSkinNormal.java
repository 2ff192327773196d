/*
 * Lays out a 375 by 570 offer card: optional glow, background, a gift picture chosen by the
 * offer's picture id, a ribbon carrying the title, an optional coin row, a three-column grid of
 * item tiles, the buy button and an optional discount badge. Actors are added in that order, so
 * later ones draw on top. checkBuyed runs at build time, so an offer already bought opens with its
 * button disabled.
 */
package com.badlogic.gdx.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class SuperSellBoxSkinNormal extends SuperSellBox {

	private BtnLabel buyBtn;
	private VLabel lbBuyTxt;
	Group sellOffG;

	public SuperSellBoxSkinNormal(SuperSellData sellData, String payFrom,boolean showGlow) {
		super(sellData, payFrom);
		init(showGlow);
	}

	private void init(boolean showGlow) {
		setSize(375, 570);
		// The glow is added before the background, so the background draws over it.
		if(showGlow){
			Actor glow = UIUtils.getImage("images/ui/sell/supersell/libao-diban3-guang.png");
			addActor(glow);
			glow.setPosition(getWidth() / 2, -40, Align.bottom);
		}

		Actor bg = UIUtils.getImage("images/ui/sell/supersell/libao-diban3.png");
		addActor(bg);
		bg.setPosition(getWidth() / 2, 0, Align.bottom);

		// getPicId clamps the id to 1..6, so the path always names one of six gift images.
		Actor giftPic = UIUtils.getImage(StringUtil.format("images/ui/sell/shop/shop-libao%d.png", sellData.getPicId()));
		addActor(giftPic);
		giftPic.setPosition(getWidth() / 2, getHeight() - 110, Align.center);
		// Centring at height-110 can push a tall picture's bottom below height-200; this raises
		// its bottom to 370 px on the 570 px box.
		if(giftPic.getY()<getHeight()-200){
			giftPic.setY(getHeight()-200);
		}

		Actor cap = UIUtils.getImage("images/ui/sell/supersell/libao-caidai3.png");
		addActor(cap);
		cap.setPosition(getWidth() / 2, getHeight() - 160, Align.top);

		VLabel logoTxt = LBU.lbBold(R.strings.superpack + sellData.getId(),28,
				UU.color(0xff, 0xf9, 0xe8), UU.color(0x9a, 0x19, 0xb4),2);
		logoTxt.fillSizeX(250);
		addActor(logoTxt);
		// The title is centred on the ribbon rather than on the box.
		U.centerTo(logoTxt, cap);

		float y = 275;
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
		// Same row rule as the other skin: ceil(size/3) rows, with a 6 px gap above two rows and
		// 10 px otherwise; for example, 3 items give 1 row and 10 px.
		float offset = array.size / 3 + (array.size % 3 == 0 ? 0 : 1) > 2 ? 6 : 10;
		float ow = 300 / 3;
		for (int i = 0; i < array.size; i++) {
			Actor actor = array.get(i);
			addActor(actor);
			actor.setY(y,Align.top);
			int mod = i%3;
			// With a width of 375, x starts at 37.5 and the tile centres fall at 87.5, 187.5 and
			// 287.5.
			actor.setX(x+ow*mod+ow*.5f, Align.center);
			if (mod == 2) {
				y = actor.getY() - offset;
			}
		}

		buyBtn = UIC.btnLabel(getLbBuyTxt());
		buyBtn.setPosition(getWidth() / 2, 45, Align.top);
		buyBtn.setUserObject(this);
		addActor(buyBtn);
		buyBtn.setClick(clickListener);
		lbBuyTxt = buyBtn.getLbTxt();
		checkBuyed();

		if (sellData.getMultOffTxt() != null && !sellData.getMultOffTxt().isEmpty()) {
			sellOffG = SuperSellBox.createSellOffGroup(sellData.getMultOffTxt(), 26);
			addActor(sellOffG);
			// The badge's top-left corner sits at (15, height-25).
			sellOffG.setPosition(15, getHeight() + 15 -40, Align.topLeft);
		}

	}

	@Override
	protected void btnBuyUpdateBuyed() {
		lbBuyTxt.setText(R.strings.Purchased);
		U.disTouch(buyBtn);
	}

}
