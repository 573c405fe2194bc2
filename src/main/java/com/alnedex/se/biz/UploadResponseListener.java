/*
 * Volley response listener for an upload request. It parses the JSON reply into a Result and tells
 * its UpdateBiz only when the code is 200.
 */
package com.alnedex.se.biz;

import com.alnedex.se.config.Result;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class UploadResponseListener implements Response.Listener {
    final UpdateBiz callback;
    UploadResponseListener(UpdateBiz updateBiz) { callback = updateBiz; }

         public void handleUploadResult(JSONObject jsonObject) {
             LogTools.showLogB("上传功能数据返回："+jsonObject);
             Result result = Result.parse(jsonObject);
             // Any code other than 200 is only logged above. UpdateBiz gets no call and there is
             // no failure callback.
             if (200 == result.getCode()) {
                 callback.onUploadSuccess();
             }
         }

         @Override
         public void onResponse(Object response) {
                 // Volley is expected to deliver a JSONObject here. Any other type makes the cast
                 // throw ClassCastException.
                 handleUploadResult((JSONObject) response);
         }
     };
