/*
 * Receives WeChat SDK callbacks: on creation it creates the API object and passes the launching
 * intent to it with this activity as handler. Incoming requests are ignored, while a response has
 * its error code logged and then closes the activity.
 */
package com.alnedex.basics.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alnedex.se.tools.LogTools;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LogTools.showLog("hzj", "resp.errCode:" + resp.errCode);
        finish();
    }
}
