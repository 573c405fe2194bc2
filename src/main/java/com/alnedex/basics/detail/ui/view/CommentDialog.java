/*
 * Builds a comment dialog anchored to the bottom of the screen. createDialog inflates the layout,
 * stores the edit field, counter and both buttons in builder fields, and wires them to the cancel,
 * text-watcher and submit listeners, which read those same fields back. The fields are only filled
 * by createDialog, so it must run before showKeyboard or hideKeyboard. Submitted text goes to the
 * CommentSubmitListener passed to the builder's constructor.
 */
package com.alnedex.basics.detail.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.util.KeyboardUtils;

/**
 * * 评论对话框
 */
public class CommentDialog extends Dialog {

    public CommentDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the submit callback and the views of the last dialog it created. Calling createDialog
     * again points these fields at the newer dialog, so listeners belonging to an older dialog
     * then read and act on the new views.
     */
    public static class CommentDialogBuilder {
        private TextView cancelButton;
        TextView submitButton;
        TextView countText;

        EditText commentEdit;
        private final int maxLength = 140;

        Context context;
        CommentSubmitListener submitListener;

        public CommentDialogBuilder(Context context, CommentSubmitListener clickListener) {
            this.context = context;
            this.submitListener = clickListener;
        }

        public void showKeyboard() {
            KeyboardUtils.showKeyboard(commentEdit, context);
        }

        public void hideKeyboard() {
            KeyboardUtils.hideKeyboard(commentEdit, context);
        }

        public CommentDialog createDialog() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final CommentDialog dialog = new CommentDialog(context,
                    R.style.detail_more_setting_dialog);
            View commentLayout = inflater.inflate(R.layout.dialog_comment_main, null);
            dialog.addContentView(commentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 点击屏幕之外不隐藏
            dialog.setCanceledOnTouchOutside(false);
            // These views are stored on the builder because the listener classes read them when an
            // event fires rather than receiving them directly.
            commentEdit = (EditText)commentLayout.findViewById(R.id.comment_edit);
            cancelButton = (TextView)commentLayout.findViewById(R.id.comment_dialog_cancle);
            submitButton = (TextView)commentLayout.findViewById(R.id.comment_dialog_submit);
            countText = (TextView)commentLayout.findViewById(R.id.comment_count_text);
            // cancel
            cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
            // edit
            commentEdit.addTextChangedListener(new CommentTextWatcher(this));
            // submit
            submitButton.setOnClickListener(new SubmitClickListener(this, dialog));
            dialog.setContentView(commentLayout);
            // Gravity and layout together make the dialog sit along the bottom edge, as wide as
            // the screen and only as tall as its content.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        public interface CommentSubmitListener {
            void onSubmit(String comtent);
        }
    }
}
