/*
 * Handles the submit button. Blank input gets a toast and the dialog stays open; otherwise it
 * hides the keyboard, dismisses the dialog, passes the trimmed, ampersand-masked text to the
 * submit listener and clears the field.
 */
package com.alnedex.basics.detail.ui.view;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.util.CommonUtils;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.StringTools;

class SubmitClickListener implements View.OnClickListener {

	final CommentDialog.CommentDialogBuilder builder;
	final CommentDialog dialog;

	SubmitClickListener(CommentDialog.CommentDialogBuilder builder, CommentDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		String commentString = CommonUtils.maskAmpersand(builder.commentEdit.getText().toString().trim());
		if (StringTools.isEmpty(commentString)) {
			ToastHelper.showToast(builder.context,
					builder.context.getString(R.string.comm_no_input));
			return;
		}
		// The keyboard is hidden before the dialog is dismissed, while the edit field is still on
		// screen.
		builder.hideKeyboard();
		if (dialog != null) {
			dialog.dismiss();
		}
		builder.submitListener.onSubmit(commentString);
		// 发送完后要清空输入框的输入值
		builder.commentEdit.setText("");
	}

}
