package com.badlogic.gdx.activesapi.api;

/**
 * Contract for an activity's time window, id, upload title, red-point flag and start-hint flag,
 * which the pop steps and the countdown read.
 */
public interface IActiveData {
	/** 返回活动结束时间 */
	public long getActiveEndTime ();

	/** 返回活动id */
	public int getActiveId();

	/** 返回活动开始时间 */
	public long getActiveStartTime ();

	/** 返回活动在上传数据的标题 */
	public String getActiveUploadName();

	/** 返回是否需要显示红点 */
	public boolean isNeedShowRedPoint ();

	/** 返回是否已经提示过活动开始 */
	public boolean isStartHinted ();

	/** 设置已提示过活动开始 */
	public void setStartHinted ();

}
