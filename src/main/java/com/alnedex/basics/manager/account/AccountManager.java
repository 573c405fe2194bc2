/*
 * Holds the account HTTP client, a Volley request queue, an image loader and a cached avatar
 * bitmap in a static instance that release tears down.
 */
package com.alnedex.basics.manager.account;

import android.graphics.Bitmap;

import com.alnedex.se.tools.LogTools;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class AccountManager {
	
	private static AccountManager instance;
	
	private AccountHttpClient accountClient;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private Bitmap avatarBitmap;
	
	/**
	 * Stops the request queue and recycles the avatar, then drops the
	 * static instance.
	 */
	public void release() {
		LogTools.showLog("piaccount", "accountmanager release");
		accountClient = null;
		// The queue may never have been created, so it is stopped only when present.
		if (requestQueue != null)
			requestQueue.stop();
		
		if (avatarBitmap != null) {
			// After recycle the bitmap can no longer be drawn, so the reference is cleared.
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		
		instance = null;
	}

}
