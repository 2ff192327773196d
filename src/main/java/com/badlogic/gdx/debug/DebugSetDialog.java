/*
 * Builds a full-screen debug menu of touchable text labels, each either toggling a stored or
 * static debug setting or running a one-off action, followed by any extra entries registered in
 * DebugHelper.customDebugLabel. Toggle labels flip their setting in a click callback and then
 * reset their own text from the matching getTxt method, so the text shows the current value. Every
 * label is added to dialogBox inside btnLabel, which is why dialogBox is created before any label.
 */
package com.badlogic.gdx.debug;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.DayCheckDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.Map;

/**游戏信息设置菜单*/
public class DebugSetDialog extends OnceDialog{

	public DebugSetDialog() {
		setName("DebugSetDialog");
		dialogBg.getColor().a = 0.95f;
		dialogBox = U.groupUntransform();
		dialogBox.setSize(1280, 720);
		addActor(dialogBox);

		U.centerBy(dialogBox, this);

		// The callbacks refer to the label fields, which are assigned before any click can reach
		// them.
		lbSetAlwaysShow = btnLabel(getTxtAlwaysShow(), new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				DebugHelper.setIsAlwaysShowDebugSet(!DebugHelper.isAlwaysShowDebugSet());
				lbSetAlwaysShow.setText(getTxtAlwaysShow());
			}
		});
		lbTestOn = btnLabel(getTxtTestOn(), new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				Tester.isTesterOn = !Tester.isTesterOn;
				lbTestOn.setText(getTxtTestOn());
				LevelMgr.getInstance().readLevel();
			}
		});
		
		lbLogOn = btnLabel(getTxtLogOn(), new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				// Reads the stored flag, writes its inverse and flushes in one chain; this only
				// changes the stored setting and does not create the log buffer.
				DebugHelper.sdOpenCacheLogs().set(!DebugHelper.sdOpenCacheLogs().get()).flush();
				lbLogOn.setText(getTxtLogOn());
			}
		});
		lbOpenLogs = btnLabel("[打开日志记录]", new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				FocusDialog dialog = new DebugSetLogs();
				getStage().addActor(dialog);
				dialog.show();
			}
		});
		
		lbPass100Lv = btnLabel("[快速通关100关]", new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				// Covers levels 1 to 100 inclusive; numbers with no level come back null and are
				// skipped, so fewer than 100 may be saved. Each found level gets three stars and
				// its maximum star score before the screen switches to WorldScreen(1).
				for (int i = 1; i <= 100; i++) {
					Level level = LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(i);
					if (level != null) {
						level.setStar(3);
						level.setScore(level.getMaxStarScore());
						LevelMgr.saveLevel(level);
					}
				}
				MainGame.instance.setScreen(new WorldScreen(1));
			}
		});
		lbClearDailyCheck = btnLabel("[清理每日奖励状态]", new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				DayCheckDialog.clearTodayClaim();
			}
		});
		
		lbQuickPass = btnLabel(getTxtQuickPass(), new CallBackObj<Actor>() {
			@Override
			public void call(Actor it) {
				CooYoGame.is_debug_showPassLevel = !CooYoGame.is_debug_showPassLevel;
				lbQuickPass.setText(getTxtQuickPass());
			}
		});


		// Seven fixed labels plus one per custom entry; the array order below is the order handed
		// to the layout call.
		Actor[] actors = new Actor[7 + DebugHelper.customDebugLabel.size()];
		int index = 0;
		actors[index++] = lbOpenLogs;
		actors[index++] = lbLogOn;
		actors[index++] = lbTestOn;
		actors[index++] = lbSetAlwaysShow;
		actors[index++] = lbPass100Lv;
		actors[index++] = lbQuickPass;
		actors[index++] = lbClearDailyCheck;
		// Custom entries follow the fixed ones in HashMap iteration order, which is unspecified;
		// entries added to the map after this dialog is built appear only in a newly made dialog.
		for (final Map.Entry<String, CallBack> entry : DebugHelper.customDebugLabel.entrySet()) {
			// Copied to a final local so the anonymous callback can capture it.
			final CallBack callBack = entry.getValue();
			actors[index++] = btnLabel(entry.getKey(), new CallBackObj<Actor>() {
				@Override
				public void call(Actor it) {
					callBack.call();
				}
			});
		}
		UU.LayoutV(500, getWidth()/2, getHeight()/2, actors);

		Actor btnClose = UIC.btnClose(this);
		dialogBox.addActor(btnClose);
		// Pinned by its top-right corner 20 units in from the dialog's top-right.
		btnClose.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);
	}

	Group dialogBox;
	VLabel lbSetAlwaysShow;
	VLabel lbTestOn;
	VLabel lbLogOn;
	VLabel lbOpenLogs;
	VLabel lbPass100Lv;
	VLabel lbClearDailyCheck;
	VLabel lbQuickPass;

	private String getTxtAlwaysShow() {
		return "开启测试设置显示: " + (DebugHelper.isAlwaysShowDebugSet() ? "是" : "否");
	}

	private String getTxtLogOn() {
		return "开启日志记录:" + (DebugHelper.sdOpenCacheLogs().get() ? "是" : "否" );
	}

	private String getTxtQuickPass() {
		return "[显示快速通关-" + (CooYoGame.is_debug_showPassLevel ? "是" : "否" ) + "]";
	}

	private String getTxtTestOn() {
		return "开启测试者模式:" + (Tester.isTester() ? "是" : "否" );
	}

	/**
	 * Makes a left-aligned white label at scale 1, wires the click callback through
	 * ColorChangeBtnListener and adds the label to dialogBox; it is not positioned here.
	 */
	private VLabel btnLabel(String txt, CallBackObj<Actor> cb) {
		VLabel lb = LBUtils.getNickVLabel(txt, Align.left, 1, Color.WHITE);
		U.enTouch(lb);
		lb.addListener(new ColorChangeBtnListener(cb));
		dialogBox.addActor(lb);
		return lb;
	}
}
