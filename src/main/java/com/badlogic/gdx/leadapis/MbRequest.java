package com.badlogic.gdx.leadapis;

import com.badlogic.gdx.CooYoGame;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the game server: the node (page) at CooYoGame.serverUrl and the form fields sent to it.
 */
public class MbRequest {
    private String node = "";
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    /**
     * Trims and drops one leading slash, so " /login.jsp" becomes "login.jsp".
     */
    public void setNode(String node) {
        this.node = node.trim();
        if (this.node.startsWith("/")) {
            this.node = this.node.substring(1);
        }
    }

    /**
     * A field set twice keeps its first place and its last value.
     */
    public void putField(String name, String value) {
        fields.put(name, value);
    }

    public String getUrl() {
        String base = CooYoGame.serverUrl;
        return base.endsWith("/") || base.isEmpty() ? base + node : base + "/" + node;
    }

    /**
     * The fields as a form body, in the order they were put: {a:"x y", b:null} gives "a=x+y&b=".
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(field.getKey())).append('=').append(encode(field.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
