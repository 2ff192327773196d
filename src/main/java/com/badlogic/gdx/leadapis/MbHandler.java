package com.badlogic.gdx.leadapis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.time.ServerTimeMgr;

import java.nio.charset.StandardCharsets;

/**
 * Sends MbRequests to the game server as form POSTs and answers on the render thread: 200 OK to
 * onSuccess with the reply, another status to onError, a failed connection to onFail.
 */
public class MbHandler {
    public static int timeOut = 15000;

    public static void handleRequest(MbRequest request, MbCallback<Result> callback) {
        send(request, callback, false);
    }

    /**
     * Asks for a gzip reply and hands its bytes on unopened: callers inflate them (ZipUtil).
     */
    public static void handleRequestGzip(MbRequest request, MbCallback<Result> callback) {
        send(request, callback, true);
    }

    private static void send(MbRequest request, final MbCallback<Result> callback, boolean gzip) {
        Net.HttpRequest http = new Net.HttpRequest(Net.HttpMethods.POST);
        http.setUrl(request.getUrl());
        http.setHeader("Content-Type", "application/x-www-form-urlencoded");
        if (gzip) {
            // Set by hand, the header stops the connection from inflating the reply itself.
            http.setHeader("Accept-Encoding", "gzip");
        }
        http.setContent(request.getContent());
        http.setTimeOut(timeOut);
        Gdx.net.sendHttpRequest(http, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                final int status = httpResponse.getStatus().getStatusCode();
                final byte[] body = httpResponse.getResult();
                final String date = httpResponse.getHeader("Date");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (status == HttpStatus.SC_OK) {
                            // The server's clock comes with every reply (its HTTP date).
                            ServerTimeMgr.setServerTime(date);
                            callback.onSuccess(new Result(body));
                        } else {
                            callback.onError(new MbError(status, new String(body, StandardCharsets.UTF_8)));
                        }
                    }
                });
            }

            @Override
            public void failed(final Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(t);
                    }
                });
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }
        });
    }
}
