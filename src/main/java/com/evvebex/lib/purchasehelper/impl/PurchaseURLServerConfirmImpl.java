/*
 * Confirms a purchase token with a server over HTTP. serverConfirmPay builds a GET URL from the
 * helper's dev value, the SKU, the token, the site ID, the user ID and the source, then requests
 * it on a new thread. A non-empty reply settles the result by whether it contains a fixed marker.
 * An empty reply, which means an error or a non-200 status, starts another full attempt until the
 * failure count reaches MAX_TRY_COUNT. resultCall is invoked on that background thread.
 */
package com.evvebex.lib.purchasehelper.impl;

import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.apis.ApiBaseResultGet;
import com.evvebex.lib.base.log.ApiBaseLog;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.evvebex.lib.purchasehelper.confirm.IPurchaseURLCustomConfirm;
import com.evvebex.lib.purchasehelper.platform.IPurchasePlatform;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.utils.StreamUtils;

/**
 * URL确认后台逻辑实现
 */
public class PurchaseURLServerConfirmImpl implements IPurchaseURLCustomConfirm
{
	public static final int MAX_TRY_COUNT = 3;

	public static String debugTag = "";
	public static boolean isDebugLogServer;

	/**
	 * Counts failed attempts on this instance and is incremented just before each retry.
	 */
	int tryCount;

	//请为当前用户提供一个唯一ID号
	public final ApiBaseResultGet<String> funcGetUUID;

	// 服务器 站点ID
	public final String platform;


	public PurchaseURLServerConfirmImpl(ApiBaseResultGet<String> funcGetUUID, String platform)
	{
		this.funcGetUUID = funcGetUUID;
		this.platform = platform;
	}

	private String requestHttp(String url)
	{
		InputStream in = null;
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// The connection waits up to 8 seconds to connect and 10 seconds to read; a timeout
			// throws and ends as an empty result.
			connection.setConnectTimeout(8000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				in = connection.getInputStream();
				// The content length is passed as the expected size; it is -1 when the response
				// gives no length.
				return StreamUtils.copyStreamToString(in, connection.getContentLength(), null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			StreamUtils.closeQuietly(in);
		}
		// The empty string tells the caller the request failed, through a non-200 status or an
		// exception, and the caller then retries.
		return "";
	}

	//对token请求服务器进行确认,请求失败时最多重试 MAX_TRY_COUNT 次
	@Override
	public void serverConfirmPay(final PurchaseHelper pHelper, final IPurchasePlatform pPlatform, final String token,
			final String orderId, final String sku, final ApiBaseCallBackArg<Boolean> resultCall, final String from)
	{
		StringBuilder builder = new StringBuilder(CooYoGame.serverUrl + "checkiap.jsp?dev=").append(pHelper.getDev())
				.append("&sku=").append(sku).append("&token=").append(token).append("&plat=").append(platform)
				.append("&uuId=");
		// The user ID supplier is called each time the URL is built, so every retry fetches it
		// again.
		final String strURL = builder.append(funcGetUUID.call()).append("&from=").append(from).toString();
		// The request runs off the calling thread, and each retry starts another thread.
		new Thread()
		{
			@Override
			public void run()
			{
				ApiBaseLog.v(PurchaseHelper.TAG, "开始进行验证调用..");
				String ret = requestHttp(strURL);
				if (ret.length() != 0 && !ret.equals(""))
				{
					// Any non-empty reply is final: the order is valid if the reply contains the
					// marker and invalid otherwise, with no retry.
					if (ret.contains("loveyou"))
					{
						pHelper.taOrderLog("验证返回 OK!进行后续处理");
						ApiBaseLog.v(PurchaseHelper.TAG, "验证返回 OK!进行后续处理");
						resultCall.call(true);
					}
					else
					{
						pHelper.taOrderLog("验证返回 无效订单!进行后续处理");
						ApiBaseLog.v(PurchaseHelper.TAG, "验证返回 无效订单!进行后续处理");
						resultCall.call(false);
					}
					return;
				}

				// Trace: failures seen with tryCount at 0, 1 and 2 each increment it and retry;
				// the failure seen at 3 reports false, so up to four requests are made.
				if (tryCount >= MAX_TRY_COUNT)
				{
					pHelper.taOrderLog("最大尝试次数,依然失败,返回失败.");
					ApiBaseLog.v(PurchaseHelper.TAG, "最大尝试次数,依然失败,返回失败.");
					resultCall.call(false);
					return;
				}
				pHelper.taOrderLog("验证失败!继续尝试[" + ++tryCount + "/3]");
				ApiBaseLog.v(PurchaseHelper.TAG, "验证失败!继续尝试[" + tryCount + "/3]");
				// Re-enters serverConfirmPay with the same arguments, which rebuilds the URL and
				// starts a fresh thread.
				serverConfirmPay(pHelper, pPlatform, token, orderId, sku, resultCall, from);
			}
		}.start();

	}
}
