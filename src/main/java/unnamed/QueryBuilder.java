/*
 * Gathers a request path and parameters, then encodes the parameters as a URL query string.
 * addParam stores pairs in a ParamMap, and setPath normalises the path. toQueryString URL-encodes
 * each key and value as UTF-8 and joins the pairs with "&". The base URL is read from
 * NumberParser.serverUrl when the builder is created.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class QueryBuilder {
    /**
     * 请求地址
     */
    public final String baseUrl = NumberParser.serverUrl;

    /**
     * 请求的参数
     */
    public final ParamMap params = new ParamMap();
    /**
     * 请求路径
     */
    public String path = "";

    public QueryBuilder() {
    }

    /**
     * 将请求参数转换为url参数样式
     */
    public final String toQueryString() {
        final StringBuffer sb = new StringBuffer();
        final EntryIterator entries = this.params.entries();
        while (entries.hasNext()) {
            final KeyValuePair entry = (KeyValuePair) entries.next();
            final String key = (String) entry.key;
            // A null key or value becomes an empty string, so a pair with a null value is written
            // as "key=".
            String encodedValue = "";
            String encodedKey;
            if (key == null) {
                encodedKey = "";
            } else {
                try {
                    encodedKey = URLEncoder.encode(key, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter.report(e);
                    // An encoding failure is reported and the whole result becomes null rather
                    // than a partial string.
                    return null;
                }
            }
            sb.append(encodedKey);
            sb.append("=");
            final String value = (String) entry.value;
            if (value != null) {
                try {
                    encodedValue = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter.report(e);
                    return null;
                }
            }
            sb.append(encodedValue);
            sb.append("&");
        }
        // Removes the trailing "&"; with no parameters the result is "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public final void addParam(String key, String value) {
        this.params.put(key, value);
    }

    public final void setPath(String path) {
        // Trims, then strips one leading slash: " /a/b " becomes "a/b", while "//a" becomes "/a".
        this.path = path.trim();
        if (this.path.startsWith("/")) {
            this.path = this.path.replaceFirst("/", "");
        }
    }

}
