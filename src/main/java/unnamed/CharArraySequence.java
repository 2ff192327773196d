/*
 * Exposes a char array as a CharSequence whose length is the mutable end, initially the whole
 * array.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;
    public int end;

    public CharArraySequence(char[] chars) {
        this.chars = chars;
        this.end = chars.length;
    }

    @Override
    public final char charAt(int i) {
        // Not bounded by end; only the array length limits i.
        return this.chars[i];
    }

    @Override
    public final int length() {
        return this.end;
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        // The upper bound is clamped to end before slicing.
        return StringSearch.slice(this.chars, i, Math.min(i2, this.end));
    }
}
