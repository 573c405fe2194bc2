/*
 * Shows a location-based news feed in a RecyclerView, with a weather header, an optional "dynamic"
 * header, a load-more footer and flow ads requested alongside each page. onCreate resets paging
 * state and builds the ad request id. onCreateView builds the views, and onActivityCreated then
 * wires adapters, callbacks and the UI handler. initData depends on the views from
 * initRecyclerView, so that order must hold. When the fragment becomes visible, InitTask resolves
 * the city and reads cached news, weather and dynamic data off the main thread, and onNewsLoaded
 * either shows that cache or starts a refresh. Every list transition (refresh, load more, success,
 * empty, offline) is a numbered UiHandler message that updates listState, loading, pageIndex and
 * the footer.
 */
package com.alnedex.basics.main.channel2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.AdApiMgr;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.base.BaseFragment;
import com.alnedex.basics.city.data.CityDataLoader;
import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.config.AdConfig;
import com.alnedex.basics.dynamic.manager.DynamicManager;
import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.basics.location.LocationHelper;
import com.alnedex.basics.main.channel.ChannelAdapter;
import com.alnedex.basics.main.model.ContentInfo;
import com.alnedex.basics.main.request.CityWeatherManager;
import com.alnedex.basics.main.request.FlowNewsManager;
import com.alnedex.basics.main.ui.HeaderFooterAdapter;
import com.alnedex.basics.topic.ChannelIdUtil;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.ObjectStore;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.NetWorkUtil.netType;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;
import java.util.Observer;

/**
 * 新闻列表
 */
public class ChannelFragment3 extends BaseFragment {


	/** 表示当前第几个fragment */
	int currentIndex;
	/** 当前加载第几页新闻 */
	int pageIndex = 1;
	/** 表示当前列表所处的状态 */
	int listState = -1;
	/** 标志当前是否在加载 */
	boolean loading = false;
	/** 最后一条数据的id */
	String lastId = "0";
	/**第一条数据的id  */
	String firstId= "0";
	// 广告请求计数器
	int adRequestCount = 1;
	/**
	 * Counts large banner requests already made; together with adRequestCount it picks the ad slot
	 * in loadNews. With adRequestCount at 1 and adBatch at 0 the test 1 == 0*4+2 fails, so the
	 * normal slot is requested.
	 */
	private int adBatch = 0;
	/**
	 * Page opened from the weather header; showWeather replaces it with the weather source
	 * whenever that source is non-empty.
	 */
	String weatherUrl = "http://www.zuimeitianqi.com/";
	
	/**
	 * Load-more footer; handler messages set its state to 1 after success, 2 while loading, 3 when
	 * nothing new arrived, 4 on no-network in message 1, and 5 in message 7.
	 */
	private XFooterView footerView;
	/** 适配器 */
	ChannelAdapter newsAdapter;
	/**
	 * Wraps newsAdapter; header 0 is the weather view, header 1 is the dynamic view once added,
	 * and footer 0 is footerView.
	 */
	HeaderFooterAdapter<ChannelAdapter> wrapperAdapter;
	SwipeRefreshLayout refreshLayout;
	/** 没有网络时，提示点击刷新view */
	RefreshHintView refreshHintView;
	RecyclerView recyclerView;
	/** 存储器 */
	ObjectStore cacheManager;
	/** 列表数据 */
	ArrayList<ZZNewsinfo> newsList;
	/**
	 * Value returned by getListId, set once in initData from ChannelIdUtil.packRgb; news requests
	 * pass a fixed count of 10 rather than this value.
	 */
	private int pageSize;
	
	/** UI刷新 */
	UiHandler handler;
	// 请求回调
	private DownloadCallback<FlowNews> newsCallback;
	/**
	 * topAdCallback handles the 288x216 normal slot, midAdCallback the 1020x573 banner slot.
	 */
	private DownloadCallback<FlowAd> topAdCallback, midAdCallback;
	AdApiMgr adManager;
	/** 当前点击的新闻对象 */
	ZZNewsinfo currentNews;
	/**
	 * Kept so showLocationFail and showNoData can find their ViewStubs after onCreateView returns.
	 */
	private View rootView;
	/**
	 * MD5 of the device imei, the package string and the creation time, made in onCreate and sent
	 * with every ad request from this fragment.
	 */
	private String requestId;
	/** 监听tab状态 */
	private Observer tabClickObserver;
	/** 监听城市变化 */
	private Observer cityObserver;

	/** 当前城市 */
	CityItem city;

