/*
 * Receives the result of a feedback submission and reports it to the feedback view, keeping the
 * draft stored under FEEDBACK_STR_KEY in step with the activity's content.
 */
package com.alnedex.basics.setting.model2;

import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.setting.ui.UserFeedbackActivity;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

class FeedbackCallback extends DownloadCallback {
	final FeedbackPresenter presenter;
	final UserFeedbackActivity activity;

	FeedbackCallback(FeedbackPresenter feedbackPresenter,
			UserFeedbackActivity userFeedbackActivity) {
		super();
		presenter = feedbackPresenter;
		activity = userFeedbackActivity;
	}

	@Override
	public void onFailure(String strMsg) {
		// Clearing the sent flag lets the next submit send again, and the unsent text is saved so
		// loadContent can restore it. A message containing "no connection error" maps to result 3,
		// and any other failure maps to 1.
		activity.feedbackSent = false;
		
		Tools.setInformain("FEEDBACK_STR_KEY", activity.content, presenter.context);
		if(!StringTools.isEmpty(strMsg) && strMsg.contains("no connection error")){
			presenter.feedbackView.onSubmitResult(3);
		}
		else{
			presenter.feedbackView.onSubmitResult(1);
		}
	}

	public void handleSuccess(BaseData base) {

		presenter.feedbackView.onSubmitResult(0);
		// On success the draft is emptied both in the activity and in storage, so a later
		// loadContent shows a blank field.
		activity.feedbackSent = false;
		activity.content = "";
		Tools.setInformain("FEEDBACK_STR_KEY", activity.content, presenter.context);

	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((BaseData) obj);
	}
}
