/*
 * Base for HTTP helpers: construction takes the shared MustParam2, creates a VolleyHttp client and
 * initializes DeviceConfig device and screen data; release() frees the client when present.
 */
package com.alnedex.basics.http;

import android.content.Context;

import com.alnedex.se.http.VolleyHttp;
import com.alnedex.se.tools.DeviceConfig;

public class BaseHttp {

	protected VolleyHttp volleyHttp;
	protected MustParam2 mustParam;
	
	public Context context;

	public BaseHttp(Context context) {
		this.context = context;
		mustParam = MustParam2.getInstance(context);
		volleyHttp = VolleyHttp.newInstance(context);
		//初始化设备信息
		DeviceConfig.initDeviceData(context);
		DeviceConfig.initScreenSize(context);
	}


	/**
	 * 释放资源<br>
	 * 
	 */
	public void release() {
		if(volleyHttp != null) 
			volleyHttp.release();
	}
}
