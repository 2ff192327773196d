/*
 * Shows a purchase dialog for one shop item, selling a fixed bundle of three units for three times
 * the item's unit price, with an optional auto-use checkbox. The constructor lays out the panel
 * and wires the coin button to btnBuyClickCall. That handler either spends coins, adds the units,
 * flies icon copies toward targetPos and logs the purchase, or opens the coin shop when the
 * balance falls short. dismiss saves the checkbox state and then runs the close callback set
 * through setCloseCallBack. setTargetPos must be called before an affordable purchase, because the
 * fly-in animation reads targetPos.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.uibase.extendcls.actors.ui.CheckBoxE;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 道具弹框
 * 
 */
public class PropDialog extends OnceDialog {

	DialogBox dialogBox;
	Image icon;
	VLabel lbItemCount;
	BtnCoin btnBuy;
	private CoinsGroup coinsGroup;
	/** 当前一次的条目数 */
	int itemCount;
	/** 当前一次的价格 */
	int price;

	private CallBack close;
	private ItemData shopItem;
	/**
	 * Point the purchased icons fly to; it stays null until setTargetPos is called, and the buy
	 * handler dereferences it whenever coins suffice.
	 */
	private Vector2 targetPos;
	private GameStage stage;
	/**
	 * Created only when the constructor receives needAutoUse; otherwise null, which dismiss checks
	 * before saving.
	 */
	CheckBoxE cbAutoUse;

	/**
	 * Clicks are ignored without a real item. With enough coins, each of the itemCount units gets
	 * its own icon copy, appearing 0.1 s after the previous one (0, 0.1 and 0.2 s for three
	 * units), then moving to targetPos while shrinking to 0.7 and removing itself.
	 */
	CallBackObj<Actor> btnBuyClickCall = new CallBackObj<Actor>() {
		@Override
		public void call(Actor t) {
			if (shopItem == null || shopItem == ItemData.None) {
				return;
			}
			if (IU.getCoin() >= price) {
				for (int i = 0; i < itemCount; i++) {
					final Image moveActor = UIUtils.getImage(shopItem.getIcon());
					moveActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
					moveActor.setVisible(false);
					addActor(moveActor);
					moveActor.addAction(Actions.sequence(Actions.delay(0.1f * i), Actions.visible(true),
							Actions.parallel(Actions.moveToAligned(targetPos.x, targetPos.y, Align.center, 0.8f, Interpolation.pow5),
									Actions.scaleTo(0.7f, 0.7f, 0.6f)),
							Actions.run(new Runnable() {
								@Override
								public void run() {}
							}),
							Actions.removeActor()));
				}

				ThinkingdataHelper.buyItem(shopItem.getShopIndex(), stage.level.getUploadLevelID(),
						stage.level.getUploadRoadID(),
						stage.level.getUploadActiveID());
				TipsActor.addTips(String.format(R.strings.buytoolstips, shopItem.getItemName()), PropDialog.this);
				// The whole bundle price is deducted in one step before itemCount units are added,
				// and flushItem then refreshes the in-game item display.
				IU.coinSub(price);
				shopItem.itemCountAdd(itemCount);
				GameScreen.instance.flushItem();
				SoundMgr.getInstance().playSound(R.sound.prop);
				NetsLog.I().optCoinsTools("PropDialog" + itemCount + "|" + shopItem.getSaveKeyName());
				ClaimFrom.propBuy(shopItem.getShopIndex(), itemCount);
			} else {
				// Not enough coins: opens the coin shop with a pay source tied to this item and
				// level, and nothing is bought.
				ShopDialog.showAtCoin(stage, PayFrom.BuyItem(shopItem, stage.level), true);
			}
		}
	};

