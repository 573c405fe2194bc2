/*
 * Keeps at most one uid request in flight and hands its outcome to every caller that asked while
 * it ran. requestUid queues the callback and starts a request only when none is pending. The
 * response handlers store the uid in ZZCommonParams on success, then call finish, which copies and
 * clears the queue and drops the pending flag under the lock. The callbacks then run outside the
 * lock.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.http.AgreeMentImplVolley;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches the uid (getuid) once and sets ZZCommonParams.uid. Callers that ask while the request
 * is pending wait for the same answer.
 */
public class UidManager {

    /**
     * Created lazily; the Context of the first getInstance call builds it, and contexts passed
     * later are ignored.
     */
    private static UidManager instance = null;
    private AgreeMentImplVolley agreeMentImplVolley;
    /**
     * Guarded by this object's lock; requestUid is the only method that adds to it and finish the
     * only one that empties it.
     */
    private final List<ActionCallback> waiting = new ArrayList<ActionCallback>();
    /**
     * True from the start of a request until finish runs, so a second requestUid during that time
     * only queues its callback.
     */
    private boolean requesting;

    private UidManager(Context context) {
        agreeMentImplVolley = new AgreeMentImplVolley(context);
    }

    public static synchronized UidManager getInstance(Context context) {
        if (null == instance) {
            instance = new UidManager(context);
        }
        return instance;
    }

    /**
     * Starts a uid request with no one waiting for it.
     */
    public static void requestUid(Context context) {
        getInstance(context).requestUid(null, context);
    }

    public boolean isUidReady() {
        return StringTools.isNotEmpty(ZZCommonParams.uid);
    }

    public synchronized void requestUid(ActionCallback callback, Context context) {
        if (callback != null) {
            waiting.add(callback);
        }
        if (requesting) {
            return;
        }
        requesting = true;
        agreeMentImplVolley.getUid(new DownloadCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                ZZCommonParams.uid = json.optString("uid");
                LogTools.showLogB("getuid uid:" + ZZCommonParams.uid);
                // finish runs before any callback, so a callback that calls requestUid again
                // starts a fresh request instead of joining the finished one.
                for (ActionCallback action : finish()) {
                    action.onSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                LogTools.showLogB("getuid error:" + msg);
                // Every waiting caller is told of the failure, and the flag is already cleared, so
                // the next requestUid tries again.
                for (ActionCallback action : finish()) {
                    action.onFailure();
                }
            }
        });
    }

    private synchronized List<ActionCallback> finish() {
        List<ActionCallback> callbacks = new ArrayList<ActionCallback>(waiting);
        waiting.clear();
        requesting = false;
        return callbacks;
    }
}
