/*
 * The feedback screen: the user types a message and contact details, and the submit action in the
 * bar passes both trimmed texts to a FeedbackPresenter. The activity passes itself to the
 * presenter as its FeedbackView and handles results in onSubmitResult, setContent and
 * onNetworkError, which show or hide a loading dialog, show toasts and close the screen on
 * success. The silent flag mutes these toasts. The dismissed flag, set when back is pressed on the
 * loading dialog, stops a successful submit from closing the screen.
 */
package com.alnedex.basics.setting.ui;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.setting.FeedbackView;
import com.alnedex.basics.setting.model2.FeedbackPresenter;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.util.TextSizeUtil;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.StringTools;

/**
 * 用户反馈activity
 */
public class UserFeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackView {

	private EditText contentEdit;
	private EditText contactEdit;
	private LoadingDialog loadingDialog;
	private TextView submitView;
	private TextView tipsView;
	private ImageView backIcon;
	private boolean silent;
	private FeedbackPresenter presenter;
	public boolean feedbackSent;
	public String content;
	/**
	 * Set to true by LoadingCancelListener and reset to false each time showLoading opens the
	 * dialog.
	 */
	boolean dismissed;
	/**
	 * Package-visible so that FeedbackTextWatcher can update the remaining-character counter.
	 */
	TextView wordCountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback);
		new SwipeBackLayout(this);
		initSystemBar();
		initLayout();
	}

	private void bindTextWatcher() {
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Override
	protected void initLayout() {
		initView();
		initListener();
		initData();
	}

	@Override
	public void onSubmitResult(int result) {
		switch (result) {
		case -1:
			// 内容为空
			ToastHelper.showToast(this, R.string.comm_no_input);
			return;
		case 0:
			// 提交成功
			hideLoading();
			tipsView.setVisibility(View.INVISIBLE);
			if (!silent) {
				ToastHelper.showToast(this, R.string.user_feedback_update_success);
			}
			// If the user backed out of the loading dialog, the screen stays open after a
			// successful submit.
			if (!dismissed) {
				finish();
			}
			return;
		case 1:
			// 提交失败
			hideLoading();
			if (!silent) {
				ToastHelper.showToast(this, R.string.user_feedback_tips);
			}
			return;
		case 2:
			// 正在提交
			showLoading();
			return;
		case 3:
			// 网络异常
			hideLoading();
			if (!silent) {
				ToastHelper.showToast(this, R.string.network_exception);
			}
			return;
		default:
			return;
		}
	}

	@Override
	public void setContent(String content) {
		this.content = content;
		contentEdit.setText(content);
		// After the box is filled, the cursor moves to the end of non-empty text so that typing
		// continues after it.
		if (StringTools.isNotEmpty(content)) {
			CharSequence ret = contentEdit.getText();
			if (ret instanceof Spannable) {
				Spannable text = (Spannable) ret;
				Selection.setSelection(text, ret.length());
			}
		}
	}

	@Override
	public void onNetworkError(boolean networkAvil, int errorCode) {
		if (!silent) {
			ToastHelper.showToast(this, R.string.network_exception);
		}
		// Only a successful submit hides this tips view again.
		tipsView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initView() {
		loadingDialog = new LoadingDialog.Builder(this).build();
		// Pressing back on the loading dialog sets dismissed rather than finishing the screen.
		loadingDialog.setBackPressListener(new LoadingCancelListener(this));
		presenter = new FeedbackPresenter(getApplicationContext(), this);
	}

	@Override
	protected void initListener() {
		backIcon = (ImageView) findViewById(R.id.actionbar_material_menu_icon_iv);
		backIcon.setImageResource(R.drawable.icon_back);
		submitView = (TextView) findViewById(R.id.actionbar_material_search_icon_iv);
		// The action-bar search slot is reused as a text submit button, so its drawables are
		// cleared.
		submitView.setCompoundDrawables(null, null, null, null);
		submitView.setVisibility(View.VISIBLE);

		TextView actionTitleTv = (TextView) findViewById(R.id.actionbar_material_title_tv);
		actionTitleTv.setText(R.string.advice);

		submitView.setText(R.string.suggestion_sub);
		backIcon.setOnClickListener(this);
		submitView.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.user_feedback_edit);
		contactEdit = (EditText) findViewById(R.id.user_feedback_contact_information_edit);
		tipsView = (TextView) findViewById(R.id.user_feedback_tips);
		wordCountView = (TextView) findViewById(R.id.user_feedback_num);

		TextSizeUtil.setTextViewSizeDp(this, contentEdit, 13);
		TextSizeUtil.setTextViewSizeDp(this, contactEdit, 13);
		TextSizeUtil.setTextViewSizeDp(this, tipsView, 12);
		TextSizeUtil.setTextViewSizeDp(this, wordCountView, 12);
		TextSizeUtil.setTextViewSizeDp(this, (TextView) findViewById(R.id.user_feedback_contact_title), 13);

		bindTextWatcher();
	}

	@Override
	protected void initData() {
		presenter.loadContent();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void showLoading() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
			dismissed = false;
		}
	}

	public void hideLoading() {
		// While silent is true, the dialog is left showing.
		if (loadingDialog != null && !silent && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_material_menu_icon_iv:
			hideLoading();
			finish();
			break;
		case R.id.actionbar_material_search_icon_iv: {
			// Both fields are trimmed before submitting; deciding whether the content counts as
			// empty is left to the presenter.
			String content = contentEdit.getText().toString().trim();
			String contacts = contactEdit.getText().toString().trim();
			presenter.submit(content, contacts);
		}

			break;
		}
	}

}
