/*
 * Runs the online search screen: a search box, hot labels and history on the initial page, and a
 * paged result list with a load footer. Input from the box, go button, hot labels, retry hint and
 * launch intent funnels into search(), which clears the results and hands the keyword to
 * OnlineSearchPresenter; the presenter answers through the SearchView callbacks. showResult stores
 * the new list and posts MSG_RESULT, and the handler then calls showResults, which updates the
 * footer and adapter and sets pageState to 3. Listener classes in this package share state by
 * reading these package-private fields directly.
 */
package com.alnedex.basics.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.model.RssPlaceholder;
import com.alnedex.basics.search.SearchView;
import com.alnedex.basics.search.adapter.SearchResultAdapter;
import com.alnedex.basics.search.callback.RssSubscribeListener;
import com.alnedex.basics.search.model.SearchResult;
import com.alnedex.basics.search.presenter.OnlineSearchPresenter;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.util.KeyboardUtils;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.StringTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Search Page Activity
 */
public class SearchOnLineActivity extends BaseActivity implements View.OnClickListener, SearchView, RssSubscribeListener {
	/**
	 * Package-private views and flags are read and written directly by the listener classes in
	 * this package.
	 */
	FrameLayout refreshContainer;
	private ImageView backButton;
	public EditText searchEdit;
	private ImageView goButton;
	ImageView deleteButton;
	private ListView resultListView;
	private LinearLayout historyLayout;
	private HotSearchViewGroup hotLabelGroup;
	private SearchHistoryListLayout historyList;
	
	/**
	 * 0 shows history and hot labels, and 3 shows results, set by showResults. Back handling also
	 * treats 4, restoring results and state 3.
	 */
	int pageState = 0;
	public RssPlaceholder pendingRssInfo;
	public boolean isResetPending;		
	public boolean isSearchBusy;		// 正在请求请求数据
	
	/**
	 * Copied from SearchResult.getHasMore(); a value of 0 turns off highlighting in showResults
	 * and enables the no-result toast.
	 */
	private int loadStatus = 1;
	public boolean isLoadingMore;
	
	public static int INITIAL_PAGE = 0;
	public static int RESULT_PAGE = 1;
	
	SearchResultAdapter resultAdapter;		// List Adapter
	public ArrayList<FlowNewsinfo> searchResults;		// List 数据
	
	String keyword;
	
	/**
	 * Debounce timestamps: onClick drops clicks within 500 ms, and ResultItemClickListener drops
	 * result taps within 1000 ms.
	 */
	long lastClickTime;
	long lastItemClickTime;
	
	RefreshHintView refreshHintView;
	OnlineSearchPresenter searchPresenter;

	private Handler handler;
	private XFooterView footerView;
	
	/**
	 * Set when the launch intent carried a keyword; back then finishes the screen instead of
	 * returning to the initial page.
	 */
	boolean launchedWithKeyword;

	@Override
	protected void initLayout() {
		// Order matters: initView creates the presenter, handler and result list, which
		// initListener needs, because it may start a search or post to the handler right away.
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		this.searchPresenter = new OnlineSearchPresenter(getApplicationContext(), this);
		handler = new SearchHandler(this);
		// Capacity 10 is the same count that the scroll listener and showResults treat as a full
		// page.
		searchResults = new ArrayList<FlowNewsinfo>(10);
	}
	
