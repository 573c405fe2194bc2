package com.alnedex.basics.setting;

/**
 * 反馈界面回调
 */
public interface FeedbackView {

    /** -1 内容为空, 0 成功, 1 失败, 2 正在提交, 3 网络异常 */
    void onSubmitResult(int result);

    void setContent(String content);

    void onNetworkError(boolean networkAvil, int errorCode);
}
