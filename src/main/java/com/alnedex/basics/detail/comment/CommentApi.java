/*
 * Builds and sends four comment requests: the paged list, the hot list, a status update and a new
 * post. Each method starts from the shared user parameters added by mustParam, adds its own
 * fields, and hands the map to volleyHttp together with a response listener and an error listener
 * made for that call. Those listeners, not this class, deliver the result to the caller's
 * callback, so every method returns before any reply arrives. The type string is passed through
 * TimeUtils.parseHex before it is sent.
 */
package com.alnedex.basics.detail.comment;

import android.content.Context;

import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.model.CommentResult;
import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.LogTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentApi extends BaseHttp {
	public CommentApi(Context context) {
		super(context);
	}

	/**
	 * 分页获取评论列表
	 */
	public void getComments(final String id, int page, final String type, final DownloadCallback<List<Comment>> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// User parameters are added first, so any key of the same name put below, such as id or
		// type, overwrites the value mustParam added.
		mustParam.addUserParams(params);
		params.put("id", id);
		params.put("type", TimeUtils.parseHex(type));
		params.put("page", String.valueOf(page));
		// CommentListListener parses the reply into a list, and CommentListErrorListener reports
		// network errors; both share the caller's callback.
		CommentListListener listener = new CommentListListener(this, callback);
		CommentListErrorListener errorListener = new CommentListErrorListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.questionCommentKey), params, listener, errorListener,
				Const.SDK_VERSION > 4, false);
	}
	
	public void getHotComments(final String id, final String type, final DownloadCallback<List<Comment>> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		params.put("id", id);
		params.put("type", TimeUtils.parseHex(type));
		// Hot comments use their own listener pair, which keeps a default title when the reply
		// carries none.
		HotCommentListener listener = new HotCommentListener(this, callback);
		HotCommentErrorListener errorListener = new HotCommentErrorListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.questionCommentHotKey), params, listener, errorListener,
				Const.SDK_VERSION > 4, false);
	}
	
	
	/**
	 * 更新评论状态
	 */
	public void updateComment(final String id, final String type, final String commId, final int action, final DownloadCallback<BaseData> callback) {
		LogTools.showLog("update","id:"+id+" type:"+type+" commId:"+commId);
		Map<String, Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		params.put("id", id);
		params.put("type", TimeUtils.parseHex(type));
		params.put("commid", commId);
		// action is sent as decimal text, so 1 becomes "1".
		params.put("action", String.valueOf(action));
		CommentActionListener listener = new CommentActionListener(this, callback);
		CommentActionErrorListener errorListener = new CommentActionErrorListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.userProfileKey), params, listener, errorListener,
				Const.SDK_VERSION > 4, false);
	}
	
	/**
	 * 发表评论
	 */
	public void postComment(final String id, final String type, final String content, final DownloadCallback<CommentResult> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		params.put("id", id);
		params.put("type", TimeUtils.parseHex(type));
		
		// 去掉内容中的 & 和 =
		String replacedContent = content;
		// A null content goes into the map as null unchanged. Otherwise every & and = is removed,
		// so "a=b&c" is sent as "abc".
		if (replacedContent != null) {
			replacedContent = replacedContent.replaceAll("[&=]", "");
		}
		params.put("content", replacedContent);
		CommentResultListener listener = new CommentResultListener(this, callback);
		CommentResultErrorListener errorListener = new CommentResultErrorListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.userCommentKey), params, listener, errorListener,
				Const.SDK_VERSION > 4, false);
	}
}
