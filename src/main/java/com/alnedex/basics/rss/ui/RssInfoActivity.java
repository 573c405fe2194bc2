/*
 * Shows one rss source: a list header with its background, icon, description and subscriber count,
 * an action-bar subscribe button, and a paged news list loaded through RssSubscriptionController.
 * Most RssListener callbacks turn a result into a numbered message for MessageHandler, which then
 * updates views, the swipe spinner and isLoading. Startup runs initView, initListener and initData
 * in that order: initView makes the handler, loader and adapter and reads the "rss_info" extra,
 * initListener finds views and attaches the adapter, and initData starts the first load. viewState
 * decides whether refreshListVisibility shows the hint view or the list.
 */
package com.alnedex.basics.rss.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.rss.RssListener;
import com.alnedex.basics.rss.adapter.RssNewsAdapter;
import com.alnedex.basics.rss.controller.RssSubscriptionController;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.ui.iv.PiImageView;
import com.alnedex.basics.util.CommonUtils;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RssInfoActivity extends BaseActivity implements RssListener {
	RssInfo rssInfo;
	RelativeLayout actionBarLayout;
	private ImageView menuIcon;
	private TextView titleView;
	private TextView subscribeView;
	private ProgressBar loadingProgress;	
	SwipeRefreshLayout swipeRefresh;
	ListView listView;
	RefreshHintView refreshHintView;
	View headerView;
	private ImageView bgImage;
	private PiImageView iconImage;
	private TextView subNumView;
	private TextView descView;
	
	XFooterView footerView;
	RssSubscriptionController loader;
	Context context;
	MessageHandler handler;
	List<FlowNewsinfo> newsList;
	RssNewsAdapter adapter;
	int[] locationArray;
	int imageWidth;
	int headerOffset;
	long lastLoadTime;
	boolean isLoading;
	// 2: load failed, hint view shown; 3: list shown
	int viewState = 0;
	
	private void initHeader() {
		// The header is inflated with a null parent and added to the list, so the background,
		// icon, count and description scroll with the news items.
		headerView = LayoutInflater.from(context).inflate(R.layout.rss_info_list_main_top, null);
		bgImage = (ImageView) headerView.findViewById(R.id.rssinfo_bg_iv);
		iconImage = (PiImageView) headerView.findViewById(R.id.rssinfo_icon_iv);
		iconImage.setFourCorners(true);
		iconImage.setCornerRadius(DensityUtil.dip2px(context.getApplicationContext(), 8.0f));
		subNumView = (TextView) headerView.findViewById(R.id.rssinfo_sub_num_tv);
		descView = (TextView) headerView.findViewById(R.id.rssinfo_des_tv);
		listView.addHeaderView(headerView);
	}
	
	private void initFooter() {
		int height = getResources().getDimensionPixelSize(R.dimen.load_more_height);
		footerView = new XFooterView(context, height);
		// The footer stays hidden until a page result or a load error picks which footer state to
		// show.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
	}


	
	@Override
	protected void initLayout() {
		// Order matters: initListener attaches the adapter that initView creates, and initData
		// needs the loader and handler from initView and the views from initListener.
		initView();
		initListener();
		initData();
	}
	
	/**
	 * Errors arrive here through message 1: code 1 marks the first load as failed and shows the
	 * hint view, code 2 shows footer state 3 and leaves the list as is, and any other code only
	 * reapplies the current viewState.
	 */
	public void onErrorCode(int errorCode) {
		if (errorCode == 1) {
			viewState = 2;
		} else if (errorCode == 2) {
			if (footerView != null) {
				footerView.setVisibility(View.VISIBLE);
				footerView.setState(3);
			}
			return;
		}
		refreshListVisibility();
	}

	@Override
	public void onNewsClicked(final int type, FlowNews news) {
		int resultCode = 5;
		if (type != 1) {
			resultCode = 7;
		}
		
		if (handler != null) {
			handler.obtainMessage(resultCode, news).sendToTarget();
		}
	}


	@Override
	public void onUrlClicked(final int type, String errorMsg) {
		LogTools.showLog("jane.doe", errorMsg);
		
		int code = 3;
		if (type != 1) {
			code = 6;
		}
		
		if (handler != null) {
			handler.obtainMessage(code).sendToTarget();
		}
		
	}
	
	
	/**
	 * The text is the count formatted by CommonUtils.formatLargeCount, followed by the subscribe
	 * label string.
	 */
	public void updateSubCount(long count) {
		if (subNumView != null) {
			if (count <= 0) {
				subNumView.setText(CommonUtils.formatLargeCount(count) + getString(R.string.rss_sub_label));
			} else {
				subNumView.setText(CommonUtils.formatLargeCount(count) + getString(R.string.rss_sub_label));
			}
		}
	}
	/**
	 * A null result keeps the current header and only reapplies viewState; otherwise the new info
	 * replaces the one from the intent before the header is redrawn.
	 */
	public void onRssInfoLoaded(RssInfo rssInfo) {
		if (rssInfo == null) {
			refreshListVisibility();
		} else {
			this.rssInfo = rssInfo;
			refreshHeader();
			refreshListVisibility();
		}
	}
	
	
	@Override
	public void setEditMode(boolean editMode) {
		if (handler != null) {
			handler.obtainMessage(8, Boolean.valueOf(editMode)).sendToTarget();
		}
		
	}

	@Override
	protected void initView() {
		context = this;
		handler = new MessageHandler(this);
		loader = new RssSubscriptionController(context.getApplicationContext(), this);
		newsList = new ArrayList<FlowNewsinfo>(3);
		adapter = new RssNewsAdapter(context, newsList);
		
		// Without the extra the screen finishes at once, but initLayout still goes on to
		// initListener and initData: refreshHeader then hides the subscribe and count views, and
		// initData does nothing because rssInfo is null.
		if (getIntent() == null || getIntent().getParcelableExtra("rss_info") == null) {
			LogTools.showLog("jane.doe", "rssinfo is null");
			setResult(RESULT_OK);
			finish();
			return;
		}
		rssInfo = getIntent().getParcelableExtra("rss_info");
		locationArray = new int[2];
		imageWidth = DensityUtil.dip2px(context.getApplicationContext(), 202.67f);
		isLoading = false;
	}
	
	
	@Override
	public void onStateChanged(boolean result, int state) {
		if (!result) {
			if (handler != null) handler.obtainMessage(1, Integer.valueOf(state)).sendToTarget();
		}
		if (result) {
			if (state == 4) {
				subscribeView.setVisibility(View.GONE);
				loadingProgress.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	/**
	 * Type 1 replaces the list with the first page and any other type appends a further page; a
	 * null page with type 1 switches to the failed state, and a null page of any other type sets
	 * footer state 6.
	 */
	public void showFlowNews(int type, FlowNews news) {
		if(news == null && type == 1) {
			viewState = 2;
			refreshListVisibility();
		} else if(type != 1 && news == null) {
			if (footerView != null) {
				footerView.setVisibility(View.VISIBLE);
				footerView.setState(6);
			}
		} else {
			if(type == 1) {
				viewState = 3;
				newsList.clear();
				newsList.addAll(news.getNewsinfos());
				adapter.notifyDataSetChanged();
				if (news.getSize() == 0) {
					ToastHelper.showToast(this, getString(R.string.rss_has_no_flow_news));
				}
				
				// Exactly 10 items after the first page show footer state 1; any other count,
				// including 0, hides the footer.
				if (adapter.getCount() == 10) {
					if (footerView != null) {
						footerView.setVisibility(View.VISIBLE);
						footerView.setState(1);
					}
				} else {
					if (footerView != null) {
						footerView.setVisibility(View.GONE);
					}
				}
				
			} else {
				newsList.addAll(news.getNewsinfos());
				adapter.notifyDataSetChanged();
				// Counts that are a multiple of 10 show footer state 1 and others show state 7;
				// for example, 10 plus a full page of 10 gives 20 and state 1, while 20 plus 4
				// gives 24 and state 7.
				if(adapter.getCount() % 10 == 0) {
					footerView.setVisibility(View.VISIBLE);
					footerView.setState(1);
				} else {
					footerView.setVisibility(View.VISIBLE);
					footerView.setState(7);
				}
			}
			refreshListVisibility();
		}
	}



	@Override
	public void onEditModeChanged(boolean success, int type) {
		if (success) {
			if (type == 2) {
				ToastHelper.showToast(context.getApplicationContext(), context.getString(R.string.rss_has_uper_limit));
			} else if (type == 3) {
				ToastHelper.showToast(context.getApplicationContext(), context.getString(R.string.rss_has_sold_out));
			} else {
				ToastHelper.showToast(context.getApplicationContext(), context.getString(R.string.rss_sub_fail));
			}
		} else {
			if (type != 2) {
				ToastHelper.showToast(context.getApplicationContext(), context.getString(R.string.rss_del_sub_fail));
			} else {
				ToastHelper.showToast(context.getApplicationContext(), context.getString(R.string.rss_has_sold_out));
			}
		}
		if (handler != null) {
			handler.obtainMessage(9).sendToTarget();
		}
	
	}

	@Override
	protected void initListener() {
		menuIcon = (ImageView) findViewById(R.id.actionbar_material_menu_icon_iv);
		titleView = (TextView) findViewById(R.id.actionbar_material_title_tv);
		subscribeView = (TextView) findViewById(R.id.actionbar_material_search_icon_iv);
		subscribeView.setOnClickListener(new FavoriteClickListener(this));
		loadingProgress = (ProgressBar) findViewById(R.id.rss_loading_progress);
		loadingProgress.setVisibility(View.GONE);
		titleView.setText(R.string.drawer_setting);
		menuIcon.setImageResource(R.drawable.icon_back);
		menuIcon.setOnClickListener(new InfoBackClickListener(this));
		actionBarLayout = (RelativeLayout) findViewById(R.id.rssinfo_actionbar_clude);
		// Color 0 is transparent in ARGB, so the bar has no background of its own.
		actionBarLayout.setBackgroundColor(0);
		actionBarLayout.setClickable(true);
		refreshHintView = (RefreshHintView) findViewById(R.id.refreshHintView);
		refreshHintView.setOnClickRefreshListener(new InfoRefreshListener(this));
		
		swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED);  
		swipeRefresh.setLayerType(View.LAYER_TYPE_NONE, null);
        // Pull-to-refresh starts disabled; the refresh listener is attached but fires only after
        // something enables the layout.
        swipeRefresh.setEnabled(false);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        listView = (ListView) findViewById(R.id.rssinfo_lv);
        // The header and footer are added before setAdapter, which older platform versions require
        // for ListView.
        initHeader();
        initFooter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InfoItemClickListener(this));
        listView.setOnScrollListener(new InfoScrollListener(this));
		refreshHeader();
	}
	
	@Override
	protected void initData() {
		// Shows the loading hint and hides the action bar, then starts the load 200 ms later.
		// Message 5, or message 3 when the first page fails, shows the action bar again.
		if (loader != null && rssInfo != null) {
			if (refreshHintView != null) {
				refreshHintView.setState(1);
				refreshHintView.setVisibility(View.VISIBLE);
				
				actionBarLayout.setVisibility(View.GONE);
			}
			if (handler != null) {
				handler.postDelayed(new InfoReloadRunnable(this), 200L);
			}
		}
	}

	public void refreshHeader() {
		// Each part is updated only when its value is non-empty, so the title keeps its earlier
		// text when the name is empty, while an empty description hides its view.
		if (rssInfo != null && StringTools.isNotEmpty(rssInfo.getBgUrl())) {
			ImageLoader2.loadImage(context, bgImage, rssInfo.getBgUrl(), "fitXY", R.drawable.rssinfo_bg_default);
		}
		
		if (rssInfo != null && StringTools.isNotEmpty(rssInfo.getUrl())) {
			ImageLoader2.loadImage(context, iconImage, rssInfo.getUrl(), "fitXY", R.drawable.load_day);
		}
		
		if (rssInfo != null && StringTools.isNotEmpty(rssInfo.getName())) {
			titleView.setText(rssInfo.getName());
		}
		
		if (rssInfo != null && StringTools.isNotEmpty(rssInfo.getItr())) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(rssInfo.getItr());
		} else {
			descView.setVisibility(View.GONE);
		}
		if (rssInfo != null) {
			subscribeView.setVisibility(View.VISIBLE);
			// The button shows whether RssIdStore holds this id; the subscribed label uses a
			// translucent white with alpha 0x88, and the unsubscribed label uses plain white.
			if (RssIdStore.containsId(context.getApplicationContext(), rssInfo.getId())) {
				subscribeView.setText(getString(R.string.rss_subed_label));
				subscribeView.setTextColor(Color.parseColor("#88ffffff"));
			} else {
				subscribeView.setText(getString(R.string.rss_sub_label));
				subscribeView.setTextColor(Color.parseColor("#ffffff"));
			}
		} else {
			subscribeView.setVisibility(View.GONE);
		}
		if (rssInfo != null) {
			subNumView.setVisibility(View.VISIBLE);
			updateSubCount(rssInfo.getSnum());
		} else {
			subNumView.setVisibility(View.GONE);
		}
	}
	
	public void showFooterError() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.setState(3);
		}
	}
	/**
	 * Only states 2 and 3 change anything; the initial 0 leaves the hint view and list as initData
	 * set them.
	 */
	public void refreshListVisibility() {
		if (viewState == 2) {
			if (refreshHintView != null) {
				refreshHintView.setVisibility(View.VISIBLE);
				refreshHintView.setState(0);
			}
			if (listView != null) {
				listView.setVisibility(View.GONE);
			}
			
		} else if (viewState == 3) {
			if (refreshHintView != null) {
				refreshHintView.setVisibility(View.GONE);
				
			}
			if (listView != null) {
				listView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Rereads the subscribed flag and the count for message 8, without reloading the header
	 * images.
	 */
	public void refreshSubscribeButton() {
		if (RssIdStore.containsId(context.getApplicationContext(), rssInfo.getId())) {
			subscribeView.setText(getString(R.string.rss_subed_label));
			subscribeView.setTextColor(Color.parseColor("#88ffffff"));
		} else {
			subscribeView.setText(getString(R.string.rss_sub_label));
			subscribeView.setTextColor(Color.parseColor("#ffffff"));
		}
		updateSubCount(rssInfo.getSnum());
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLayout, since initListener and initHeader look up
		// views in it.
		setContentView( R.layout.activity_rss_info );
		new SwipeBackLayout(this);
		initLayout();
	}
	
	
	
	/**
	 * Delivers loader callbacks to the activity on the main thread.
	 */
	static class MessageHandler extends Handler {
		/**
		 * A weak reference lets a finished activity be collected while messages, such as the
		 * delayed reload from initData, are still queued.
		 */
		private WeakReference<RssInfoActivity> activityRef;
		public MessageHandler(RssInfoActivity activity) {
			activityRef = new WeakReference<RssInfoActivity>(activity);
		}
		
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages for a collected or finishing activity are dropped, so no view is touched
			// after finish.
			if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1: {
				activityRef.get().onErrorCode((Integer) msg.obj);
			}
				break;
			case 2: {
				activityRef.get().refreshListVisibility();
			}
				break;
			case 3: {
				// Message 3 is the first-page failure: it shows the hint view and brings back the
				// action bar that initData hid.
				activityRef.get().viewState = 2;
				activityRef.get().actionBarLayout.setVisibility(View.VISIBLE);
				activityRef.get().refreshListVisibility();
				activityRef.get().swipeRefresh.setRefreshing(false);
				activityRef.get().isLoading = false;
			}
				break;
			case 4: {
				activityRef.get().onRssInfoLoaded((RssInfo) msg.obj);
			}
				break;
			case 5: {
				activityRef.get().showFlowNews(1, (FlowNews) msg.obj);
				activityRef.get().actionBarLayout.setVisibility(View.VISIBLE);
				// Cases 3, 5, 6 and 7 end a page load, so each stops the swipe spinner and resets
				// isLoading.
				activityRef.get().swipeRefresh.setRefreshing(false);
				activityRef.get().isLoading = false;
			}
				break;
				
			case 6: {
				activityRef.get().showFooterError();
				activityRef.get().swipeRefresh.setRefreshing(false);
				activityRef.get().isLoading = false;
			}
				break;
				
			case 7: {
				activityRef.get().showFlowNews(2, (FlowNews) msg.obj);
				activityRef.get().swipeRefresh.setRefreshing(false);
				activityRef.get().isLoading = false;
			}
				break;
				
			case 8: {
				activityRef.get().refreshSubscribeButton();
				// Messages 8 and 9 undo the swap done in onStateChanged for state 4.
				activityRef.get().subscribeView.setVisibility(View.VISIBLE);
				activityRef.get().loadingProgress.setVisibility(View.GONE);
			}
				break;
				
			case 9: {
				activityRef.get().subscribeView.setVisibility(View.VISIBLE);
				activityRef.get().loadingProgress.setVisibility(View.GONE);
			}
				break;
			default:
				break;
			}
		}
	}
	
}
