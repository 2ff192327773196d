/*
 * Turns Play Billing response codes into text. errLog builds a log line from a BillingResult,
 * msgOfCode gives a Chinese diagnostic label, and msgOfCodeToUser gives an English label for
 * display. Both switches cover the same codes, -3 through 8.
 */
package com.evvebex.lib.purchasehelper.platform.google;

import com.android.billingclient.api.BillingResult;

public class GPLog {

	public static String errLog(BillingResult res) {
		int resCode = res.getResponseCode();
		// Example: code 7 with debug message "x" yields "rC[7] ", then the code-7 label, a colon
		// and "x".
		return "rC["+resCode+"] "+msgOfCode(resCode) + ":" + res.getDebugMessage();
	}
	
	public static String msgOfCode(int resCode) {
		// Any code outside -3..8 keeps this fallback; for example, 12 gives "UNKNOW(12)".
		String retStr = "UNKNOW("+resCode+")";
		switch(resCode) {
		case -3:
			retStr = "Google服务端响应超时";
			break;
		case -2:
			retStr = "不支持的功能";
			break;
		case -1:
			retStr = "Google服务端连接中断";
			break;
		case 0:
			retStr = "OK";
			break;
		case 1:
			retStr = "用户取消";
			break;
		case 2:
			retStr = "无效服务";
			break;
		case 3:
			retStr = "无效订单";
			break;
		case 4:
			retStr = "无效商品";
			break;
		case 5:
			retStr = "开发者错误";
			break;
		case 6:
			retStr = "错误";
			break;
		case 7:
			retStr = "已购买的商品";
			break;
		case 8:
			retStr = "未购买的商品";
			break;
		}
		return retStr;
	}
	
	public static String msgOfCodeToUser(int resCode) {
		// Same fallback as msgOfCode, so an unmatched code still shows its number to the user.
		String retStr = "UNKNOW("+resCode+")";
		switch(resCode) {
		case -3:
			retStr = "Service timeout";
			break;
		case -2:
			retStr = "Feature not supported";
			break;
		case -1:
			retStr = "Service disconnected";
			break;
		case 0:
			retStr = "OK";
			break;
		case 1:
			retStr = "User canceled";
			break;
		case 2:
			retStr = "Service unavailable";
			break;
		case 3:
			retStr = "Billing unavailable";
			break;
		case 4:
			retStr = "Item unavailable";
			break;
		case 5:
			retStr = "Developer error";
			break;
		case 6:
			retStr = "Error";
			break;
		case 7:
			retStr = "Item already owned";
			break;
		case 8:
			retStr = "Item not owned";
			break;
		}
		return retStr;
	}
	
}
