/*
 * Holds one installed subclass that renders a level's path into a Pixmap. getInstance returns null
 * until install runs. initMap turns a polyline into smoothed sample points with RBBezierUtil.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.util.LLU;

/**
 * 画路径
 */
public abstract class DrawPath {

	private static DrawPath instance;

	public static DrawPath getInstance() {
		return instance;
	}

	public static void install(DrawPath dp) {
		instance = dp;
	}

	/**
	 * 用二次贝塞尔曲线把折线点平滑成路径点
	 */
	protected void initMap(Array<float[]> pointArr, Point[] points) {
		// With fewer than 3 points the loop makes no segments, but the array is still cleared.
		if (points == null) {
			return;
		}
		pointArr.clear();
		Point p1 = null;
		Point p2 = null;
		Point p3 = null;
		int steps = 0;
		float[] cPoint = null;

		// Each segment runs from one edge midpoint to the next, using the shared vertex as its
		// control point. The first segment starts at points[0] and the last ends at the final
		// point. Example with A,B,C,D: (A, B, mid BC), then (mid BC, C, D).
		for (int i = 0; i < points.length - 2; i++) {
			if (i == 0) {
				p1 = new Point(points[0].x, points[0].y);
			} else {
				p1 = new Point((points[i].x + points[i + 1].x) / 2,
						(points[i].y + points[i + 1].y) / 2);
			}

			p2 = new Point(points[i + 1].x, points[i + 1].y);

			if (i <= points.length - 4) {
				p3 = new Point((points[i + 1].x + points[i + 2].x) / 2,
						(points[i + 1].y + points[i + 2].y) / 2);
			} else {
				p3 = new Point(points[i + 2].x, points[i + 2].y);
			}

			// 三点共线时稍微移动控制点
			int area = (p2.x - p1.x) * (p3.y - p1.y) - (p3.x - p1.x)
					* (p2.y - p1.y);
			// area is twice the signed triangle area; when it is 0 the three points are collinear
			// and the control point is nudged by (1,1).
			if (area == 0) {
				p2.x++;
				p2.y++;
			}

			steps = RBBezierUtil.init(p1, p2, p3, 3);
			if (steps == 0)
				LLU.v(":DrawPath", "steps:", steps, " ", p1, p2, p3);
			// Adds samples 1 to steps from RBBezierUtil, skipping null ones.
			for (int z = 1; z <= steps; z++) {
				cPoint = RBBezierUtil.getAnchorPointRB(z);
				if (cPoint != null)
					pointArr.add(cPoint);
			}
		}

	}

	public abstract Pixmap drawPath(Level instance, int cX, int cY);
}
