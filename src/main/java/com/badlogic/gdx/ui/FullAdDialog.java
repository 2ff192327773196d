package com.badlogic.gdx.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.ad.AdImageLoader;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.ad.AdType;
import com.badlogic.gdx.ad.AdUtil;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

/**
 * Full-screen house ad: the cached ad image of adName over a dark backdrop, with a close button.
 * A tap on the image opens the promoted game's store page; the close button, a tap on the ad and
 * the back key (AbstractStage) all dismiss it, and dismissing runs the close callback once.
 */
public class FullAdDialog extends Dialog implements OnClickListener {
	private final String placement;
	private final String adName;
	private CallBack closeCall;

	public FullAdDialog(AbstractStage stage, String placement, String adName) {
		this.placement = placement;
		this.adName = adName;
		setSize(CooYoGame.W, CooYoGame.H);
		setOrigin(Align.center);
		Actor darkActor = UIUtils.getImage(stage.getFullWidth(), stage.getFullHeight(), Color.BLACK);
		darkActor.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		addActor(darkActor);

		GameButton ad = new GameButton(AdImageLoader.getFullAdImageFromLocal(adName), adName);
		ad.setOrigin(Align.center);
		ad.setScale(Math.min((getWidth() - 80) / ad.getWidth(), (getHeight() - 80) / ad.getHeight()));
		ad.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		ad.setOnClickListener(this);
		addActor(ad);

		Actor adText = UIUtils.getImage("images/ad.png");
		Vector2 pos = ad.localToParentCoordinates(new Vector2(0, 0));
		adText.setPosition(pos.x, pos.y);
		addActor(adText);

		GameButton close = new GameButton("images/ui/c/guanbi-anniu.png", "close");
		pos = ad.localToParentCoordinates(new Vector2(ad.getWidth(), ad.getHeight()));
		close.setPosition(pos.x, pos.y, Align.center);
		close.setOnClickListener(this);
		addActor(close);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		remove();
		CallBack call = closeCall;
		closeCall = null;
		if (call != null) {
			call.call();
		}
	}

	@Override
	public void onClick(IClickable clickable) {
		if (!"close".equals(clickable.getId())) {
			AdUtil.clickAd(adName + AdLoader.getIOSAppId(adName), AdType.fullAd, placement);
			MainGame.instance.openStore(adName);
		}
		dismiss();
	}

	public void setCloseCallBack(CallBack closeCall) {
		this.closeCall = closeCall;
	}
}
