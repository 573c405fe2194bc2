/*
 * Application subclass that, on start, stores itself as a static singleton, loads configuration
 * from a bundle, points the service hosts at the configured host, and then initializes logging,
 * device data, transcoding and the ZZSDK. It also keeps a list of activities and a string record
 * of flow ids that other code adds, removes and queries while the process runs.
 */
package com.alnedex.basics.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alnedex.basics.adapi.AdsConst;
import com.alnedex.basics.config.AdConfig;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.factory.InstanceProvider;
import com.alnedex.se.CustomController;
import com.alnedex.se.NContext;
import com.alnedex.se.ZZSDKManager;
import com.alnedex.se.config.ApiUrls;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.alnedex.transcode.config.AlnedexTranscode;

import java.util.ArrayList;

/**
 * 应用运行入口
 */
public class PiFlowApplication extends Application 
{
	/**
	 * Set in onCreate, so getInstance returns null before the application is created.
	 */
	private static PiFlowApplication instance;

	/**
	 * Each id is stored as a token of the form f<id>, followed by a comma; for example, ids 7 and
	 * 12 give "f7,f12,".
	 */
	public StringBuilder flowRecord = new StringBuilder("");
	
	public static PiFlowApplication getInstance() 
	{
		return instance;
	}

	private ArrayList<Activity> activities;
	private boolean keepActivities;

	/**
	 * 添加单独的activity对象
	 * */
	public void addActivity(Activity activity) 
	{
		// Calls made before onCreate creates the list are silently dropped.
		if (activities != null) 
		{
			activities.add(activity);
		}
	}

	/**
	 * 记录FlowId
	 * **/
	public void addFlowId(String flowId)
	{
		flowRecord.append("f"+flowId+",");
	}
	
	/**
	 * 删除单独的activity对象
	 * */
	public void removeActivity(Activity activity) 
	{
		// Removal is skipped while keepActivities is true.
		if (activities != null && !keepActivities) 
		{
			activities.remove(activity);
		}
	}

	/**
	 * 删除FlowId
	 * **/
	public void removeFlowId(String flowId)
	{
		if(StringTools.isEmpty(flowId) || StringTools.isEmpty(flowRecord.toString()))
		{
			return;
		}else
		{
			// String.replace removes every copy of the token, so an id added twice is cleared in
			// one call.
			String newFlow = flowRecord.toString().replace("f"+flowId+",", "");
			flowRecord.delete(0, flowRecord.length());
			flowRecord.append(newFlow);
		}
	}
	
	public boolean containsFlowId(String flowId)
	{
		if(null == flowRecord || flowRecord.length() == 0)
		{
			return false;
		}else
		{
			// Matching the whole token with its prefix and comma keeps id 2 from matching inside
			// "f12,".
			return flowRecord.toString().contains("f"+flowId+",");
		}
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		instance = this;
		activities = new ArrayList<Activity>();
		Bundle bundle = InstanceProvider.getInstance().getCreator().create().getConfigBundle();
		
		// 初始化基础配置文件
		BasicsConfig.getInstance().loadConfig(getApplicationContext(), bundle);

		// 各服务地址跟随配置的host
		CustomController.setOpenHost(AdConfig.host);
		CustomController.setZZHost(AdConfig.host);
		CustomController.setZZReportHost(AdConfig.host);
		ApiUrls.newsBaseUrl = AdConfig.host;
		CustomController.setAdapiHost(AdConfig.host + "sdkPullAds.do");
		AdsConst.ALNEDEX_AD_API_URL = AdConfig.host + "sdkPullAds.do";
		
		// 检测开发模式
		if(AdConfig.buildMode.equals("13"))
		{
			AdsConst.ALNEDEX_AD_API_URL = "https://203.0.113.28:48119/malacca/sdkPullAds.do";
			CustomController.setOpenHost("https://203.0.113.226/");
		}
		
		// 初始化NContext配置
		NContext.getInstance().initConfig(this);
		
		// 初始化日志开关
		LogTools.setOPENLOG(AdConfig.log);
		
		// 初始化SDK版本
		CustomController.setSdkVersion(5);
		
		// 初始化屏幕大小
		DeviceConfig.initScreenSize(this);
		
		// 初始化机型
		DeviceConfig.initDeviceData(this);
		
		// 初始化转码配置
		AlnedexTranscode.initTranscodeConfig(getApplicationContext(), AdConfig.transcodeConfig);
		
		// 初始化ZZSDK
		ZZSDKManager.init(this, AdConfig.zzSdkProductedId, AdConfig.zzSdkPromotion, AdConfig.zzSdkKey, AdConfig.zzSdkSecret);
	}
}
