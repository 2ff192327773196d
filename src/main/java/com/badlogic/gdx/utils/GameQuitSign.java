/*
 * When the registered instance is disposed, the static flag flips, and isGameOver reports it.
 * initPutSign registers at most one instance in TextureMgr's dispose cache.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.manager.TextureMgr;

/** 游戏彻底退出的标志 */
public class GameQuitSign implements Disposable {
	protected static boolean isDisposed = false;
	public static void initPutSign() {
		if(TextureMgr.getDisposeCache(GameQuitSign.class) == null) {
			TextureMgr.cacheDispose(GameQuitSign.class, new GameQuitSign());
		}
	}
	
	/** 游戏是否彻底退出了 */
	public static boolean isGameOver() {
		return isDisposed;
	}

	@Override
	public void dispose() {
		isDisposed = true;
	}
	
	
}
