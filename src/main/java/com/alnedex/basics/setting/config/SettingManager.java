/*
 * Single entry point for the settings network calls: it lazily creates one VersionCheckRequest and
 * one FeedbackRequest on the stored context and forwards calls to them. release drops both
 * requests and the shared instance. The next getInstance then builds a fresh manager with the
 * context it is given at that point.
 */
package com.alnedex.basics.setting.config;

import android.content.Context;

import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.se.callback.DownloadCallback;

public class SettingManager {
	
	private static SettingManager instance = null;
	private Context context;

	private VersionCheckRequest versionCheck;
	private FeedbackRequest feedback;
	
	private SettingManager(Context context) {
		this.context = context;
	}
	
	/**
	 * The context from the first call is kept until release; later contexts are ignored.
	 */
	public static SettingManager getInstance (Context context) {
		if(instance == null)
			instance = new SettingManager(context);
		return instance;
	}
	
	public void release(){
		if(versionCheck != null) versionCheck = null;
		if(feedback != null) feedback = null;
		if(instance != null) instance = null;
	}
	

	/**检查版本更新*/
	public void checkVersion(DownloadCallback<VersionModel> callback){
		if(versionCheck == null) versionCheck = new VersionCheckRequest(context);
		// A null callback still creates the request object but sends nothing.
		if(callback != null) versionCheck.checkVersion(callback);
	}
	
	
	/**提交用户反馈*/
	public void submitFeedback(String feedbackText, String contact, DownloadCallback<BaseData> callback){
		if(feedback == null) feedback = new FeedbackRequest(context);
		if(callback != null) feedback.submitFeedback(feedbackText, contact, callback);
	}
}
