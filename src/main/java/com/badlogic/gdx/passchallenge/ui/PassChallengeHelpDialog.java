/*
 * Builds a one-time help dialog for the challenge mode, all in the constructor. It stacks a dimmed
 * backdrop, a title, wrapped help text with a pulsing life icon beside it, and a row of three
 * images linked by two tilted images, each with a caption. A blinking continue hint sits at the
 * bottom. A transparent actor the size of the dialog background is added last, so a tap anywhere
 * on it closes the dialog through backCall.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

public class PassChallengeHelpDialog extends OnceDialog {
	public PassChallengeHelpDialog() {
		setName("PassChallengeHelpDialog");

		// A black overlay sized to dialogBg; the alpha of 0.7 set below leaves the scene behind
		// visible but dimmed.
		Actor colorLine = UIUtils.colorLine(Color.BLACK, 2, 2);
		colorLine.setSize(this.dialogBg.getWidth(), this.dialogBg.getHeight());
		addActor(colorLine);
		U.centerBy(colorLine, this);
		colorLine.getColor().a = 0.7f;

		//标题
		Actor title = LBUtils.getBoldWinGradientVLabel(R.strings.passChallHelpTitle, Align.center, 0.8f);
		addActor(title);
		title.setPosition(this.getWidth() / 2, this.getHeight() - 70, Align.center);
		//
		VLabel lbHelpTxt = LBUtils.getBoldVLabel(R.strings.helpTxtOfPassChallenge, Align.topLeft, 0.6f,
				UU.color(255, 199, 83));
		lbHelpTxt.setWrap(true);
		addActor(lbHelpTxt);
		lbHelpTxt.setPosition(title.getX(), title.getY() - 100, Align.topLeft);
		//
		Actor life = UIUtils.getImage("images/ui/actives/challenge/gunjun-life.png");
		addActor(life);
		// Centres the icon and the text as one block by splitting the leftover width equally on
		// both sides. The text is then moved to start 10 units right of the icon, so its earlier x
		// taken from the title only mattered for its y. getRight uses the unscaled width, so
		// shrinking the icon to half size afterwards leaves a wider visible gap.
		life.setPosition((getWidth() - life.getWidth() - lbHelpTxt.getWidth()) / 2, lbHelpTxt.getY(Align.center),
				Align.left);
		lbHelpTxt.setX(life.getRight() + 10);
		life.setScale(0.5f);
		// Pulses between scale 0.5 and 0.6, taking 0.25 s each way, which gives a 0.5 s loop that
		// repeats forever.
		life.addAction(Actions.forever(
				Actions.sequence(Actions.scaleTo(0.6f, 0.6f, 0.25f), Actions.scaleTo(0.5f, 0.5f, 0.25f))));

		// 1
		{
			Actor image = UIUtils.getImage("images/ui/actives/passchallenge/lx-help2.png");// 拼图
			addActor(image);
			// The centre image hangs 90 units below the help text. Its vertical centre becomes
			// posY, the shared row line for the side images.
			image.setPosition(getWidth() / 2, lbHelpTxt.getY() - 90, Align.top);
			//
			float posY = image.getY(Align.center);
			//
			Actor image1 = UIUtils.getImage("images/ui/actives/passchallenge/lx-level-anniu.png");// 按钮
			addActor(image1);
			// Outer images sit at ±380 from the centre and the tilted images at ±190, so each
			// tilted image falls halfway between the centre and an outer image.
			image1.setPosition(getWidth() / 2 - 380, posY, Align.center);
			//
			Actor jiantou = UIUtils.getImage("images/ui/actives/passchallenge/lx-jiantou.png");
			addActor(jiantou);
			jiantou.setRotation(-30);
			jiantou.setPosition(getWidth() / 2 - 190, posY, Align.center);
			//
			Actor jiantou1 = UIUtils.getImage("images/ui/actives/passchallenge/lx-jiantou.png");
			addActor(jiantou1);
			jiantou1.setRotation(-30);
			jiantou1.setPosition(getWidth() / 2 + 190, posY, Align.center);
			//
			Actor image2 = UIUtils.getImage(RewardBoxImages.getChestPic(5));
			addActor(image2);
			image2.setPosition(getWidth() / 2 + 380, posY, Align.center);
			//
			posY -= 105;
			//
			Color lbColor = UU.color(255, 246, 232);
			//
			VLabel lbBtn = LBUtils.getBoldVLabel(R.strings.passChallHelpWinALevel, Align.center, 0.6f, lbColor);
			addActor(lbBtn);
			lbBtn.setPosition(image1.getX(Align.center), posY, Align.top);
			//
			VLabel lbTile = LBUtils.getBoldVLabel(R.strings.passChallHelpLightRock, Align.center, 0.6f, lbColor);
			addActor(lbTile);
			lbTile.setPosition(image.getX(Align.center), posY, Align.top);
			//
			VLabel lbGift = LBUtils.getBoldVLabel(R.strings.passChallHelpWinReward, Align.center, 0.6f, lbColor);
			addActor(lbGift);
			lbGift.setPosition(image2.getX(Align.center), posY, Align.top);
		}
		// 继续游戏
		Actor contintueLb = LBUtils.getBoldVLabel(R.strings.guidetouchtocontinue, Align.center, 0.7f,
				UU.color(255, 246, 232));
		addActor(contintueLb);
		contintueLb.setPosition(getWidth() / 2, 50, Align.bottom);
		// Fades to alpha 0.5 over 1 s, then back to 1 over 1 s, repeating forever.
		contintueLb.addAction(
				Actions.forever(Actions.sequence(Actions.alpha(0.5f, 1f), Actions.alpha(1f, 1f))));
		//
		Actor clickA = new Actor();
		clickA.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		addActor(clickA);
		U.centerBy(clickA, this);
		clickA.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				PassChallengeHelpDialog.this.backCall();
			}
		});
	}
}
