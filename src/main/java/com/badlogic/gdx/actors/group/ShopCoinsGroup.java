/*
 * Builds a shop card for a coin pack, holding its picture, coin count, a buy button with the store
 * price, and a corner badge area for discount, hot and double-coin marks. An action on the badge
 * group shows or hides the double-coin icon using server time. It rebuilds that icon when the VIP
 * multiplier changes.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.actor.DiscoutActor;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class ShopCoinsGroup extends Group {
	public ShopItem item;
	Group signG = U.groupUntransform();
	private Image img;
	public ShopCoinsGroup(ShopItem item, CallBackObj<Actor> buyBtnTouchCall) {
		this.item = item;

		UU.groupAddSize(this, "images/ui/sell/shop/daoju-di-xin.png");
		setOrigin(Align.center);
		
		img = UIUtils.getImage(item.picRes);
		img.setPosition(getWidth() / 2, getHeight() - 90, Align.center);
		addActor(img);

		Image coinIcon = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UU.resizeByHeight(coinIcon, 40);
		addActor(coinIcon);
		coinIcon.setPosition(45, 95);

		VLabel lbCoinNum = UIC.lbCoin("x" + item.getName(), 26);
		addActor(lbCoinNum);
		lbCoinNum.fillSizeX(115);
		U.resizeLabel(lbCoinNum);
		lbCoinNum.setPosition(coinIcon.getRight() + 5,
				coinIcon.getY(Align.center), Align.left);

		BtnLabel buyBtn = UIC.btnLabelShort(MainGame.instance
				.getSkuPrice(item.sku, "$" + item.price / 100f));
		buyBtn.setClick(buyBtnTouchCall);
		buyBtn.setPosition(getWidth() / 2, 10, Align.bottom);
		// The button carries this card as its user object, so the click callback can reach the
		// card and its item from the clicked actor.
		buyBtn.setUserObject(this);
		addActor(buyBtn);
		
		addActor(signG);
		signG.setPosition(getWidth() - 30, getHeight() - 17, Align.center);
		U.disTouch(signG);// 不能点
		
		// A null or empty discount string skips this badge.
		if (item.discount != null && item.discount.length() > 0) {
			Actor disCountActor = new DiscoutActor(item.discount);
			disCountActor.setScale(0.8f);
			disCountActor.setOrigin(Align.topLeft);
			signG.addActor(disCountActor);
			U.centerBy(disCountActor, signG);
		}
		if (item.hot) {
			Actor actor = UIUtils.getImage("images/ui/sell/shop/Zk-hot.png");
			// The hot image is shrunk to 70%. Like the other badges it is centered in signG, so
			// the badges overlap.
			actor.setSize(actor.getWidth() * 0.7f, actor.getHeight() * 0.7f);
			signG.addActor(actor);
			U.centerBy(actor, signG);
		}
		iconDouble = U.groupUntransform();
		UU.groupAddSize(iconDouble, ActiveDoubleCoinM.getIcon());
		lastVipMult = ActiveDoubleCoinM.getVipMult();
		signG.addActor(iconDouble);
		U.centerBy(iconDouble, signG);
		
		signG.addAction(new TimeLoopAction(0.5f) {
			@Override
			public void loopCall() {
				// Without a valid server time the double-coin period can't be checked, so the icon
				// stays hidden.
				if (!ServerTimeMgr.isServerTimeOkay()) {
					iconDouble.setVisible(false);
					return;
				}
				
				long time = ServerTimeMgr.getServerTime();
				if (ActiveDoubleCoinM.isDoubleValid(time,item.name)) {
					// The icon is replaced only when the multiplier differs from the one it was
					// last built for.
					if (lastVipMult!=ActiveDoubleCoinM.getVipMult()) {
						lastVipMult = ActiveDoubleCoinM.getVipMult();
						iconDouble.clear();
						iconDouble.addActor(ActiveDoubleCoinM.getIcon());
					}
					iconDouble.setVisible(true);
				}else {
					iconDouble.setVisible(false);
				}
			}
		});

	}
	
	private Group iconDouble;
	private float lastVipMult;
	/**
	 * Returns a new vector holding the center of the item picture in the coordinates of the given
	 * actor, which must be an ascendant of this card.
	 */
	public Vector2 getImgPosVector2(Actor stage) {
		Vector2 pos = new Vector2(img.getWidth()/2, img.getHeight()/2);
		img.localToAscendantCoordinates(stage, pos);
		return pos;
	}

}
