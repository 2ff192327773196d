package com.badlogic.gdx.utils.roaddraw;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;

import java.nio.ByteBuffer;

/**
 * Renders a whole road path onto a screen-sized RGBA pixmap (row index = y), with the same bands
 * as RoadBridgeDrawU2: surface, seam, fading border and an inner shadow along the lower edge.
 * Points are {x, y, ...} in screen coordinates. One call at a time per instance.
 */
public class RoadDrawU2 {
    final int canvasWidth = CooYoGame.W;
    final int canvasHeight = CooYoGame.H;
    final int roadWidth = RDSet.roadWidth;
    final int roadBorder = RDSet.roadBorder;
    final Color roadColor = new Color(RDSet.roadColor);
    final Color roadBorderColor = new Color(RDSet.roadBorderColor);
    final int reach = roadWidth + roadBorder + 2;
    float[] lenToRoad;

    public Pixmap drawPath(Array<float[]> points) {
        lenToRoad = new float[canvasWidth * canvasHeight];
        java.util.Arrays.fill(lenToRoad, Math.max(2 * roadWidth, roadWidth + roadBorder));
        int smooth = Math.max(1, RDSet.pointSmoothCount);
        for (int i = 0; i + 1 < points.size; i++) {
            float[] a = points.get(i), b = points.get(i + 1);
            for (int k = 0; k < smooth; k++) {
                markPoint(a[0] + (b[0] - a[0]) * k / smooth, a[1] + (b[1] - a[1]) * k / smooth);
            }
        }
        if (points.size > 0) markPoint(points.peek()[0], points.peek()[1]);

        byte[] pixData = new byte[canvasWidth * canvasHeight * 4];
        Color tmp = new Color();
        for (int y = 0; y < canvasHeight; y++) {
            for (int x = 0; x < canvasWidth; x++) {
                int xy = y * canvasWidth + x;
                if (pixelColor(tmp, lenToRoad[xy])) {
                    float alpha = tmp.a;
                    if (lenToRoad[xy] < roadWidth) {
                        float shadow = shadowAt(x, y);
                        if (shadow > 0) RoadDrawCommonU.setColorLinear(tmp, tmp, Color.BLACK, Interpolation.sineOut.apply(shadow));
                    }
                    RoadDrawCommonU.setDataColor(pixData, xy * 4, tmp, alpha);
                }
            }
        }
        Pixmap pixmap = new Pixmap(canvasWidth, canvasHeight, Pixmap.Format.RGBA8888);
        ByteBuffer pixels = pixmap.getPixels();
        pixels.put(pixData);
        pixels.flip();
        return pixmap;
    }

    /** Keeps, for every pixel near (px, py), the smallest distance to a road sample. */
    private void markPoint(float px, float py) {
        int minX = (int) Math.max(0, px - reach), maxX = (int) Math.min(canvasWidth - 1, px + reach);
        int minY = (int) Math.max(0, py - reach), maxY = (int) Math.min(canvasHeight - 1, py + reach);
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                float l = (float) Math.sqrt((x - px) * (x - px) + (y - py) * (y - py));
                int xy = y * canvasWidth + x;
                if (l <= reach && lenToRoad[xy] > l) lenToRoad[xy] = l;
            }
        }
    }

    /** Colour of a pixel at distance len from the road; false when it stays transparent. */
    private boolean pixelColor(Color out, float len) {
        if (len < roadWidth) {
            out.set(roadColor);
        } else if (len < roadWidth + 1) {
            float f = roadWidth + 1 - len;
            RoadDrawCommonU.setColorLinear(out, roadBorderColor, roadColor, f);
            RoadDrawCommonU.setColorLinear(out, out, Color.BLACK, f * 0.2f);
            out.a = 1;
        } else if (len < roadWidth + roadBorder) {
            out.set(roadBorderColor);
            out.a = (roadWidth + roadBorder - len) / roadBorder;
        } else {
            return false;
        }
        return true;
    }

    /** Inner shadow strength 0..1: strong where the pixel shadowOff away is off the road. */
    private float shadowAt(int x, int y) {
        int sx = Math.max(0, Math.min(canvasWidth - 1, x + RDSet.shadowOffX));
        int sy = Math.min(canvasHeight - 1, y + RDSet.shadowOffY);
        float side = 1 - depth(lenToRoad[sy * canvasWidth + sx]) / RDSet.shadowLen;
        if (side < 0) side = 0;
        float center = 1 - depth(lenToRoad[y * canvasWidth + x]) / (RDSet.shadowOffY + RDSet.shadowLen);
        return Interpolation.circleIn.apply(side * center * 0.85f);
    }

    private float depth(float len) {
        return len > roadWidth ? 0 : roadWidth - len;
    }
}
