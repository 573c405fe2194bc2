/*
 * Moves download results from the request thread to the main thread: obtainMessage and sendMessage
 * target a Handler on the main looper, and handleMessage unpacks the object arrays into onProgress
 * or dispatchFailure. Subclasses implement handleResponse and override only the empty callbacks
 * they need.
 */
package com.alnedex.basics.setting.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Base of the download response handlers. handleResponse runs on the request thread; the messages
 * it sends are handled on the main thread: 0 = progress {speed, bytes, percent}, 1 = failure
 * {Throwable, byte[]}, 4 = success (handled by the subclasses).
 */
public abstract class ResponseHandler {

    /**
     * Bound to the main looper explicitly, so a handler can be built on any thread and still
     * deliver on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ResponseHandler.this.handleMessage(msg);
        }
    };

    protected void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    protected Message obtainMessage(int what, Object obj) {
        // Message.obtain takes a pooled message already targeted at this handler.
        return Message.obtain(handler, what, obj);
    }

    protected void handleMessage(Message msg) {
        Object[] response;
        // Codes other than 0 and 1 fall through with no action here.
        switch (msg.what) {
            case 0:
                response = (Object[]) msg.obj;
                onProgress((String) response[0], ((Long) response[1]).longValue(), ((Integer) response[2]).intValue());
                break;
            case 1:
                response = (Object[]) msg.obj;
                // The body bytes become text using the platform default charset; a null body stays
                // null.
                dispatchFailure((Throwable) response[0], response[1] == null ? null : new String((byte[]) response[1]));
                break;
        }
    }

    protected void onFailure(Throwable error, byte[] responseBody) {
        sendMessage(obtainMessage(1, new Object[]{error, responseBody}));
    }

    protected abstract void handleResponse(HttpResponse response);

    //~~~~~~~~~~~~~主线程回调

    protected void dispatchFailure(Throwable error, String content) {
    }

    public void onProgress(String speed, long bytes, int percent) {
    }

    public void onSuccessText(int statusCode, String text) {
    }

    public void onHeaders(int statusCode, Header[] headers, String responseBody) {
    }

    public void sendText(String text) {
    }
}
