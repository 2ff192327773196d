/*
 * Sends a fire-and-forget log line to the game server: doInBackground builds a log.jsp query from
 * three strings and fetches it with getXMLContent, discarding the reply.
 */
package com.bellelio.marble.blast;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.utils.StreamUtils;

public class NetLogAsyncTask extends AsyncTask<String,Integer,String>  {
    public static String getXMLContent(String url, String encode) {
        String result = "";
        InputStream inputStream = null;
        // Plain http URLs are upgraded to https before connecting; a null URL skips this, fails
        // inside the try and yields the empty result.
        if (null != url && url.startsWith("http://")) {
            url = url.replace("http://", "https://");
        }
        try {
            URL httpUrl;
            HttpURLConnection conn = null;
            try {
                httpUrl = new URL(url);
                conn = (HttpURLConnection) httpUrl.openConnection();
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                int requestCode = conn.getResponseCode();
                // Only a 200 response yields the body; any other status, or any exception, leaves
                // the empty string, so callers cannot tell a failure from an empty reply.
                if (requestCode == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getInputStream();
                    result = StreamUtils.copyStreamToString(inputStream, conn.getContentLength(), null);
                }
                System.out.println("HttpUtil - getXMLContent -" + httpUrl.toString() + ":" + requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
        return result;
    }

    @Override
    public String doInBackground(String... strings) {
        try {
            // strings holds uuid, isBuyer and the log tag in that order; with fewer than three,
            // the exception is caught here and nothing is sent.
            String url = CooYoGame.serverUrl + "log.jsp?uuId="
                    + strings[0] + "&isBuyer=" + strings[1] + "&log=" + strings[2];
            getXMLContent(url, "UTF-8");
        } catch (Exception e) {
        }

        return null;
    }

}
