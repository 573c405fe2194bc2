/*
 * Shows a news feed in a RecyclerView wrapped by HeaderFooterAdapter, with a banner carousel as
 * header 0, an optional dynamic-content view as header 1 and a load-more footer. The lifecycle
 * order matters: onCreate resets counters and builds the request key, onCreateView creates the
 * recycler, footer and header container, and only then does onActivityCreated build the adapters
 * that attach them. When the fragment becomes visible with no items, LoadCacheTask reads the
 * cached lists and passes them to onNewsLoaded, which either shows them or starts a refresh. All
 * loading goes through UiHandler message codes: 2, 3 and 4 set loadMode and call loadPage, which
 * requests ads, banner news and the news list. Later result messages clear loading and update the
 * footer, hint and refresh spinner.
 */
package com.alnedex.basics.main.channel2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.AdApiMgr;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.base.BaseFragment;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.config.AdConfig;
import com.alnedex.basics.dynamic.manager.DynamicManager;
import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.basics.main.channel.FeedAdapter;
import com.alnedex.basics.main.channel.RecommendAdapter;
import com.alnedex.basics.main.ui.AutoScrollViewPager;
import com.alnedex.basics.main.ui.HeaderFooterAdapter;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.basics.topic.ChannelIdUtil;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.update.VersionChecker;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.ObjectStore;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.PiflowInfoManager;
import com.alnedex.se.ZZSDKManager;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.BannerNews;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.type.ContentType;
import com.alnedex.se.model.type.DisplayType;
import com.alnedex.se.model.type.LinkType;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observer;

public class ChannelFragment2 extends BaseFragment {
	private int channelId;
	private String requestKey;
	private Observer tabClickObserver;

	/**
	 * The index goes into the arguments bundle and is read back in onCreate, so it survives the
	 * framework recreating the fragment.
	 */
	public static ChannelFragment2 newInstance(int currentIndex) {
		ChannelFragment2 anChannelFragment = new ChannelFragment2();
		Bundle bundle = new Bundle();
		bundle.putInt("currentIndex", currentIndex);
		anChannelFragment.setArguments(bundle);
		return anChannelFragment;
	}

	/**
	 * Returns channelId, which stays 0 until initViews assigns it in onActivityCreated.
	 */
	@Override
	public int getListId() {
		return channelId;
	}

	/**
	 * Page counter passed to loadPage; it starts at 1 and each completion message 5, 6 or 7
	 * increments it, so pages 5, 10 and so on trigger the image memory clear.
	 */
	private int pageNumber = 1;
	// -1: idle, 2: refresh, 3: load more, 4: auto refresh; 5-7: last load finished
	int loadMode = -1;
	/**
	 * Loading is true from the moment message 2, 3 or 4 dispatches a request until a result
	 * message clears it; loadPage sends nothing while it is set.
	 */
	boolean loading = false;

	AdApiMgr adManager;
	RecyclerView recyclerView;
	SwipeRefreshLayout swipeRefreshLayout;
	RecommendAdapter newsAdapter;
	HeaderFooterAdapter<RecommendAdapter> wrapperAdapter;
	UiHandler uiHandler;
	ArrayList<ZZNewsinfo> newsList;

	private XFooterView footerView;

	// 轮播
	private LayoutInflater inflater;
	private View adView, alterView;
	private LinearLayout pointContainer;
	int bannerCount = 0;
	// 跳转周期3s
	private final int scrollIntervalMs = 3000;
	// 消息周期1s
	private final int messageDelayMs = 1000;
	ArrayList<ZZNewsinfo> bannerList;
	FeedAdapter bannerAdapter;
	AutoScrollViewPager bannerPager = null;
	/**
	 * Auto scroll is resumed in onResume and setUserVisibleHint only while this is below 2.
	 */
	int bannerStatus = 0;
	LinearLayout alterContainer;
	private PiflowInfoManager piflowManager;

	ObjectStore cache;

	/**
	 * Compared against flowAdRound * 4 + 2 in loadPage to decide when the large flow ad is
	 * requested instead of the normal one.
	 */
	int flowAdPage = 1;
	/**
	 * Counts large flow-ad requests; each one moves the next trigger four flowAdPage values
	 * further.
	 */
	private int flowAdRound = 0;

