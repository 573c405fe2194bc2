/*
 * Builds and sends the user feedback submission as a JSON request to the feedback API address. The
 * request carries the shared user parameters, the feedback text and an optional contact. The reply
 * goes to a FeedbackResponseListener and any network error to a FeedbackErrorListener, both
 * holding this request and the caller's callback.
 */
package com.alnedex.basics.setting.config;

import android.content.Context;

import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户反馈
 */
public class FeedbackRequest extends BaseHttp {

    public FeedbackRequest(Context context) {
        super(context);
    }


    public void submitFeedback(String feedBack, String contact, DownloadCallback<BaseData> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        mustParam.addUserParams(param);
        String info = feedBack;
        // Ampersands and equals signs are stripped, e.g. "a=b&c" becomes "abc"; an empty or null
        // text skips this and is still put under "finfo" as given.
        if (StringTools.isNotEmpty(feedBack)) {
            info = info.replaceAll("[&=]", "");
        }
        param.put("finfo", info);

        // The contact is added only when non-empty, after the same stripping.
        if (StringTools.isNotEmpty(contact)) {
            param.put("cinfo",  contact.replaceAll("[&=]", ""));
        }

        LogTools.showLogA("userFeedbackJson info:" + param.toString());

        FeedbackErrorListener errorListener = new FeedbackErrorListener(this, callback);
        FeedbackResponseListener responseListener = new FeedbackResponseListener(this, callback);

        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.feedbackKey), param, responseListener, errorListener, (Const.SDK_VERSION > 4 ? true : false), false);
    }

}
