/*
 * Runs each download on its own thread through a DownloadTask, a FileResponseHandler that saves
 * into the appCache folder of the disk cache directory under a name taken from the url. The tasks
 * map, keyed by url, records active downloads: startDownload adds to it, and onData or
 * dispatchFailure removes from it. Results arrive on the main thread through ResponseHandler's
 * main-looper handler. Cancelling only sets a flag, and the failure path reports a cancelled task
 * as a pause.
 */
package com.alnedex.basics.setting.download;

import android.content.Context;

import com.alnedex.basics.setting.handler.FileResponseHandler;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载管理：每个url一个下载线程，文件保存到 appCache 目录，支持断点续传和取消
 */
public class DownloadManager {

    /**
     * Subfolder name joined onto the disk cache directory for every download.
     */
    public static String CACHE_DIR = "appCache" + File.separator;

    private static DownloadManager instance;
    private Context context;
    // 正在下载的任务，只在主线程读写
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

    private DownloadManager(Context context) {
        // Keeps the application context, not the caller's, inside this long-lived singleton.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public boolean isDownloading(String url) {
        return tasks.containsKey(url);
    }

    /**
     * No isDownloading check is made. A second call for the same url replaces the map entry, and
     * the older task's progress then fails the identity check in onProgress.
     */
    public void startDownload(String url, String name, int id, DownloadListener2 listener) {
        DownloadTask task = new DownloadTask(url, SdcardUtil.getDiskCacheDir(context, CACHE_DIR),
                StringTools.getFileNameFromUrl(url), name, id);
        task.setListener(listener);
        tasks.put(url, task);
        // onStart runs on the caller's thread before the worker thread exists.
        listener.onStart();
        new Thread(task).start();
    }

    public void cancelDownload(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            // Only sets the flag; the task stays in tasks until onData or dispatchFailure removes
            // it.
            task.setCancelled(true);
        }
    }

    private class DownloadTask extends FileResponseHandler implements Runnable {

        DownloadTask(String url, String fileDir, String fileName, String name, int id) {
            super(url, fileDir, fileName, name, id);
        }

        @Override
        public void run() {
            HttpGet get = new HttpGet(getUrl());
            // 断点续传：从未下载完的临时文件末尾继续
            long length = getTempFile().length();
            if (length > 0) {
                setResumeOffset(length);
                get.addHeader("Range", "bytes=" + length + "-");
            }
            // the Apache client Android ships (org.apache.http.legacy)
            HttpClient client = new DefaultHttpClient();
            try {
                // handleResponse runs on this worker thread; an IOException is posted as message 1
                // and reaches dispatchFailure on the main thread.
                handleResponse(client.execute(get));
            } catch (IOException e) {
                onFailure(e, null);
            } finally {
                // Shuts down the client's connections whether the request succeeded or failed.
                client.getConnectionManager().shutdown();
            }
        }

        @Override
        public void onProgress(String speed, long bytes, int percent) {
            // a timer tick can arrive after the end; it would post the progress notification again
            if (tasks.get(getUrl()) == this) {
                getListener().onProgress(getUrl(), getTag(), bytes, percent);
            }
        }

        @Override
        public void onData(byte[] responseBody) {
            // Removed before the callbacks run, so isDownloading already returns false inside
            // onSuccess.
            tasks.remove(getUrl());
            getListener().onSuccess(getUrl());
            getListener().onFinish(getUrl());
        }

        @Override
        protected void dispatchFailure(Throwable error, String content) {
            tasks.remove(getUrl());
            // A cancelled task gets onPause(url, true) followed by onFinish; any other failure
            // gets onFailure only, with the exception message or else the response body text, and
            // no onFinish.
            if (isCancelled()) {
                getListener().onPause(getUrl(), true);
                getListener().onFinish(getUrl());
            } else {
                getListener().onFailure(getUrl(), error != null ? error.getMessage() : content);
            }
        }
    }
}
