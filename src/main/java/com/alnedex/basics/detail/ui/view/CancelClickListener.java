/*
 * Handles the comment dialog's cancel button. It hides the soft keyboard through the builder's
 * edit field, then dismisses the dialog when one was given.
 */
package com.alnedex.basics.detail.ui.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CommentDialog.CommentDialogBuilder builder;
    final CommentDialog dialog;

    CancelClickListener(CommentDialog.CommentDialogBuilder builder, CommentDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        builder.hideKeyboard();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
