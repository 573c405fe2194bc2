/*
 * Handles the server reply to the click-flow upload as a Volley listener: the reply is cast to a
 * JSONObject, logged, then passed to Result.parse.
 */
package com.alnedex.se.biz;

import com.alnedex.se.config.Result;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class UpdateClickFlowListener implements Response.Listener {
   final UpdateBiz owner;

   UpdateClickFlowListener(UpdateBiz owner) {
      this.owner = owner;
   }

   public void handleResponse(JSONObject response) {
      LogTools.showLogB("上传updateClickFlow返回：" + response);
      Result.parse(response);
   }

   @Override
   public void onResponse(Object response) {
      // The cast throws ClassCastException if the request delivers anything other than a
      // JSONObject.
      this.handleResponse((JSONObject)response);
   }
}
