/*
 * Turns a list of control points into sampled points along a chain of quadratic Bezier pieces. It
 * follows the same steps as RoadDrawCommonU.getBezierPoints and differs only in its log tag. Each
 * piece is set up in RBBezierUtil with init, and its anchors are read back only after that call.
 */
package com.badlogic.gdx.utils.roaddraw;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.RBBezierUtil;

public class RoadDrawU1 {

    /**
     * With n modePoints, n - 2 pieces are built. The first starts at modePoints[0] and later ones
     * at the midpoint of modePoints[i] and modePoints[i + 1]; only the last ends at the final
     * point rather than a midpoint. Null input or fewer than three points leave points unchanged,
     * and results are appended without clearing it.
     */
    public static void getPoints(Array<float[]> points, Point[] modePoints, float Tolerance) {
        if (modePoints == null)
            return;
        int m_nPointSum = modePoints.length - 2;
        Point pCurModePoint;
        Point startPoint = new Point(0, 0), controlPoint = new Point(0, 0), endPoint = new Point(0, 0);
        int nNeedPointNum;
        for (int i = 0; i < m_nPointSum; i++) {

            if (i == 0) {
                pCurModePoint = modePoints[i];
                startPoint.x = pCurModePoint.x;
                startPoint.y = pCurModePoint.y;
            } else {
                pCurModePoint = modePoints[i];
                startPoint.x = (pCurModePoint.x + modePoints[i + 1].x) / 2;
                startPoint.y = (pCurModePoint.y + modePoints[i + 1].y) / 2;
            }
            pCurModePoint = modePoints[i + 1];
            controlPoint.x = pCurModePoint.x;
            controlPoint.y = pCurModePoint.y;

            if (i <= modePoints.length - 4) {
                pCurModePoint = modePoints[i + 1];
                endPoint.x = (pCurModePoint.x + modePoints[i + 2].x) / 2;
                endPoint.y = (pCurModePoint.y + modePoints[i + 2].y) / 2;
            } else {
                pCurModePoint = modePoints[i + 2];
                endPoint.x = pCurModePoint.x;
                endPoint.y = pCurModePoint.y;
            }
            // Nudge the control point when the three points are collinear
            if ((endPoint.x - startPoint.x) * (controlPoint.y - startPoint.y) - (endPoint.y - startPoint.y) * (controlPoint.x - startPoint.x) == 0) {
                controlPoint.x++;
                controlPoint.y++;
            }
            nNeedPointNum = RBBezierUtil.init(startPoint, controlPoint, endPoint, Tolerance);
            // Logged only when RBBezierUtil reports zero steps for a piece, in which case nothing
            // is appended for that piece.
            if (nNeedPointNum == 0)
                LLU.v(":RoadDrawU1", "steps:", nNeedPointNum, " ", startPoint,
                        controlPoint, endPoint);
            float[] anchorPoint;
            for (int j = 1; j <= nNeedPointNum; j++) {
                anchorPoint = RBBezierUtil.getAnchorPointRB(j);
                if (anchorPoint != null) {
                    points.add(anchorPoint);
                }
            }
        }
    }
}
