/*
 * Renders a bridge stretch of a road, given as a list of points, into an RGBA8888 Pixmap. The
 * result has a filled surface, a fading border, both ends cut along a line, and a soft shadow.
 * drawPath bounds the points from bridegeStartPos to bridegeEndPos, sizes the canvas and writes
 * its origin into bridgePosOff. calcRoadPoints then fills the per-pixel distance array
 * pointLenToRoad and the shadow array shadowAlpha, and calcPixData turns both into bytes. These
 * steps share the instance fields, so drawPath sets them first; each call reallocates the arrays
 * and overwrites the fields.
 */
package com.badlogic.gdx.utils.roaddraw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.rb.core.GameLog;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;

import java.nio.ByteBuffer;

public class RoadBridgeDrawU2 {
    public static final String TAG = ":RoadBridgeDrawU2";

    /**
     * Canvas size in pixels, set by drawPath. Pixel (x, y) sits at index y * canvasWidth + x in
     * both per-pixel arrays and at four times that index in the byte data.
     */
    int canvasWidth;
    int canvasHeight;

    int roadWidth = RDSet.roadWidth;
    Color roadColor = new Color(RDSet.roadColor);
    int roadBorder = 6;
    Color roadBorderColor = new Color(RDSet.roadBorderColor);

    int pointSmoothCount = RDSet.pointSmoothCount;

    int shadowLen = RDSet.shadowLen;
    /**
     * Shadow strength per pixel, 0 meaning none; filled by calcRoadPoints and read by calcPixData.
     */
    float[] shadowAlpha;
    /**
     * Caller's vector, overwritten by drawPath with the canvas origin in point coordinates.
     */
    Vector2 bridgePosOff;
    int shadowOffX = RDSet.shadowOffX;
    int shadowOffY = RDSet.shadowOffY;

    /**
     * Distance from each pixel to the nearest sampled road point. It starts at maxLen and is only
     * lowered by updatePointSurround; clearPointSE then raises it near the two ends.
     */
    float[] pointLenToRoad;
    int maxLen;

    /**
     * Maps each pixel's distance to a colour band: road colour below roadWidth, then a one-pixel
     * transition, then border colour fading out over roadBorder pixels, and transparent beyond
     * roadWidth + roadBorder.
     */
    private void calcPixData(byte[] pixData) {
        Color tmpColor = new Color();
        int rwEdge = roadWidth + 1;
        int rwBorderEdge = roadWidth + roadBorder;
        for (int y = 0; y < canvasHeight; y++) {
            for (int x = 0; x < canvasWidth; x++) {
                int canvasXY = (y * canvasWidth + x);
                int canvasXY4 = canvasXY * 4;
                float roadLen = pointLenToRoad[canvasXY];
                int colorIndex = 0;
                if (roadLen < roadWidth) {
                    tmpColor.set(roadColor);
                    colorIndex = 1;
                } else if (roadLen < rwEdge) {
                    // alpha runs from 1 at roadWidth down to 0 at roadWidth + 1, blending from
                    // road colour to border colour and darkening by up to 20 percent.
                    float alpha = rwEdge - roadLen;
                    RoadDrawCommonU.setColorLinear(tmpColor, roadBorderColor, roadColor, alpha);
                    RoadDrawCommonU.setColorLinear(tmpColor, tmpColor, Color.BLACK, alpha * 0.2f);
                } else if (roadLen < rwBorderEdge) {
                    tmpColor.set(roadBorderColor);
                    // Linear fade across the border: with roadBorder 6, a pixel at roadWidth + 3
                    // gets alpha 3 / 6 = 0.5.
                    tmpColor.a = (rwBorderEdge - roadLen) / roadBorder;
                } else {
                    // Pixels no stamp reached keep maxLen, which is at least roadWidth +
                    // roadBorder, so they always land here.
                    pixData[canvasXY4++] = 0;
                    pixData[canvasXY4++] = 0;
                    pixData[canvasXY4++] = 0;
                    pixData[canvasXY4++] = 0;
                    continue;
                }
                // Saved because blending toward Color.BLACK also moves the alpha channel; the
                // pre-shadow alpha is what gets written.
                float colorAlpha = tmpColor.a;

                // Only the road surface itself receives the shadow
                if (colorIndex != 0) {
                    float shadowAlpha = this.shadowAlpha[canvasXY];
                    if (shadowAlpha > 0) {
                        RoadDrawCommonU.setColorLinear(tmpColor, tmpColor, Color.BLACK, Interpolation.sineOut.apply(shadowAlpha));
                    }
                }

                RoadDrawCommonU.setDataColor(pixData, canvasXY4, tmpColor, colorAlpha);
            }
        }
    }

