/*
 * Keeps one process-wide expiry instant in milliseconds, held in memory and stored under
 * "expire_time" through Tools. isExpired reads only the in-memory value, which stays 0 until
 * loadExpireTime or saveExpireTime runs, so any check before then reports expired.
 */
package com.alnedex.se.logic;

import android.content.Context;

import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.Tools;

public class ExpireManager {
	private long expireTime;
	private static  ExpireManager instance = null;

	private ExpireManager() {
	}
	public static synchronized ExpireManager getInstance(){
		if(instance == null){
			instance = new ExpireManager();
		}
		return instance;
	}

	public long loadExpireTime(Context context) {
		expireTime = Tools.getLongInformain("expire_time", 0L, context);
		return expireTime;
	}

	public void saveExpireTime(Context context, long tempTime) {
		// tempTime is in seconds: 3600 gives the current time plus 3,600,000 ms.
		expireTime = System.currentTimeMillis() + (long)tempTime * 1000;
		Tools.setInformain("expire_time", expireTime, context);
	}

	public void clearExpireTime(Context context) {
		expireTime = 0;
		Tools.setInformain("expire_time", 0L, context);
	}

	public boolean isExpired() {
		LogTools.showLog("alnedex", "isExpired expireTime:"+expireTime+"  System.currentTimeMillis() :"+System.currentTimeMillis());
		// Strictly greater, so the exact expiry millisecond still counts as valid.
		if (System.currentTimeMillis() > expireTime) {
			return true;
		}

		return false;
	}

}
