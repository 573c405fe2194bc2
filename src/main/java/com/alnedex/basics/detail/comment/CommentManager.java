/*
 * Process-wide front for the comment requests. getInstance keeps one instance holding the
 * application context, and each method creates the CommentApi lazily and forwards to it. release
 * drops both the api and the instance, so the next getInstance builds a fresh manager. Only the
 * update and post methods check their ids; the two list reads pass ids through unchecked.
 */
package com.alnedex.basics.detail.comment;

import android.content.Context;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.model.CommentResult;
import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class CommentManager {
	private static CommentManager instance = null;

	private CommentApi api;
	private Context context;

	private CommentManager(Context context) {
		this.context = context;
	}

	/**
	 * The whole method is synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized CommentManager getInstance(Context context) {
		if (instance == null) {
			instance = new CommentManager(context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * 释放内存
	 */
	public void release() {
		LogTools.showLog("release","commentmanager release");
		if(api != null){
			api = null;
		}
		// After this the object is no longer the shared one. A caller still holding it creates a
		// new CommentApi on its next request.
		instance = null;
	}

	/**
	 * 分页获取文章的评论列表
	 */
	public void getComments(final String id, int page, final String type, final DownloadCallback<List<Comment>> callback) {
		if (api == null) {
			api = new CommentApi(context);
		}
		api.getComments(id, page, type, callback);
	}
	
	/**
	 * 获取文章的热门评论
	 */
	public void getHotComments(final String id, final String type, final DownloadCallback<List<Comment>> callback) {
		if (api == null) {
			api = new CommentApi(context);
		}
		api.getHotComments(id, type, callback);
	}
	
	/**
	 * 更新评论状态
	 */
	public void updateComment(final String id, final String type, final String commId, final int action, final DownloadCallback<BaseData> callback) {
		// Both ids are checked before the api is created, so an empty value throws without
		// creating it or sending anything.
		if (StringTools.isEmpty(id)) {
			throw new RuntimeException("id can not be null");
		}
		if (StringTools.isEmpty(commId)) {
			throw new RuntimeException("commId can not be null");
		}
		if (api == null) {
			api = new CommentApi(context);
		}
		api.updateComment(id, type, commId, action, callback);
	}
	
	/**
	 * 发表评论
	 */
	public void postComment(final String id, final String type, final String content, final DownloadCallback<CommentResult> callback) {
		if (StringTools.isEmpty(id)) {
			throw new RuntimeException("id can not be null");
		}
		if (api == null) {
			api = new CommentApi(context);
		}
		api.postComment(id, type, content, callback);
	}
}
