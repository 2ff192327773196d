/*
 * Builds a full-screen exit confirmation dialog with a dark backdrop, a top image, three buttons
 * and, when a full ad image is cached locally, a clickable ad. Every button reports to one
 * onClick, which branches on the button id, and any id other than the three fixed ones is treated
 * as the ad.
 */
package com.badlogic.gdx.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.ad.AdImageLoader;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.ad.AdType;
import com.badlogic.gdx.ad.AdUtil;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.BitmapFontMgr;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class ExitDialog extends Dialog implements OnClickListener {
	CallBack closeCall, exitCall;

	public ExitDialog(final AbstractStage stage) {
		setSize(CooYoGame.W, CooYoGame.H);
		setOrigin(Align.center);
		// The backdrop takes the stage's full size and is shifted by the cut width and height, so
		// it also covers the area outside the dialog's W by H frame.
		Actor darkActor = UIUtils.getImage(stage.getFullWidth(), stage.getFullHeight(), Color.BLACK);
		darkActor.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		addActor(darkActor);

		Actor circle = UIUtils.getImage("images/exit.png");
		circle.setPosition(getWidth() / 2, getHeight(), Align.top);
		addActor(circle);

		GameButton more = new GameButton("images/more-anniu.png", "more");
		more.setPosition(getWidth() / 2, 15, Align.bottom);
		more.setOnClickListener(this);
		addActor(more);

		GameButton ok = new GameButton("images/yes-anniu.png", "exit");
		// With left alignment x is the button's left edge, so ok ends 30 units left of more and
		// cancel starts 30 units right of it, both centred vertically on more.
		ok.setPosition(more.getX() - ok.getWidth() - 30, more.getY() + more.getHeight() / 2, Align.left);
		ok.setOnClickListener(this);
		addActor(ok);
		GameButton cancel = new GameButton("images/cancel-anniu.png", "cancel");
		cancel.setPosition(more.getX() + more.getWidth() + 30, more.getY() + more.getHeight() / 2, Align.left);
		cancel.setOnClickListener(this);
		addActor(cancel);

		// ad
		String adId = AdUtil.getFullAd(true);
		if (AdImageLoader.fileExist(adId, AdType.fullAd)) {
			GameButton ad = new GameButton(AdImageLoader.getFullAdImageFromLocal(adId), adId);
			ad.setOrigin(Align.bottom);
			ad.setOnClickListener(this);
			// When orientation is 1 the ad is scaled to leave 40 units on each side; otherwise it
			// fills the gap from 10 above more up to circle's bottom, e.g. height 480, circle 200,
			// more 60 tall at y 15 gives scale 195 divided by the ad height.
			if (CooYoGame.orientation == 1) {
				ad.setScale((getWidth() - 80) / ad.getWidth());
				ad.setPosition(getWidth() / 2, more.getY() + more.getHeight() + 25, Align.bottom);
			} else {
				ad.setScale((getHeight() - circle.getHeight() - more.getHeight() - more.getY() - 10) / ad.getHeight());
				ad.setPosition(getWidth() / 2, more.getY() + more.getHeight() + 10, Align.bottom);
			}
			addActor(ad);

			Actor adText = UIUtils.getImage("images/ad.png");
			// Converting the ad's local origin to stage coordinates gives its scaled lower-left
			// corner, where the label is placed.
			Vector2 pos = ad.localToStageCoordinates(new Vector2(0, 0));
			adText.setPosition(pos.x, pos.y);
			addActor(adText);
		}

	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (closeCall != null) {
			closeCall.call();
		}
	}

	@Override
	public void onClick(IClickable clickable) {
		if ("cancel".equals(clickable.getId())) {
			this.dismiss();
		} else if ("exit".equals(clickable.getId())) {
			// The exit callback runs before the texture, font and sound managers are disposed;
			// dismiss is never called here, so the close callback does not fire on exit.
			if (exitCall != null) {
				exitCall.call();
			}
			TextureMgr.dispose();
			BitmapFontMgr.getInstance().dispose();
			SoundMgr.getInstance().dispose();
			Gdx.app.exit();
		} else if ("more".equals(clickable.getId())) {
			MainGame.instance.openMoreGame();
		} else { // ad
			// The reported id appends the result of AdLoader.getIOSAppId, while the store is
			// opened with the bare button id.
			String adId = clickable.getId() + AdLoader.getIOSAppId(clickable.getId());
			AdUtil.clickAd(adId, AdType.fullAd, "exit");
			MainGame.instance.openStore(clickable.getId());
		}
	}

	public void setCloseCallBack(CallBack closeCall) {
		this.closeCall = closeCall;
	}

	public void setExitCallBack(CallBack exitCall) {
		this.exitCall = exitCall;
	}

}
