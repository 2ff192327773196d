/*
 * Keeps the challenge life count and the time of the next regeneration as two persisted values in
 * the challenge preferences, reached through static methods on a lazily created singleton. Every
 * read first runs checkLifeRecover, which credits one life per elapsed 30-minute interval up to
 * LIFE_MAX. lifeCost starts a new deadline only when the old one has passed, then decrements.
 * lifeAdd saturates at LIFE_MAX.
 */
package com.badlogic.gdx.challenge.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.StringUtil;

public class ChallsLife
{

	/** 每30分钟回复一条命 */
	private static final long RECOVER_TIME = 30 * 60 * 1000l;

	/** 最大的生命数 */
	public static final int LIFE_MAX = 5;

	/** 看视频恢复的生命数 */
	public static int LIFE_FREE_RECOVER_COUNT = 1;

	/** 消费1200游戏币 */
	public static final int LIFE_COST = 1200;

	/** 图标，图片路径 */
	public final static String ICON_LIFE = "images/ui/actives/challenge/gunjun-life.png";

	private static ChallsLife instance;

	SDInt sdLifeCount;

	SDLong sdLifeNextRecoverTime;

	private ChallsLife()
	{
		Preferences prefs = MainGame.instance.getChallTmpPrefs();

		sdLifeCount = new SDInt("_challLife", prefs);
		sdLifeNextRecoverTime = new SDLong("_challLifeRT", prefs);

	}

	private int _getLifeCount()
	{
		checkLifeRecover();

		return sdLifeCount.get();
	}

	private long _getLifeNextRecoverTime()
	{
		checkLifeRecover();

		return sdLifeNextRecoverTime.get();
	}

	/**
	 * 恢复生命
	 * @param count
	 */
	private void _lifeAdd(int count)
	{
		int newCount = sdLifeCount.get() + count;

		if (newCount >= LIFE_MAX)
		{
			sdLifeCount.set(LIFE_MAX);
			// Stamping the current time leaves the deadline already past, so the next lifeCost
			// starts a fresh 30-minute timer.
			sdLifeNextRecoverTime.set(ServerTimeMgr.getServerTime()).flush();
		} else
		{
			sdLifeCount.set(newCount).flush();
		}

	}

	/**
	 * 挑战消耗一点命，并刷新恢复时间
	 */
	private void _lifeCost()
	{
		long recoverTime = sdLifeNextRecoverTime.get();
		long serverTime = ServerTimeMgr.getServerTime();
		// A deadline that is still pending is kept, so spending several lives does not restart the
		// running timer.
		if (recoverTime < serverTime)
		{
			sdLifeNextRecoverTime.set(serverTime + RECOVER_TIME);
		}
		if (sdLifeCount.get() > 0)
		{
			sdLifeCount.sub(1).flush();
		}
	}

	/** 检查命恢复情况 */
	private void checkLifeRecover()
	{
		int count = sdLifeCount.get();
		if (count < LIFE_MAX)
		{

			long localTime = ServerTimeMgr.getServerTime();

			long recoverTime = sdLifeNextRecoverTime.get();

			//计算恢复
			if (recoverTime > localTime)//设置大于服务器时间，当前没有恢复
			{
			} else
			{
				// Each passed deadline earns one life. Example: count 2 with a deadline 65 min ago
				// earns lives at -65, -35 and -5 min, giving count 5 and a next deadline 25 min
				// from now. Reaching LIFE_MAX can end the loop while the deadline is still in the
				// past.
				while (count < LIFE_MAX)
				{
					count++;

					recoverTime += RECOVER_TIME;
					if (recoverTime > localTime)
					{
						break;
					}
				}

				sdLifeNextRecoverTime.set(recoverTime);
				sdLifeCount.set(count).flush();

			}
		}

	}

	public static int getLifeCount()
	{
		return getInstance()._getLifeCount();
	}

	public static long getLifeNextRecoverTime()
	{
		return getInstance()._getLifeNextRecoverTime();
	}

	private static ChallsLife getInstance()
	{
		// Built on first use, so the challenge preferences must already be available when this
		// first runs.
		if (instance == null)
		{
			instance = new ChallsLife();
		}
		return instance;
	}

	public static void lifeAdd(int count)
	{
		getInstance()._lifeAdd(count);
	}

	public static void lifeCost()
	{
		getInstance()._lifeCost();
	}

	/** 设置恢复数据 */
	public static void netSetFreeLifeRecoverCount(String str)
	{
		if (str != null && !str.isEmpty())
		{
			int count = StringUtil.convertInt(str, 1);
			// Zero or negative results are ignored, and the previous amount is kept.
			if (count > 0)
			{
				LIFE_FREE_RECOVER_COUNT = count;
			}
		}
	}

	public static void showLifeDialog(AbstractStage parentStage, PayFromData from, int activeId)
	{

		FocusDialog dialog = new ChallsLifeCoinDialog(parentStage, from, activeId);
		parentStage.addActor(dialog);
		dialog.show();

	}
}
