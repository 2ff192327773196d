/*
 * Shows a full-screen, horizontally scrolling list of sale offers read from SuperSellListUtils,
 * with a close button, title, coin and life bars and a shared countdown. When there are exactly
 * two offers and the sell id is even, both appear as box-skin cards over a base image. Otherwise
 * each offer becomes a normal card in a row, which either widens the scroll content or is centered
 * when it fits. Once the end time passes, the countdown closes the dialog.
 */
package com.badlogic.gdx.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class SuperSellListDialog extends OnceDialog {

	CoinsGroup coinsGroup;
	LifeGroup lifeGroup;
	ScrollPane scrollG;
	Group spG;
	Array<SuperSellBox> sellBoxs = new Array<>();
	private Image timeImg;
	private Label timeLb;

	boolean isUseBoxSkin;
	private String payFrom;
	Group helpGroup;

	public SuperSellListDialog(AbstractStage gs, String payFrom) {
		this.payFrom = payFrom;
		setName("SuperSellListDialog");

		dialogBg.getColor().a = 0.9f;

		spG = U.groupUntransform();
		initSellList();

		scrollG = new ScrollPane(spG);
		// The first argument keeps x scrolling on and the second turns y off, so the list only
		// scrolls sideways.
		scrollG.setScrollingDisabled(false, true);
		scrollG.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		addActor(scrollG);
		U.centerBy(scrollG, this);

		initOtherShopUI(gs);
		// initTimeUI has to run after initOtherShopUI because it places the timer from
		// coinsGroup's position.
		initTimeUI();

		addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall() {
				updateSellBoxs();

			}
		});
	}

	private void initOtherShopUI(AbstractStage gs) {
		// hs scales the coin bar's top margin: a full height of 1600 over a stage height of 1280
		// gives 1.25 and a 37.5 offset.
		float hs = gs.getFullHeight() / gs.getHeight();
		Actor closeBtn = UIC.btnClose(this);
		addActor(closeBtn);
		closeBtn.setPosition(gs.getCutAndWidth() - 20, gs.getCutAndHeight() - 20, Align.top | Align.right);

		VLabel titleLb = LBU.lbBold(R.strings.super_sale, 40, UU.color(255, 252, 212));
		U.resizeLabel(titleLb);
		addActor(titleLb);
		titleLb.setPosition(closeBtn.getX() - 20, closeBtn.getY(Align.center), Align.right);

		coinsGroup = new CoinsGroup(false, "ShopDialog", PayFrom.SellListDialog);
		coinsGroup.setPosition(-gs.getCutWidth() + 50, gs.getCutAndHeight() - 30 * hs, Align.top | Align.left);
		addActor(coinsGroup);

		lifeGroup = new LifeGroup(false, PayFrom.SellListDialog);
		lifeGroup.setPosition(coinsGroup.getRight() + 50, coinsGroup.getY(Align.center), Align.left);
		addActor(lifeGroup);
	}

	private void initSellList() {
		spG.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		Array<SuperSellData> datas = SuperSellListUtils.getSuperSellDatas();

		// The box-skin layout needs exactly two offers and an even sell id; any other count, or an
		// odd id, uses the normal row.
		if (datas.size == 2 && (SuperSellListUtils.getSellID() % 2) == 0) {
			isUseBoxSkin = true;
			Actor btIcon = UIUtils.getImage("images/ui/sell/supersell/libao-diban2.png");
			spG.addActor(btIcon);
			btIcon.setPosition(spG.getWidth() / 2, 0, Align.bottom);
			SuperSellBoxSkinBox bBox = new SuperSellBoxSkinBox(datas.get(0), payFrom);
			SuperSellBoxSkinBox sBox = new SuperSellBoxSkinBox(datas.get(1), payFrom);
			spG.addActor(bBox);
			spG.addActor(sBox);
			UU.LayoutHofChildWidth(880, btIcon.getX(Align.center) + 5, btIcon.getY(Align.center), bBox, sBox);
		} else {
			Image lctt = UIUtils.getImage("images/ui/c/ty-dibuzhuangshi1.png");
			UU.resizeByHeight(lctt, 200);
			// The decorations go into the dialog itself at child indices 0 and 1, so they draw
			// beneath everything else and do not scroll.
			addActorAt(0, lctt);
			lctt.setPosition(dialogBg.getX() - 30, -15, Align.bottomLeft);

			// mirrored copy of the left decoration on the right side
			Actor rctt = new Image(lctt.getDrawable());
			UU.resizeByHeight(rctt, 200);
			rctt.setOrigin(Align.center);
			addActorAt(1, rctt);
			rctt.setPosition(dialogBg.getRight() + 30, -15, Align.bottomRight);
			// A scale of -1 about the centered origin mirrors the copy in place.
			rctt.setScaleX(-1);

			float pw = 40;
			for (int i = 0; i < datas.size - 0; i++) {
				SuperSellData data = datas.get(i);
				// The last flag is true only for the final card.
				SuperSellBoxSkinNormal sBox = new SuperSellBoxSkinNormal(data, payFrom, i == datas.size - 1);
				spG.addActor(sBox);
				sBox.setPosition(pw, spG.getHeight() / 2 - 25, Align.left);
				// Each card starts 45 after the previous card's right edge. With 300-wide cards
				// starting at 40, the first ends at 340 and the second at 685, leaving pw at 730.
				pw = sBox.getRight() + 40 + 5;
				sellBoxs.add(sBox);
			}
			// A row wider than spG widens it so the pane can scroll. A narrower row is shifted
			// right by half the leftover space: width 1000 and pw 730 move every child by 135.
			if (pw > spG.getWidth()) {
				spG.setWidth(pw);
			} else {
				pw = (spG.getWidth() - pw) / 2;
				for (Actor child : spG.getChildren()) {
					child.moveBy(pw, 0);
				}
			}
		}
	}

	private void initTimeUI() {
		timeImg = UIUtils.getImage("images/ui/c/time-icon.png");
		UU.resizeByHeight(timeImg, 45);
		addActor(timeImg);

		timeLb = LBU.lbBold("00:00:00:00", 26, UU.color(255, 250, 195));
		U.resizeLabel(timeLb);
		addActor(timeLb);

		// The icon, a 5 gap and the label are centered together horizontally, 10 above the coin
		// bar's center.
		timeImg.setPosition((getWidth() - timeImg.getWidth() - timeLb.getWidth() - 5) / 2, coinsGroup.getY(Align.center) + 10,
				Align.left);
		timeLb.setPosition(timeImg.getRight() + 5, timeImg.getY(Align.center), Align.left);

		timeLb.addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall() {
				int sec = (int) ((SuperSellListUtils.getEndTime() - ServerTimeMgr.getServerTime()) / 1000);
				// At or past the end time, the label shows the end text, this action removes
				// itself and the dialog closes.
				if (sec <= 0) {
					timeLb.setText(R.strings.end);
					timeLb.removeAction(this);
					backCall();
				} else {
					timeLb.setText(StringUtil.toDateString(sec));
				}
				// The pair is re-centered on every tick because the label width changes with its
				// text; the icon's top is kept where it was.
				timeImg.setPosition((getWidth() - timeImg.getWidth() - timeLb.getWidth() - 5) / 2, timeImg.getTop(), Align.top | Align.left);
				timeLb.setPosition(timeImg.getRight() + 5, timeImg.getY(Align.center), Align.left);
			}
		});
	}

	private void updateSellBoxs() {
	}
}
