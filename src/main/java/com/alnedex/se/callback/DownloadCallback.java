package com.alnedex.se.callback;

/**
 * Result callback of the SDK requests. onStart and onLoading are optional hooks.
 */
public abstract class DownloadCallback<T> {

	public abstract void onSuccess(T result);

	public abstract void onFailure(String msg);

	public void onStart() {
	}

	public void onLoading(String url, long current, int total) {
	}
}
