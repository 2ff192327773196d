/*
 * Shows the cached debug log as one label per entry in a scroll pane, hiding entries whose tag
 * DebugHelper marks as ignored. The log text is read once at construction and split into entries;
 * updateLogLines rebuilds the labels from those entries and is run again when the filter dialog
 * opened from the [过滤] label hides, so filter changes apply without reopening. Log output written
 * after construction is shown only in a newly made dialog.
 */
package com.badlogic.gdx.debug;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

import java.util.Scanner;

public class DebugSetLogs extends OnceDialog{


	public DebugSetLogs() {
		setName("DebugSetLogs");
		dialogBg.getColor().a = 0.95f;
		dialogBox = U.groupUntransform();
		dialogBox.setSize(1280, 720);
		addActor(dialogBox);

		U.centerBy(dialogBox, this);

		scrollGroup = U.groupUntransform();
		scrollPane = new ScrollPane(scrollGroup);
		scrollPane.setSize(getWidth(), getHeight());
		dialogBox.addActor(scrollPane);
		// The pane must exist before initSG, because updateLogLines reads its width.
		U.centerBy(scrollPane, dialogBox);
		initSG();

		Actor btnClose = UIC.btnClose(this);
		dialogBox.addActor(btnClose);
		btnClose.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);

		VLabel lbBtnGoShow = LBUtils.getNickVLabel("[过滤]", Align.center, 1, Color.ORANGE);
		U.resizeLabel(lbBtnGoShow);
		dialogBox.addActor(lbBtnGoShow);
		lbBtnGoShow.setPosition(btnClose.getX() - 20, btnClose.getY(), Align.bottomRight);
		U.enTouch(lbBtnGoShow);
		lbBtnGoShow.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				FocusDialog dialog = new DebugSetLogsFilter();
				getStage().addActor(dialog);
				dialog.show();
				dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
					@Override
					public void call(FocusDialog dialog) {
						updateLogLines();
					}
				});
			}
		}));
	}

	Group dialogBox;
	Group scrollGroup;
	ScrollPane scrollPane;
	String logStr;
	Array<String> lines = new Array<>();

	private void initSG() {
		scrollGroup.setSize(getWidth(), getHeight());

		// Null until DebugHelper.initLogOn has run; then only a notice label is shown and lines
		// stays empty.
		if (DebugHelper.getLogCaches() == null) {
			VLabel lb = LBUtils.getNickVLabel("未开启日志记录", Align.center, 1 , Color.ORANGE);
			scrollGroup.addActor(lb);
			U.centerBy(lb, scrollGroup);
			return ;
		}

		// toString decodes the whole buffer with the platform default charset.
		logStr = DebugHelper.getLogCaches().toString();

		Scanner scanner = new Scanner(logStr);
		while (scanner.hasNextLine()) {
			String nextLine = scanner.nextLine();
			// A line with no '|' at index 2 or later counts as a continuation and is joined to the
			// previous entry with a newline; for example "at x.y(Z.java)" joins the entry above
			// it.
			if (nextLine.indexOf('|', 2) < 0) { 	// 合并结束行
				lines.set(lines.size-1, lines.get(lines.size-1) + "\n" + nextLine);
			} else {
				lines.add(nextLine);
			}
		}
		scanner.close();


	updateLogLines();
	}

	private boolean isIgnoryTag(String txt) {
		// The tag is the text between the first '|' found from index 5 and the next '|'. Example:
		// "12:34|NET|ok" has '|' at 5, so preIdx becomes 6, endIdx 9 and the tag is "NET". Entries
		// lacking either bar are never hidden.
		int preIdx = txt.indexOf('|', 5);
		if (preIdx < 0) {
			return false;
		}
		preIdx += 1;
		int endIdx = txt.indexOf('|', preIdx);
		if (endIdx < 0) {
			return false;
		}
		String tag = txt.substring(preIdx, endIdx);
		
		return DebugHelper.isTagIgnoryed(tag);
	}
	
	private void updateLogLines() {
		// Labels are stacked from y = 0 upward with a 2-unit gap; the group is widened to the
		// widest label and its height set to the last top plus 2, so with no visible entries it
		// stays 0.
		scrollGroup.clear();
		scrollGroup.setWidth(scrollPane.getWidth());
		scrollGroup.setHeight(0);
		float maxWidth = scrollGroup.getWidth();
		float maxY = 0;
		for (String txt : lines) {
			if (isIgnoryTag(txt)) {
				continue;
			}
			VLabel lb = LBUtils.getNickVLabel(txt, Align.left, 0.6f, Color.WHITE);
			U.resizeLabel(lb);
			
			scrollGroup.addActor(lb);
			lb.setPosition(0, maxY);
			maxY = lb.getTop() + 2;
			if (maxWidth < lb.getWidth()) {
				maxWidth = lb.getWidth();
			}
		}
		if (scrollGroup.getWidth() < maxWidth) {
			scrollGroup.setWidth(maxWidth);
		}
		if (scrollGroup.getHeight() < maxY) {
			scrollGroup.setHeight(maxY);
		}
		// Lets the pane pick up the group's new size for its scroll range.
		scrollPane.layout();
	}

}