	public PropDialog(final GameStage stage, final ItemData shopItem, boolean needAutoUse) {
		this.stage = stage;
		this.shopItem = shopItem;
		setSize(CooYoGame.W, CooYoGame.H);
		setOrigin(Align.center);
		setName("PropDialog");
		isHideFrontDialog = true;
		// The auto-use checkbox needs 50 px more height, so the box is 475 tall instead of 425.
		int dialogHeight = needAutoUse ? 475 : 425;
		itemCount = 3;
		// Bundle price used by both the button and the coin check; a unit price of 40 gives 120.
		price = shopItem.getItemPrice() * itemCount;

		dialogBox = new DialogBox(425, dialogHeight, shopItem.getItemName());
		dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(dialogBox);

		Actor boxbg = UU.npOutBox(365, 210);
		dialogBox.addActor(boxbg);
		boxbg.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 45, Align.top);
		Actor boxbg2 = UU.npInBox(365, 115);
		dialogBox.addActor(boxbg2);
		// The inner box sits 12 px below the outer icon box and holds the wrapped description.
		boxbg2.setPosition(dialogBox.getWidth() / 2, boxbg.getY() - 12, Align.top);

		VLabel lbTips = UIC.lbBase(shopItem.getDescription(), 28);
		lbTips.setWidth(320);
		lbTips.setWrap(true);
		dialogBox.addActor(lbTips);
		U.centerTo(lbTips, boxbg2);

		Actor guangQuan = UIUtils.getImage("images/ui/c/ty-diguang-bai.png");
		dialogBox.addActor(guangQuan);
		U.centerTo(guangQuan, boxbg);
		guangQuan.addAction(Actions.forever(Actions.rotateBy(360, 6)));

		icon = UIUtils.getImage(shopItem.getIcon());
		dialogBox.addActor(icon);
		U.centerTo(icon, boxbg);

		lbItemCount = UIC.lbBase("x" + itemCount, 76, 34);
		lbItemCount.setPosition(icon.getRight() - 15, icon.getY(), Align.bottom);
		dialogBox.addActor(lbItemCount);

		dialogBox.tmMoveToFront();
		dialogBox.addBtnClose(this);

		btnBuy = new BtnCoin(price);
		btnBuy.setClick(btnBuyClickCall);
		btnBuy.setPosition(dialogBox.getWidth() / 2, 20, Align.top);
		dialogBox.addActor(btnBuy);

		if (needAutoUse) {
			cbAutoUse = UIC.checkBox(300, R.strings.autoUseAfterBuyProp);
			dialogBox.addActor(cbAutoUse);
			cbAutoUse.setPosition(dialogBox.getWidth() / 2, boxbg2.getY() - 12, Align.top);
			// Restores the last saved checkbox choice; dismiss writes it back.
			if (SaveU.sdAutoUsePropAfterBuy().get()) {
				cbAutoUse.setChecked(true);
			}
		}

		// scale is the full stage height over the logical height, so the coin bar's 30 px top
		// margin grows on taller screens.
		float scale = stage.getFullHeight() / stage.getHeight();
		this.coinsGroup = new CoinsGroup(false, "PropDialog|" + stage.level.getWorld() + "|" + stage.level.getLevelId(), PayFrom.BuyItem(shopItem, stage.level));
		this.coinsGroup.setPosition(-stage.getCutWidth() + 50, stage.getCutAndHeight() - 30 * scale, Align.topLeft);
		addActor(this.coinsGroup);
	}

	@Override
	public void dismiss() {
		// Saved before the base dismiss, so the choice is stored whether or not anything was
		// bought.
		if (cbAutoUse != null) {
			SaveU.sdAutoUsePropAfterBuy().set(cbAutoUse.isChecked()).flush();
		}
		super.dismiss();
		// The close callback runs only after the base dismiss has completed.
		if (close != null) {
			close.call();
		}
		NetsUtil.reportUser();
	}

	public void setCloseCallBack(CallBack callBack) {
		close = callBack;
	}

	public void setTargetPos(Vector2 targetPos) {
		this.targetPos = targetPos;
	}
	
}
