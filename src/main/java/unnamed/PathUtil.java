/*
 * Joins and normalizes file paths held as byte strings, accepting both '/' and '\\' as separators.
 * resolve returns a rooted child unchanged; otherwise it appends the child to the base and passes
 * the bytes to normalize. normalize keeps any root or drive prefix, drops '.' and empty segments,
 * and folds '..' when asked. It then rebuilds the path with one kind of separator.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PathUtil
{
    public static final ByteString2 SLASH;
    public static final ByteString2 BACKSLASH;
    public static final ByteString2 ANY_SLASH;
    public static final ByteString2 DOT;
    public static final ByteString2 DOT_DOT;
    
    /**
     * The flag b goes to normalize and decides whether '..' removes the previous segment. The
     * separator is taken from the base first, so a child 'x\\y' with no root or drive letter,
     * resolved against 'a/b', gives 'a/b/x/y'.
     */
    public static final FilePath resolve(final FilePath filePath, final FilePath filePath2, final boolean b) {
        filePath2.getClass();
        if (rootLength(filePath2) != -1) {
            return filePath2;
        }
        if (filePath2.getDriveLetter() != null) {
            return filePath2;
        }
        ByteString2 byteString2;
        if ((byteString2 = rootSeparator(filePath)) == null && (byteString2 = rootSeparator(filePath2)) == null) {
            byteString2 = toSeparatorString(FilePath.SEPARATOR);
        }
        final Buffer2 buffer2 = new Buffer2();
        buffer2.write(filePath.pathBytes);
        // An empty base gets no separator, so the result does not gain a leading root.
        if (buffer2.size > 0L) {
            buffer2.write(byteString2);
        }
        buffer2.write(filePath2.pathBytes);
        return normalize(buffer2, b);
    }
    
    /**
     * Reports which separator occurs anywhere in the path, preferring '/' when both occur, and
     * null when neither does.
     */
    public static final ByteString2 rootSeparator(final FilePath filePath) {
        if (ByteString2.lastIndexOf(filePath.pathBytes, PathUtil.SLASH) != -1) {
            return PathUtil.SLASH;
        }
        if (ByteString2.lastIndexOf(filePath.pathBytes, PathUtil.BACKSLASH) != -1) {
            return PathUtil.BACKSLASH;
        }
        return null;
    }
    
    /**
     * Returns how many leading bytes form the root, or -1 for a relative path: 1 for '/' or a
     * single '\\', 3 for a drive root such as 'C:\\'. For a UNC path it is the index of the next
     * backslash, so '\\\\srv\\share' gives 5.
     */
    public static final int rootLength(final FilePath filePath) {
        final ByteString2 pathBytes = filePath.pathBytes;
        if (pathBytes.size() == 0) {
            return -1;
        }
        if (pathBytes.getByte(0) == 47) {
            return 1;
        }
        if (pathBytes.getByte(0) == 92) {
            if (pathBytes.size() > 2) {
                // UNC path: the root runs up to the next backslash
                if (pathBytes.getByte(1) == 92) {
                    PathUtil.BACKSLASH.getClass();
                    final int i = pathBytes.indexOf(BACKSLASH.internalArray(), 2);
                    if (i == -1) {
                        return pathBytes.size();
                    }
                    return i;
                }
            }
            return 1;
        }
        if (pathBytes.size() > 2 && pathBytes.getByte(1) == 58 && pathBytes.getByte(2) == 92) {
            final char c = (char)pathBytes.getByte(0);
            if (('a' > c || c >= '{') && ('A' > c || c >= '[')) {
                return -1;
            }
            return 3;
        }
        else {
            return -1;
        }
    }
    
    /**
     * Reads the input buffer as it goes. With b false every '..' is kept; with b true '..' cancels
     * the previous segment, but is dropped at a root and kept when nothing or only '..' precedes
     * it. With b true, 'a/./b/../c' gives 'a/c' and '../x' stays '../x'.
     */
    public static final FilePath normalize(final Buffer2 buffer2, final boolean b) {
        final Buffer2 buffer3 = new Buffer2();
        int n = 0;
        ByteString2 separator = null;
        while (true) {
            if (!buffer2.rangeEquals(0L, PathUtil.SLASH)) {
                if (!buffer2.rangeEquals(0L, PathUtil.BACKSLASH)) {
                    break;
                }
            }
            final byte readByte = buffer2.readByte();
            if (separator == null) {
                separator = toSeparator(readByte);
            }
            ++n;
        }
        // Two or more leading backslashes mark a UNC path and are written back as exactly two; any
        // other run collapses to one, so '//a' becomes '/a'.
        final boolean b2 = n >= 2 && Strings.areEqual(separator, PathUtil.BACKSLASH);
        if (b2) {
            separator.getClass();
            buffer3.write(separator);
            buffer3.write(separator);
        }
        else if (n > 0) {
            separator.getClass();
            buffer3.write(separator);
        }
        else {
            // A relative path takes the first separator found in it, or the platform default when
            // it has none.
            final long q = buffer2.indexOfElement(PathUtil.ANY_SLASH);
            if (separator == null) {
                separator = ((q == -1L) ? toSeparatorString(FilePath.SEPARATOR) : toSeparator(buffer2.getByte(q)));
            }
            // keep a Windows drive prefix such as "C:" or "C:\"
            if (Strings.areEqual(separator, PathUtil.BACKSLASH) && buffer2.size >= 2L && buffer2.getByte(1L) == 58) {
                final char c = (char)buffer2.getByte(0L);
                if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                    // q == 2 means a separator follows the drive letter, so 'C:\\x' keeps 'C:\\'
                    // as its prefix and 'C:x' keeps 'C:'.
                    if (q == 2L) {
                        buffer3.write(buffer2, 3L);
                    }
                    else {
                        buffer3.write(buffer2, 2L);
                    }
                }
            }
        }
        // b3 records whether a root or drive prefix was written; '..' never climbs above it.
        final boolean b3 = buffer3.size > 0L;
        final ArrayList list = new ArrayList();
        while (!buffer2.exhausted()) {
            final long q2 = buffer2.indexOfElement(PathUtil.ANY_SLASH);
            ByteString2 byteString2;
            if (q2 == -1L) {
                byteString2 = buffer2.readByteString(buffer2.size);
            }
            else {
                byteString2 = buffer2.readByteString(q2);
                buffer2.readByte();
            }
            final ByteString2 byteString3 = byteString2;
            if (Strings.areEqual(byteString3, PathUtil.DOT_DOT)) {
                if (b3 && list.isEmpty()) {
                    continue;
                }
                if (b && (b3 || (!list.isEmpty() && !Strings.areEqual(Joiner.last(list), PathUtil.DOT_DOT)))) {
                    // Under a UNC root the first segment is the server name, which '..' does not
                    // remove.
                    if ((b2 && list.size() == 1) || list.isEmpty()) {
                        continue;
                    }
                    list.remove(list.size() - 1);
                }
                else {
                    list.add(byteString3);
                }
            }
            else {
                if (Strings.areEqual(byteString3, PathUtil.DOT) || Strings.areEqual(byteString3, ByteString2.EMPTY)) {
                    continue;
                }
                list.add(byteString3);
            }
        }
        for (int size = list.size(), i = 0; i < size; ++i) {
            if (i > 0) {
                buffer3.write(separator);
            }
            buffer3.write((ByteString2) list.get(i));
        }
        // A path that reduces to nothing, such as '' or 'a/..' with b true, becomes '.'.
        if (buffer3.size == 0L) {
            buffer3.write(PathUtil.DOT);
        }
        return new FilePath(buffer3.readByteString(buffer3.size));
    }
    
    /**
     * Maps byte 47 or 92 to the shared separator constant; any other byte is passed to Checks.fail
     * and null is returned if that call comes back.
     */
    public static final ByteString2 toSeparator(final byte b) {
        if (b == 47) {
            return PathUtil.SLASH;
        }
        if (b == 92) {
            return PathUtil.BACKSLASH;
        }
        Checks.fail(StringUtil.concat(b, "not a directory separator: "));
        return null;
    }
    
    public static final ByteString2 toSeparatorString(final String s) {
        if (Strings.areEqual(s, "/")) {
            return PathUtil.SLASH;
        }
        if (Strings.areEqual(s, "\\")) {
            return PathUtil.BACKSLASH;
        }
        Checks.fail(StringJoiner.concat("not a directory separator: ", s));
        return null;
    }
    
    static {
        final ByteString2 d = ByteString2.EMPTY;
        SLASH = MissingValue.encodeUtf8("/");
        BACKSLASH = MissingValue.encodeUtf8("\\");
        ANY_SLASH = MissingValue.encodeUtf8("/\\");
        DOT = MissingValue.encodeUtf8(".");
        DOT_DOT = MissingValue.encodeUtf8("..");
    }
}
