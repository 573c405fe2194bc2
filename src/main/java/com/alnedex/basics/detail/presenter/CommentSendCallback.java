/*
 * Handles the reply to a posted comment. Code 200 inserts the text locally through addComment
 * under the id the server returned, hides the loading state and shows a success toast. Any other
 * code, or a request failure, shows the send-failed toast. onStart and onLoading do nothing.
 */
package com.alnedex.basics.detail.presenter;

import android.app.Activity;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.model.CommentResult;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class CommentSendCallback extends DownloadCallback {
	final CommentController presenter;
	final String content;
	final String flowId;
	
	CommentSendCallback(CommentController presenter, String content, String flowId) {
		this.presenter = presenter;
		this.content = content;
		this.flowId = flowId;
	}

	@Override
	public void onFailure(String message) {
		onCommentFailure(message);
	}

	public void onCommentFailure(String message) {
		LogTools.showLogH("comment update is failture");
		// Unlike the success path, this does not check that the Activity is still running before
		// showing the toast.
		ToastHelper.showToast(
				presenter.context.getApplicationContext(),
				presenter.context.getResources().getString(
						R.string.comment_send_fail));
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(String bytesWritten, long totalSize, int previousCount) {
	}

	@Override
	public void onSuccess(Object obj) {
		onCommentSent((CommentResult) obj);
	}
	
	public void onCommentSent(CommentResult result) {
		if (null == presenter.context || ((Activity) presenter.context).isFinishing()) {
			LogTools.showLogH("This activity is Distory !!!");
			return;
		}
		
		if (result.getCode() == 200) {
			// The numeric id is stored as a string, and flowId is used as the newsId for the
			// rebuilt adapter.
			presenter.addComment(content, String.valueOf(result.getId()), flowId);

			// 提交成功
			if (presenter.view != null) {
				presenter.view.hideLoading();
			}
			ToastHelper.showToast(presenter.context.getApplicationContext(),
					presenter.context.getResources().getString(R.string.comment_send_ok));
		} else {
			ToastHelper.showToast(presenter.context.getApplicationContext(),
					presenter.context.getResources().getString(R.string.comment_send_fail));
		}
	}
}