	@Override
	protected void initListener() {
		this.historyLayout = (LinearLayout) this.findViewById(R.id.search_hot_history_label_layout);
		this.hotLabelGroup = (HotSearchViewGroup)this.findViewById(R.id.search_hot_label_group);
		this.historyList = (SearchHistoryListLayout) this.findViewById(R.id.search_history_listview);
		
		backButton = (ImageView) this.findViewById(R.id.actionbar_material_menu_icon_iv);
		backButton.setImageResource(R.drawable.icon_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		initSearchInput();
		initHotLabels();
		initHistory();
		initResultList();
		initRefreshHint();
		
		goButton = (ImageView) this.findViewById(R.id.search_go_img);
		goButton.setOnClickListener(this);
		
		// A keyword extra starts a search at once; otherwise the keyboard is opened through the
		// handler after 100 ms.
		String keyword = getIntent().getStringExtra("keyword");
		if (keyword != null) {
			launchedWithKeyword = true;
			search(keyword);
		} else {
			handler.sendEmptyMessageDelayed(SearchHandler.MSG_OPEN_KEYBOARD, 100L);
		}
	}
	
	private void initSearchInput() {
		deleteButton = (ImageView) this.findViewById(R.id.search_edit_del_img);
		deleteButton.setOnClickListener(this);
		searchEdit = (EditText) this.findViewById(R.id.search_edit_text);
		SpannableString spannableString = new SpannableString(getResources().getString(R.string.search_input_hint));
		// With dip set to true, the hint is drawn at 14dp, independent of the typed text's size.
		spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchEdit.setHint(new SpannedString(spannableString));

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnClickListener(this);
	}
	
	private void initResultList() {
		resultListView = (ListView) this.findViewById(R.id.search_result_listview);
		resultAdapter = new SearchResultAdapter(this);

		isResetPending = false;

		int footerHeight = getResources().getDimensionPixelSize(R.dimen.load_more_height);
		footerView = new XFooterView(this,footerHeight);
		// The footer is added before setAdapter, and the result callbacks drive its states through
		// setState.
		resultListView.addFooterView(footerView);

		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(new ResultItemClickListener(this));
		resultListView.setOnScrollListener(new LoadMoreScrollListener(this));
	}
	
	private void initHotLabels() {
		hotLabelGroup.setOnLabelClickListener(new HotLabelClickListener(this));
	}
	
	private void initHistory() {
		historyList.setHistoryListener(new HistoryCallbackListener(this));
	}

	private void initRefreshHint() {
		refreshHintView = (RefreshHintView) this.findViewById(R.id.refreshHintView);
		refreshContainer = (FrameLayout) this.findViewById(R.id.refreshHintView_container);
		refreshHintView.setOnClickRefreshListener(new RefreshRetryListener(this));
	}
	
	@Override
	protected void initData() {
		hotLabelGroup.getOnlineHotLabels();
		historyList.getLocalHistoryLabels();
	}

	/**
	 * Old results are cleared and the adapter refreshed at once, so the list is empty while the
	 * presenter works; the keyword is then passed to historyList.deleteHistory.
	 */
	final void search(String kw){
		searchResults.clear();
		resultAdapter.notifyDataSetChanged();

		searchPresenter.search(kw);
		historyList.deleteHistory(kw);
	}
	
	/**
	 * Returns to the initial page: it empties the results, hides the list, shows history and
	 * labels, sets state 0 and cancels image loads.
	 */
	protected void resetSearch() {
		if (isResetPending) {
			isResetPending = false;
		}

		searchResults.clear();
		resultAdapter.notifyDataSetChanged();
		resultListView.setVisibility(View.GONE);
		historyLayout.setVisibility(View.VISIBLE);
		pageState = 0;
		resultAdapter.cancelImages();
	}

	@Override
	public void showProgress() {
		if (refreshHintView == null) {
			return;
		}
		if (refreshContainer != null) {
			if (refreshContainer.getVisibility() == View.VISIBLE) {
				refreshContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showSuggestions(String keyword, SearchResult data) {
		isLoadingMore = false;
		if (data == null || data.getItems() == null || data.getItems().size() == 0) {
			if (footerView != null) {
				footerView.setVisibility(View.VISIBLE);
				footerView.setState(5);
			}
			return;
		}
		if (refreshContainer != null) {
			refreshContainer.setVisibility(View.GONE);
		}
		searchResults.addAll(data.getItems());
		resultAdapter.notifyDataSetChanged();
	}



	/**
	 * The footer depends on the count. For example, 7 results give footer state 5, 10 or more give
	 * state 2, and an empty list leaves the footer untouched.
	 */
	public void showResults(int flag) {

		// When loadStatus is 0, keyword highlighting is off, and only then can the no-result toast
		// appear.
		if (loadStatus == 0) {
			resultAdapter.setHighlightEnabled(false);
			if (searchResults == null || searchResults.size() == 0) {
				ToastHelper.showToast(this, R.string.search_no_result);
			}
		} else {
			resultAdapter.setHighlightEnabled(true);
		}

		if (searchResults != null && searchResults.size() > 0) {
			if (searchResults.size() < 10) {
				footerView.setVisibility(View.VISIBLE);
				footerView.setState(5);
			} else {
				footerView.setVisibility(View.VISIBLE);
				footerView.setState(2);
			}
		}
		// showResult may have swapped searchResults for a new list object, so the adapter is
		// handed the current reference on each call.
		resultAdapter.setData(3, this.keyword, searchResults);
		resultAdapter.notifyDataSetChanged();

		pageState = 3;	
	}

	@Override
	public void showEmpty() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.setState(2);
		}
	}

	@Override
	public void showHistory() {
		isLoadingMore = false;
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.setState(3);
		}
	}
	@Override
	public void hideHistory() {
		isLoadingMore = false;
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.setState(5);
		}
	}

	@Override
	public void onKeywordChanged(String keyword) {
		historyList.deleteHistory(keyword);
		// The text is set only when it differs, so an unchanged box keeps its cursor; after
		// setText the cursor moves to the end.
		if (!searchEdit.getText().toString().equals(keyword)) {
			searchEdit.setText(keyword);
			searchEdit.setSelection(keyword.length());
		}
		
		KeyboardUtils.hideKeyboard(searchEdit, this);
		this.keyword = keyword;
		if (refreshHintView != null) {
			refreshContainer.setVisibility(View.VISIBLE);
			refreshHintView.setState(1);
		}
	}