	private DownloadCallback<BannerNews> bannerCallback;
	private DownloadCallback<FlowAd> flowAdCallback;
	private DownloadCallback<FlowAd> bigFlowAdCallback;
	private DownloadCallback<FlowAd> wideFlowAdCallback;
	private ZZReuqestListener<ZZNews<ZZNewsinfo>> listListener;

	ZZNewsinfo topNews, extraNews;
	int currentIndex;

	boolean channelDynamicShown = false;
	RefreshHintView refreshHint;
	/**
	 * Kept so that a new cache load starts only when there was no earlier task or the earlier one
	 * has finished.
	 */
	private LoadCacheTask cacheTask;

	/**
	 * Reads the cached feed, banners and dynamic model on a background thread and hands them to
	 * onNewsLoaded on the UI thread; because the AsyncTask is raw, doInBackground and
	 * onPostExecute cast to the typed helpers.
	 */
	class LoadCacheTask extends AsyncTask {
		private ArrayList<ZZNewsinfo> newsList = null;
		private ArrayList<ZZNewsinfo> bannerList = null;
		private DynamicModel dynamicModel = null;

		private LoadCacheTask() {
		}

		/**
		 * Creates the ObjectStore if initViews has not, then loads the entries "re", "re_banner"
		 * and "re_dynamic"; it returns "ok" whenever no exception occurs, so a missing cache shows
		 * up only as empty data in onNewsLoaded.
		 */
		protected String loadCache(String... params) {
			if (cache == null) {
				cache = new ObjectStore(getActivity());
			}

			newsList = (ArrayList) cache.load("re");
			bannerList = (ArrayList) cache.load("re_banner");
			dynamicModel = (DynamicModel) cache.load("re_dynamic");
			return "ok";
		}

		/**
		 * All work is skipped if the activity is gone or finishing, since every call below needs a
		 * live context. After the cached data is shown, it runs the update check and, when
		 * alarmSetting (default true) is on, asks SourceManager for reminders, passing the stored
		 * maxid (default empty) and the stored subscription ids.
		 */
		protected void onCacheLoaded(String result) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				if (result.equalsIgnoreCase("ok")) {
					onNewsLoaded(newsList, bannerList, dynamicModel);
					VersionChecker.getInstance().checkVersion(
							getActivity().getApplicationContext());
					boolean alarmSetting = Tools.getWorldBooleanInformain(
							"alarmSetting", true, getActivity()
									.getApplicationContext(),
							AppConfig.LOCAL_CONTEXT_PK_NAME);
					String maxid = Tools.getInformain("maxid", "",
							getActivity().getApplicationContext());
					if (alarmSetting) {
						SourceManager.getInstance(
								getActivity().getApplicationContext())
								.getRssMsgRemind(
										new RssCallback(this),
										maxid,
										RssIdStore.getIds(getActivity()
												.getApplicationContext()));
					}
				}

			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadCache((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onCacheLoaded((String) result);
		}
	}

	/**
	 * The header container is inflated without a parent; initViews adds alterView as header 0, and
	 * setupBanner later fills alterContainer with the carousel.
	 */
	private void inflateAlterView(LayoutInflater inflater) {
		alterView = inflater.inflate(R.layout.xlistview_alter, null);

		alterContainer = (LinearLayout) alterView
				.findViewById(R.id.viewpager_alter_id);
	}

