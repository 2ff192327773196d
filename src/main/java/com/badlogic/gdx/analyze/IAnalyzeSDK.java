package com.badlogic.gdx.analyze;

/**
 * An analytics back end that AnalyzeHelper tells about the milestones it counts.
 */
public interface IAnalyzeSDK {
	public void levelPassed(int level);

	public void watchAdFullScreen10Times();

	public void watchAdVideo10Times();
}
