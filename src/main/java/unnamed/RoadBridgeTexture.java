/*
 * Renders a road-bridge strip along a polyline into an RGBA Pixmap. buildPixmap sizes a padded
 * grid around a range of points and builds a per-pixel distance field by stamping 32-pixel discs
 * along each segment. It then derives a shadow value per pixel, paints half-discs at both ends,
 * and colours each pixel by its distance band. stampMaxHeight and markEndpoint write into the grid
 * that buildPixmap has just allocated, so they depend on width, height and heights being set up
 * first.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;

public final class RoadBridgeTexture {

  public int width;
  public int height;
  public int startIndex;
  public int endIndex;

  /**
   * Stored row by row at index y * width + x. Each entry holds the distance to the nearest stamped
   * point and starts at defaultHeight.
   */
  public float[] heights;
  public float[] lights;
  public int defaultHeight;

  public Color highlightColor;
  public Color baseColor;

  /**
   * If this is 0, the segment loop does no work and only the final point is stamped.
   */
  public int segmentSteps;

  public int fadeRange;
  public int shadowOffset;
  public int shadowFalloff;

  private static final int PADDING = 60;
  /**
   * Distance threshold: pixels nearer than 20 form the road top, and the range from 20 to 21 forms
   * its edge.
   */
  private static final int LEVEL_MIDDLE = 20;

  /**
   * 记录半径32以内各像素到该点的最近距离
   */
  public void stampMaxHeight(float offsetX, float offsetY) {
    final float radius = 32.0f;

    int minX = (int) Math.max(0.0f, offsetX - radius);
    int maxX = (int) Math.min(width, offsetX + radius);
    int minY = (int) Math.max(0.0f, offsetY - radius);
    int maxY = (int) Math.min(this.height, offsetY + radius);

    for (int idx = minX; idx <= maxX; idx++) {
      for (int idy = minY; idy <= maxY; idy++) {
        final int index = idy * this.width + idx;
        float diffX = idx - offsetX;
        float diffY = idy - offsetY;
        float dis2 = Point2.dst2(diffX, diffY);
        // dst2 returns the squared distance, so the comparison is against 32 * 32 = 1024 and
        // avoids a square root for pixels that are skipped.
        if (dis2 > radius * radius) {
          continue;
        }
        float dis = (float) Math.sqrt(dis2);

        final float[] arr = this.heights;
        if (index >= arr.length) {
          Logger.log("OutOfRange [", idx, ",", idy, "]");
        } else {
          // Keeping the minimum lets overlapping stamps merge into a single distance field.
          if (arr[index] > dis) {
            arr[index] = dis;
          }
        }
      }
    }
  }

  /**
   * 标记端点外侧的半圆区域
   */
  public void markEndpoint(float offsetX, float offsetY, float angle) {

    final float arrowSize = 32.0f;

    int minX = (int) Math.max(0.0f, offsetX - arrowSize);
    int maxX = (int) Math.min(width, offsetX + arrowSize);
    int minY = (int) Math.max(0.0f, offsetY - arrowSize);
    int maxY = (int) Math.min(height, offsetY + arrowSize);

    float px = offsetX + MathUtil.fastCosDeg(angle) * arrowSize;
    float py = offsetY + MathUtil.fastSinDeg(angle) * arrowSize;
    float dx0 = px - offsetX;
    float dy0 = py - offsetY;

    for (int idx = minX; idx <= maxX; idx++) {
      for (int idy = minY; idy <= maxY; idy++) {
        final int index = idy * width + idx;
        float dx = idx - offsetX;
        float dy = idy - offsetY;
        if (Point2.dst2(dx, dy) > arrowSize * arrowSize) {
          continue;
        }

        if (dy0 * dx - dx0 * dy > 0.0f) {
          continue;
        }

        final float[] arr = this.heights;
        if (index >= arr.length) {
          Logger.log("OutOfRange [", idx, ",", idy, "]");
        } else {
          // A value of 33 falls in the fade band when fadeLimit is above 33; otherwise these
          // pixels come out transparent.
          arr[index] = LEVEL_MIDDLE + 13;
        }
      }
    }
  }

  /**
   * 生成位图
   *
   * @param points 点
   * @param startX 开始点索引
   * @param endX   结束点索引
   * @param dst    位图左下角在原坐标系中的位置
   * @return Pixmap
   */
  public Pixmap buildPixmap(ActorList points, int startX, int endX, Point2 dst) {

    Color cl = new Color();

    int fadeRange = this.fadeRange;
    int shadowOffset = this.shadowOffset;
    int shadowFalloff = this.shadowFalloff;

    startIndex = startX;
    endIndex = endX;

    //标记的范围
    float[] p_start = (float[]) points.get(startIndex);
    //[Float, Float, Float]
    float minX = p_start[0], maxX = p_start[0];
    float minY = p_start[1], maxY = p_start[1];

    // The bounding box covers startX through endX inclusive. Each point is a float array holding
    // x, y and an angle in degrees.
    for (int i = startIndex + 1; i <= endIndex; ++i) {
      p_start = (float[]) points.get(i);
      if (minX > p_start[0]) {
        minX = p_start[0];
      }
      if (minY > p_start[1]) {
        minY = p_start[1];
      }
      if (maxX < p_start[0]) {
        maxX = p_start[0];
      }
      if (maxY < p_start[1]) {
        maxY = p_start[1];
      }
    }

    int shadowRange = shadowFalloff + shadowOffset;
    // For example, shadowFalloff 10 and shadowOffset 5 give shadowRange 15, padding 90 and
    // halfPadding 45. A 100 by 40 box then becomes a 190 by 130 grid, with dst at (minX - 45, minY
    // - 45).
    int padding = 2 * shadowRange + PADDING;
    int halfPadding = padding / 2;
    dst.x = (int) minX - halfPadding;
    dst.y = (int) minY - halfPadding;
    width = (int) (maxX - minX) + padding;
    height = (int) (maxY - minY) + padding;
    Logger2.log(":RoadBridgeDrawU2", new Object[]{"BridgeSize:", width, " / ", height}, 0);

    int area = width * height;
    heights = new float[area];
    lights = new float[area];
    byte[] buffer = new byte[4 * area];

    //默认
    int fadeLimit = LEVEL_MIDDLE + fadeRange;
    // This is never below fadeLimit, so pixels that no stamp reaches fall into the transparent
    // branch.
    defaultHeight = Math.max(LEVEL_MIDDLE * 2, fadeLimit);

    for (int idx = 0; idx < heights.length; idx++) {
      heights[idx] = defaultHeight;
    }

    // These offsets move each point so that minX and minY land at halfPadding inside the grid.
    int horizontalOffset = halfPadding - (int) minX;
    int verticalOffset = halfPadding - (int) minY;

    // 线段描绘
    Logger2.log(":RoadBridgeDrawU2", new Object[]{"calcRoadPoints: points[", points.size, "] offX[",
        horizontalOffset, "] offY[", verticalOffset, "]"}, 0);
    float x = horizontalOffset;
    float y = verticalOffset;
    float xStep, yStep;
    float[] p1;
    int steps = segmentSteps;
    // Each segment is sampled steps times starting at its first point, and its last point is the
    // next segment's start. The final point of the range is stamped separately after the loop.
    for (int i = startIndex; i < endIndex; ++i) {
      p_start = (float[]) points.get(i);
      p1 = (float[]) points.get(i + 1);
      xStep = (p1[0] - p_start[0]) / steps;
      yStep = (p1[1] - p_start[1]) / steps;
      for (int j = 0; j < steps; ++j) {
        stampMaxHeight(j * xStep + (p_start[0] + x), j * yStep + (p_start[1] + y));
      }
    }
    //终点计算
    p_start = (float[]) points.get(endIndex);
    stampMaxHeight(p_start[0] + x, p_start[1] + y);

    // 计算光照
    for (int idx = 0; idx < this.width; idx++) {
      for (int idy = 0; idy < height; idy++) {
        final int index = idy * width + idx;
        // Shadow is read from shadowOffset rows further along, clamped to the last row. If that
        // sample is at distance 15 and shadowFalloff is 10, alpha is 1 - 5 / 10 = 0.5.
        // shadowFalloff and shadowRange must be non-zero, or these divisions give infinite or NaN
        // values.
        final int offsetIndex = width * Math.min(height - 1, idy + shadowOffset) + idx;
        final float ol = heights[offsetIndex], il = heights[index];
        float alpha = 1 - (ol > LEVEL_MIDDLE ? 0.0f : LEVEL_MIDDLE - ol) / shadowFalloff;
        if (alpha < 0.0f) {
          alpha = 0.0f;
        }
        float depth = il > LEVEL_MIDDLE ? 0.0f : LEVEL_MIDDLE - il;
        lights[index] = Interpolation2.lightCurve.apply((1 - depth / shadowRange) * 0.85f * alpha);
      }
    }

    // 端点处理
    p_start = (float[]) points.get(startIndex);
    // The endpoints are marked after lighting is computed, so their fixed value of 33 does not
    // change any light value.
    markEndpoint(p_start[0] + x, p_start[1] + y, p_start[2] + 90.0f);
    p1 = (float[]) points.get(endIndex);
    markEndpoint(p1[0] + x, p1[1] + y, p1[2] - 90.0f);

    //it's draw bridge's Skin
    boolean shouldApplyLight;
    float distance, pixelLight, alpha;
    final Color color0 = highlightColor;
    final Color color1 = baseColor;

    // Here idx walks rows and idy walks columns, which is the reverse of the lighting loop, but
    // index is still row-major.
    for (int idx = 0; idx < height; ++idx) {
      for (int idy = 0; idy < width; ++idy) {
        final int index = idx * width + idy;
        final int byteIndex = index * 4;
        distance = heights[index];

        // TOP
        if (distance < (LEVEL_MIDDLE)) {
          cl.set(color1);
          shouldApplyLight = true;
        } else if (distance < (LEVEL_MIDDLE + 1)) {
          float blend = (LEVEL_MIDDLE + 1) - distance;
          m81.i(cl, color0, color1, blend);
          m81.i(cl, cl, Color.BLACK, blend * 0.2f);
          shouldApplyLight = false;
        } else if (distance < fadeLimit) {
          cl.set(color0);
          cl.a = (fadeLimit - distance) / fadeRange;
          shouldApplyLight = false;
        } else {
          buffer[byteIndex] = 0;
          buffer[byteIndex + 1] = 0;
          buffer[byteIndex + 2] = 0;
          buffer[byteIndex + 3] = 0;
          continue;
        }
        pixelLight = lights[index];
        // The colour's alpha is captured before shading and is passed separately to m81.j.
        alpha = cl.a;
        if (shouldApplyLight && pixelLight > 0.0f) {
          m81.i(cl, cl, Color.BLACK, Interpolation2.shadeCurve.apply(pixelLight));
        }
        m81.j(buffer, byteIndex, cl, alpha);
      }
    }

    // 绘制结束
    Pixmap pix = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    ByteBuffer byteBuffer = pix.getPixels();
    byteBuffer.put(buffer);
    // flip resets the buffer position to 0 after the copy.
    byteBuffer.flip();

    // The caller's point list is emptied, so the caller must rebuild it before the next call.
    points.clear();
    return pix;
  }
}
