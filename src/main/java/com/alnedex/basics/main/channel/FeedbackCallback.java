/*
 * Download callback for the dislike feedback request sent by RecommendAdapter.sendFeedback. It
 * only logs under tag "dev": one fixed message on success and another on failure; start and
 * progress events do nothing.
 */
package com.alnedex.basics.main.channel;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.Result;
import com.alnedex.se.tools.LogTools;

class FeedbackCallback extends DownloadCallback {
  final RecommendAdapter adapter;

  FeedbackCallback(RecommendAdapter adapter) {
    this.adapter = adapter;
  }

  public void logSuccess(Result result) {
    LogTools.showLog("dev", "成功上传负反馈到服务器！");
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onLoading(String cpack,long total, int current) {
  }

  @Override
  public void onFailure(String desc) {
    LogTools.showLog("dev", "上传负反馈到服务器失败！");
  }

  @Override
  public void onSuccess(Object result) {
    // The result is cast to Result, so any other object type here throws ClassCastException.
    logSuccess((Result) result);
  }
}