    /**
     * Samples each segment of the bridge at pointSmoothCount evenly spaced points, including the
     * segment start but not its end. The end is stamped by the next segment or, for the last one,
     * by the call after the loop. With pointSmoothCount 4 and a segment from (0, 0) to (8, 0),
     * samples fall at x 0, 2, 4 and 6. Shadows are computed from these distances before the end
     * caps are cleared.
     */
    private void calcRoadPoints(Array<float[]> points, float offsetX, float offsetY) {
        int startPos = bridegeStartPos;
        while (startPos < bridegeEndPos) {
            float[] start = points.get(startPos++);
            float[] end = points.get(startPos);
            float xStep = (end[0] - start[0]) / pointSmoothCount;
            float yStep = (end[1] - start[1]) / pointSmoothCount;
            for (int i = 0; i < pointSmoothCount; i++) {
                updatePointSurround(start[0] + offsetX + xStep * i, start[1] + offsetY + yStep * i);
            }
        }
        float[] end = points.get(bridegeEndPos);
        updatePointSurround(end[0] + offsetX, end[1] + offsetY);

        for (int x = 0; x < canvasWidth; x++) {
            for (int y = 0; y < canvasHeight; y++) {
                int canvasXY = (y * canvasWidth + x);
                // Looks at the pixel shadowOffY rows further on, clamped to the last row.
                int shadowY = Math.min(canvasHeight - 1, y + shadowOffY);
                int canvasXYShadow = (shadowY * canvasWidth + x);

                float shadowOutLen = getShadowLenToEdge(pointLenToRoad[canvasXYShadow]);
                // Gives shadow only where that offset pixel is near or past the road edge: with
                // shadowLen 8, a depth of 8 or more there gives 0, and a depth of 0 gives 1.
                float shadowSide = 1 - shadowOutLen / shadowLen;
                if (shadowSide < 0) {
                    shadowSide = 0;
                }

                float roadShadowLen = getShadowLenToEdge(pointLenToRoad[canvasXY]);
                // Fades with this pixel's own depth. With roadWidth 10, shadowLen 8 and shadowOffY
                // 4, a pixel at distance 2 has depth 8, so shadowCenter is 1 - 8 / 12 ≈ 0.33, or
                // about 0.28 before the circleIn curve.
                float shadowCenter = 1 - roadShadowLen / (shadowOffY + shadowLen);
                shadowAlpha[canvasXY] = shadowSide * (shadowCenter * 0.85f);
                shadowAlpha[canvasXY] = Interpolation.circleIn.apply(shadowAlpha[canvasXY]);
            }
        }

        // The start cap uses point[2] + 90 and the end cap point[2] - 90, so the cleared halves
        // face opposite ways.
        float[] point = points.get(bridegeStartPos);
        clearPointSE(point[0] + offsetX, point[1] + offsetY, point[2] + 90);
        point = points.get(bridegeEndPos);
        clearPointSE(point[0] + offsetX, point[1] + offsetY, point[2] - 90);
    }

    /**
     * Pushes pixels within the stamping radius of an end point off the road. Only pixels on one
     * side of the line from the point to the apex are affected; the apex lies len pixels away at
     * the given angle in degrees.
     */
    private void clearPointSE(float offsetX, float offsetY, float direction) {
        int len = RDSet.roadWidth + RDSet.roadBorder + 2;
        int minCX = (int) Math.max(0, offsetX - len);
        int maxCX = (int) Math.min(canvasWidth, offsetX + len);
        int minCY = (int) Math.max(0, offsetY - len);
        int maxCY = (int) Math.min(canvasHeight, offsetY + len);
        int len2 = len * len;

        Vector2 apex = new Vector2(offsetX + MathUtils.cosDeg(direction) * len, offsetY + MathUtils.sinDeg(direction) * len);

        // Pixels within the radius on one side of the line towards the apex are pushed off the road
        for (int cx = minCX; cx <= maxCX; cx++) {
            for (int cy = minCY; cy <= maxCY; cy++) {
                int canvasXY = (cy * canvasWidth + cx);
                float offX = cx - offsetX;
                float offY = cy - offsetY;
                if (Vector2.len2(offX, offY) > len2) {
                    continue;
                }

                // 2D cross product of the pixel offset with the apex offset: positive values are
                // kept, and zero or negative values are cleared.
                if (offX * (apex.y - offsetY) - (apex.x - offsetX) * offY > 0) {
                    continue;
                }
                if (canvasXY >= pointLenToRoad.length) {
                    GameLog.error("OutOfRange [", cx, ",", cy, "]");
                    continue;
                }
                // Written after every stamp, so nothing lowers it again.
                pointLenToRoad[canvasXY] = len + 1;
            }
        }
    }

    /**
     * Depth of a pixel inside the road surface: distance 3 with roadWidth 10 gives 7, and any
     * distance at or beyond roadWidth gives 0.
     */
    private float getShadowLenToEdge(float pointToRoad) {
        return pointToRoad > roadWidth ? 0 : roadWidth - pointToRoad;
    }


