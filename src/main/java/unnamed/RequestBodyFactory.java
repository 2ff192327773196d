/*
 * Puts a string or byte array into a Buffer2 and wraps it in an ia1 together with its content type
 * and byte length. For strings, the charset comes from the content type when that type names one.
 * Otherwise UTF-8 is used and the type is re-parsed with "; charset=utf-8" appended.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

// 工厂: 字符串或字节数组 → 请求体
public final class RequestBodyFactory {
    public static ia1 createFromString(String content, ex0 contentType) {
        content.getClass();
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            Pattern pattern = ex0.c;
            Charset derived = contentType.a(null);
            if (derived == null) {
                String asText = contentType + "; charset=utf-8";
                try {
                    // For example, text/plain becomes text/plain; charset=utf-8; if the re-parse
                    // throws IllegalArgumentException, the result carries no content type.
                    contentType = MediaTypeParser.parse(asText);
                } catch (IllegalArgumentException ignored) {
                    contentType = null;
                }
            } else {
                charset = derived;
            }
        }
        ex0 finalType = contentType;
        Buffer2 buf = new Buffer2();
        charset.getClass();
        int strLen = content.length();
        content.getClass();
        if (0 > strLen) {
            Checks.throwIndexOutOfBounds(CommonUtil.format(strLen, 0, "endIndex < beginIndex: ", " < "));
        } else if (strLen > content.length()) {
            StringBuilder err = StringUtil.format(strLen, "endIndex > string.length: ", " > ");
            Checks.checkEndIndex(content.length(), err);
        } else {
            if (charset.equals(Util.UTF_8)) {
                buf.writeString(0, strLen, content);
            } else {
                byte[] encoded = content.substring(0, strLen).getBytes(charset);
                encoded.getClass();
                buf.write(encoded, 0, encoded.length);
            }
        }
        // The length is the encoded byte count, not the character count: the string "é" in UTF-8
        // gives 2.
        long contentLength = buf.size;
        return new ia1(finalType, contentLength, buf, 1);
    }

    public static ia1 createFromBytes(byte[] content, ex0 contentType) {
        // getClass on a null array throws NullPointerException before any buffer work starts.
        content.getClass();
        Buffer2 buf = new Buffer2();
        buf.write(content, 0, content.length);
        long contentLength = content.length;
        return new ia1(contentType, contentLength, buf, 1);
    }
}
