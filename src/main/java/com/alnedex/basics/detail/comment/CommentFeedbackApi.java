/*
 * Sends the two feedback requests on an item, a report and a like or dislike. Both start from the
 * shared user parameters, add id, type and an integer sent as decimal text, and dispatch through
 * volleyHttp. The listeners attached here deliver the parsed BaseData to the caller's callback.
 */
package com.alnedex.basics.detail.comment;

import android.content.Context;

import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;

import java.util.HashMap;
import java.util.Map;

public class CommentFeedbackApi extends BaseHttp {
	public CommentFeedbackApi(Context context) {
		super(context);
	}
	
	/**
	 *  提交资讯举报
	 */
	public void reportComment(final DownloadCallback<BaseData> callback, String id, String type, int report) {
		Map<String, Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		params.put("id", id);
		// Here type is sent as given through String.valueOf, not through TimeUtils.parseHex as in
		// likeComment. A null type therefore becomes the text "null".
		params.put("type", String.valueOf(type));
		params.put("report", String.valueOf(report));
		ReportResultListener listenerMobile = new ReportResultListener(this, callback);
		ReportErrorListener errorListenerMobile = new ReportErrorListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.userReplyKey), params, listenerMobile, errorListenerMobile,
				Const.SDK_VERSION > 4, false);
	}
	
    /**
     *  提交资讯正负反馈
     */
	public void likeComment(final DownloadCallback<BaseData> callback, String id,
							String type, int like) {
		Map<String, Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		params.put("id", id);
		params.put("type", TimeUtils.parseHex(type));
		// like is sent as decimal text, so -1 becomes "-1".
		params.put("like", String.valueOf(like));
		
		LikeResultListener listenerMobile = new LikeResultListener(this, callback);
		LikeErrorListener errorListenerMobile = new LikeErrorListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.unlikeKey), params, listenerMobile, errorListenerMobile,
				Const.SDK_VERSION > 4, false);
	}

}
