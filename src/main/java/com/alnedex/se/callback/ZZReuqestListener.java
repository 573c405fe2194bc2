package com.alnedex.se.callback;

/**
 * News list callback; the flag tells whether the list was reset. A plain onSuccess is a success
 * without reset.
 */
public abstract class ZZReuqestListener<T> extends DownloadCallback<T> {

	public abstract void onSuccess(T result, boolean reset);

	@Override
	public void onSuccess(T result) {
		onSuccess(result, false);
	}
}