    /**
     * Stamps one sample: each pixel within len keeps the smaller of its stored distance and its
     * distance to this point, so overlapping stamps leave the nearest sample's distance.
     */
    private void updatePointSurround(float offsetX, float offsetY) {
        int len = RDSet.roadWidth + RDSet.roadBorder + 2;
        int minCX = (int) Math.max(0, offsetX - len);
        int maxCX = (int) Math.min(canvasWidth, offsetX + len);
        int minCY = (int) Math.max(0, offsetY - len);
        int maxCY = (int) Math.min(canvasHeight, offsetY + len);
        int len2 = len * len;
        for (int cx = minCX; cx <= maxCX; cx++) {
            for (int cy = minCY; cy <= maxCY; cy++) {
                int canvasXY = (cy * canvasWidth + cx);
                float l2 = Vector2.len2(cx - offsetX, cy - offsetY);
                if (l2 > len2) {
                    continue;
                }
                float l = (float) Math.sqrt(l2);

                // Indexes past the array end are logged and skipped.
                if (canvasXY >= pointLenToRoad.length) {
                    GameLog.error("OutOfRange [", cx, ",", cy, "]");
                    continue;
                }
                if (pointLenToRoad[canvasXY] > l) {
                    pointLenToRoad[canvasXY] = l;
                }
            }
        }
    }

    /**
     * Inclusive index range into points that forms the bridge, set by drawPath before
     * calcRoadPoints reads it.
     */
    int bridegeStartPos;
    int bridegeEndPos;

    /**
     * Only elements 0 and 1 of each point are used for the bounds. The returned Pixmap's origin is
     * written into bridgePosOff, and points is emptied before returning.
     */
    public Pixmap drawPath(Array<float[]> points, int bridegeStartPos, int bridegeEndPos, Vector2 bridgePosOff) {
        this.bridgePosOff = bridgePosOff;
        this.bridegeStartPos = bridegeStartPos;
        this.bridegeEndPos = bridegeEndPos;
        float[] point = points.get(bridegeStartPos);
        float minX = point[0];
        float minY = point[1];
        float maxX = minX;
        float maxY = minY;
        for (int i = bridegeStartPos + 1; i <= bridegeEndPos; i++) {
            point = points.get(i);
            if (minX > point[0]) {
                minX = point[0];
            }
            if (minY > point[1]) {
                minY = point[1];
            }
            if (maxX < point[0]) {
                maxX = point[0];
            }
            if (maxY < point[1]) {
                maxY = point[1];
            }
        }
        int borderSize = shadowLen + shadowOffY;
        // Margin for road, border and shadow on both sides. With roadWidth 10, roadBorder 6,
        // shadowLen 8 and shadowOffY 4, it is 20 + 12 + 24 = 56, so the lowest point sits 28
        // pixels in from the edge.
        int bridgeOffset = RDSet.roadWidth * 2 + RDSet.roadBorder * 2 + 2 * borderSize;
        int startX = (int) minX;
        int startY = (int) minY;
        bridgePosOff.x = startX - bridgeOffset / 2;
        bridgePosOff.y = startY - bridgeOffset / 2;

        canvasWidth = (int) (maxX - minX) + bridgeOffset;
        canvasHeight = (int) (maxY - minY) + bridgeOffset;
        LLU.v(TAG, "BridgeSize:", canvasWidth, " / ", canvasHeight);

        int arrLen = canvasWidth * canvasHeight;
        pointLenToRoad = new float[arrLen];
        shadowAlpha = new float[arrLen];
        byte[] pixData = new byte[arrLen * 4];

        // With roadWidth 10 and roadBorder 6 this is max(20, 16) = 20, which marks every pixel as
        // off the road until a stamp lowers it.
        maxLen = Math.max(2 * roadWidth, roadWidth + roadBorder);
        for (int i = 0; i < pointLenToRoad.length; i++) {
            pointLenToRoad[i] = maxLen;
        }
        // Shifts point coordinates so minX and minY land at bridgeOffset / 2, matching the origin
        // written to bridgePosOff.
        int offsetX = bridgeOffset / 2 - startX;
        int offsetY = bridgeOffset / 2 - startY;
        LLU.v(TAG, "calcRoadPoints: points[", points.size, "] offX[", offsetX, "] offY[", offsetY, "]");
        calcRoadPoints(points, offsetX, offsetY);

        calcPixData(pixData);

        Pixmap pixmap = new Pixmap(canvasWidth, canvasHeight, Pixmap.Format.RGBA8888);

        ByteBuffer pixels = pixmap.getPixels();
        pixels.put(pixData);
        // Sets the limit to the bytes written and rewinds the position to 0, so the Pixmap reads
        // its pixels from the start.
        pixels.flip();

        points.clear();
        return pixmap;
    }

}
