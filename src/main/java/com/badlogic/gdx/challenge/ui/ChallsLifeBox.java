/*
 * A header widget showing the current challenge life count, a countdown to the next life and a buy
 * button. Roughly once per second, act reads ChallsLife and refreshes both labels. At LIFE_MAX it
 * shows the full text and disables the button. Clicking the button opens the life purchase dialog
 * for the challenge passed to the constructor.
 */
package com.badlogic.gdx.challenge.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/** 生命box */
public class ChallsLifeBox extends Group implements OnClickListener
{

	private Image bg;

	private Image lfImg;

	private VLabel lifeLb, timeLb;

	private GameButton addBtn;

	private TextureMgr mgr = TextureMgr.getInstance();

	ChallengeData challData;

	public ChallsLifeBox(ChallengeData data)
	{
		this.challData = data;

		bg = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
		addActor(bg);
		setSize(bg.getWidth() + 10, bg.getHeight());
		setOrigin(Align.center);

		lfImg = UIUtils.getImage(ChallsLife.ICON_LIFE);
		CoinsGroup.itemIcon(lfImg, this);
		lifeLb = UIC.lbItemBox(ChallsLife.getLifeCount() + "");
		lifeLb.setStroke(Color.WHITE, 0);
		lifeLb.setPosition(lfImg.getX(Align.center), lfImg.getY(Align.center), Align.center);
		addActor(lifeLb);

		// Placeholder text; the first act tick replaces it.
		timeLb = UIC.lbItemBox("99:99:99");
		timeLb.resetSizeFill(80, 24);

		timeLb.setPosition(bg.getWidth() / 2 + 15, bg.getHeight() / 2, Align.center);
		addActor(timeLb);

		addBtn = new GameButton(mgr.getTexture("images/ui/c/anniu-goumai.png"), "", R.sound.button);
		addBtn.setPosition(getWidth() - 30, getHeight() / 2, Align.left);
		addBtn.setOnClickListener(this);
		addActor(addBtn);
	}

	/**
	 * Starts at 1, so the first act call refreshes right away instead of after a second.
	 */
	private float time = 1;

	@Override
	public void act(float delta)
	{
		super.act(delta);
		time += delta;
		if (time >= 1)
		{
			time = 0;
			int lifeCount = ChallsLife.getLifeCount();
			if (lifeCount >= ChallsLife.LIFE_MAX)
			{
				timeLb.setText(R.strings.full);
				if (addBtn != null) addBtn.setTouchable(Touchable.disabled);
			} else
			{
				long now = System.currentTimeMillis();
				long nextRecoverTime = ChallsLife.getLifeNextRecoverTime();
				// Remaining milliseconds until the stored deadline, measured against the device
				// clock.
				timeLb.setText(UU.timeStr(nextRecoverTime - now));

				if (addBtn != null) addBtn.setTouchable(Touchable.enabled);
			}

			// The scale and the centering on the icon are reapplied every tick before the new
			// count text is set.
			lifeLb.setFontScale(0.75f);
			lifeLb.setPosition(lfImg.getX(Align.center), lfImg.getY(Align.center), Align.center);
			lifeLb.setText("" + lifeCount);
		}

	}

	@Override
	public void onClick(IClickable btn)
	{

		// getStage is cast to AbstractStage, so the box must sit on such a stage before it can be
		// clicked.
		ChallsLife.showLifeDialog((AbstractStage) getStage(), PayFrom.ChallLifeBuy(challData.getId()),
				challData.getId());

	}
}
