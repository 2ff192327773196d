/*
 * Lazily created singleton that reads the more-games list from a config file into three-string
 * rows, used as name, image path and package name by DialogMoreGame. On iOS loading returns early,
 * leaving the list empty so isValid is false.
 */
package com.badlogic.gdx.moregame;

import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ConfigU;
import com.badlogic.gdx.utils.Disposable;

/**
 * 更多游戏数据管理
 */
public class MoreGameM implements Disposable {
	private Array<String[]> games = new Array<String[]>();

	private static MoreGameM instance;

	private MoreGameM() {
		loadConfigs();
	}

	public static MoreGameM i() {
		if (instance == null) {
			instance = new MoreGameM();
		}
		return instance;
	}

	private void loadConfigs() {
		if(OSUtils.isIOS()) return;
		ConfigU.load(OSUtils.isIOS() ? "moregame/links_ios.txt" : "moregame/links.txt", true,
				new ConfigU.ConfigReader() {
					@Override
					public void readLine(int idx, String line, String[] datas) {
						// Rows without exactly three fields are dropped.
						if (datas == null || datas.length != 3)
							return;
						// 跳过当前APP自身
						if ("com.bellelio.marble.blast".equals(datas[2]))
							return;
						games.add(datas);
					}
				});
	}

	@Override
	public void dispose() {
	}

	public Array<String[]> getGames() {
		// The live array is returned, so changes by callers change the stored list.
		return games;
	}

	/**
	 * 更多游戏是否有效
	 */
	public boolean isValid() {
		return !games.isEmpty();
	}

}
