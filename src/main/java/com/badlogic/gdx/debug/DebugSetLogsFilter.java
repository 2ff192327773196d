/*
 * Lists every known log tag as a clickable label that flips whether DebugHelper hides that tag,
 * plus CloseAll and OpenAll labels that set every tag at once. Tags come from
 * DebugHelper.getTagSets and are sorted and stacked in a scroll pane. A single-tag click updates
 * its label in place, while the bulk actions close this dialog and show a fresh one so that every
 * label is rebuilt. DebugSetLogs reruns its filtering when this dialog hides.
 */
package com.badlogic.gdx.debug;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

import java.util.Set;

/** 日志过滤功能 */
public class DebugSetLogsFilter extends OnceDialog{

	public DebugSetLogsFilter() {
		setName("DebugSetLogsFilter");
		dialogBg.getColor().a = 0.95f;
		dialogBox = U.groupUntransform();
		dialogBox.setSize(1280, 720);
		addActor(dialogBox);

		U.centerBy(dialogBox, this);

		scrollGroup = U.groupUntransform();
		// initSG only fills scrollGroup, so it can run before the pane exists; the pane is laid
		// out afterwards with the group's final height.
		initSG();
		ScrollPane scrollPane = new ScrollPane(scrollGroup);
		scrollPane.setSize(getWidth(), getHeight());
		dialogBox.addActor(scrollPane);
		U.centerBy(scrollPane, dialogBox);
		scrollPane.layout();


		Actor btnClose = UIC.btnClose(this);
		dialogBox.addActor(btnClose);
		btnClose.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);

		Actor btnCloseAll = UIC.lbBase("[CloseAll]", 40);
		dialogBox.addActor(btnCloseAll);
		btnCloseAll.setPosition(btnClose.getX() - 20, btnClose.getY(), Align.bottomRight);
		U.enTouch(btnCloseAll);
		btnCloseAll.addListener(new BtnClickGray() {
			@Override
			public void clicked(Actor it) {
				// Each tag is written and flushed one at a time.
				for (String tag : DebugHelper.getTagSets()) {
					DebugHelper.ignoryTagSet(tag, true);
				}
				// The stage is read before backCall so the new dialog can be added to the same
				// stage this one was on.
				Stage s = DebugSetLogsFilter.this.getStage();
				DebugSetLogsFilter.this.backCall();
				FocusDialog dialog = new DebugSetLogsFilter();
				s.addActor(dialog);
				dialog.show();
			}
		});
		
		Actor btnOpenAll = UIC.lbBase("[OpenAll]", 40);
		dialogBox.addActor(btnOpenAll);
		btnOpenAll.setPosition(btnCloseAll.getX() - 10, btnCloseAll.getY(), Align.bottomRight);
		btnOpenAll.addListener(new BtnClickGray() {
			@Override
			public void clicked(Actor it) {
				for (String tag : DebugHelper.getTagSets()) {
					DebugHelper.ignoryTagSet(tag, false);
				}
				Stage s = DebugSetLogsFilter.this.getStage();
				DebugSetLogsFilter.this.backCall();
				FocusDialog dialog = new DebugSetLogsFilter();
				s.addActor(dialog);
				dialog.show();
			}
		});
	}

	Group dialogBox;
	Group scrollGroup;

	private void initSG() {
		scrollGroup.setSize(getWidth(), getHeight());

		Set<String> tagSets = DebugHelper.getTagSets();
		Array<String> tags = new Array<>();
		// Copied into an Array so it can be sorted; the set itself has no order.
		for (String s:tagSets) {
			tags.add(s);
		}
		tags.sort();
		float maxYPos = 0;
		// Labels are placed from y = 0 upward with a 2-unit gap, so in scene2d's y-up coordinates
		// the first sorted tag sits lowest.
		for (final String tag : tags) {
			Actor lb = switchLb(tag, maxYPos);
			System.out.println("add lb:" + tag);
			maxYPos = lb.getTop() + 2;
		}
		// Height only grows here; with no tags it keeps the size set at the top of initSG.
		if (scrollGroup.getHeight() < maxYPos) {
			scrollGroup.setHeight(maxYPos);
		}
	}

	private String status(String tag) {
		boolean ignoryTag = DebugHelper.isTagIgnoryed(tag);
		return "[" + (ignoryTag ? "隐藏" : "显示") + "] " + tag;
	}

	private VLabel switchLb(final String tag, float yPos) {
		boolean ignoryTag = DebugHelper.isTagIgnoryed(tag);
		// Hidden tags start gray and shown ones white, matching the colour the click handler sets
		// after a flip.
		final VLabel lb = LBUtils.getNickVLabel(status(tag), Align.left, 0.8f, ignoryTag ? Color.GRAY : Color.WHITE);
		U.resizeLabel(lb);
		scrollGroup.addActor(lb);
		lb.setPosition(10, yPos);
		U.enTouch(lb);
		lb.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				// Reads the stored flag fresh on each click and writes its inverse; the new colour
				// follows the new state, white when the tag was hidden and is now shown, gray
				// otherwise.
				boolean preSet = DebugHelper.isTagIgnoryed(tag);
				DebugHelper.ignoryTagSet(tag, !preSet);
				lb.setText(status(tag));
				lb.getStyle().fontColor = preSet ? Color.WHITE : Color.GRAY;
			}
		}));
		return lb;
	}
}