	/**
	 * Stores the index in the arguments Bundle so it survives fragment recreation; onCreate reads
	 * it back, so creating the fragment without this factory makes getArguments() null there.
	 */
	public static ChannelFragment3 newInstance(int currentIndex) {
		ChannelFragment3 fragment = new ChannelFragment3();
		Bundle bundle = new Bundle();
		bundle.putInt("currentIndex", currentIndex);
		fragment.setArguments(bundle);
		return fragment;
	}
    long lastRefreshTime;

 


    
	/**
	 * 加载网络资讯
	 * 
	 * @param page
	 */
	private void loadNews(int page, String lastId,String firstId) {

		// Returns early when the fragment is detached, because every branch below needs the
		// activity.
		if (getActivity() == null) {
			return;
		}
			// Offline: message 1 clears loading and shows the full-screen hint or the footer error
			// instead of requesting.
			if (getActivity() != null
					&& NetWorkUtil.getAPNType(getActivity()) == netType.noneNet) {
			handler.sendEmptyMessage(1);
		} else {
			// No resolved city means no request at all; the location-fail screen is shown instead.
			if (city == null) {
				showLocationFail(rootView);
			} else {
				// Skips the request while one is in flight; handler messages 2 and 3 call this
				// first and set loading afterwards.
				if (!loading) {

					LogTools.showLogA("页数：" + page);
					// Every fifth page (5, 10, 15...) clears the in-memory image cache before
					// loading more.
					if (page % 5 == 0) {
						LogTools.showLogA("页数够了清理缓存：");
						ImageLoader2.clearMemory2(getActivity());
					}

					// Requests the large banner when adRequestCount equals adBatch*4+2, which is
					// 2, then 6, then 10 as adBatch advances; any other count requests the normal
					// slot.
					if (adRequestCount == adBatch * 4 + 2) {
						adBatch++;
						// 回调，请求ID，应用ID，渠道，广告位ID，广告位宽度，广告位高度，可选参数列表
						adManager.getFlowAd(midAdCallback, requestId,
								AdConfig.adAppId, "qiyequdaogongban",
								AdConfig.adFlowBannerId, 1020, 573, null);
					} else {
						adManager.getFlowAd(topAdCallback, requestId,
								AdConfig.adAppId, "qiyequdaogongban",
								AdConfig.adFlowNormalId, 288, 216, null);
					}
					// listState 3 is set by refresh message 3; refresh passes 0 and every other
					// state passes 1 as the last argument, each asking for 10 items.
					if (listState == 3) {
						FlowNewsManager.getInstance(getActivity())
								.requestFlowNews(newsCallback, page,
										city.getCity_name(),
										city.getCity_code(), lastId,firstId, 10, 0);
					} else {
						FlowNewsManager.getInstance(getActivity())
								.requestFlowNews(newsCallback, page,
										city.getCity_name(),
										city.getCity_code(), lastId,firstId, 10, 1);
					}

				}
			
			}
		}
	}



	
	/**
	 * @param view
	 */
	private void initRecyclerView(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		// Item changes never resize the RecyclerView itself, so layout can skip measuring it.
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setOnScrollListener(new ChannelScrollListener(this));

		// 增加底部“加载更多”
		// 根据不同手机，计算出合适的高度，以免不同手机有的一直转，有的内容转不出来
		int height = getResources().getDimensionPixelSize(R.dimen.load_more_height);
		// Footer height comes from a dimension resource and starts in state 1, the same state
		// message 4 restores after a successful load.
		footerView = new XFooterView(getActivity(), height);
		footerView.setState(1);
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
		refreshLayout.setLayerType(View.LAYER_TYPE_NONE, null);
		// Pull-to-refresh stays hidden and disabled until messages 4, 5, 6 or 9 enable it, so no
		// refresh gesture can start before any data exists.
		refreshLayout.setEnabled(false);
		refreshLayout.setVisibility(View.GONE);
		refreshLayout.setOnRefreshListener(new RefreshListener2(this));
		// Inflated without a parent because it is added as adapter header 0 in initData;
		// initWeatherViews looks up its children, so this must run first.
		weatherView = LayoutInflater.from(getActivity()).inflate(
				R.layout.xlistview_alter, null);
		weatherLayout = (RelativeLayout) weatherView
				.findViewById(R.id.weather_item);
		weatherLayout.setVisibility(View.GONE);
	}


	/**
	 * 按定位城市在城市列表中查找对应城市
	 */

	private CityItem findCityByLocation(String name) {

		// Loads the whole city list on every call; it is called from InitTask's background thread.
		List<CityItem> cities = new CityDataLoader(getActivity())
				.loadCities();
		CityItem item = null;
		for (Iterator<CityItem> ct = cities.iterator(); ct.hasNext();) {

			item = ct.next();
			// Matches when the located city string contains the list item's name, and the first
			// match in list order wins; the comparison re-reads the location from LocationHelper
			// rather than using the argument.
			if (LocationHelper.getInstance().getLocation().getCity()
					.contains(item.getCity_name())) {
				// Persists the matched city on a background thread before returning it.
				loadCityData(item);
				return item;
			}
		}

		// No match returns null, so InitTask leaves city null and loadNews later shows the
		// location-fail screen.
		return null;
	}



	
	/**
	 * 在后台线程处理城市数据
	 * 
	 * @param item
	 */
	void loadCityData(CityItem item) {
		// Each of these save helpers starts a new thread per call, so several saves can run
		// concurrently and finish in any order.
		new Thread(new CitySaveRunnable(this,item)).start();

	}

	void cacheDynamic(DynamicModel dynamic) {
		new Thread(new DynamicSaveTask2(this,dynamic)).start();
	}

	void cacheWeather(ContentInfo weatherInfo) {
		new Thread(new WeatherSaveRunnable(this,weatherInfo)).start();

	}

	void cacheNews(ArrayList<ZZNewsinfo> list) {
		new Thread(new SaveListRunnable(this,list)).start();

	}

