// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which cannot be had: only the
// members the app calls.
// Requests are kept in sentRequests instead of going to WeChat, so a test can read them.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /** Every request handed to sendReq, in order. */
    public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

    /** Intent extra carrying a response code back from WeChat. */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                // 0 when WeChat is not installed, else the timeline level
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return 0x21020001;
                } catch (PackageManager.NameNotFoundException e) {
                    return 0;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                synchronized (sentRequests) {
                    sentRequests.add(req);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
