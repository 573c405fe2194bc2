/*
 * Watches the feedback text box and shows how far the text is from the 1000-character mark once it
 * comes within 50 characters, and hides the counter otherwise.
 */
package com.alnedex.basics.setting.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alnedex.se.tools.LogTools;

class FeedbackTextWatcher implements TextWatcher {
    final UserFeedbackActivity activity;

    FeedbackTextWatcher(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogTools.showLog("feedback", ":" + s.toString() + " " + "count:" + count + " length" + s.length());
        // 距离1000字上限不足50字时显示剩余字数
        int sub = s.length() - 1000;
        if (sub >= -50) {
            activity.wordCountView.setVisibility(View.VISIBLE);
            activity.wordCountView.setText(sub + "");
        } else {
            activity.wordCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