	/**
	 * Called from onActivityCreated; it needs footerView, weatherView and recyclerView from
	 * onCreateView to exist already.
	 */
	private void initData() {

		adManager = new AdApiMgr(getActivity());
		cacheManager = new ObjectStore(getActivity());

		newsList = new ArrayList<ZZNewsinfo>();
		newsAdapter = new ChannelAdapter(getActivity());

		handler = new UiHandler(this);
		// Computed once; getListId returns it.
		pageSize = ChannelIdUtil.packRgb(1, 1, 25);
		// 新闻列表网络回调
		newsCallback = new NewsListCallback(this);
		// 顶部广告回调
		topAdCallback = new TopAdCallback(this);
		// 大尺寸广告回调
		midAdCallback = new BottomAdCallback(this);
		// 列表封装类
		wrapperAdapter = new HeaderFooterAdapter<ChannelAdapter>(newsAdapter);
		// Adds the footer and weather header only when the slots are empty, keeping them at index
		// 0 so the dynamic view can take header index 1.
		if (wrapperAdapter.getFooterView(0) == null) {
			wrapperAdapter.addFooterView(footerView);
		}
		if (wrapperAdapter.getHeaderView(0) == null) {
			wrapperAdapter.addHeaderView(weatherView);
		}
		recyclerView.setAdapter(wrapperAdapter);
		// Observers are created here but registered only while the fragment is visible (onResume,
		// setUserVisibleHint) and unregistered when hidden or destroyed.
		tabClickObserver = new TabClickObserver(this);
		cityObserver = new CityUpdateObserver(this);
	}

	private void initRefreshHint(View rootView) {

		refreshHintView = (RefreshHintView) rootView
				.findViewById(R.id.refreshHintView);
		refreshHintView.setVisibility(View.GONE);
		// Tapping the hint runs the retry listener, which receives this fragment.
		refreshHintView.setOnClickRefreshListener(new RetryClickListener(this));

	}

	@Override
	public int getListId() {
		return pageSize;
	}


	/**
	 * Reads the city and cached data in doInBackground; onPostExecute then applies them on the
	 * main thread.
	 */
	private class InitTask extends AsyncTask<String, String, String> {

		private ArrayList<ZZNewsinfo> cachedNews = null;
		private ContentInfo cachedWeather = null;
		private DynamicModel cachedDynamic = null;

		@Override
		protected String doInBackground(String... params) {

			// Recreated here if absent, because InitTask reads every cache through it.
			if (cacheManager == null)
				cacheManager = new ObjectStore(getActivity());

			// A fresh location takes priority; the cached "city" is used only when there is no
			// location or it has no city name. If the located city matches nothing, city ends up
			// null and the cache is not consulted.
			if (LocationHelper.getInstance().getLocation() != null
					&& StringTools.isNotEmpty(LocationHelper.getInstance()
							.getLocation().getCity())) {
				city = findCityByLocation(LocationHelper.getInstance()
						.getLocation().getCity());
			} else if (cacheManager.load("city") != null) {
				city = (CityItem) cacheManager.load("city");
			}

			// Cache keys: "lc" for news, "weather" for weather, "lc_dynamic" for the dynamic
			// header; each may be null.
			cachedNews = (ArrayList<ZZNewsinfo>) cacheManager.load("lc");
			cachedWeather = (ContentInfo) cacheManager.load("weather");
			cachedDynamic = (DynamicModel) cacheManager.load("lc_dynamic");
			// Marks the initial load as done, so onResume and setUserVisibleHint do not start
			// another InitTask.
			locationLoaded = true;

			return "ok";
		}

		@Override
		protected void onPostExecute(String result) {
			onLoadFinished(result);
		}

		protected void onLoadFinished(String result) {
			// The activity may have finished while the background work ran; touching views then
			// would fail.
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			if (result.equalsIgnoreCase("ok")) {
				// 先加载新闻列表数据
				onNewsLoaded(cachedNews, cachedDynamic);

				// Cached weather is reused only when its category equals the current city name and
				// it is not stale; any mismatch, stale entry or missing cache triggers a network
				// request when a city name exists.
				if (cachedWeather
						!= null
						&& city != null
						&& city.getCity_name() != null) {
					if (cachedWeather.getCategory().equals(city.getCity_name())){
						if(!isWeatherExpired()){
							showWeather(cachedWeather, city.getCity_name());
						}else{
							loadWeather(city.getCity_name());
						}
						
					}else{
						loadWeather(city.getCity_name());
					}
					
				} else { // 如果缓存中没有天气
					if (city != null && city.getCity_name() != null) {
						loadWeather(city.getCity_name());
					}
				}

			}

		}
	}

	/**
	 * Empty city names send no request; the callback receives the name so it can label the result.
	 */
	void loadWeather(final String cityName) {
		if (StringTools.isNotEmpty(cityName)) {
			CityWeatherManager.getInstance(getActivity()).requestCityWeather(
					cityName, new WeatherCallback(this,cityName));
		}
	}

	private boolean locationLoaded = false;

