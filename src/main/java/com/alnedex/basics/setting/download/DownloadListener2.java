/*
 * Every callback has an empty body, so a listener overrides only the events it needs;
 * DownloadManager calls onStart before it starts the download thread.
 */
package com.alnedex.basics.setting.download;

/**
 * 下载回调，子类按需覆盖
 */
public abstract class DownloadListener2 {

    public void onStart() {
    }

    public void onSuccess(String url) {
    }

    /**
     * @param cancel 是否是取消下载
     */
    public void onPause(String url, Boolean cancel) {
    }

    public void onFailure(String url, String strMsg) {
    }

    public void onProgress(String url, String name, long totalSize, int progress) {
    }

    public void onFinish(String url) {
    }
}
