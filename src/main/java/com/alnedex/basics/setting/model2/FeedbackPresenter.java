/*
 * Validates feedback text, then either sends it through SettingManager with a FeedbackCallback or,
 * when offline, stores it as a draft under FEEDBACK_STR_KEY. The activity's feedbackSent flag and
 * content field are shared with FeedbackCallback, which clears the flag once a request ends.
 */
package com.alnedex.basics.setting.model2;

import android.content.Context;

import com.alnedex.basics.setting.FeedbackView;
import com.alnedex.basics.setting.config.SettingManager;
import com.alnedex.basics.setting.ui.UserFeedbackActivity;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

public class FeedbackPresenter {

	FeedbackView feedbackView;
	Context context;

	public FeedbackPresenter(Context c, FeedbackView fv) {
		context = c;
		feedbackView = fv;
	}

	public void loadContent() {
		if (feedbackView != null) {
			String content = Tools.getInformain("FEEDBACK_STR_KEY", "",
					context);

			feedbackView.setContent(content);

		}
	}

	private SettingManager settingManager;

	/**
	 * 提交反馈信息
	 */
	public void submit(String content, String email) {
		// Only a UserFeedbackActivity view is handled, because the sent flag and the content live
		// on that class. Empty text reports -1 and stops.
		if (feedbackView != null
				&& feedbackView instanceof UserFeedbackActivity) {
			if (StringTools.isEmpty(content)) {
				feedbackView.onSubmitResult(-1);
				return;
			}

			final UserFeedbackActivity activity = (UserFeedbackActivity) feedbackView;

			if (settingManager == null) {
				settingManager = SettingManager.getInstance(context);
			}
			FeedbackCallback callback = new FeedbackCallback(this, activity);
			if (NetWorkUtil.isNetworkAvailable(context)) {
				// While a request is still marked as sent, identical text is not resent but still
				// reports 2, and changed text starts a second request.
				if(activity.feedbackSent){
					if(!content.equals(activity.content)){
						activity.feedbackSent = true;
						activity.content = content;
						
						settingManager.submitFeedback(activity.content, email, callback);
						feedbackView.onSubmitResult(2);
					}
					else{
						activity.feedbackSent = true;
						feedbackView.onSubmitResult(2);
					}
				}
				else{
					activity.feedbackSent = true;
					feedbackView.onSubmitResult(2);
					
					activity.content = content;
					settingManager.submitFeedback(activity.content, email, callback);
				}

			} else {// 不显示进度条
				// Offline, the text is kept as a draft and the view gets a network error instead
				// of a result code.
				activity.content = content;
				Tools.setInformain("FEEDBACK_STR_KEY", activity.content,
						context);
				feedbackView.onNetworkError(false,
						1);
			}
		}
	}
}
