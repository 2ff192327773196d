/*
 * Renders a level's two rails into a screen-sized RGBA8888 pixmap as a thick band with an outer
 * and an inner color. Rail points are sorted into a grid of 16-pixel boxes, and each pixel then
 * checks only nearby boxes for its coverage by a circle around any point. Two full passes draw a
 * wider outer band and then a narrower inner band over it. The fields hold scratch state between
 * calls, so one instance draws one path at a time.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.util.LLU;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PixmapDrawPath extends DrawPath {
	public static final String TAG = ":PixmapDrawPath";
	int boxXCount;// 地图x轴行列划分数量
	int boxYCount;// 地图y轴行列划分数量
	/**
	 * Scratch values shared by the methods below: len and the cl values are distances, pa is the
	 * current pixel's coverage, and px and py are the current point.
	 */
	float len, pa, px, py, cl1, cl2, cl3, cl4;
	// 外圈、内圈宽度
	int wOut = 28, wIn = 26;
	// 内圈外圈颜色 rgba
	Color cOut = new Color(), cIn = new Color();
	// 屏幕大小
	int dx = CooYoGame.W, dy = CooYoGame.H;
	// 用于缓存rail1,rail2的总和数据
	Map<Integer, Array<float[]>> cacheMap = new HashMap();
	// 根据地图大小划分为boxXCount/boxYCount 个box
	int boxW = 16, boxH = 16;
	// 用于记录该点是否位于：在内圈内(残缺)
	boolean[] posIn = new boolean[4];

	// rail1 rail2 的集合cache结构 优化
	private void cacheMapUpdate(final Array<float[]> poss) {
		// 每次调用drawPath先清理
		cacheMap.clear();
		int key;
		// 刷新cacheMap数据
		for (int i = 0; i < poss.size; i++) {
			px = poss.get(i)[0];
			// The y value is flipped against the screen height so that rows count from the top, as
			// the pixmap's byte rows do.
			py = dy - poss.get(i)[1];

			// The key is column + row * boxXCount; with boxXCount 30, a point at (40, 20) lands in
			// column 3, row 2, so its key is 63.
			key = (int) Math.ceil(px / boxW) + (int) Math.ceil(py / boxH) * boxXCount;

			Array<float[]> tmps = cacheMap.get(key);
			if (tmps == null) {
				tmps = new Array<float[]>();
				// 刷新cacheMap数据
				cacheMap.put(key, tmps);
			}
			tmps.add(new float[] { px, py });
		}
	}

	/**
	 * 根据x/y位置,更新pa和len,并将颜色叠加到bytes
	 */
	private void updatePoint(int x, int y, final byte[] bytes, final int wid, final Color color) {
		posIn[0] = false;
		posIn[1] = false;
		posIn[2] = false;
		posIn[3] = false;

		pa = 0;
		// 从box为中心进行数据相交
		// box.x-box.y-
		// box.x+box.y-
		// box.x-box.y+
		// box.x+box.y+
		int l = (int) Math.max(0, Math.ceil((x - wid) / boxW) - 1);
		// The window of boxes spans the pixel plus wid on each side, widened by one box and
		// clamped to the grid.
		int r = (int) Math.min(boxXCount, Math.ceil((x + wid) / boxW) + 1);
		int b = (int) Math.max(0, Math.ceil((y - wid) / boxH) - 1);
		int t = (int) Math.min(boxYCount, Math.ceil((y + wid) / boxH) + 1);

		for (int i = l; i <= r; i++) {
			for (int j = b; j <= t; j++) {
				int key = i + j * boxXCount;
				Array<float[]> list = cacheMap.get(key);
				// 该网格没有顶点,跳过
				if (list == null)
					continue;
				for (int k = 0; k < list.size; k++) {

					px = list.get(k)[0];
					py = list.get(k)[1];
					// 计算与路径顶点的距离
					if (x < px - wid - 1 || x > px + wid + 1 || y < py - wid - 1 || y > py + wid + 1) {
						// 不必计算
					} else {
						// 点到环形计算
						len = Vector2.len(x - px, y - py);
						// 计算与路径顶点的距离
						if (len <= wid - 0.7f) {
							// 完全在圈内
							pa = 1;
							// A pixel well inside any circle is fully covered; pushing k, i and j
							// past their limits ends all three loops at once.
							k = list.size;
							i = r + 1;
							j = t + 1;
						}
						// 4个点位于圆内(残缺)的百分比
						else if (len <= wid + 0.7f) {
							// Near the rim, four offset sample points are tested; posIn is not
							// reset between points, so samples covered by different circles add
							// up.
							cl1 = Vector2.len(x - 0.3f - px, y - 0.3f - py);
							cl2 = Vector2.len(x - 0.15f - px, y + 0.15f - py);
							cl3 = Vector2.len(x + 0.15f - px, y - 0.15f - py);
							cl4 = Vector2.len(x + 0.3f - px, y + 0.3f - py);
							if (cl1 <= wid) {
								posIn[0] = true;
							}
							if (cl2 <= wid) {
								posIn[1] = true;
							}
							if (cl3 <= wid) {
								posIn[2] = true;
							}
							if (cl4 <= wid) {
								posIn[3] = true;
							}

						}
						// 4个点在内
						if (posIn[0] && posIn[1] && posIn[2] && posIn[3]) {
							pa = 1;
							k = list.size;
							i = r + 1;
							j = t + 1;
						}
					}
				}
			}
		}
		// pa小于1(内部为凸),产生的颜色
		if (pa < 1) {
			// Partial coverage adds 0.15 per covered sample, so two samples give 0.3; all four
			// would already have set pa to 1.
			pa = posIn[0] ? 0.15f : 0;
			pa += posIn[1] ? 0.15f : 0;
			pa += posIn[2] ? 0.15f : 0;
			pa += posIn[3] ? 0.15f : 0;
		}
		// 点与圈无重合,继续计算下个点
		if (pa == 0)
			return;

		// 对前面颜色进行alpha叠加计算
		// 颜色透明叠加
		final int index = (x + y * dx) * 4;
		// 当前颜色透明
		pa *= color.a;

		// 透明叠加，简易算法
		int b1 = bytes[index] & 0xff;
		// A channel that is already nonzero moves toward the new color by pa; an empty channel
		// takes the full color value instead.
		int b2 = bytes[index + 1] & 0xff;
		int b3 = bytes[index + 2] & 0xff;
		int b4 = bytes[index + 3] & 0xff;
		// 该点原本有颜色
		if (b1 > 0) {
			float f = b1 + (255 * color.r - b1) * pa;
			bytes[index] = (byte) f;
		} else {
			float f = 255 * color.r;
			bytes[index] = (byte) f;
		}

		if (b2 > 0) {
			float f = b2 + (255 * color.g - b2) * pa;
			bytes[index + 1] = (byte) f;
		} else {
			float f = 255 * color.g;
			bytes[index + 1] = (byte) f;
		}

		if (b3 > 0) {
			float f = b3 + (255 * color.b - b3) * pa;
			bytes[index + 2] = (byte) f;
		} else {
			float f = 255 * color.b;
			bytes[index + 2] = (byte) f;
		}
		if (b4 > 0) {
			// 前面计算后的alpha叠加
			float f = b4 + (255 * color.a - b4) * pa;
			bytes[index + 3] = (byte) f;
		} else {
			// An empty alpha takes the coverage alone: with color alpha 1 and pa 0.3, the byte
			// becomes 76.
			float f = pa * 255;
			bytes[index + 3] = (byte) f;
		}
	}

	/**
	 * 画轨道，返回pixmap
	 * 
	 * @param innerColor
	 *            内圈颜色
	 * @param outColor
	 *            外圈颜色
	 */
	@Override
	public Pixmap drawPath(Level level, int innerColor, int outColor) {
		// 屏幕大小
		dx = CooYoGame.W;
		dy = CooYoGame.H;
		// 根据box大小划分
		boxXCount = dx / boxW + (dx % boxW > 0 ? 1 : 0);
		boxYCount = dy / boxH + (dy % boxH > 0 ? 1 : 0);
		LLU.v(TAG, "Start drawPath:", System.currentTimeMillis());
		// 创建像素图
		Pixmap pixmap = new Pixmap(dx, dy, Pixmap.Format.RGBA8888);
		Array<float[]> tmp1 = new Array<float[]>();
		Array<float[]> tmp2 = new Array<float[]>();
		initMap(tmp1, level.getRail1());
		initMap(tmp2, level.getRail2());
		// Both rails share one cache, so a pixel near either rail is found in one lookup.
		tmp1.addAll(tmp2);
		cacheMapUpdate(tmp1);
		cOut.set(outColor);
		cIn.set(innerColor);
		final byte[] bytes = new byte[dx * dy * 4];

		// 外层
		for (int y = 0; y < dy; y++) {
			for (int x = 0; x < dx; x++) {
				updatePoint(x, y, bytes, wOut, cOut);
			}
		}
		// 内层
		for (int y = 0; y < dy; y++) {
			for (int x = 0; x < dx; x++) {
				updatePoint(x, y, bytes, wIn, cIn);
			}
		}

		LLU.v(TAG, " >drawPath updatePoints done! :", System.currentTimeMillis());
		ByteBuffer px = pixmap.getPixels();
		px.put(bytes);
		// 复原指针(指向最初)
		px.flip();
		LLU.v(TAG, " >drawPath done!");
		// The cache and point lists are cleared so the next call starts empty.
		cacheMap.clear();
		tmp1.clear();
		tmp2.clear();
		return pixmap;
	}
}
