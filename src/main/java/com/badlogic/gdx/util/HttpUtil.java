package com.badlogic.gdx.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * Blocking HTTP GET of url; the body decoded with charset, or null when the request fails.
     * Call it off the render thread.
     */
    public static String getXMLContent(String url, String charset) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString(charset);
            }
        } catch (Exception e) {
            LLU.w("HttpUtil", "GET failed ", url, " ", e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
