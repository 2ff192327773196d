/*
 * Runs once per process and only on Android: reads the running package name by reflection and
 * exits the app when it differs from the package of the R class or cannot be read.
 */
package com.badlogic.gdx.manager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * 应用完整性检查: 运行中的包名必须是本游戏的包名 (R 所在的包), 否则退出
 */
public class AppChecker {
	private static boolean checked;

	public static void checkIds() {
		if (checked || Gdx.app == null || Gdx.app.getType() != Application.ApplicationType.Android) return;
		checked = true;
		try {
			String pkg = (String) Gdx.app.getClass().getMethod("getPackageName").invoke(Gdx.app);
			if (!com.bellelio.marble.blast.R.class.getPackage().getName().equals(pkg)) {
				Gdx.app.exit();
			}
		} catch (Exception e) {
			Gdx.app.exit();
		}
	}
}
