/*
 * Watches the comment field to recolor the submit button, keep the input at no more than 140
 * characters and update a live counter.
 */
package com.alnedex.basics.detail.ui.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.alnedex.basics.R;
import com.alnedex.basics.util.ToastHelper;

class CommentTextWatcher implements TextWatcher {

    final CommentDialog.CommentDialogBuilder builder;

    CommentTextWatcher(CommentDialog.CommentDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

        int size = s.length();
        // Any text gives the submit button a fixed accent color; empty text switches it back to
        // the disabled color resource.
        if (size > 0) {
            builder.submitButton.setTextColor(Color.parseColor("#ff5722"));
        }else{
            builder.submitButton.setTextColor(builder.context.getResources().
                    getColor(R.color.text_disable_color));
        }
        // Over the limit, the text is cut to its first 140 characters and the cursor is moved to
        // the end. setText fires this watcher again, and that second pass, now at 140 characters,
        // sets the counter to 140/140.
        if (size > 140) {
            ToastHelper.showToast(builder.context, 
                    builder.context.getResources().getString(R.string.size_beyond_limit));
            CharSequence newSubSequence = s.subSequence(0, 140);
            StringBuilder sb = new StringBuilder(newSubSequence);
            builder.commentEdit.setText(sb.toString());
            builder.commentEdit.setSelection(sb.toString().length());
        }else{
            StringBuilder sb = new StringBuilder(s.length() + "/140");
            builder.countText.setText(sb);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
