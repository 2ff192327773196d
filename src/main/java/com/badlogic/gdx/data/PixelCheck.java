/*
 * Builds a one-bit-per-pixel hit mask for a TextureRegion. It reads the pixels once from the
 * texture's Pixmap and stores whether each pixel's alpha passes a threshold. Both the constructor
 * and resetRegion run initRegion, which sizes clickData with calcTotalByteCount, fills it row by
 * row through setClickData and then releases the pixmap. isHit later answers point queries in
 * region-local coordinates from that array alone, using the same row-major posOf layout that
 * setClickData uses.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PixelCheck {
    /*用byte按bit存储每个像素是否可点击，提供整个Region的透明区域检测*/
    static final short BIT[] = new short[]{0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80};//bits
    byte[] clickData;//点击数据存放byte数组
    int width, height;

    public PixelCheck(TextureRegion pRegion) {
        initRegion(pRegion);
    }

    /**
     * 计算cols*rows数量的点所需要的byte总数
     */
    public static int calcTotalByteCount(int cols, int rows) {
        return posCountToByte(cols * rows);
    }

    private void initRegion(TextureRegion pRegion) {
        width = pRegion.getRegionWidth();
        // The height is stored as an absolute value because a flipped region reports a negative
        // height; the loop range below applies the same sign handling.
        height = Math.abs(pRegion.getRegionHeight());
        Texture texture = pRegion.getTexture();
        TextureData textureData = texture.getTextureData();
        // consumePixmap needs prepared texture data, so prepare runs first when the data is not
        // prepared yet.
        if (!textureData.isPrepared()) {
            textureData.prepare();
        }
        Pixmap pixmap = textureData.consumePixmap();
        this.clickData = new byte[calcTotalByteCount(width, height)];


        //渲染起始坐标区间
        int regionPixStartPosY = pRegion.getRegionY();
        int regionPixEndPosY = pRegion.getRegionY() + pRegion.getRegionHeight();
        int regionPixStartPosX = pRegion.getRegionX();
        int regionPixEndPosX = pRegion.getRegionX() + pRegion.getRegionWidth();

        // 考虑翻转后 设置y坐标 翻转时 height为负数
        if (pRegion.getRegionHeight() < 0) {
            regionPixStartPosY = pRegion.getRegionY() + pRegion.getRegionHeight();
            regionPixEndPosY = pRegion.getRegionY();
        }

        // count is the number of rows. Mask row i reads pixmap row start+count-1-i, so mask row 0
        // is the bottom pixel row of the region; for example, with regionY 10 and height 4, i=0
        // reads y=13 and i=3 reads y=10.
        int count = regionPixEndPosY - regionPixStartPosY;
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < regionPixEndPosX - regionPixStartPosX; j++) {
                // 播放的时候 Sprite 从左下角开始画 pixmap 从左上角开始画  所以这里要针对 y 轴做一次反转

                int pixel = pixmap.getPixel(regionPixStartPosX + j, regionPixStartPosY + count - 1 - i);
                // Pixmap.getPixel returns RGBA8888, so the low byte is the alpha channel.
                int radio = pixel & 0xFF;//根据透明度radio计算出是否在透明区域

                this.setClickData(j, i, radio);
            }
        }
        //释放图片
        if (textureData.disposePixmap())
            pixmap.dispose();
    }

    //pos点个数转byte占用
    public static int posCountToByte(int posCount) {
        if (posCount == 0) return 1;//0就返回1 不然算出来是0 这里不算负数

        // Rounds up to whole bytes: 17 positions need 2 full bytes plus 1 byte for the leftover
        // bit, giving 3, while 16 positions give exactly 2.
        return posCount / 8 + ((posCount % 8 == 0) ? 0 : 1);
    }

    private void setClickData(int x, int y, int radio) {
        int pos = this.posOf(x, y);
        // Position p lives in byte p/8 at bit p%8; with width 20, pixel (3,2) is position 43,
        // which is byte 5, bit 3.
        int byteIdx = pos / 8;
        int bitIdx = pos % 8;
        //透明度大于10时标记为非透明
        if (radio > 10) {
            this.clickData[byteIdx] |= BIT[bitIdx];
        } else {
            this.clickData[byteIdx] &= ~BIT[bitIdx];
        }
    }

    public byte[] getClickData() {
        return clickData;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isHit(int x, int y) {
        /*超出Region范围时视为未命中*/
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return false;
        }
        int pos = this.posOf(x, y);
        int byteIdx = pos / 8;
        // The byte is sign-extended when it is widened, but ANDing it with a single-bit mask of
        // 0x80 or lower still gives a positive value whenever that bit is set.
        byte data = clickData[byteIdx];
        int bitIdx = pos % 8;
        //判断是否透明
        int r = data & BIT[bitIdx];
        return r > 0;
    }

    public int posOf(int x, int y) {
        return y * this.width + x;
    }

    public void resetRegion(TextureRegion pRegion) {
        // Allocates a new clickData array and new sizes from the given region, so an array
        // obtained earlier from getClickData no longer reflects the current mask.
        initRegion(pRegion);
    }
}
