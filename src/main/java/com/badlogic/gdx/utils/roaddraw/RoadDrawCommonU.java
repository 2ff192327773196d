/*
 * Shared road-drawing helpers. getBezierPoints turns a list of control points into a chain of
 * quadratic Bezier pieces, sampled through RBBezierUtil and appended to a list of float arrays.
 * setColorLinear and setDataColor blend colours and pack them into RGBA byte data, as
 * RoadBridgeDrawU2.calcPixData uses them.
 */
package com.badlogic.gdx.utils.roaddraw;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.RBBezierUtil;

public class RoadDrawCommonU {

    /**
     * Each piece uses the next interior point as its control and runs between midpoints of
     * neighbouring points, except that the first starts at modePoints[0] and the last ends at the
     * final point. With four points P0 to P3, piece 0 runs from P0 to mid(P1, P2) with control P1,
     * and piece 1 from mid(P1, P2) to P3 with control P2. Fewer than three points add nothing, and
     * results are appended without clearing points.
     */
    public static void getBezierPoints(Array<float[]> points, Point[] modePoints, float Tolerance) {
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
            if (nNeedPointNum == 0)
                LLU.v(":RoadDrawCommonU", "steps:", nNeedPointNum, " ", startPoint,
                        controlPoint, endPoint);
            float[] anchorPoint;
            // Anchor indexes 1 through the returned count are read after init for this piece; null
            // results are skipped.
            for (int j = 1; j <= nNeedPointNum; j++) {
                anchorPoint = RBBezierUtil.getAnchorPointRB(j);
                if (anchorPoint != null) {
                    points.add(anchorPoint);
                }
            }
        }
    }

    /**
     * Linear blend of all four channels: fProgress 0.25 from r 0 to r 1 gives 0.25. out may be the
     * same object as begin, since each channel reads begin before overwriting it.
     */
    public static void setColorLinear(Color out, Color begin, Color end, float fProgress) {
        out.r = begin.r + (end.r - begin.r) * fProgress;
        out.g = begin.g + (end.g - begin.g) * fProgress;
        out.b = begin.b + (end.b - begin.b) * fProgress;
        out.a = begin.a + (end.a - begin.a) * fProgress;
    }


    /**
     * Writes r, g, b and the given alpha, not setColor.a, as four bytes starting at index. The
     * cast keeps the low eight bits, so 1.0 becomes 255, stored as -1.
     */
    public static void setDataColor(byte[] pixData, int index, Color setColor, float alpha) {
        pixData[index++] = (byte) (setColor.r * 255);
        pixData[index++] = (byte) (setColor.g * 255);
        pixData[index++] = (byte) (setColor.b * 255);
        pixData[index++] = (byte) (alpha * 255);
    }

}
