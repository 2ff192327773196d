package com.badlogic.gdx.freefont;

import com.badlogic.gdx.IAction;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/**
 * A BitmapFont whose glyphs the platform draws when they are first needed: each character is drawn by
 * IAction.getFontPixmap in the style of the FreePaint, as a pixmap one line high, and packed into the
 * font's texture pages. The line metrics come from a drawn "M": its top row is the cap height, its
 * bottom row the baseline.
 */
public class FreeBitmapFont extends BitmapFont {
    /**
     * While true, glyphs are drawn on MainGame's worker threads: a character not drawn yet is left out
     * of the text and asked for again on the next layout, until MainGame.isFontDone().
     */
    public static boolean aysnc;

    private static final int PAGE_SIZE = 512;

    public FreeBitmapFont(IAction action, FreePaint paint) {
        this(new FreeFontData(action, paint));
    }

    private FreeBitmapFont(FreeFontData data) {
        super(data, data.regions, false);
        setOwnsTexture(true);
    }

    @Override
    public void dispose() {
        super.dispose();
        ((FreeFontData) getData()).packer.dispose();
    }

    static class FreeFontData extends BitmapFontData {
        final IAction action;
        final FreePaint paint;
        final PixmapPacker packer = new PixmapPacker(PAGE_SIZE, PAGE_SIZE, Pixmap.Format.RGBA8888, 1, false);
        final Array<TextureRegion> regions = new Array<TextureRegion>();
        private boolean dirty;

        FreeFontData(IAction action, FreePaint paint) {
            this.action = action;
            this.paint = paint;
            Pixmap m = action.getFontPixmap("M", paint);
            int height = m.getHeight();
            int top = -1, bottom = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if ((m.getPixel(x, y) & 0xff) != 0) {
                        if (top < 0) top = y;
                        bottom = y;
                        break;
                    }
                }
            }
            // A blank "M" (a platform that draws nothing) gets the usual proportions of a line.
            int baseLine = top < 0 ? Math.round(height * 0.8f) : bottom + 1;
            capHeight = Math.max(1, top < 0 ? Math.round(height * 0.7f) : baseLine - top);
            ascent = baseLine - capHeight;
            descent = baseLine - height;
            lineHeight = height;
            down = -height;
            addGlyph('M', m);
            m.dispose();
            packer.updateTextureRegions(regions, TextureFilter.Linear, TextureFilter.Linear, false);
            dirty = false;
            Glyph space = getGlyph(' ');
            if (space != null) spaceXadvance = space.xadvance;
        }

        @Override
        public Glyph getGlyph(char ch) {
            Glyph glyph = super.getGlyph(ch);
            if (glyph == null && !regions.isEmpty() && ch >= ' ') {
                String str = String.valueOf(ch);
                Pixmap pixmap = aysnc ? MainGame.instance.getFontPixmap(str, paint, true) : action.getFontPixmap(str, paint);
                if (pixmap == null) return null;
                glyph = addGlyph(ch, pixmap);
                // A pixmap drawn on a worker stays in MainGame's cache; one drawn here is ours.
                if (!aysnc) pixmap.dispose();
                if (glyph != null) setGlyphRegion(glyph, regions.get(glyph.page));
            }
            return glyph;
        }

        @Override
        public void getGlyphs(GlyphRun run, CharSequence str, int start, int end, Glyph lastGlyph) {
            super.getGlyphs(run, str, start, end, lastGlyph);
            if (dirty) {
                dirty = false;
                packer.updateTextureRegions(regions, TextureFilter.Linear, TextureFilter.Linear, false);
            }
        }

        /**
         * The glyph covers the whole pixmap, whose top is the top of the line. Null when it does not fit
         * a page.
         */
        private Glyph addGlyph(char ch, Pixmap pixmap) {
            if (pixmap.getWidth() > PAGE_SIZE - 2 || pixmap.getHeight() > PAGE_SIZE - 2) return null;
            String name = Integer.toString(ch);
            Rectangle rect = packer.pack(name, pixmap);
            Glyph glyph = new Glyph();
            glyph.id = ch;
            glyph.page = packer.getPageIndex(name);
            glyph.srcX = (int) rect.x;
            glyph.srcY = (int) rect.y;
            glyph.width = pixmap.getWidth();
            glyph.height = pixmap.getHeight();
            glyph.xoffset = 0;
            glyph.yoffset = -glyph.height;
            glyph.xadvance = glyph.width;
            setGlyph(ch, glyph);
            // A new page needs its region now; a glyph on an old page reaches the texture after layout.
            if (glyph.page >= regions.size) {
                packer.updateTextureRegions(regions, TextureFilter.Linear, TextureFilter.Linear, false);
            } else {
                dirty = true;
            }
            return glyph;
        }
    }
}
