/*
 * Wraps path bytes as an immutable value that accepts both '/' and '\' as separators and
 * recognises drive prefixes such as "C:". Root detection, separator choice, normalization and
 * resolution are delegated to PathUtil, and this class splits, trims and joins segments around
 * them. Equality, hashing and ordering all use the raw bytes, so "a/b" and "a\b" are different
 * values.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FilePath implements Comparable {

    /**
     * The platform separator, used by `relativize` only when neither path's root supplies one.
     */
    public static final String SEPARATOR;
    public final ByteString2 pathBytes;

    static {
        String sep = File.separator;
        SEPARATOR = sep;
    }

    public FilePath(ByteString2 pathBytes) {
        this.pathBytes = pathBytes;
    }

    /**
     * Skips the root (`rootLength` returns -1 when there is none) and one backslash directly after
     * it. It then cuts at every '/' (47) or '\' (92). Repeated separators produce empty segments,
     * while a trailing separator adds nothing: "a//b/" gives [a, "", b].
     */
    public final ArrayList segments() {
        ArrayList result = new ArrayList();
        int rootLen = PathUtil.rootLength(this);
        int startIndex;
        if (rootLen == -1) {
            startIndex = 0;
        } else {
            startIndex = rootLen;
            if (startIndex < this.pathBytes.size() && this.pathBytes.byteAt(startIndex) == 92) {
                startIndex = rootLen + 1;
            }
        }
        int segmentStart = startIndex;
        int totalLen = this.pathBytes.size();
        for (int i = startIndex; i < totalLen; ++i) {
            int b = this.pathBytes.byteAt(i);
            if (b == 47 || b == 92) {
                result.add(this.pathBytes.substring(segmentStart, i));
                segmentStart = i + 1;
            }
        }
        if (segmentStart < this.pathBytes.size()) {
            result.add(this.pathBytes.substring(segmentStart, this.pathBytes.size()));
        }
        return result;
    }

    /**
     * Takes the bytes after the last '/', or after the last '\' when no '/' exists; "dir/file.txt"
     * gives "file.txt". A bare drive such as "C:" gives an empty name. A path with no separator is
     * its own name.
     */
    public final String getFileName() {
        ByteString2 name;
        ByteString2 slash = PathUtil.SLASH;
        ByteString2 full = this.pathBytes;
        int lastSlash = ByteString2.lastIndexOf(full, slash);
        if (lastSlash == -1) {
            ByteString2 backslash = PathUtil.BACKSLASH;
            lastSlash = ByteString2.lastIndexOf(full, backslash);
        }
        if (lastSlash != -1) {
            name = ByteString2.slice(full, lastSlash + 1, 0, 2);
        } else if (this.getDriveLetter() != null && full.size() == 2) {
            name = ByteString2.EMPTY;
        } else {
            name = full;
        }
        return name.utf8();
    }

    /**
     * Returns null for paths that have no parent: ".", a lone "/" or "\", "..", anything ending in
     * "/.." or "\..", drive roots, and backslash-prefixed paths whose last separator is at index
     * 1.
     */
    public final FilePath getParent() {
        ByteString2 dot = PathUtil.DOT;
        ByteString2 full = this.pathBytes;
        if (Strings.equal(full, dot)) {
            return null;
        }
        ByteString2 slash = PathUtil.SLASH;
        if (Strings.equal(full, slash)) {
            return null;
        }
        ByteString2 backslash = PathUtil.BACKSLASH;
        if (Strings.equal(full, backslash)) {
            return null;
        }
        ByteString2 dd = PathUtil.DOT_DOT;
        int ddLen = dd.data.length;
        // Checks whether the path ends in "..". A longer name such as "a.." falls through to the
        // normal separator logic.
        if (full.rangeEquals(full.size() - ddLen, dd, ddLen)) {
            if (full.size() == 2) {
                return null;
            }
            if (full.rangeEquals(full.size() - 3, slash, 1) || full.rangeEquals(full.size() - 3, backslash, 1)) {
                return null;
            }
        }
        int lastSlash = ByteString2.lastIndexOf(full, slash);
        if (lastSlash == -1) {
            lastSlash = ByteString2.lastIndexOf(full, backslash);
        }
        // A drive path with a backslash at index 2: "C:\" has no parent, and "C:\x" has "C:\" as
        // its parent. `getDriveLetter` rejects any path containing '/', so only backslash forms
        // reach this branch.
        if (lastSlash == 2 && this.getDriveLetter() != null) {
            if (full.size() == 3) {
                return null;
            }
            return new FilePath(ByteString2.slice(full, 0, 3, 1));
        }
        // Covers paths starting with a backslash whose last separator is the second byte, such as
        // "\\server".
        if (lastSlash == 1) {
            ByteString2 bs = backslash;
            if (full.rangeEquals(0, bs, bs.size())) {
                return null;
            }
        }
        // With no separator at all, "C:foo" yields "C:", a bare "C:" yields null, and a plain name
        // such as "foo" yields ".".
        if (lastSlash == -1) {
            if (this.getDriveLetter() != null) {
                if (full.size() != 2) {
                    return new FilePath(ByteString2.slice(full, 0, 2, 1));
                }
                return null;
            }
            return new FilePath(dot);
        }
        // The separator sits at index 0, so the parent is that one-byte root: "/a" gives "/".
        if (lastSlash == 0) {
            return new FilePath(ByteString2.slice(full, 0, 1, 1));
        }
        // Otherwise everything before the last separator is kept: "a/b/c" gives "a/b".
        return new FilePath(ByteString2.slice(full, 0, lastSlash, 1));
    }

    @Override
    public final int compareTo(Object other) {
        FilePath otherPath = (FilePath) other;
        return this.pathBytes.compareTo(otherPath.pathBytes);
    }

    /**
     * Builds the path that leads from `other` to `this`. Both paths must have equal roots, or both
     * have none. The result is one ".." per unmatched segment of `other`, followed by the
     * unmatched segments of `this`, then normalized. For example, this "a/b/c" and other "a/d"
     * share one segment and give "../b/c".
     */
    public final FilePath relativize(FilePath other) {
        ByteString2 otherBytes = other.pathBytes;
        int thisRootLen = PathUtil.rootLength(this);
        ByteString2 thisBytes = this.pathBytes;
        FilePath thisRoot = thisRootLen == -1 ? null : new FilePath(thisBytes.substring(0, thisRootLen));
        int otherRootLen = PathUtil.rootLength(other);
        FilePath otherRoot = otherRootLen == -1 ? null : new FilePath(otherBytes.substring(0, otherRootLen));
        if (!Strings.equal(thisRoot, otherRoot)) {
            ThrowHelper2.throwIllegalArgumentPair("Paths of different roots cannot be relative to each other: ", this, other);
            return null;
        }
        ArrayList thisSegments = this.segments();
        ArrayList otherSegments = other.segments();
        int minLen = Math.min(thisSegments.size(), otherSegments.size());
        int matchLen = 0;
        while (true) {
            if (matchLen >= minLen) break;
            ByteString2 a = (ByteString2) thisSegments.get(matchLen);
            ByteString2 b = (ByteString2) otherSegments.get(matchLen);
            if (!Strings.equal(a, b)) break;
            ++matchLen;
        }
        // Byte lengths are compared, not segment counts, so "." is returned only when neither path
        // extends past the common prefix.
        if (matchLen == minLen && thisBytes.size() == otherBytes.size()) {
            return DebugUtil.of(".", false);
        }
        List tail = otherSegments.subList(matchLen, otherSegments.size());
        ByteString2 dotDot = PathUtil.DOT_DOT;
        // A ".." left in `other`'s unmatched part cannot be undone by prepending "..", so that
        // case throws.
        int ddIdx = tail.indexOf(dotDot);
        if (ddIdx != -1) {
            ThrowHelper2.throwIllegalArgumentPair("Impossible relative path to resolve: ", this, other);
            return null;
        }
        Buffer2 buffer = new Buffer2();
        // Segments are joined with `other`'s root separator, then with this path's, then with
        // SEPARATOR.
        ByteString2 separator = PathUtil.rootSeparator(other);
        if (separator == null) {
            separator = PathUtil.rootSeparator(this);
            if (separator == null) {
                separator = PathUtil.toSeparatorString(SEPARATOR);
            }
        }
        for (int j = matchLen; j < otherSegments.size(); ++j) {
            buffer.write(PathUtil.DOT_DOT);
            buffer.write(separator);
        }
        for (int j = matchLen; j < thisSegments.size(); ++j) {
            ByteString2 seg = (ByteString2) thisSegments.get(j);
            buffer.write(seg);
            buffer.write(separator);
        }
        return PathUtil.normalize(buffer, false);
    }

    /**
     * Encodes the string as UTF-8, normalizes it, and lets `PathUtil.resolve` combine it with this
     * path.
     */
    public final FilePath resolve(String path) {
        Buffer2 buf = new Buffer2();
        buf.writeUtf8(path);
        return PathUtil.resolve(this, PathUtil.normalize(buf, false), false);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FilePath && Strings.equal(((FilePath) other).pathBytes, this.pathBytes);
    }

    /**
     * A "/" anywhere rules out a drive letter. Otherwise the path needs ':' (58) as its second
     * byte and an ASCII letter as its first, since '{' and '[' follow 'z' and 'Z'. "C:\x" gives
     * 'C'.
     */
    public final Character getDriveLetter() {
        ByteString2 sep = PathUtil.SLASH;
        if (ByteString2.indexOf(this.pathBytes, sep) != -1) {
            return null;
        }
        if (this.pathBytes.size() >= 2 && this.pathBytes.byteAt(1) == 58) {
            int b = this.pathBytes.byteAt(0);
            boolean isLower = 'a' <= b && b < '{';
            boolean isUpper = 'A' <= b && b < '[';
            if (isLower || isUpper) {
                return (char) b;
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return this.pathBytes.hashCode();
    }

    public final File toFile() {
        return new File(this.pathBytes.utf8());
    }

    @Override
    public final String toString() {
        return this.pathBytes.utf8();
    }
}
