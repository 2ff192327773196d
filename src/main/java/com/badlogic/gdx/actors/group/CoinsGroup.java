/*
 * Shows the player's coin count on a background with a coin icon and, when buying is allowed, a
 * plus button that opens the coin shop. act polls the coin total each frame and rewrites the label
 * only when the total changes. The newest instance is kept in a static field. getCoinPos uses it
 * to find the live icon, and otherwise derives a point from the stage layout.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.api.IWinDataAddShowCountBtn;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 带加号
 *
 */
public class CoinsGroup extends Group implements OnClickListener, IWinDataAddShowCountBtn {
	public static final float ICON_HEIGHT = 60f;
	private Image addBtn;
	private Image jbImg;
	private VLabel numberActor;
	public static final float BOX_OFFX = 50f;
	private PayFromData payFrom;
	private String from;
	/**
	 * Every instance gets this same name, so a lookup by name finds whichever coin box a group
	 * contains.
	 */
	public static final String COIN_GROUP_NAME = "RaUaBmLd";
	/**
	 * Each constructor overwrites this, so it points at the newest instance even after that
	 * instance leaves the stage.
	 */
	private static CoinsGroup current = null;

	public CoinsGroup(boolean showBuy, String from, PayFromData payFrom) {
		this.payFrom = payFrom;
		this.from = from;
		Image image = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
		addActor(image);
		setSize(image.getWidth() + 10, image.getHeight());

		setOrigin(Align.center);

		jbImg = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		itemIcon(jbImg, this);

		// The placeholder text sizes the label for six digits before the real coin value replaces
		// it.
		numberActor = UIC.lbItemBox("999999");
		numberActor.setText(IU.getCoin());
		numberActor.setPosition(image.getWidth() / 2f + 10f, image.getHeight() / 2f, Align.center);
		addActor(numberActor);

		// The global hide-pay switch overrides the caller's showBuy, so neither the plus image nor
		// the click listener is added.
		if (PayM.isHidePay) {
			showBuy = false;
		}
		if (showBuy) {
			addBtn = UIUtils.getImage("images/ui/c/anniu-goumai.png");
			addBtn.setPosition(getWidth() - 30f, getHeight() / 2f, Align.left);
			addActor(addBtn);
		}
		if (showBuy) {
			// The listener sits on the whole group, so a click anywhere on the box opens the shop,
			// not only on the plus image.
			addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
				@Override
				public void call(Actor t) {
					showShopDialog();
				}
			}));
		}
		setName(COIN_GROUP_NAME);
		current = this;
	}

	@Override
	public Vector2 showStartPos(Group parent, Vector2 v) {
		// The group's centre is converted into parent's coordinates. The result is written into v,
		// and v is returned.
		float x = getWidth() / 2, y = getHeight() / 2;
		v.set(x, y);
		return localToAscendantCoordinates(parent, v);
	}

	@Override
	public Vector2 showEndPos(Group parent, Vector2 v) {
		float x = jbImg.getWidth() / 2, y = jbImg.getHeight() / 2;
		v.set(x, y);
		return jbImg.localToAscendantCoordinates(parent, v);
	}

	/**
	 * Shared with CustomTargetBox: the icon is scaled to ICON_HEIGHT and its centre is placed 10
	 * units in from root's left edge, at half root's height.
	 */
	public static void itemIcon(Actor img, Group root) {
		UU.resizeByHeight(img, ICON_HEIGHT);
		img.setOrigin(Align.center);
		img.setPosition(10f, root.getHeight() / 2, Align.center);
		root.addActor(img);
	}

	/**
	 * Starts at 0, so the first act compares against the real coin count and rewrites the label
	 * only if they differ.
	 */
	private int coins = 0;

	@Override
	public void act(float delta) {
		super.act(delta);
		if (coins != IU.getCoin()) {
			coins = IU.getCoin();
			numberActor.setText(Integer.toString(coins));
		}
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		return WinDataRewardType.Coin;
	}

	public Vector2 getjbImgPosVector(Actor act) {
		// Converts the icon's centre from this group's space up to act, which has to be an
		// ancestor of this group.
		return localToAscendantCoordinates(act, new Vector2(jbImg.getX(Align.center), jbImg.getY(Align.center)));
	}

	@Override
	public void winGetShowEnd() {

	}

	@Override
	public void onClick(IClickable btn) {
		if (btn == addBtn) {
			showShopDialog();
		}
	}

	public void showShopDialog() {
		ShopDialog.showAtCoin((AbstractStage) getStage(), payFrom(), false);
	}

	/**
	 * Builds the pay source lazily from from when none was passed in; after that, setFrom no
	 * longer changes it.
	 */
	public PayFromData payFrom() {
		if (payFrom == null) {
			payFrom = new PayFromData(from);
		}
		return payFrom;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public static CoinsGroup getCurrent() {
		return current;
	}

	/**
	 * 金币位置
	 */
	public static Vector2 getCoinPos() {
		// Without a stage, the fixed point (150, 670) is returned.
		if (StageHelper.stage == null) {
			Vector2 vector2 = new Vector2();
			vector2.set(150f, 670f);
			return vector2;
		}
		// The live icon position is used only when the current group sits in the upper half of the
		// stage. Otherwise the position is computed from the stage layout.
		// A group left in a closed dialog is off the stage: libGDX measures only within the stage.
		if (CoinsGroup.getCurrent() != null && CoinsGroup.getCurrent().getY() > StageHelper.stage.getHeight() / 2
				&& CoinsGroup.getCurrent().isDescendantOf(StageHelper.stage.getRoot())) {
			return CoinsGroup.getCurrent().getjbImgPosVector(StageHelper.stage.getRoot());
		}
		AbstractStage stage = StageHelper.stage;

		Vector2 vector = new Vector2();

		// Example: full height 1600 over stage height 1280 gives scale 1.25, so y is cutAndHeight
		// minus 57.5 and x is 50 minus cutWidth.
		float scale = stage.getFullHeight() / stage.getHeight();

		vector.set(-stage.getCutWidth() + BOX_OFFX, stage.getCutAndHeight() - scale * 30f - 20f);
		return vector;
	}

}