	/**
	 * The refresh layout starts disabled and hidden; completion messages 5, 6 and 7 show and
	 * enable it after a successful load, and message 1 hides it again when the list is still
	 * empty.
	 */
	private void initRecyclerView(View contentView) {
		recyclerView = (RecyclerView) contentView
				.findViewById(R.id.recyclerview);
		recyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setOnScrollListener(new FeedScrollListener(this));

		int footNum = getResources().getDimensionPixelSize(
				R.dimen.load_more_height);
		footerView = new XFooterView(getActivity(), footNum);
		// The footer starts in state 1, the same state that message 6 restores after a successful
		// load.
		footerView.setState(1);

		swipeRefreshLayout = (SwipeRefreshLayout) contentView
				.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
		swipeRefreshLayout.setLayerType(View.LAYER_TYPE_NONE, null);
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setVisibility(View.GONE);

		swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * Each call starts a new thread running DynamicSaveTask with the given model; nothing here
	 * waits for it to finish.
	 */
	void loadDynamicAsync(DynamicModel dynamicModel) {
		new Thread(new DynamicSaveTask(this, dynamicModel)).start();
	}

	/**
	 * Each call starts a new thread running CacheSaveTask with both lists and returns at once.
	 */
	final void processNewsInBackground(ArrayList<ZZNewsinfo> newsList,
			ArrayList<ZZNewsinfo> bannerList) {
		new Thread(new CacheSaveTask(this, newsList, bannerList)).start();

	}

	/**
	 * Must run after onCreateView, because it attaches footerView and alterView to a new wrapper
	 * adapter and sets that adapter on recyclerView, all of which onCreateView created.
	 */
	private void initViews() {
		newsList = new ArrayList<ZZNewsinfo>();
		piflowManager = new PiflowInfoManager(getActivity());
		adManager = new AdApiMgr(getActivity());
		cache = new ObjectStore(getActivity());
		bannerList = new ArrayList<ZZNewsinfo>();
		newsAdapter = new RecommendAdapter(getActivity());
		uiHandler = new UiHandler(this);
		// The same channelId serves as the adapter's report position and as the value of
		// getListId.
		channelId = ChannelIdUtil.packRgb(1, 1, 0);
		newsAdapter.setReportPos(channelId);
		listListener = new NewsRequestListener(this);

		bannerCallback = new BannerCallback(this);
		flowAdCallback = new TopAdCallback2(this);
		bigFlowAdCallback = new BottomAdCallback2(this);
		wideFlowAdCallback = new BannerAdCallback(this);

		wrapperAdapter = new HeaderFooterAdapter<RecommendAdapter>(newsAdapter);
		// Footer 0 is the load-more view and header 0 the carousel holder; onNewsLoaded may later
		// place the dynamic view at header index 1.
		if (wrapperAdapter.getFooterView(0) == null) {
			wrapperAdapter.addFooterView(footerView);
		}

		if (wrapperAdapter.getHeaderView(0) == null) {
			wrapperAdapter.addHeaderView(alterView);
		}

		newsAdapter.setHost(wrapperAdapter);
		recyclerView.setAdapter(wrapperAdapter);

		// Created here but registered for "tab_onclick" only while the fragment is visible, in
		// onResume and setUserVisibleHint.
		tabClickObserver = new PositionObserver(this);

	}

	/**
	 * Requests content for one page according to loadMode. It never sets loading itself: handler
	 * messages 2, 3 and 4 set it right after the call. Without network it only posts message 1.
	 */
	private void loadPage(int page) {
		if (getActivity() != null) {
			if (getActivity() != null
					&& NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.noneNet) {
				uiHandler.sendEmptyMessage(1);
			} else {
				// While a request is still in flight, every call below is suppressed, the ad
				// requests included.
				if (!loading) {

					LogTools.showLogA("页数：" + page);
					// On every fifth page (5, 10, 15 and so on) the in-memory image cache is
					// cleared before the new requests go out.
					if (page % 5 == 0) {
						LogTools.showLogA("页数够了清理缓存：");
						ImageLoader2.clearMemory2(getActivity());

					}
					// Worked through: with flowAdRound 0, the large 1020x573 ad is requested when
					// flowAdPage is 2, the round then becomes 1, and the next match is at 6, then
					// 10; every other call requests the normal 288x216 ad.
					if (flowAdPage == flowAdRound * 4 + 2) {

						flowAdRound++;

						adManager.getFlowAd(bigFlowAdCallback, requestKey,
								AdConfig.adAppId, "qiyequdaogongban",
								AdConfig.adFlowBannerId, 1020, 573, null);

					} else {
						adManager.getFlowAd(flowAdCallback, requestKey,
								AdConfig.adAppId, "qiyequdaogongban",
								AdConfig.adFlowNormalId, 288, 216, null);
					}

					// The first page and both refresh modes also request the wide banner ad and
					// the banner news; load-more pages skip both.
					if (page == 1 || loadMode == 4 || loadMode == 2) {
						adManager.getFlowAd(wideFlowAdCallback, requestKey,
								AdConfig.adAppId, "qiyequdaogongban",
								AdConfig.adBannerId, 1080, 534, null);

						piflowManager.getBannerNews(bannerCallback, 5, 0);

					}

					ContentType[] contentTypes = { ContentType.NEWS,
							ContentType.SUBJECT };
					DisplayType[] displayTypes = { DisplayType.PLAIN_TEXT,
							DisplayType.IMG_SINGLE, DisplayType.IMG_THREE,
							DisplayType.IMG_FULL };
					LinkType[] linkTypes = { LinkType.WEB_VIEW,
							LinkType.NATIVE };

					// Modes 2 and 4 make the same refresh request and mode 3 a load-more request.
					// Any other mode, such as -1 or a leftover 5 to 7, requests no list, although
					// the ads above were still requested.
					if (loadMode == 2) {

						ZZSDKManager.listRefresh(getActivity(), 65792, 10,
								contentTypes, displayTypes, linkTypes,
								listListener);
					} else if (loadMode == 3) {

						ZZSDKManager.listLoadmore(getActivity(), 65792, 10,
								contentTypes, displayTypes, linkTypes,
								listListener);
					} else if (loadMode == 4) {

						ZZSDKManager.listRefresh(getActivity(), 65792, 10,
								contentTypes, displayTypes, linkTypes,
								listListener);
					}

				}
			}
		}
	}

	/**
	 * The retry hint starts hidden; starting a cache load shows it in state 1, and failure
	 * messages with an empty list show it in state 0.
	 */
	private void initRefreshHint(View contentView) {

		refreshHint = (RefreshHintView) contentView
				.findViewById(R.id.refreshHintView);
		refreshHint.setVisibility(View.GONE);
		refreshHint.setOnClickRefreshListener(new HintRetryListener(this));
	}

	// 组装轮播
	private void setupBanner() {
		// Auto scroll is stopped and the container emptied first, so a rebuild with a new banner
		// list neither stacks a second carousel nor keeps scrolling with a stale count.
		if (bannerPager != null) {
			bannerPager.stopAutoScroll();

		}

		alterContainer.removeAllViews();

		// The inflater, adView and bannerPager are created once and reused on later rebuilds;
		// onCreate nulls them so that a recreated fragment inflates fresh views.
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		if (adView == null) {
			adView = inflater.inflate(R.layout.xlistview_advertising, null);
		}
		if (bannerPager == null) {
			bannerPager = (AutoScrollViewPager) adView
					.findViewById(R.id.viewImagePager);
			pointContainer = (LinearLayout) adView
					.findViewById(R.id.top_page_select_point);
		} else {
			// On rebuilds the old dots are removed before dots for the current count are added.
			pointContainer.removeAllViews();
		}

		bannerCount = bannerList.size();

		// Indicator dots appear only for two or more banners; each dot's view id is its index so
		// selectPoint can find it with findViewById, and dot 0 starts selected.
		if (bannerCount < 2) {
			pointContainer.setVisibility(View.GONE);
		} else {
			pointContainer.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(getActivity(), 5), DensityUtil.dip2px(
							getActivity(), 5));
			layoutParams.setMargins(DensityUtil.dip2px(getActivity(), 2), 0,
					DensityUtil.dip2px(getActivity(), 2), 0);
			for (int i = 0; i < bannerCount; i++) {
				Drawable drawable = getActivity().getResources().getDrawable(
						R.drawable.top_page_select_point_selector);
				ImageView imageView = new ImageView(getActivity());
				imageView.setLayoutParams(layoutParams);
				imageView.setId(i);
				imageView.setImageDrawable(drawable);
				pointContainer.addView(imageView);
			}
			ImageView imageView = (ImageView) pointContainer.findViewById(0);
			imageView.setSelected(true);
		}

		if (bannerAdapter == null) {
			bannerAdapter = new FeedAdapter(getActivity(), bannerList);
			bannerAdapter.setLoop(true);
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.setInterval(2000L);
			bannerPager.setVisibility(View.VISIBLE);
			bannerAdapter.setPosition(65792);
			// The pager starts at the largest multiple of bannerCount not above Integer.MAX_VALUE
			// / 2, far from both ends in loop mode. With 5 banners, 1073741823 % 5 = 3 gives item
			// 1073741820. The guard avoids a modulo by zero on an empty list.
			if (bannerCount > 0) {
				bannerPager.setCurrentItem(Integer.MAX_VALUE / 2
						- ((Integer.MAX_VALUE / 2) % bannerCount));
			}

			bannerPager
					.setOnPageChangeListener(new BannerPageChangeListener(this));
		} else {

			// On later rebuilds an empty list leaves the adapter's previous items in place, while
			// a non-empty one resets the position and swaps the list.
			if (bannerCount != 0) {
				bannerPager.setCurrentItem(Integer.MAX_VALUE / 2
						- ((Integer.MAX_VALUE / 2) % bannerCount));
				bannerAdapter.setNewsList(bannerList);

			}
		}
		// Auto scroll runs at scrollIntervalMs (3000) and stays off for fewer than two banners.
		if (bannerCount < 2) {

			bannerPager.stopAutoScroll();
		} else {

			bannerPager.startAutoScroll(scrollIntervalMs);
		}
		// addView throws IllegalStateException while adView still has a parent. One retry follows
		// after detaching adView from that parent; a second failure reaches handler message 10,
		// which hides the container.
		try {
			alterContainer.addView(adView);
		} catch (IllegalStateException e) {
			((ViewGroup) adView.getParent()).removeView(adView);
			alterContainer.addView(adView);
		}

	}

