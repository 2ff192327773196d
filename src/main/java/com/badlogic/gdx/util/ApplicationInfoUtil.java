/*
 * Reads package-manager facts about the running app: its version code, the channel name from the
 * application meta-data, and a key that joins package name, version code and channel. Each reader
 * catches NameNotFoundException and NullPointerException and falls back to a fixed value (166,
 * "no" or an empty string) instead of throwing.
 */
package com.badlogic.gdx.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApplicationInfoUtil {


    /**
     * 不读取设备标识，固定返回占位串
     */
    public static String getImei(Context context) {
        return "---------------";
    }


    /**
     * Returns the versionCode of the app's own package; a null context or package manager ends in
     * the caught NullPointerException, so the default below is returned.
     */
    public static int getVerInt(Context context) {
        int verInt = 166; // 读取失败时的默认版本号
        try {
            verInt = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
        }
        return verInt;
    }

    /**
     * 获取渠道名
     *
     * @return 如果没有获取成功，那么返回值为 "no"
     */
    public static String getAPPChannel(Context context) {
        String channelName = "no";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.
                        getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            channelName = "no";
        } catch (NullPointerException e) {
            channelName = "no";
        }
        // Bundle.getString returns null when the "UMENG_CHANNEL" key is absent, so this check
        // keeps the documented "no" result in that case too.
        if (channelName == null) channelName = "no";
        return channelName;
    }

    public static String getAppKey(Context context) {
        String key = "";
        try {
            PackageInfo bpi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Example: package a.b with versionCode 3 and no channel meta-data gives "a.b_3_no";
            // on any caught failure the empty string stays.
            key = bpi.packageName + "_" + bpi.versionCode + "_" + getAPPChannel(context);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
        }
        return key;
    }
}