	@Override
	public void showResult(String keyword, SearchResult result) {
		// MSG_RESULT is posted even for empty results, so showResults still runs and sets state 3.
		// On an empty result the old, already cleared list is kept.
		isSearchBusy = false;
		if (result == null || result.getItems() == null || result.getItems().size() == 0) {
			if (refreshContainer != null) {
				if (refreshContainer != null && refreshHintView != null) {
					refreshContainer.setVisibility(View.VISIBLE);
					refreshHintView.setState(0);
				}
			}
		} else {
			this.keyword = keyword;
			// This replaces the list object; the scroll listener and adapter reach the new one
			// only through this field.
			this.searchResults = result.getItems();
			loadStatus = result.getHasMore();
		}
		handler.obtainMessage(SearchHandler.MSG_RESULT).sendToTarget();
	}

	@Override
	public void setLoading(boolean status) {
		if (status) {
			ToastHelper.showToast(SearchOnLineActivity.this,
					getResources().getString(R.string.search_illegal_character));
			if (refreshContainer != null && refreshHintView != null) {
				refreshContainer.setVisibility(View.VISIBLE);
				refreshHintView.setState(0);
			}
		} else {
			if (pageState == 0) {
				resultListView.setVisibility(View.VISIBLE);
				historyLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onStateChanged(boolean isConnected, int recordCount) {
		// Only the disconnected case acts, showing a toast and the retry hint.
		if (!isConnected) {
			ToastHelper.showToast(SearchOnLineActivity.this, R.string.network_exception);
			if (refreshContainer != null && refreshHintView != null) {
				refreshContainer.setVisibility(View.VISIBLE);
				refreshHintView.setState(0);
			}
		}
	}

	@Override
	public void onRssSubscribed(RssInfo rss) {
		
	}
	
	@Override
	public void finish() {
		// The keyboard is hidden, history views are cleared and image loads are cancelled before
		// the activity finishes.
		KeyboardUtils.hideKeyboard(searchEdit, this);
		if (historyList != null) {
			historyList.clearViews();
		}
		resultAdapter.cancelImages();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		long current = System.currentTimeMillis();
	    // Math.abs also drops clicks if the clock moves backwards. Clicks at 1000 and 1300 ms
	    // accept only the first.
	    if (Math.abs(current - lastClickTime) < 500L) {
	        return;
	    }

	    lastClickTime = current;
		switch (v.getId()) {
		case R.id.search_go_img:
			if (isSearchBusy) {
				return;
			}
			String text = searchEdit.getText().toString();
			if (StringTools.isEmpty(text)) {
				ToastHelper.showToast(this, R.string.search_no_text_warn);
				return;
			}
			search(text.trim());
			break;
		case R.id.search_edit_del_img:
			// Clearing the text lets SearchTextWatcher hide this delete button.
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		setContentView(R.layout.activity_search_online);
		new SwipeBackLayout(this);

		initSystemBar();
		initLayout();
	}
	
	@Override
	protected void onDestroy() {
		// The result list and presenter are released here, so listener callbacks that read them
		// must not run after this point.
		searchResults.clear();
		searchResults = null;
		searchPresenter = null;
		historyList.removeAllViews();
		hotLabelGroup.removeAllViews();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in state 4 restores results. Back in any other non-zero state resets, unless
		// launched with a keyword, in which case it falls to the default handling along with every
		// other key.
		boolean processed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && pageState == 4) {
			showResults(RESULT_PAGE);
			pageState = 3;	//result page
		} else if (keyCode == KeyEvent.KEYCODE_BACK && pageState != 0 && !this.launchedWithKeyword) {
			resetSearch();
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!hasFocus && searchEdit != null) {
			// The box is made unfocusable, then focusable in touch mode again, before clearFocus,
			// so it drops focus but can still be tapped back in.
			searchEdit.setFocusable(false);
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.clearFocus();
			hideSoftKeyboard();
		}
	}

	/**
	 * Static, with a weak reference, so queued messages don't hold the activity; once the activity
	 * is collected, messages are dropped.
	 */
	static class SearchHandler extends Handler {
		public static final int MSG_OPEN_KEYBOARD = 10;
		public static final int MSG_RESULT = 1;
		public static final int MSG_RSS = 4;
		public static final int MSG_RSS_DELAY = 100;

		private WeakReference<SearchOnLineActivity> activityRef;

		public SearchHandler(SearchOnLineActivity activity) {
			activityRef = new WeakReference<SearchOnLineActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (this.activityRef == null || this.activityRef.get() == null) {
				return;
			}
			switch (msg.what) {
			case MSG_OPEN_KEYBOARD:
				KeyboardUtils.showKeyboard(activityRef.get().searchEdit, activityRef.get());
				break;
			
			case MSG_RESULT:
				activityRef.get().showResults(INITIAL_PAGE);
				break;

			case MSG_RSS:
				activityRef.get().showResults(INITIAL_PAGE);
				// MSG_RSS shows results and, when the message carries a RssPlaceholder, stores it
				// as pending.
				if (msg.obj != null && (msg.obj instanceof RssPlaceholder)) {
					activityRef.get().pendingRssInfo = (RssPlaceholder) msg.obj;
				}
				break;

			case MSG_RSS_DELAY:
				// MSG_RSS_DELAY clears the reset flag and the pending RSS placeholder.
				activityRef.get().isResetPending = false;
				activityRef.get().pendingRssInfo = null;
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	}
}