	/**
	 * Callers must pass an index already reduced to 0..bannerCount-1; any other value, or a
	 * carousel with under two banners (and so no dots), is ignored. Otherwise exactly the dot with
	 * that index ends up selected.
	 */
	final void selectPoint(int position) {
		if (bannerCount < 2 || position < 0 || position >= bannerCount) {
			return;
		}
		for (int i = 0; i < bannerCount; i++) {
			ImageView imageView = (ImageView) pointContainer.findViewById(i);
			if (imageView != null) {
				if (position == i) {
					imageView.setSelected(true);
				} else {
					imageView.setSelected(false);
				}
			}
		}
	}

	/**
	 * Auto refresh is due when the time stored under "re" is more than ten minutes (600000 ms) old
	 * and the device is on Wi-Fi; with nothing stored, the default 0 makes the data count as
	 * stale.
	 */
	private boolean shouldAutoRefresh() {
		long upFlushTime = Tools.getLongInformain("re", 0L, getActivity());
		if (System.currentTimeMillis() - upFlushTime > 10 * 60 * 1000
				&& getActivity() != null
				&& NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.wifi) {
			return true;
		}

		return false;
	}

	/**
	 * Does nothing before initViews has created the wrapper adapter; the op string goes to
	 * DynamicManager unchanged.
	 */
	public void loadDynamic(String op) {
		if (wrapperAdapter != null) {
			DynamicManager.getInstance(getActivity()).getDynamic(op,
					new DynamicCallback(this));
		}
	}

