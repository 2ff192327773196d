/*
 * Runnable that CooYoGameActivity posts to the UI thread. Mode 0 opens the activity's moreUrl in
 * the Google Play app; any other mode asks the ad helper to load ads.
 */
package com.badlogic.gdx.activity;

import android.content.Intent;
import android.net.Uri;

public final class CooYoGameActivityTask implements Runnable {
	public final int mode;
	public final CooYoGameActivity activity;

	public CooYoGameActivityTask(CooYoGameActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void run() {
		CooYoGameActivity activity = this.activity;
		switch (mode) {
		case 0: {
			String mainInterId = CooYoGameActivity.admob_main_inter_id;
			try {
				Uri uri = Uri.parse(activity.moreUrl);
				Intent intent = new Intent("android.intent.action.VIEW",
						uri);
				// Limits the intent to the Play Store package. If startActivity throws, the
				// exception is only printed.
				intent.setPackage("com.android.vending");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		default: {
			String mainInterId = CooYoGameActivity.admob_main_inter_id;
			activity.adHelper.loadADs();
			return;
		}
		}
	}
}