	/**
	 * The first call inflates the ViewStub. After that the stub id no longer resolves, so later
	 * calls just make the saved layout visible again.
	 */
	private void showLocationFail(View rootView) {
		refreshHintView.setVisibility(View.GONE);
		refreshHintView.setState(0);
		refreshLayout.setVisibility(View.GONE);
		ViewStub location_fail_stub = (ViewStub) rootView
				.findViewById(R.id.location_fail);
		if (location_fail_stub == null) {
			if (locationFailLayout != null) {
				locationFailLayout.setVisibility(View.VISIBLE);
			}
		} else {
			location_fail_stub.inflate();
			locationFailLayout = (RelativeLayout) rootView
					.findViewById(R.id.location_fail_bg);
			locationFailLayout.setVisibility(View.VISIBLE);
			// The reload listener is attached only at inflation, so it is set exactly once.
			locationFailLayout.setOnClickListener(new ReloadClickListener(this));

		}

	}

	RelativeLayout locationFailLayout,locationNoDataLayout;


	/**
	 * Stale only when more than 600,000 ms (10 minutes) have passed since the time stored under
	 * "lc" and the device is on wifi. A missing time reads as 0, so it is always stale on wifi; on
	 * any other network this returns false.
	 */
	private boolean isNewsExpired() {
		long localTime = Tools.getLongInformain("lc", 0, getActivity());
		long now = System.currentTimeMillis();
		if (now - localTime > 600 * 1000) {
			if (getActivity() != null
					&& NetWorkUtil.getAPNType(getActivity()) == netType.wifi) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param newsList
	 * @param dynamic
	 */
	public void onNewsLoaded(ArrayList<ZZNewsinfo> newsList, DynamicModel dynamic) {
		// Shows cached or fetched news when non-empty; otherwise it falls back to the offline
		// hint, a refresh, or the location-fail screen, in that order of checks.
		if (newsList != null && newsList.size() > 0) {
			
			// Appends rather than replaces; the first and last content ids become the cursors for
			// the next refresh and load-more requests.
			this.newsList.addAll(newsList);

			firstId = this.newsList.get(0).getContent_id();
			lastId = this.newsList.get(this.newsList.size() - 1).getContent_id();
			this.newsAdapter.setNewsList(this.newsList);
			wrapperAdapter.notifyDataSetChanged();
			// Message 4 marks success: it clears loading, advances pageIndex and reveals the list.
			handler.sendEmptyMessage(4);
			this.recyclerView.scrollToPosition(0);
			// Stale data is still shown, then a refresh runs; firstId resets to "0". Messages are
			// queued in order, so spinner message 8 is handled before refresh message 3.
			if (isNewsExpired()) {
				firstId = "0";
				
				handler.sendEmptyMessage(8);
				handler.sendEmptyMessage(3);
				loadDynamic("loc");
			} else {
				// A cached dynamic view is added only when header slot 1 is free; without one,
				// dynamic data is fetched.
				if (dynamic != null) {
					if (wrapperAdapter.getHeaderView(1) == null) {
						wrapperAdapter.addHeaderView(new ChannelDynamicView(getActivity(),
								dynamic));
						wrapperAdapter.notifyDataSetChanged();
						dynamicAdded = true;
					}
				}else{
					loadDynamic("loc");
				}
				// Requests a normal-slot ad directly, since no loadNews call happens on this path.
				adManager.getFlowAd(topAdCallback, requestId, AdConfig.adAppId,
						"qiyequdaogongban", AdConfig.adFlowNormalId, 288, 216,
						null);

			}

		} else if (getActivity() != null
				&& NetWorkUtil.getAPNType(getActivity()) == netType.noneNet) {
			// 无网络
			handler.sendEmptyMessage(1);

		} else if(city != null) {
			// Nothing cached but a city is known: clear firstId and refresh from page 1.
			firstId = "0";
			handler.sendEmptyMessage(3);
			loadDynamic("loc");
		}else{
			// Neither data nor city: show the location-fail screen.
			showLocationFail(rootView);
		}
	}

	/**
	 * Shows the list container but hides the dynamic header and footer, hides the location-fail
	 * layout, and inflates or re-shows the no-data layout the same way showLocationFail does.
	 */
	private void showNoData(View rootView) {
		refreshHintView.setVisibility(View.GONE);
		refreshHintView.setState(0);
		refreshLayout.setVisibility(View.VISIBLE);
		// 先隐藏某些view
		if (wrapperAdapter.getHeaderView(1)!=null) {
			wrapperAdapter.getHeaderView(1).setVisibility(View.GONE);
		}
		if(wrapperAdapter.getFooterView(0)!=null){
			wrapperAdapter.getFooterView(0).setVisibility(View.GONE);
		}
		if (locationFailLayout != null
				&& locationFailLayout.getVisibility() == View.VISIBLE) {
			locationFailLayout.setVisibility(View.GONE);
		}
		ViewStub location_fail_stub = (ViewStub) rootView
				.findViewById(R.id.location_nodata);
		if (location_fail_stub == null) {
			if (locationNoDataLayout != null) {
				locationNoDataLayout.setVisibility(View.VISIBLE);
			}
		} else {
			location_fail_stub.inflate();
			locationNoDataLayout = (RelativeLayout) rootView
					.findViewById(R.id.location_nodata_bg);
			locationNoDataLayout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Stale only after more than 3,600,000 ms (one hour) since the time stored under "weather",
	 * and only on wifi.
	 */
	private boolean isWeatherExpired() {
		long localTime = Tools.getLongInformain("weather", 0, getActivity());
		long now = System.currentTimeMillis();
		if (now - localTime > 60 *60 * 1000) {
			if (getActivity() != null
					&& NetWorkUtil.getAPNType(getActivity()) == netType.wifi) {
				return true;
			}
		}
		return false;
	}

	RelativeLayout weatherLayout;
	TextView weatherFailHint, weatherCity;
	ImageView weatherRefresh, weatherDegree, weatherNegativeNum,
			weatherDoubleDigitNum, weatherSingleDigitNum;
	TextView weatherName;
	private TextView weatherFrom;
	private View weatherView;


	/**
	 * Requires weatherView from initRecyclerView; onCreateView calls these in that order.
	 */
	private void initWeatherViews() {
		// 天气
		weatherFailHint = (TextView) weatherView
				.findViewById(R.id.weahter_fail_hint);
		weatherRefresh = (ImageView) weatherView
				.findViewById(R.id.weahter_refresh);
		weatherDegree = (ImageView) weatherView
				.findViewById(R.id.weather_degree);
		weatherCity = (TextView) weatherView.findViewById(R.id.weather_city);
		weatherNegativeNum = (ImageView) weatherView
				.findViewById(R.id.weather_negative_num);
		weatherDoubleDigitNum = (ImageView) weatherView
				.findViewById(R.id.weather_double_digit_num);
		weatherSingleDigitNum = (ImageView) weatherView
				.findViewById(R.id.weather_singal_digit_num);
		weatherName = (TextView) weatherView.findViewById(R.id.weather_name_tv);
		weatherFrom = (TextView) weatherView
				.findViewById(R.id.weahter_from);
		weatherFrom.setOnClickListener(new ThrottledCityClickListener(this));
	}

	/**
	 * 显示天气
	 * 
	 * @param weatherInfo
	 * @param cityName
	 */
	void showWeather(ContentInfo weatherInfo, String cityName) {

		// The layout becomes visible and the city label is set even when no temperature follows.
		weatherLayout.setVisibility(View.VISIBLE);
		String[] weatherStrings = getResources().getStringArray(
				R.array.weather_name);
		weatherFailHint.setVisibility(View.GONE);
		weatherRefresh.setVisibility(View.GONE);

		weatherDegree.setVisibility(View.VISIBLE);
		weatherDegree.setImageResource(R.drawable.weather_degree);

		weatherCity.setVisibility(View.VISIBLE);
		weatherCity.setText(cityName);
		weatherCity.setOnClickListener(new CityEntryClickListener(this));
		// The url field is parsed as the temperature; when it is empty, digits, condition text and
		// background are left as they were.
		if (StringTools.isEmpty(weatherInfo.getUrl())) {
			return;
		}
		int weatherNum = Integer.valueOf(weatherInfo.getUrl());
		// Only two digit images exist, so values beyond ±99 update nothing further, including the
		// condition text and background.
		if (Math.abs(weatherNum) > 99) {
			// 天气温度错误
			LogTools.showLogA("weather tmp is error");
		} else {
			// The minus sign is a separate image, and the digits are then drawn from the absolute
			// value.
			if (weatherNum < 0) {
				weatherNegativeNum.setVisibility(View.VISIBLE);
				weatherNum = Math.abs(weatherNum);
			} else {
				weatherNegativeNum.setVisibility(View.GONE);
			}

			// For -17: the minus is shown, 17/10=1 selects weather_num_1 and 17%10=7 selects
			// weather_num_7. For 5 the tens image is hidden and only weather_num_5 is shown.
			if (weatherNum / 10 > 0) {
				weatherDoubleDigitNum.setVisibility(View.VISIBLE);
				weatherDoubleDigitNum.setImageResource(getDrawableId("weather_num_"
						+ (weatherNum / 10)));
				LogTools.showLogA("mWeatherNum0Str 1 : weather_num_"
						+ (weatherNum / 10));
			} else {
				weatherDoubleDigitNum.setVisibility(View.GONE);
			}

			weatherSingleDigitNum.setVisibility(View.VISIBLE);
			weatherSingleDigitNum.setImageResource(getDrawableId("weather_num_"
					+ (weatherNum % 10)));

			LogTools.showLogA("mWeatherNum0Str 1 : weather_num_"
					+ (weatherNum % 10));

			// The title field is parsed as a weather code. Codes 0..36 index both the weather_name
			// array and weather_img_N, and code 53 reuses index 36. Any other code leaves the
			// previous text and icon.
			int weatherId = Integer.valueOf(weatherInfo.getTitle());
			Drawable mDrawable;
			weatherName.setVisibility(View.VISIBLE);
			if (weatherId >= 0 && weatherId <= 36) {
				weatherName
						.setText(weatherStrings[weatherId]
								+ "   "
								+ weatherInfo.getAuthor()
								+ "-"
								+ weatherInfo.getPublishTime()
								+ "\u00ba");
				mDrawable = getResources().getDrawable(
						getDrawableId("weather_img_" + weatherId));
				LogTools.showLogA("weatherId : " + weatherId);
				// setCompoundDrawables uses the drawable's existing bounds, so they are set to its
				// minimum size first; otherwise it would not be drawn.
				if (mDrawable != null) {
					mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
							mDrawable.getMinimumHeight());
					weatherName
							.setCompoundDrawables(null, mDrawable, null, null);
				}
			} else if (weatherId == 53) {
				weatherName.setText(weatherStrings[36]);
				mDrawable = getResources().getDrawable(
						getDrawableId("weather_img_" + 36));
				LogTools.showLogA("weatherId 2: " + weatherId);
				if (mDrawable != null) {
					mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
							mDrawable.getMinimumHeight());
					weatherName
							.setCompoundDrawables(null, mDrawable, null, null);
				}
			}
			// The summary and imageUrl fields are parsed as sunrise and sunset hours. With sunrise
			// 6, sunset 18 and hour 20, 18 < 20 gives the night background and returns early,
			// skipping the condition background and weatherUrl. Hour 18 itself counts as day.
			try {
				if (!StringTools.isEmpty(weatherInfo.getSummary())
						&& !StringTools.isEmpty(weatherInfo.getImageUrl())) {// 由客户端判断是否是夜间
					final SimpleDateFormat sdf = new SimpleDateFormat("HH");
					int sunrise = Integer.valueOf(weatherInfo.getSummary());
					int sunset = Integer.valueOf(weatherInfo.getImageUrl());
					int currentHour = Integer.valueOf(sdf.format(Long
							.valueOf(System.currentTimeMillis())));
					if (sunrise > currentHour || sunset < currentHour) {
						weatherLayout
								.setBackgroundResource(R.drawable.weather_bg_night);
						return;
					}
				}
			} catch (NumberFormatException e) {
				// On a parse failure the night background is set, but the code continues, and a
				// non-empty condition text then overrides it below.
				e.printStackTrace();
				weatherLayout.setBackgroundResource(R.drawable.weather_bg_night);
			}

			weatherDegree.setVisibility(View.VISIBLE);

			// Checks run in a fixed order (qing; duoyun, yintian or yin; yu; xue; otherwise smog),
			// so text matching several words takes the first branch.
			if (!StringTools.isEmpty(weatherName.getText().toString())) {
				if (weatherName.getText().toString()
						.contains(getActivity().getResources().getString(R.string.weather_qing))) {
					weatherLayout
							.setBackgroundResource(R.drawable.weather_bg_sunny);
				} else if (weatherName.getText().toString()
						.contains(getActivity().getResources().getString(R.string.weather_duoyun))
						|| weatherName
								.getText()
								.toString()
								.contains(getActivity().getResources()
										.getString(R.string.weather_yintian))
						|| weatherName
								.getText()
								.toString()
								.contains(getActivity().getResources()
										.getString(R.string.weather_yin))) {
					weatherLayout
							.setBackgroundResource(R.drawable.weather_bg_overcast);
				} else if (weatherName.getText().toString()
						.contains(getActivity().getResources().getString(R.string.weather_yu))) {
					weatherLayout
							.setBackgroundResource(R.drawable.weather_bg_rain);
				} else if (weatherName.getText().toString()
						.contains(getActivity().getResources().getString(R.string.weather_xue))) {
					weatherLayout
							.setBackgroundResource(R.drawable.weather_bg_snow);
				} else {
					weatherLayout
							.setBackgroundResource(R.drawable.weather_bg_smog);
				}

			}

			if (!StringTools.isEmpty(weatherInfo.getSource())) {
				weatherUrl = weatherInfo.getSource();
			}

		}
	}

	/**
	 * 通过名称获取资源文件id
	 * 
	 * @param res
	 * @return
	 */
	public int getDrawableId(String res) {
		// getIdentifier returns 0 when no drawable has that name.
		return getResources().getIdentifier(res, "drawable",
				getActivity().getPackageName());
	}

	/**
	 * 跳转web页
	 */
	final void openWebPage(String url) {
		// Needs an attached activity; a detached fragment has none.
		Intent intent = new Intent(getActivity(), WebActivity.class);
		intent.putExtra("url", url);
		getActivity().startActivity(intent);
	}
	/** 动态控件是否已经添加到列表 */
	boolean dynamicAdded = false;
	/**
	 * Fetches nothing until initData has created the adapter, since the result goes into its
	 * header.
	 */
	public void loadDynamic(String listName) {
		if(wrapperAdapter!=null){
			DynamicManager.getInstance(getActivity()).getDynamic(listName,
					new DynamicCallback2(this));
		}
		
	}
	/**
	 * Holds the fragment weakly, so queued messages do not keep it alive; once it is collected,
	 * messages are ignored. Created in initData, it runs on the main thread's looper.
	 */
	static class UiHandler extends Handler {
		WeakReference<ChannelFragment3> fragmentRef;

		public UiHandler(ChannelFragment3 fragment) {
			fragmentRef = new WeakReference<ChannelFragment3>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if (fragmentRef.get() == null) {
				return;
			}
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 无网络
				fragmentRef.get().loading = false;
				// Offline with an empty list shows the full-screen retry hint; otherwise the
				// footer or refresh spinner reflects the failure.
				if (fragmentRef.get().newsAdapter.getNewsList() == null
						|| fragmentRef.get().newsAdapter.getNewsList().size() == 0) {
					// 加载不到数据,没有网络的影子

					 if(fragmentRef.get().refreshHintView != null){

							fragmentRef.get().refreshLayout.setVisibility(View.GONE);
							fragmentRef.get().refreshHintView.setVisibility(View.VISIBLE);
							fragmentRef.get().refreshHintView.setState(0);
					 }
				} else if (fragmentRef.get().listState == 2) {// 数据累加
					// Load more failed offline: the footer switches to state 4.
					fragmentRef.get().footerView.setState(4);
					fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
				} else if (fragmentRef.get().listState == 3) {
					sendEmptyMessage(9);
				}
				if(fragmentRef.get().refreshLayout.isRefreshing()){
					sendEmptyMessage(9);
				} 
				if (fragmentRef.get().getActivity() != null
						&& NetWorkUtil.getAPNType(fragmentRef.get().getActivity()) == netType.noneNet) {
					ToastHelper.showToast(fragmentRef.get().getActivity(), fragmentRef.get().getString(R.string.no_network));
				}
				break;
			case 2:// 加载更多
				// loadNews runs before loading is set to true; reversing the order would make
				// loadNews's in-flight check skip the request.
				fragmentRef.get().listState = 2;
				fragmentRef.get().loadNews(fragmentRef.get().pageIndex, fragmentRef.get().lastId,fragmentRef.get().firstId);
				fragmentRef.get().footerView.setState(2);
				fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
				fragmentRef.get().loading = true;
				break;
			case 3:// 刷新
				fragmentRef.get().listState = 3;
				fragmentRef.get().pageIndex = 1;
				// Refresh always asks for page 1 with lastId "0", keeping firstId as the newest
				// known id.
				fragmentRef.get().loadNews(1, "0", fragmentRef.get().firstId);
				fragmentRef.get().loading = true;
				break;
			case 4:// 加载成功，数据发生了改变
				fragmentRef.get().listState = 4;
				fragmentRef.get().loading = false;
				// Success advances the page, so the next load more asks for page 2 after the first
				// success, page 3 after the second, and so on.
				fragmentRef.get().pageIndex++;
				fragmentRef.get().refreshHintView.setVisibility(View.GONE);
				fragmentRef.get().refreshHintView.setState(0);
				fragmentRef.get().refreshLayout.setVisibility(View.VISIBLE);
				fragmentRef.get().refreshLayout.setEnabled(true);
				sendEmptyMessage(9);
				fragmentRef.get().footerView.setState(1);
				fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
				// Successful data hides any location-fail or no-data screen left from earlier.
				if (fragmentRef.get().locationFailLayout != null
						&& fragmentRef.get().locationFailLayout.getVisibility() == View.VISIBLE) {
					fragmentRef.get().locationFailLayout.setVisibility(View.GONE);
				}
				if (fragmentRef.get().locationNoDataLayout != null
						&& fragmentRef.get().locationNoDataLayout.getVisibility() == View.VISIBLE) {
					fragmentRef.get().locationNoDataLayout.setVisibility(View.GONE);
				}
				break;
			case 5:// 加载所有
				// Like message 4, except it re-shows the dynamic header hidden by showNoData and
				// leaves the footer unchanged.
				fragmentRef.get().listState = 5;
				fragmentRef.get().loading = false;
				fragmentRef.get().pageIndex++;
				fragmentRef.get().refreshHintView.setVisibility(View.GONE);
				fragmentRef.get().refreshHintView.setState(0);
				fragmentRef.get().refreshLayout.setVisibility(View.VISIBLE);
				fragmentRef.get().refreshLayout.setEnabled(true);
				if (fragmentRef.get().wrapperAdapter.getHeaderView(1) != null && fragmentRef.get().wrapperAdapter.getHeaderView(1).getVisibility() == View.GONE) {
					fragmentRef.get().wrapperAdapter.getHeaderView(1).setVisibility(View.VISIBLE);
					
				}
				sendEmptyMessage(9);
				if (fragmentRef.get().locationFailLayout != null
						&& fragmentRef.get().locationFailLayout.getVisibility() == View.VISIBLE) {
					fragmentRef.get().locationFailLayout.setVisibility(View.GONE);
				}
				if (fragmentRef.get().locationNoDataLayout != null
						&& fragmentRef.get().locationNoDataLayout.getVisibility() == View.VISIBLE) {
					fragmentRef.get().locationNoDataLayout.setVisibility(View.GONE);
				}
				break;
			case 6:// 加载更多完成，数据无新增
				fragmentRef.get().loading = false;
				// Nothing new and an empty list: showNoData takes the screen and pull-to-refresh
				// stays enabled for retry.
				if (fragmentRef.get().newsAdapter.getNewsList() == null
						|| fragmentRef.get().newsAdapter.getNewsList().size() == 0) {
					if(fragmentRef.get().refreshLayout != null){
						sendEmptyMessage(9);
					}
					
					fragmentRef.get().showNoData(fragmentRef.get().rootView);
					fragmentRef.get().refreshLayout.setEnabled(true);
					fragmentRef.get().refreshHintView.setVisibility(View.GONE);
					fragmentRef.get().refreshHintView.setState(0);
				} else if (fragmentRef.get().listState == 2) {
					// Load more returned nothing new: footer state 3.
					fragmentRef.get().footerView.setState(3);
					fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
				} else if (fragmentRef.get().listState == 3) {
					sendEmptyMessage(9);
				}
				if (fragmentRef.get().getActivity() != null
						&& NetWorkUtil.getAPNType(fragmentRef.get().getActivity()) == netType.noneNet) {
					ToastHelper.showToast(fragmentRef.get().getActivity(), fragmentRef.get().getString(R.string.no_network));
				}
				break;
			case 7:// 加载更多无网络
				fragmentRef.get().loading = false;
				// Offline during load more: footer state 5; during refresh it only stops the
				// spinner.
				if (fragmentRef.get().listState == 2) {
					fragmentRef.get().footerView.setState(5);
					fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
				} else if (fragmentRef.get().listState == 3) {
					sendEmptyMessage(9);
				}
				break;
			case 8:// 刷新-显示刷新动画
				// The refresh layout is made visible first; the spinner starts after 100 ms.
				fragmentRef.get().refreshLayout.setVisibility(View.VISIBLE);
				fragmentRef.get().refreshLayout.postDelayed(new RefreshStartRunnable(this), 100);

				break;
			case 9:// 刷新-隐藏刷新动画
				// The spinner stops after 100 ms, and the refresh gesture is re-enabled
				// immediately.
				fragmentRef.get().refreshLayout.postDelayed(new RefreshStopRunnable(this), 100);
				fragmentRef.get().refreshLayout.setEnabled(true);
				break;

			default:
				break;
			}
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the views it wires into the adapter already exist.
		initData();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set only by newInstance.
		currentIndex = getArguments().getInt("currentIndex");
		dynamicAdded = false;
		isLoaded = false;
		locationLoaded = false;
		adRequestCount = 1;
		adBatch = 0;
		// lastId is null until data arrives; a refresh passes "0" instead of reading it.
		lastId = null;
		pageIndex = 1;
		loading = false;
		listState = -1;
		// A new request id is generated for each fragment creation, since the current time is part
		// of the hashed input.
		requestId = GetFileMD5.getMD5Str(DeviceConfig.imei
				+ "com.alnedex.basics" + System.currentTimeMillis());
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layout order matters: the recycler view and weather header must exist before
		// initWeatherViews and initData use them.
		rootView = inflater.inflate(R.layout.fm_channel, null);
		initRecyclerView(rootView);
		initWeatherViews();
		initRefreshHint(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes both observers in case the fragment is destroyed while still registered.
		BasicsConfig.getInstance().getDataManager()
				.unregisterObserver("tab_onclick", tabClickObserver);
		BasicsConfig.getInstance().getDataManager()
				.unregisterObserver("city", cityObserver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the list and drops every queued handler message, so no pending transition touches
		// the destroyed views.
		newsList.clear();
		handler.removeCallbacksAndMessages(null);
		LogTools.i("rr", "release");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 对用户可见时，尚未加载数据则开始加载，并注册监听。
	 */

	@Override
	public void onResume() {
		super.onResume();
		// Acts only when the fragment is visible. InitTask starts only if the adapter has no list
		// and neither isLoaded nor locationLoaded is set, and the retry hint is shown as loading
		// meanwhile.
		if (getUserVisibleHint()) {
			if (newsAdapter != null && newsAdapter.getNewsList() == null
					&&!isLoaded && !locationLoaded) {// 尝试第二次加载
					if (refreshHintView != null) {
						refreshHintView.setState(1);
						refreshHintView.setVisibility(View.VISIBLE);
					}
					new InitTask().execute();
			}
			// Observers are re-registered on every visible resume; setUserVisibleHint registers
			// them too.
			if (tabClickObserver != null) {
				BasicsConfig.getInstance().getDataManager()
						.registerObserver("tab_onclick", tabClickObserver);
			}
			if(cityObserver!=null){
				BasicsConfig.getInstance().getDataManager()
				.registerObserver("city", cityObserver);
			}
		}

	}
	/** 数据是否已经初始化 */
	boolean isLoaded = false;

	
	/**
	 *调用setUserVisibleHint()该方法的时机在onCreateView()之前，如果在该方法里需要操作View，
	 *必须对View是否为空进行判断，因为此时你的View可能还没有初始化。
	*/

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// This can run before onCreateView, so every view and manager reference below is
		// null-checked.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (tabClickObserver != null) {
				BasicsConfig.getInstance().getDataManager()
						.registerObserver("tab_onclick", tabClickObserver);
			}
			if(cityObserver!=null){
				BasicsConfig.getInstance().getDataManager()
				.registerObserver("city", cityObserver);
			}
			// Unlike onResume, isLoaded is not checked here, only the missing list and
			// locationLoaded.
			if (newsAdapter != null && newsAdapter.getNewsList() == null
					&& !locationLoaded) {
					if (refreshHintView != null) {
						refreshHintView.setState(1);
						refreshHintView.setVisibility(View.VISIBLE);
					}
					new InitTask().execute();
			} else if (isNewsExpired()&&refreshLayout!=null) {
				if (handler != null) {
					handler.sendEmptyMessage(8);
					handler.sendEmptyMessage(3);
				} else {
					listState = 3;
					loadNews(1, "0", firstId);
				}

			}
		} else {
			// Hidden tabs stop listening for tab clicks and city changes.
			BasicsConfig.getInstance().getDataManager()
					.unregisterObserver("tab_onclick", tabClickObserver);
			BasicsConfig.getInstance().getDataManager()
			.unregisterObserver("city", cityObserver);

		}
	}
}