	/**
	 * Appends to newsList rather than replacing it. A non-empty list is shown and completes the
	 * load through message 6; otherwise the method posts message 1 when offline or message 2 to
	 * start a refresh.
	 */
	public void onNewsLoaded(ArrayList<ZZNewsinfo> list,
			ArrayList<ZZNewsinfo> banners, DynamicModel dynamicModel) {
		if (list != null && list.size() > 0) {
			newsList.addAll(list);
			newsAdapter.setItems(newsList);
			wrapperAdapter.notifyDataSetChanged();
			uiHandler.sendEmptyMessage(6);
			if (banners != null && banners.size() > 0) {
				bannerList = banners;
				// Removing any pending message 10 before posting a new one with a one-second delay
				// keeps only one carousel rebuild queued when banners arrive repeatedly.
				uiHandler.removeMessages(10);
				uiHandler.sendEmptyMessageDelayed(10, 1000L);
			}
			recyclerView.scrollToPosition(0);
			// When the data is stale, an auto refresh starts: 11 shows the spinner, 4 loads, and
			// dynamic content is requested anew. Otherwise the cached dynamic model, if any,
			// becomes header 1, and the flow and wide ads are requested here, since this branch
			// starts no page load.
			if (shouldAutoRefresh()) {
				uiHandler.sendEmptyMessage(11);
				uiHandler.sendEmptyMessage(4);
				loadDynamic("q");
			} else {
				if (dynamicModel != null) {
					// The index-1 check keeps the dynamic view from being added twice.
					if (wrapperAdapter.getHeaderView(1) == null) {
						wrapperAdapter.addHeaderView(new ChannelDynamicView(
								getActivity(), dynamicModel));
						wrapperAdapter.notifyDataSetChanged();
						channelDynamicShown = true;
					}
				} else {
					loadDynamic("q");
				}
				adManager.getFlowAd(flowAdCallback, requestKey,
						AdConfig.adAppId, "qiyequdaogongban",
						AdConfig.adFlowNormalId, 288, 216, null);
				adManager.getFlowAd(wideFlowAdCallback, requestKey,
						AdConfig.adAppId, "qiyequdaogongban",
						AdConfig.adBannerId, 1080, 534, null);
			}
		} else if (getActivity() != null
				&& NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.noneNet) {
			uiHandler.sendEmptyMessage(1);
		} else {
			uiHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initViews();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() is null unless arguments were set, as newInstance does, so building the
		// fragment any other way makes this line throw.
		currentIndex = getArguments().getInt("currentIndex");

		channelDynamicShown = false;
		flowAdPage = 1;
		flowAdRound = 0;
		pageNumber = 1;
		loading = false;
		loadMode = -1;
		// requestKey is the MD5 of the device IMEI, a fixed package string and the current time,
		// so each fragment instance sends its own key with every ad request.
		requestKey = GetFileMD5
				.getMD5Str(DeviceConfig.imei + "com.alnedex.basics"
						+ System.currentTimeMillis());

		// Nulling the carousel views makes setupBanner inflate new ones for this instance instead
		// of reusing earlier views.
		adView = null;
		bannerPager = null;
		alterContainer = null;
		inflater = null;
		bannerAdapter = null;

	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views created here must exist before onActivityCreated calls initViews.
		View contentView = inflater.inflate(R.layout.fm_channel, null);

		initRecyclerView(contentView);
		initRefreshHint(contentView);

		inflateAlterView(inflater);
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops every queued message, such as the delayed carousel rebuild (10), so nothing
		// touches the destroyed views; the tab observer is unregistered too.
		uiHandler.removeCallbacksAndMessages(null);
		BasicsConfig.getInstance().getDataManager()
				.deleteObserver("tab_onclick", tabClickObserver);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Auto scroll stops while paused; onResume restarts it under the same banner-count rules.
		if (bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only a visible fragment loads the cache and listens for tab clicks; the cache task
		// starts only when the adapter has no items and no earlier task is still pending or
		// running.
		if (this.getUserVisibleHint()) {
			if (newsAdapter != null && newsAdapter.getItems() == null
					&& (cacheTask == null || cacheTask.getStatus() == AsyncTask.Status.FINISHED)) {
				if (refreshHint != null) {
					refreshHint.setState(1);
					refreshHint.setVisibility(View.VISIBLE);
				}
				cacheTask = new LoadCacheTask();
				cacheTask.execute(new String[0]);

			}
			if (tabClickObserver != null) {
				BasicsConfig.getInstance().getDataManager()
						.addObserver("tab_onclick", tabClickObserver);

			}
		}

		if (bannerPager != null && bannerStatus < 2) {
			if (bannerCount < 2) {
				bannerPager.stopAutoScroll();
			} else {
				bannerPager.startAutoScroll(scrollIntervalMs);
			}
		}

	}

	/**
	 * This can run before onCreate or onCreateView, which is why each field is null-checked.
	 * Becoming visible starts the cache load if nothing is shown, or else an auto refresh when
	 * shouldAutoRefresh holds; becoming hidden unregisters the tab observer and stops auto scroll.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {

			if (tabClickObserver != null) {
				BasicsConfig.getInstance().getDataManager()
						.addObserver("tab_onclick", tabClickObserver);

			}
			if (newsAdapter != null && newsAdapter.getItems() == null
					&& (cacheTask == null || cacheTask.getStatus() == AsyncTask.Status.FINISHED)) {
				if (refreshHint != null) {
					refreshHint.setState(1);
					refreshHint.setVisibility(View.VISIBLE);
				}
				cacheTask = new LoadCacheTask();
				cacheTask.execute(new String[0]);

			} else if ((shouldAutoRefresh()) && swipeRefreshLayout != null) {
				if (uiHandler != null) {
					uiHandler.sendEmptyMessage(11);

					uiHandler.sendEmptyMessage(4);
				} else {

					// Without a handler, the auto refresh is started directly with page 1.
					loadMode = 4;
					loadPage(1);
				}

			}

			if (bannerPager != null && bannerStatus < 2) {
				if (bannerCount < 2) {
					bannerPager.stopAutoScroll();
				} else {
					bannerPager.startAutoScroll(scrollIntervalMs);
				}
			}
		} else {

			BasicsConfig.getInstance().getDataManager()
					.deleteObserver("tab_onclick", tabClickObserver);
			if (bannerPager != null) {
				bannerPager.stopAutoScroll();
			}

		}

	}

	/**
	 * Handles every change of loading state on the main thread. It holds the fragment weakly, so
	 * queued messages don't keep it alive, and messages that arrive after the fragment is
	 * collected are ignored.
	 */
	static class UiHandler extends Handler {

		WeakReference<ChannelFragment2> fragmentRef;

		public UiHandler(ChannelFragment2 fragment) {
			fragmentRef = new WeakReference<ChannelFragment2>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if (fragmentRef.get() != null) {
				super.handleMessage(msg);

				switch (msg.what) {
				// Case 1 (no network) ends loading. An empty list swaps the list for the retry
				// hint, a load-more sets footer state 4, an auto refresh or an active spinner is
				// stopped through 12, and a toast appears while still offline.
				case 1:

					fragmentRef.get().loading = false;
					if (fragmentRef.get().newsAdapter.getItems() == null
							|| fragmentRef.get().newsAdapter.getItems().size() == 0) {
						if (fragmentRef.get().refreshHint != null) {
							fragmentRef.get().swipeRefreshLayout.setVisibility(View.GONE);
							fragmentRef.get().refreshHint.setVisibility(View.VISIBLE);
							fragmentRef.get().refreshHint.setState(0);
						}
					} else if (fragmentRef.get().loadMode == 3) {
						fragmentRef.get().footerView.setState(4);
						fragmentRef.get().wrapperAdapter.notifyDataSetChanged();

						fragmentRef.get().swipeRefreshLayout.setEnabled(true);
					} else if (fragmentRef.get().loadMode == 4) {
						sendEmptyMessage(12);
					}
					if (fragmentRef.get().swipeRefreshLayout.isRefreshing()) {
						sendEmptyMessage(12);

					}
					if (fragmentRef.get().getActivity() != null
							&& NetWorkUtil
									.getAPNType(fragmentRef.get().getActivity()) == NetWorkUtil.netType.noneNet) {
						ToastHelper.showToast(fragmentRef.get().getActivity(),
								fragmentRef.get().getString(R.string.no_network));

					}

					break;
				// Cases 2, 3 and 4 set loadMode before calling loadPage, because loadPage picks
				// its request from it. They set loading only after the call, since loadPage sends
				// nothing while loading is true.
				case 2:
					fragmentRef.get().loadMode = 2;
					fragmentRef.get().loadPage(fragmentRef.get().pageNumber);
					fragmentRef.get().loading = true;
					break;
				case 3:
					fragmentRef.get().loadMode = 3;
					fragmentRef.get().loadPage(fragmentRef.get().pageNumber);
					// A load-more also switches the footer to state 2 at once.
					fragmentRef.get().footerView.setState(2);
					fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
					fragmentRef.get().loading = true;
					break;
				case 4:
					fragmentRef.get().loadMode = 4;
					fragmentRef.get().loadPage(fragmentRef.get().pageNumber);
					fragmentRef.get().loading = true;
					break;
				// Cases 5, 6 and 7 finish a successful load: pageNumber moves to the next page for
				// the following request, the hint is hidden, the list is shown with
				// pull-to-refresh enabled, and the spinner is stopped through 12.
				case 5:
					fragmentRef.get().loadMode = 5;
					fragmentRef.get().loading = false;
					fragmentRef.get().pageNumber++;

					fragmentRef.get().refreshHint.setVisibility(View.GONE);
					fragmentRef.get().refreshHint.setState(0);
					fragmentRef.get().swipeRefreshLayout.setVisibility(View.VISIBLE);

					fragmentRef.get().swipeRefreshLayout.setEnabled(true);
					sendEmptyMessage(12);
					break;
				case 6:
					fragmentRef.get().loadMode = 6;
					fragmentRef.get().loading = false;
					fragmentRef.get().pageNumber++;

					fragmentRef.get().refreshHint.setVisibility(View.GONE);
					fragmentRef.get().refreshHint.setState(0);
					fragmentRef.get().swipeRefreshLayout.setVisibility(View.VISIBLE);
					fragmentRef.get().swipeRefreshLayout.setEnabled(true);
					sendEmptyMessage(12);

					// Of the three completion cases, only 6 also returns the footer to state 1.
					fragmentRef.get().footerView.setState(1);
					fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
					break;
				case 7:
					fragmentRef.get().loadMode = 7;
					fragmentRef.get().loading = false;
					fragmentRef.get().pageNumber++;

					fragmentRef.get().refreshHint.setVisibility(View.GONE);
					fragmentRef.get().refreshHint.setState(0);
					fragmentRef.get().swipeRefreshLayout.setVisibility(View.VISIBLE);

					fragmentRef.get().swipeRefreshLayout.setEnabled(true);
					sendEmptyMessage(12);

					break;
				// Case 8 works like case 1, but it uses footer state 3, leaves the refresh
				// layout's visibility alone, and stops the spinner only in auto refresh mode.
				case 8:
					fragmentRef.get().loading = false;
					if (fragmentRef.get().newsAdapter.getItems() == null
							|| fragmentRef.get().newsAdapter.getItems().size() == 0) {
						if (fragmentRef.get().refreshHint != null) {
							fragmentRef.get().refreshHint.setVisibility(View.VISIBLE);
							fragmentRef.get().refreshHint.setState(0);

						}
					} else if (fragmentRef.get().loadMode == 3) {
						fragmentRef.get().footerView.setState(3);
						fragmentRef.get().wrapperAdapter.notifyDataSetChanged();

						fragmentRef.get().swipeRefreshLayout.setEnabled(true);
					} else if (fragmentRef.get().loadMode == 4) {
						sendEmptyMessage(12);
					}
					if (fragmentRef.get().getActivity() != null
							&& NetWorkUtil
									.getAPNType(fragmentRef.get().getActivity()) == NetWorkUtil.netType.noneNet) {
						ToastHelper.showToast(fragmentRef.get().getActivity(),
								fragmentRef.get().getString(R.string.no_network));

					}

					break;
				// Case 9: a load-more sets footer state 5 and stops there, while an auto refresh
				// has its spinner stopped.
				case 9:
					fragmentRef.get().loading = false;
					if (fragmentRef.get().loadMode == 3) {
						fragmentRef.get().footerView.setState(5);
						fragmentRef.get().wrapperAdapter.notifyDataSetChanged();

						fragmentRef.get().swipeRefreshLayout.setEnabled(true);
						break;
					}
					if (fragmentRef.get().loadMode == 4) {
						sendEmptyMessage(12);
					}

					break;
				// Case 10 rebuilds the carousel only while the fragment is attached to an
				// activity.
				case 10:
					if (fragmentRef.get().getActivity() != null) {
						try {
							fragmentRef.get().setupBanner();
							fragmentRef.get().alterContainer.setVisibility(View.VISIBLE);
						} catch (IllegalStateException e) {
							fragmentRef.get().alterContainer.removeAllViews();
							fragmentRef.get().alterContainer.setVisibility(View.GONE);
						}
					}
					break;
				// Cases 11 and 12 start and stop the spinner through runnables posted 100 ms later
				// on the refresh layout; 12 also re-enables pulling.
				case 11:
					fragmentRef.get().swipeRefreshLayout.setVisibility(View.VISIBLE);
					fragmentRef.get().swipeRefreshLayout
							.postDelayed(new StartRefreshRunnable(this), 100);
					break;
				case 12:
					fragmentRef.get().swipeRefreshLayout
							.postDelayed(new StopRefreshRunnable(this), 100);
					fragmentRef.get().swipeRefreshLayout.setEnabled(true);
					break;

				default:
					break;
				}
			}

		}
	}

}
