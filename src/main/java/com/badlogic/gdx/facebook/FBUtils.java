/*
 * Static helpers for the Facebook login flow: fetchUserInfo sends a Graph request, logs the
 * returned id and name in as the game user, starts a profile picture download, and reports the
 * result through a callback on the render thread. Picture downloads are throttled per user through
 * timestamps in temporary preferences and are saved as a jpg under the ad image root path.
 */
package com.badlogic.gdx.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.ad.AdImageLoader;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FBUtils {
	/**
	 * Posts to the render thread with Gdx.app.postRunnable so the callback runs there; a null
	 * callback is skipped inside the runnable.
	 */
	static private void callBack(final CallBackObj<Boolean> callBack, final boolean resutl) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (callBack != null)
					callBack.call(resutl);
			}
		});

	}

	public static void fetchUserInfo(String node, final CallBackObj<Boolean> callBack) {
		GDXFacebookGraphRequest graphRequest = new GDXFacebookGraphRequest();
		// A null or empty node falls back to "me", the user owning the current access token.
		if (node == null || node.length() == 0) {
			graphRequest.setNode("me");
		} else {
			graphRequest.setNode(node);
		}
		graphRequest.useCurrentAccessToken();

		GDXFacebookSystem.getFacebook().graph(graphRequest, new GDXFacebookCallback<JsonResult>() {
			@Override
			public void onSuccess(JsonResult result) {
				try {
					JsonValue jsonObject = result.getJsonValue();
					String userId = jsonObject.getString("id");
					String userName = jsonObject.getString("name");
					// The picture fetch is started unthrottled (check false) and is not waited on
					// before login.
					FBUtils.fetchUserPictureMe(userId);
					MainGame.instance.getUser().login(userId, userName);
					FBUtils.callBack(callBack, true);
				} catch (Exception e) {
					e.printStackTrace();
					FBUtils.callBack(callBack, false);

				}

			}

			@Override
			public void onCancel() {
				FBUtils.callBack(callBack, false);

			}

			@Override
			public void onError(GDXFacebookError error) {
				FBUtils.callBack(callBack, false);
				LLU.e(":FBUtils", "onError:", error.getErrorMessage());

			}

			@Override
			public void onFail(Throwable t) {
				FBUtils.callBack(callBack, false);

			}
		});
	}

	private static void fetchUserPicture(final String userId, final CallBackObj<Boolean> callBack, boolean check) {
		if (userId == null || userId.length() == 0)
			return;
		// The throttle applies only when check is true: fetchUserPictureMe bypasses it,
		// fetchUserPictureUser honours it.
		if (!isUserPicTime(userId) && check)
			return;
		if (MainGame.instance.isChina()) {
			System.out.println("facebook not connect");
			return;
		}
		// The timestamp, in seconds, is written before the request is sent, so a failed download
		// still blocks throttled retries for an hour.
		MainGame.instance.getTmpPrefs().putLong("userhead_" + userId + "_time", TimeUtils.millis() / 1000);
		String url = "https://graph.facebook.com/" + userId + "/picture?type=normal&access_token="
				+ GDXFacebookSystem.getFacebook().getConfig().getAccessToken();
		final String filePath = AdImageLoader.getRootPath() + userId + ".jpg";
		Net.HttpRequest request = new Net.HttpRequest();
		request.setMethod("GET");
		request.setUrl(url);
		request.setTimeOut(5000);

		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				if (httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
					try {
						// A missing or unparsable content-length becomes -1, which no file length
						// equals, so saveImage then always rewrites the file.
						long length = StringUtil.convertLong(httpResponse.getHeader("content-length"), -1L);
						FBUtils.saveImage(filePath, length, httpResponse.getResultAsStream());
						// Runs after saveImage returns, including when saveImage caught and logged
						// a write failure.
						TextureMgr.getInstance().clearUserTexture(userId);
					} catch (Exception e) {

					}
				}
			}

			@Override
			public void failed(Throwable t) {

			}

			@Override
			public void cancelled() {

			}

		});

	}

	public static void fetchUserPictureMe(String userId) {
		fetchUserPicture(userId, null, false);
	}

	public static void fetchUserPictureUser(String userId) {
		fetchUserPicture(userId, null, true);
	}

	private static boolean isUserPicTime(String userId) {
		// Seconds stored by fetchUserPicture, 0 meaning never fetched. Example: stored 1000 and
		// now 4500 s gives diff 3500, so false until 4600.
		long time = MainGame.instance.getTmpPrefs().getLong("userhead_" + userId + "_time", 0);
		if (time == 0)
			return true;
		long curTime = System.currentTimeMillis();
		long diff = curTime / 1000 - time;
		return diff >= 3600;
	}

	public static Array<String> permissions() {
		Array<String> permissions = new Array<String>();
		permissions.add("public_profile");
		return permissions;
	}

	/**
	 * Reads into memory until end of stream; the input stream is not closed here.
	 */
	private static byte[] readStream(InputStream in) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = in.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		return outStream.toByteArray();
	}

	private static void saveImage(String filePath, long len, InputStream in) throws IOException {

		File file = new File(filePath);
		// A file whose size equals the reported content length is treated as already saved and
		// kept.
		if (file.exists() && file.length() == len) {
			return;
		}
		if (file.exists()) {
			file.delete();
		}
		File parent = file.getParentFile();
		if (!parent.exists())
			parent.mkdirs();
		file.createNewFile();

		FileOutputStream fileOutputStream = new FileOutputStream(filePath);
		try {
			byte[] datasourece = readStream(in);
			fileOutputStream.write(datasourece);
			fileOutputStream.flush();
			fileOutputStream.close();
			AdLoader.log("AdImageLoader", "save okay " + filePath + " len:" + len);

		} catch (Exception e) {
			try {
				fileOutputStream.close();
			} catch (IOException ignored) {
			}
			file.delete();
			AdLoader.error("AdImageLoader", "save fail " + filePath, e);

		}
	}
}
