/*
 * Handles detail-page actions: the bottom settings popup (collect, report, interest), the top
 * more-menu (refresh, open, copy) and saving the collect state. showBottomSettings records the
 * stored collect state in wasCollected, and DetailActionListener.setLiked updates collected as the
 * user toggles. commitCollectionState writes only a change between the two, so it relies on the
 * popup having been built first. Without the popup both stay false and nothing is written. Report
 * and interest choices go to CommentFeedbackManager with callbacks that only log success.
 */
package com.alnedex.basics.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.collection.request.CollectionManager;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.detail.DetailHeaderView;
import com.alnedex.basics.detail.comment.CommentFeedbackManager;
import com.alnedex.basics.detail.ui.view.DetailSettingPopup;
import com.alnedex.basics.detail.ui.view.NewsDetailHeader;
import com.alnedex.basics.detail.ui.view.TopMorePopupWindow;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.DensityUtil;

/**
 *  用于处理 详情页 的 点击事件 
 * 
 * */
public class DetailActionController {

	private DetailSettingPopup bottomPopup;
	private String flowId;
	/**
	 * Stored collect state, taken once when the popup is first built.
	 */
	private boolean wasCollected;
	private CommentFeedbackManager feedbackManager;
	private TopMorePopupWindow moreMenu;
	private String flowType;
	
	Context context = null;
	DetailHeaderView listener = null;
	
	public DetailActionController(Context context, DetailHeaderView listener, String flowId, String flowType) {
		this.context = context;
		this.listener = listener;
		this.flowId = flowId;
		this.flowType = flowType;
	}

	public void commitCollectionState() {
		// Example: stored as collected, the user untoggles, and collected becomes false. The item
		// is uncollected and a delete_collection_flow event is sent with flow_id.
		if (wasCollected != collected) {
			updateCollection(collected);
			if (!collected) {
				Bundle bundle = new Bundle();
				bundle.putString("flow_id", flowId);
				BasicsConfig.getInstance().getDataManager().dispatchEvent("delete_collection_flow", bundle);
			}
		}
		
		// Both syncs run on every commit, whether or not the state changed.
		CollectionManager.getInstance(context.getApplicationContext()).syncSaveToNet(context.getApplicationContext());
		CollectionManager.getInstance(context.getApplicationContext()).syncDeleteToNet(context.getApplicationContext());
		if (listener != null) {
			// From here on, the listener and menu callbacks that use it skip their work.
			this.listener = null;
		}
	}

	public void reportContent(int informValue) {
		if (feedbackManager == null) {
			feedbackManager = CommentFeedbackManager.getInstance(context.getApplicationContext());
		}

		feedbackManager.reportComment(new InformReportCallback(this), flowId, flowType, informValue);
	}
	
	public void showBottomSettings(View view, int contentType, int allowComment) {
		// The popup is built once, so wasCollected is not read again for later shows.
		if (null == bottomPopup) {
			wasCollected = CollectionManager.getInstance(context.getApplicationContext()).isCollected(flowId);
			collected = wasCollected;
			bottomPopup = new DetailSettingPopup(view.getContext(), flowId, contentType, allowComment, wasCollected, new DetailActionListener(this));
		}
		
		bottomPopup.setAnimationStyle(R.style.detail_bottom_setting_anim_style);
		// Each call toggles: it closes a showing popup, otherwise shows it at the bottom raised by
		// 41dp.
		if (bottomPopup.isShowing()) {
			bottomPopup.dismiss();
		} else {
			bottomPopup.showAtLocation(view, Gravity.BOTTOM, 0, DensityUtil.dip2px(context.getApplicationContext(), 41f));
		}
	}
	

	public void showMoreMenu(NewsDetailHeader header, String webUrl) {
		if (moreMenu == null) {
			// Built once, so the listener keeps the webUrl from the first call and later URLs are
			// ignored.
			moreMenu = new TopMorePopupWindow(context, new MoreMenuListener(this, webUrl));

		}
		
		//设置弹出位置
		moreMenu.showAtLocation(header, Gravity.RIGHT | Gravity.TOP, 0, DensityUtil.dip2px(context, 73f));
		moreMenu.setAnimationStyle(R.style.web_more_setting_anim_style);
		moreMenu.update();
	}
	
	public void copyText(String webUrl) {
		// context must be an Activity. An empty URL shows the copy-failed toast and leaves the
		// clipboard alone.
		if (null != context && !((Activity) context).isFinishing()) {
			ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (!TextUtils.isEmpty(webUrl)) {
				copy.setText(webUrl);
				ToastHelper.showToast(context.getApplicationContext(), context.getResources().getString(R.string.copy_success));
			} else {
				ToastHelper.showToast(context.getApplicationContext(), context.getResources().getString(R.string.copy_fail));
			}
		}
	}

	/**
	 * The current collect choice, set by DetailActionListener.setLiked and compared with
	 * wasCollected on commit.
	 */
	boolean collected = false;
	
	public void updateCollection(boolean collected) {
		FlowNewsinfo flowNewsinfo = new FlowNewsinfo();
		flowNewsinfo.setId(flowId);
		// The type is taken from flowType through TimeUtils.parseHex.
		flowNewsinfo.setType(TimeUtils.parseHex(flowType));
		
		if (collected) {
			CollectionManager.getInstance(context).collectNews(flowNewsinfo, context.getApplicationContext());
		} else {
			CollectionManager.getInstance(context).uncollectNews(flowNewsinfo);
		}
	}
	// 用户选择了喜欢或不喜欢,则上报
	public void setFlowInterest(boolean interested) {
		// Sent as 1 for interested and 0 otherwise.
		int intent = interested ? 1 : 0;
		if (feedbackManager == null) {
			feedbackManager = CommentFeedbackManager.getInstance(context.getApplicationContext());
		}
		feedbackManager.likeComment(new FlowInterestCallback(this), flowId, flowType, intent);
	}

}
