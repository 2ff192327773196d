package com.badlogic.gdx.utils.roaddraw;

/**
 * Road drawing settings shared by the road and bridge renderers. Lengths are pixels; colours are
 * RGBA8888. The game screen sets the colours and texture id per level.
 */
public class RDSet {
    /** Half width of the road surface (distance from the centre line). */
    public static int roadWidth = 20;
    /** Width of the fading border outside the surface. */
    public static int roadBorder = 6;
    public static int roadColor = 0x212D4CFF;
    public static int roadBorderColor = 0x6886D0FF;
    /** Samples taken along each segment between two path points. */
    public static int pointSmoothCount = 2;
    /** Depth of the inner shadow along the road's lower edge. */
    public static int shadowLen = 10;
    public static int shadowOffX = 0;
    public static int shadowOffY = 5;
    /** Road texture variant, 1 to 5, chosen per level. */
    public static int texId = 1;
}
