/*
 * Process-wide entry point for reporting and liking items. getInstance creates one instance
 * holding the application context. Each call checks the id, creates the CommentFeedbackApi on
 * first use and forwards to it, and results arrive later through the callback.
 */
package com.alnedex.basics.detail.comment;

import android.content.Context;

import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.manager.ManagerBase;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.StringTools;

public class CommentFeedbackManager extends ManagerBase {
    private static CommentFeedbackManager instance = null;

    private CommentFeedbackApi api;
    private Context context;

    private CommentFeedbackManager(Context context) {
        this.context = context;
    }

    public static CommentFeedbackManager getInstance(Context context) {
        // The outer test skips the lock once the instance exists. The inner test stops a thread
        // that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (CommentFeedbackManager.class) {
                if (instance == null) {
                    // The application context is stored, not the context as passed.
                    instance = new CommentFeedbackManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     *  提交资讯举报
     */
    public void reportComment(final DownloadCallback<BaseData> callback, String id,
                              String type, int report) {
        // A null or empty id throws before any request is made, so the callback is never called in
        // that case.
        if (StringTools.isEmpty(id)) {
            throw new RuntimeException("id can't be null or ''");
        }
        if(api == null) {
            api = new CommentFeedbackApi(context);
        }
        api.reportComment(callback, id ,type, report);
    }

    /**
     *  提交资讯正负反馈
     */
    public void likeComment(final DownloadCallback<BaseData> callback, String id,
                            String type, int like) {
        if (StringTools.isEmpty(id)) {
            throw new RuntimeException("id can't be null or ''");
        }
        if(api == null) {
            api = new CommentFeedbackApi(context);
        }
        api.likeComment(callback, id, type, like);
    }
}
