/*
 * Gson maps the short JSON names r, m and rk of a report reply onto a success flag, a message and
 * a rank.
 */
package com.badlogic.gdx.activepasslevel.data;

import com.google.gson.annotations.SerializedName;

/**
 * 上报通关活动结果
 */
public class ActivePassLevelReportResult {
    @SerializedName("r")
    public boolean result;
    @SerializedName("m")
    public String msg;
    @SerializedName("rk")
    public int rank;
}
