/*
 * Dialog that lists every game from MoreGameM as a BtnLinkGame in a horizontally scrolling grid of
 * two rows inside a framed box; closing it through dismiss also disposes every button's texture.
 */
package com.badlogic.gdx.moregame;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

/**
 * 更多游戏对话窗群
 *
 */
public class DialogMoreGame extends OnceDialog {
	DialogBox dialogBox;
	ScrollPane scrollPane;
	Array<BtnLinkGame> btns;
	Group scrollG;

	public DialogMoreGame() {
		addActor(dialogBox = new DialogBox(670, 450, R.strings.moreGame));
		U.centerBy(dialogBox, this);
		setName("DialogMoreGame");
		dialogBox.addBtnClose(this);
		Group scrollBox = U.groupUntransform();
		UU.groupAddSize(scrollBox, RewardBoxImages.createFrame(630, 400));
		dialogBox.addActor(scrollBox);
		scrollBox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 40, Align.top);
		dialogBox.getTitleBox().toFront();
		scrollBox.addActor(scrollPane = new ScrollPane(scrollG = U.groupUntransform()));
		scrollPane.setSize(scrollBox.getWidth(), scrollBox.getHeight());
		// Only horizontal scrolling is allowed, with no overscroll on either axis.
		scrollPane.setScrollingDisabled(false, true);
		scrollPane.setOverscroll(false, false);
		btns = new Array<BtnLinkGame>();
		for (String[] gameData : MoreGameM.i().getGames()) {
			BtnLinkGame btnLinkGame = new BtnLinkGame(gameData[0], gameData[1], gameData[2]);
			scrollG.addActor(btnLinkGame);
			btns.add(btnLinkGame);
		}
		// Each column takes a third of the pane width; offX is the centre of the current column.
		float bw = scrollPane.getWidth() / 3, offX = bw / 2;
		// 每列两个按钮
		float gw = scrollG.getChildren().size / 2 * bw;
		if (scrollG.getChildren().size % 2 == 1) gw += bw;
		if (gw < scrollBox.getWidth()) gw = scrollBox.getWidth();
		scrollG.setSize(gw, scrollPane.getHeight());
		float posY1 = scrollG.getHeight() / 2 + 5;
		float posY2 = scrollG.getHeight() / 2 - 5;
		for (int i = 0; i < scrollG.getChildren().size; i++) {
			Actor a = scrollG.getChildren().get(i);
			// Even indexes sit above the middle and odd ones below; offX advances only after an
			// odd index, so each pair shares a column.
			if (i % 2 == 1) {
				a.setPosition(offX, posY2, Align.top);
				offX += bw;
			} else {
				a.setPosition(offX, posY1, Align.bottom);
			}
		}
		scrollPane.layout();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Disposing after super.dismiss frees the button textures once the dialog closes.
		dispose();
	}

	public void dispose() {
		for (BtnLinkGame b : btns) {
			b.dispose();
		}
		btns.clear();
	}

}
