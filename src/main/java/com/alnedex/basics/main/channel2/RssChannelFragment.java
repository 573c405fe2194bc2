/*
 * Shows the subscribed-RSS news list, or a grid of recommended sources when no subscription ids
 * are stored. Network calls go through SourceManager and AdApiMgr using callback objects built in
 * initData. Those callbacks, and the listeners created in bindViews, report back by posting
 * numbered messages to ChannelHandler. The handler does all the visibility switching and updates
 * the shared loading, loadState and pageNo fields. Views are bound in onCreateView before initData
 * runs in onActivityCreated, because initData attaches adapters to them; onResume and
 * setUserVisibleHint then choose the first load.
 */
package com.alnedex.basics.main.channel2;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.AdApiMgr;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.base.BaseFragment;
import com.alnedex.basics.config.AdConfig;
import com.alnedex.basics.dynamic.manager.DynamicManager;
import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.basics.main.channel.ChannelAdapter;
import com.alnedex.basics.main.channel.RssAdapter;
import com.alnedex.basics.main.ui.HeaderFooterAdapter;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.basics.topic.ChannelIdUtil;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.ObjectStore;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class RssChannelFragment extends BaseFragment implements RssAdapter.OnSubscribeListener{
    /**
     * Next page to request: message 3 sets it to 1, and each successful load (messages 4 and 5)
     * increments it.
     */
    int pageNo = 1;
    /**
     * Kind of the current or last request, read by the error messages: 2 for load-more, 3 for
     * refresh, 4 and 5 after a finished load, -1 before any request.
     */
    int loadState = -1;
    /**
     * True while a page request is in flight; loadNewsPage and the scroll listener check it so
     * that only one request runs at a time.
     */
    boolean loading = false;
    /**
     * Paging cursor: the content id of the last news item held. Load-more parses it with
     * Long.valueOf, so it must hold a numeric id there.
     */
    String lastContentId = "0";
    /**
     * Compared in loadNewsPage against adPageIndex * 4 + 2 to choose between the banner and the
     * normal ad request.
     */
    int adSequence = 1;
    private int adPageIndex = 0;
    int channelIndex;
    /**
     * Subscription ids captured in onPause; a non-empty value that differs from the current ids
     * makes shouldRefreshRss see a change.
     */
    private String lastRssKey = "";
    ArrayList<ZZNewsinfo> newsList;
    ChannelAdapter newsAdapter;
    /**
     * Wraps newsAdapter with the manager row as header 0, the optional dynamic card as header 1,
     * and footerView as the footer.
     */
    HeaderFooterAdapter<ChannelAdapter> wrapperAdapter;
    ObjectStore cacheManager;
    boolean rssLoaded;
    ChannelHandler handler;
    RecyclerView recyclerView;
    private XFooterView footerView;
    private int channelId;
    List<RssInfo> rssList;
    RssAdapter gridAdapter;
    private DownloadCallback<FlowNews> newsCallback;
    private DownloadCallback<FlowAd> adCallback;
    private DownloadCallback<FlowAd> flowAdCallback;
    AdApiMgr adApiMgr;
    ZZNewsinfo selectedNews;
    private String sessionId;
    private Observer tabClickObserver;
    /**
     * Set once the dynamic card has been added as a header in onNewsLoaded.
     */
    boolean dynamicShown = false;
    /**
     * Set by RssCallback2 when the grid has data, so returning to the page can show the grid
     * (message 10) without fetching again.
     */
    boolean gridLoaded;
    SwipeRefreshLayout refreshLayout;
    RefreshHintView refreshHintView;
    RelativeLayout defaultRssLayout;
    private RelativeLayout rssManagerItem;
    private GridView defaultRssGrid;
    private View managerItemView;
    private LinearLayout rssManagerLayout;
    private ViewStub nodataStub;
    private RelativeLayout locationNoDataBg;
    
    /**
     * A single shared instance, so onSubscribeChanged can cancel and repost the same runnable.
     */
    private Runnable refreshTask = new RssAutoLoadRunnable(this);
    
    /**
     * The index goes into the arguments bundle, which onCreate reads back into channelIndex.
     */
    public static RssChannelFragment newInstance(int index) {
        RssChannelFragment fragment = new RssChannelFragment();
        Bundle args = new Bundle();
        args.putInt("currentIndex", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests one page of subscribed news plus one ad. Offline it only posts message 1, and while
     * loading is true it does nothing. In refresh state (loadState 3) it always asks for page 1
     * with cursor 0 and ignores its arguments. Otherwise it sends pageNo and lastContentId, and
     * skips the call when the stored ids or the cursor are empty.
     */
    private void loadNewsPage(int pageNo,String lastContentId) {
        if (getActivity()!=null){
            if(getActivity()!=null && NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.noneNet){
                handler.sendEmptyMessage(1);
            }else{
                if (!loading) {
                    LogTools.showLogA("页数：" + pageNo);
                    // Every fifth page (5, 10, 15 and so on) the image loader's memory cache is
                    // cleared.
                    if(pageNo%5==0){
                        LogTools.showLogA("页数够了清理缓存：");
                        ImageLoader2.clearMemory2(getActivity());
                    }
            
                    // A banner ad is requested when adSequence reaches 2, 6, 10 and so on. With
                    // adPageIndex 0 the target is 0*4+2 = 2; adPageIndex then becomes 1 and the
                    // next target is 6. Every other call requests the normal ad.
                    if (adSequence == adPageIndex * 4 + 2) {
                        adPageIndex++;
                        adApiMgr.getFlowAd(flowAdCallback, sessionId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adFlowBannerId, 1020, 573, null);
                    } else {
                        adApiMgr.getFlowAd(adCallback, sessionId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adFlowNormalId, 288, 216, null);
                    }
            
                    if(loadState == 3){
                        // No news request is made when no subscription ids are stored.
                        if (!StringTools.isEmpty(RssIdStore.getIds(getActivity().getApplicationContext())))
                            SourceManager.getInstance(getActivity().getApplicationContext()).getSubRssFlowNews(newsCallback,1, 10, 0L, 0L, 0,RssIdStore.getIds(getActivity().getApplicationContext()));
                    }else {
                        if (!StringTools.isEmpty(RssIdStore.getIds(getActivity().getApplicationContext())) && !StringTools.isEmpty(lastContentId)){
                            SourceManager.getInstance(getActivity().getApplicationContext()).getSubRssFlowNews(newsCallback, pageNo, 10, Long.valueOf(lastContentId), 0L, 1,RssIdStore.getIds(getActivity().getApplicationContext()));
                        }
                    }
                }

            }
        }


    }

    /**
     * Finds and configures all views. The swipe-to-refresh container starts hidden and disabled,
     * and the manager row starts hidden, until message 4 or 5 shows them.
     */
    private void bindViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnScrollListener(new RssScrollListener(this));
        int footerHeight = getResources().getDimensionPixelSize(R.dimen.load_more_height);
        footerView = new XFooterView(getActivity(), footerHeight);
        footerView.setState(1);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        refreshLayout.setLayerType(View.LAYER_TYPE_NONE, null);
        refreshLayout.setEnabled(false);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new RssRefreshListener(this));
        // Inflated without a parent because initData adds it to the wrapper adapter as header row
        // 0.
        managerItemView = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_alter, null);
        rssManagerItem = (RelativeLayout) managerItemView.findViewById(R.id.rss_manager_item);
        rssManagerItem.setOnClickListener(new RssManagerClickListener(this));
        rssManagerItem.setVisibility(View.GONE);
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.default_rss);
        // Both stubs are inflated at once; their layouts stay GONE until a handler message shows
        // them.
        if (stub != null) {
            stub.inflate();
            defaultRssLayout = (RelativeLayout) rootView.findViewById(R.id.default_rss_layout);
            defaultRssGrid = (GridView) defaultRssLayout.findViewById(R.id.default_rss_grid);
            rssManagerLayout = (LinearLayout) defaultRssLayout.findViewById(R.id.rss_manager_layout);
            defaultRssGrid.setOnItemClickListener(new RssItemClickListener(this));
            rssManagerLayout.setOnClickListener(new RssManagerButtonListener(this));
            stub.setVisibility(View.GONE);
            defaultRssLayout.setVisibility(View.GONE);
            ViewStub nodataStub = (ViewStub) rootView.findViewById(R.id.location_nodata);
            if (nodataStub != null) {
                nodataStub.inflate();
                locationNoDataBg = (RelativeLayout) rootView.findViewById(R.id.location_nodata_bg);
                nodataStub.setVisibility(View.GONE);
                locationNoDataBg.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Each call starts a new thread, so the cache write stays off the main thread.
     */
    void saveDynamicAsync(final DynamicModel model) {
        new Thread(new RssDynamicSaveRunnable(this,model)).start();
    }
    void saveNewsAsync(final ArrayList<ZZNewsinfo> list) {
        new Thread(new RssSaveRunnable(this,list)).start();
    }

    /**
     * Debounces subscription toggles: each change cancels the pending refreshTask and reposts it
     * 3000 ms later, so several toggles within three seconds lead to a single run.
     */
    @Override
    public void onSubscribeChanged(RssInfo rss, boolean subscribed) {
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 3000);
        }
    }
    /**
     * Used by message 12 once the list is emptied. It shows the list container and header row,
     * hides the footer, and shows the no-data background.
     */
    private void showListView(){
        refreshHintView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if(null != wrapperAdapter.getHeaderView(0)){
            wrapperAdapter.getHeaderView(0).setVisibility(View.VISIBLE);
        }
        if(wrapperAdapter.getFooterView(0) != null){
            wrapperAdapter.getFooterView(0).setVisibility(View.GONE);
        }
        if(locationNoDataBg != null){
            locationNoDataBg.setVisibility(View.VISIBLE);
        }
    }
    
    private void bindRefreshHint(View rootView){
        refreshHintView = (RefreshHintView) rootView.findViewById(R.id.refreshHintView);
        refreshHintView.setVisibility(View.GONE);
        refreshHintView.setOnClickRefreshListener(new RssRefreshHintListener(this));
    }

    /**
     * True only when an activity is attached and subscription ids are stored; this decides between
     * the news list and the recommendation grid.
     */
    final  boolean hasRssChannel() {
        return getActivity() != null && !StringTools.isEmpty(RssIdStore.getIds(getActivity().getApplicationContext()));
    }

    @Override
    public int getListId() {
        return channelId;
    }

    /**
     * Needs bindViews to have run first, since it uses recyclerView, footerView, managerItemView
     * and defaultRssGrid. The manager row becomes header 0, leaving index 1 for the dynamic card
     * added later in onNewsLoaded.
     */
    private void initData() {
        adApiMgr = new AdApiMgr(getActivity());
        cacheManager = new ObjectStore(getActivity());
        newsList = new ArrayList<>();
        newsAdapter = new ChannelAdapter(getActivity());
        newsAdapter.setShowLabels(false);
        // The handler must exist before any callback or listener created below can post to it.
        handler = new ChannelHandler(this);
        channelId = ChannelIdUtil.packRgb(1, 1, 128);
        newsAdapter.setChannelId(channelId);
        newsCallback = new FlowNewsCallback(this);
        adCallback = new FlowTopAdCallback(this);
        flowAdCallback = new FlowBottomAdCallback(this);
        wrapperAdapter = new HeaderFooterAdapter<>(newsAdapter);
        wrapperAdapter.addFooterView(footerView);
        wrapperAdapter.addHeaderView(managerItemView);
        recyclerView.setAdapter(wrapperAdapter);
        tabClickObserver = new TabClickObserver2(this);
        rssList = new ArrayList<>();
        gridAdapter = new RssAdapter(getActivity(), rssList);
        defaultRssGrid.setAdapter(gridAdapter);
        gridAdapter.setListener(this);
    }

    /**
     * Fetches sources through getRecommendRss, and RssCallback2 puts the result into the grid.
     * Offline it posts message 1 instead.
     */
    final void loadSubscribedRss() {

            if (getActivity()!=null){
                if(getActivity()!=null && NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.noneNet){
                    handler.sendEmptyMessage(1);
                }else {
                    SourceManager.getInstance(getActivity().getApplicationContext()).getRecommendRss(new RssCallback2(this));
                }
            }

    }

    /**
     * Fetches through getSubRss with RssLoadCallback; onResume calls it while rssLoaded is false.
     * Offline it posts message 1 instead.
     */
    final void loadRecommendRss() {
        if (getActivity()!=null){
            if(getActivity()!=null && NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.noneNet){
                handler.sendEmptyMessage(1);
            }else {
                SourceManager.getInstance(getActivity().getApplicationContext()).getSubRss(new RssLoadCallback(this));
            }
        }


    }
    /**
     * A refresh is due when more than 60000 ms have passed since the time stored under "rssc", or
     * when the subscription ids changed since onPause. Even then it returns true only on wifi: a
     * stored 0 is always stale, but on mobile data the result is still false.
     */
    private boolean shouldRefreshRss() {
        long lastUpdate = Tools.getLongInformain("rssc", 0, getActivity());
        boolean needRefresh = (System.currentTimeMillis() - lastUpdate) > 60000;
        needRefresh = needRefresh || (!StringTools.isEmpty(lastRssKey) && !lastRssKey.equals(RssIdStore.getIds(getActivity().getApplicationContext())));
        if (needRefresh && getActivity() != null && NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.wifi) {
            return true;
        }
        return false;
    }
    /**
     * Does nothing until initData has created wrapperAdapter; the result arrives through
     * RssDynamicCallback.
     */
    public void loadDynamic(String rssId){
        if(wrapperAdapter!=null)
            DynamicManager.getInstance(getActivity()).getDynamic(rssId, new RssDynamicCallback(this));
    }
    /**
     * Appends the given news; LoadCacheTask feeds it cached data. It moves the paging cursor to
     * the last item and posts message 4 to finish the load. Next it either starts a network
     * refresh, when shouldRefreshRss allows, or shows the dynamic card and requests a normal ad. A
     * null or empty list posts message 1 offline, and otherwise a refresh from page 1.
     */
    public void onNewsLoaded(ArrayList<ZZNewsinfo> newsList, final DynamicModel dynamicModel) {
        if (newsList != null && newsList.size() > 0) {
            this.newsList.addAll(newsList);
            // Load-more continues after this item: the last item's content id becomes the next
            // cursor.
            lastContentId = this.newsList.get(this.newsList.size() - 1).getContent_id();
            newsAdapter.setNewsList(this.newsList);
            wrapperAdapter.notifyDataSetChanged();
            handler.sendEmptyMessage(4);
            rssManagerItem.setVisibility(View.VISIBLE);
            recyclerView.scrollToPosition(0);
            if (shouldRefreshRss()) {
                handler.sendEmptyMessage(8);
                handler.sendEmptyMessage(3);
                loadDynamic("qrss");
            } else {
                if(dynamicModel!=null){
                    // Only the dynamic card ever takes header index 1, so this check stops a
                    // second card from being added.
                    if(wrapperAdapter.getHeaderView(1)==null){
                        wrapperAdapter.addHeaderView(new ChannelDynamicView(getActivity(), dynamicModel));
                        wrapperAdapter.notifyDataSetChanged();
                        dynamicShown = true;
                    }
                }else{
                    loadDynamic("qrss");
                }
                adApiMgr.getFlowAd(adCallback, sessionId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adFlowNormalId, 288, 216, null);
            }
        } else {
            if(getActivity()!=null && NetWorkUtil.getAPNType(getActivity()) == NetWorkUtil.netType.noneNet){
                handler.sendEmptyMessage(1);
            }else{
                handler.sendEmptyMessage(3);
                loadDynamic("qrss");
            }
        }

    }
    /**
     * Reads the cached news list and dynamic model on a background thread, then passes both to
     * onNewsLoaded on the main thread. Either may be null when nothing was cached; onNewsLoaded
     * treats null news as an empty load.
     */
    class LoadCacheTask extends AsyncTask<String, Void, String> {
        private ArrayList<ZZNewsinfo> cachedNews = null;
        private DynamicModel cachedDynamic = null;
        @Override
        protected String doInBackground(String... params) {
            cachedNews = (ArrayList<ZZNewsinfo>) cacheManager.load("rss");
            cachedDynamic =(DynamicModel) cacheManager.load("rss_dynamic"); //读取缓存
            return "ok";
        }
    
        @Override
        protected void onPostExecute(String result) {
            onCacheLoaded(result);
        }

        @SuppressWarnings("unchecked")
        protected void onCacheLoaded(String result) {
            // Drops the result if the activity went away or began finishing while the task ran.
            if (getActivity() != null && !getActivity().isFinishing() && result.equalsIgnoreCase("ok")) {
                onNewsLoaded(cachedNews, cachedDynamic);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Resets all paging and ad state for this instance. sessionId is the MD5 of the device IMEI,
     * the package name and the current time, so each instance sends its own id with ad requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();  
        channelIndex = args.getInt("currentIndex");
        adSequence = 1;
        adPageIndex = 0;
        lastContentId = null;
        pageNo = 1;
        loading = false;
        dynamicShown = false;
        rssLoaded = false;
        loadState = -1;
        sessionId = GetFileMD5.getMD5Str(DeviceConfig.imei + "com.alnedex.basics" + System.currentTimeMillis());
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_channel, null);
        bindViews(rootView);
        bindRefreshHint(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes every pending message and runnable, including a scheduled refreshTask, so nothing
     * touches the destroyed views. The loaded flags and lastRssKey are reset, so a new view loads
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newsList.clear();
        handler.removeCallbacksAndMessages(null);
        BasicsConfig.getInstance().getDataManager().deleteObserver("tab_onclick", tabClickObserver);
        gridLoaded = false;
        rssLoaded = false;
        lastRssKey = "";
    }
    @Override
    public void onPause() {
        super.onPause();
        // Remembers the current ids so shouldRefreshRss can detect subscription changes made
        // before the fragment resumes.
        lastRssKey = RssIdStore.getIds(getActivity().getApplicationContext());
    }

    /**
     * Acts only when this page is visible. With subscriptions, an adapter with no list yet shows
     * the loading hint and reads the cache; otherwise a due refresh shows the spinner (8) and
     * reloads page 1 (3). Without subscriptions it fetches sources until rssLoaded is set, then
     * shows the loaded grid (10) or retries through the loading hint (8, 9).
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (hasRssChannel()) {
                if (newsAdapter != null && newsAdapter.getNewsList() == null) {
                    if(defaultRssLayout!=null){
                        defaultRssLayout.setVisibility(View.GONE);
                    }
                    if(refreshHintView!=null){
                        refreshHintView.setState(1);
                        refreshHintView.setVisibility(View.VISIBLE);
                    }
                    if(locationNoDataBg!=null){
                        locationNoDataBg.setVisibility(View.GONE);
                    }
                    new LoadCacheTask().execute();
                } else if (refreshLayout != null && shouldRefreshRss()) {
                    handler.sendEmptyMessage(8);
                    handler.sendEmptyMessage(3);
                }
                if (tabClickObserver != null){
                    // Removed when setUserVisibleHint(false) is called or the view is destroyed.
                    BasicsConfig.getInstance().getDataManager().addObserver("tab_onclick", tabClickObserver);
                }
            } else {
                if (!rssLoaded) {
                    loadRecommendRss();
                } else {
                    if (gridLoaded) {
                        handler.sendEmptyMessage(10);
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(8);
                            handler.sendEmptyMessage(9);
                        }
                    }
                }
            }
        }
        LogTools.showLogM("sub channel onResume");
        
    }
/**
 * When the page becomes visible, this registers the tab-click observer and repeats onResume's
 * choice of load. The branch without subscriptions never calls loadRecommendRss here. When the
 * page becomes hidden, the observer is removed.
 */
@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
        if (tabClickObserver != null){
            BasicsConfig.getInstance().getDataManager().addObserver("tab_onclick", tabClickObserver);
        }
        
        if (hasRssChannel()) {
            if (newsAdapter != null && newsAdapter.getNewsList() == null) {
                if(defaultRssLayout!=null){
                    defaultRssLayout.setVisibility(View.GONE);
                }
                if(refreshHintView!=null){
                    refreshHintView.setState(1);
                    refreshHintView.setVisibility(View.VISIBLE);
                }
                if(locationNoDataBg!=null){
                    locationNoDataBg.setVisibility(View.GONE);
                }
                new LoadCacheTask().execute();
            } else if (refreshLayout != null && shouldRefreshRss()) {
                handler.sendEmptyMessage(8);
                handler.sendEmptyMessage(3);
            }
        } else {
            if (gridLoaded) {
                handler.sendEmptyMessage(10);
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(8);
                    handler.sendEmptyMessage(9);
                }
            }
        }
    }else{
        BasicsConfig.getInstance().getDataManager().deleteObserver("tab_onclick", tabClickObserver);
    }
        
}

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it alive, and
     * drops any message once it has been collected. Messages 1 and 6 handle load errors, 2 starts
     * load-more and 3 refreshes from page 1. 4 and 5 finish a load, and 7 ends one with footer
     * state 5 or by stopping the spinner. 8 and 13 post the show and hide spinner runnables after
     * 100 ms, and 9 shows the loading hint and then posts RssLoadRunnable. 10 shows the grid, 11
     * the grid's error state, and 12 empties the list.
     */
    static class ChannelHandler extends Handler {
        WeakReference<RssChannelFragment> fragmentRef;

        public ChannelHandler(RssChannelFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef.get() == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // loading news error
                    fragmentRef.get().loading = false;
                    //如果Adapter的数据是空 显示：加载错误
                    //否则 判定加载类型的状态 用下面的方法显示出来
                    if (fragmentRef.get().newsAdapter.getNewsList() == null || fragmentRef.get().newsAdapter.getNewsList().size() == 0) {
                        if (fragmentRef.get().refreshHintView != null) {
                            fragmentRef.get().refreshLayout.setVisibility(View.GONE);
                            fragmentRef.get().refreshHintView.setVisibility(View.VISIBLE);
                            fragmentRef.get().refreshHintView.setState(0);
                        }
                    } else {
                        // Once items are shown, an error only changes the footer after a
                        // load-more, or stops the spinner after a refresh.
                        if (fragmentRef.get().loadState == 2) {
                            fragmentRef.get().footerView.setState(4);
                            //更新UI
                            fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
                        } else if (fragmentRef.get().loadState == 3) {
                            sendEmptyMessage(13);
                        }
                    }
                    // Stops a running spinner even when the branch above already sent 13.
                    if (fragmentRef.get().refreshLayout.isRefreshing()) {
                        sendEmptyMessage(13);
                    }
                    if (fragmentRef.get().getActivity() != null && NetWorkUtil.getAPNType(fragmentRef.get().getActivity()) == NetWorkUtil.netType.noneNet) {
                        ToastHelper.showToast(fragmentRef.get().getActivity(), fragmentRef.get().getString(R.string.no_network));
                    }
                    break;
                case 2:
                    //上拉加载更多
                    fragmentRef.get().loadState = 2;
                    // loadNewsPage runs before loading is set to true, because it returns early
                    // while loading is true.
                    fragmentRef.get().loadNewsPage(fragmentRef.get().pageNo, fragmentRef.get().lastContentId);
                    fragmentRef.get().footerView.setState(2);
                    fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
                    fragmentRef.get().loading = true;
                    break;
                case 3:
                    //下拉刷新
                    if (fragmentRef.get().newsList !=null && fragmentRef.get().newsList.size() > 0) {
                        fragmentRef.get().refreshHintView.setVisibility(View.GONE);
                        fragmentRef.get().refreshHintView.setState(0);
                    } else {
                        fragmentRef.get().refreshHintView.setVisibility(View.VISIBLE);
                        fragmentRef.get().refreshHintView.setState(1);
                    }
                    if (fragmentRef.get().locationNoDataBg != null) {
                        fragmentRef.get().locationNoDataBg.setVisibility(View.GONE);
                    }
                    if(fragmentRef.get().defaultRssLayout != null){
                        fragmentRef.get().defaultRssLayout.setVisibility(View.GONE);
                    }
                    // loadState must be 3 before loadNewsPage runs, since that value makes it
                    // request page 1 with cursor 0.
                    fragmentRef.get().loadState = 3;
                    fragmentRef.get().pageNo = 1;
                    fragmentRef.get().loadNewsPage(1, "0");
                    fragmentRef.get().loading = true;
                    break;
                case 4:
                    fragmentRef.get().loadState = 4;
                    fragmentRef.get().loading = false;
                    // After a refresh pageNo goes from 1 to 2, so the next load-more asks for page
                    // 2.
                    fragmentRef.get().pageNo++;
                    fragmentRef.get().refreshHintView.setVisibility(View.GONE);
                    fragmentRef.get().refreshHintView.setState(0);
                    fragmentRef.get().refreshLayout.setVisibility(View.VISIBLE);
                    fragmentRef.get().refreshLayout.setEnabled(true);
                    // Stops the spinner and re-enables swipe-to-refresh.
                    sendEmptyMessage(13);
                    fragmentRef.get().footerView.setState(1);
                    fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
                    fragmentRef.get().rssManagerItem.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    fragmentRef.get().loadState = 5;
                    fragmentRef.get().loading = false;
                    fragmentRef.get().pageNo++;
                    if (fragmentRef.get().defaultRssLayout != null) {
                        fragmentRef.get().defaultRssLayout.setVisibility(View.GONE);
                    }
                    if (fragmentRef.get().rssManagerItem != null) {
                        fragmentRef.get().rssManagerItem.setVisibility(View.VISIBLE);
                    }
                    fragmentRef.get().refreshHintView.setVisibility(View.GONE);
                    fragmentRef.get().refreshHintView.setState(0);
                    fragmentRef.get().refreshLayout.setVisibility(View.VISIBLE);
                    fragmentRef.get().refreshLayout.setEnabled(true);
                    sendEmptyMessage(13);
                    break;
                case 6:
                    // loading news error
                    fragmentRef.get().loading = false;
                    if (fragmentRef.get().newsAdapter.getNewsList() == null || fragmentRef.get().newsAdapter.getNewsList().size() == 0) {
                        if (fragmentRef.get().refreshHintView != null) {
                            fragmentRef.get().refreshHintView.setVisibility(View.VISIBLE);
                            fragmentRef.get().refreshHintView.setState(0);
                        }
                    } else {
                        if (fragmentRef.get().loadState == 2) {
                            fragmentRef.get().footerView.setState(3);
                            fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
                        } else if (fragmentRef.get().loadState == 3) {
                            
                            sendEmptyMessage(13);
                        }
                    }
                    if (fragmentRef.get().getActivity() != null && NetWorkUtil.getAPNType(fragmentRef.get().getActivity()) == NetWorkUtil.netType.noneNet) {
                            ToastHelper.showToast(fragmentRef.get().getActivity(), fragmentRef.get().getString(R.string.no_network));
                    }
                    break;
                case 7:
                    fragmentRef.get().loading = false;
                    if (fragmentRef.get().loadState == 2) {
                        fragmentRef.get().footerView.setState(5);
                        fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
                    } else if (fragmentRef.get().loadState == 3) {
                        sendEmptyMessage(13);
                    }
                    break;
                case 8:
                    fragmentRef.get().refreshLayout.setVisibility(View.VISIBLE);
                    fragmentRef.get().refreshLayout.postDelayed(new RssShowRefreshRunnable(this),100);
                    break;
                case 9:
                    // 显示“加载中”
                    fragmentRef.get().refreshHintView.setState(1);
                    if (fragmentRef.get().defaultRssLayout != null) {
                        fragmentRef.get().defaultRssLayout.setVisibility(View.GONE);
                    }
                    if (fragmentRef.get().locationNoDataBg != null) {
                        fragmentRef.get().locationNoDataBg.setVisibility(View.GONE);
                    }
                    fragmentRef.get().refreshHintView.setVisibility(View.VISIBLE);
                    fragmentRef.get().refreshLayout.setVisibility(View.GONE);
                    postDelayed(new RssLoadRunnable(this), 10);
                    break;
                case 10:
                    fragmentRef.get().refreshLayout.setVisibility(View.GONE);
                    fragmentRef.get().refreshHintView.setVisibility(View.GONE);
                    fragmentRef.get().refreshHintView.setState(0);
                    // The list container and hint are hidden, so the grid of sources replaces all
                    // other content.
                    fragmentRef.get().defaultRssGrid.setVisibility(View.VISIBLE);
                    fragmentRef.get().defaultRssLayout.setVisibility(View.VISIBLE);
                    fragmentRef.get().gridAdapter.notifyDataSetChanged();
                    break;
                case 11:
                    // 推荐的订阅源，RSS接口加载错误
                    fragmentRef.get().refreshHintView.setVisibility(View.VISIBLE);
                    fragmentRef.get().refreshLayout.setVisibility(View.GONE);
                    if (fragmentRef.get().nodataStub != null) {
                        fragmentRef.get().nodataStub.setVisibility(View.GONE);
                    }
                    fragmentRef.get().refreshHintView.setState(0);
                    break;
                case 12:
                    fragmentRef.get().loading = false;
                    // Empties the held news; showListView then shows the list container with its
                    // no-data background.
                    if (fragmentRef.get().newsList != null) {
                        fragmentRef.get().newsList.clear();
                    }
                    
                    if(fragmentRef.get().rssManagerItem != null){
                        fragmentRef.get().rssManagerItem.setVisibility(View.VISIBLE);
                    }
                    fragmentRef.get().wrapperAdapter.notifyDataSetChanged();
                    fragmentRef.get().showListView();
                    sendEmptyMessage(13);
                    break;
                case 13:
                    // Hides the spinner 100 ms later and re-enables the gesture that message 4 or
                    // 5 also enables.
                    fragmentRef.get().refreshLayout.postDelayed(new RssHideRefreshRunnable(this), 100);
                    fragmentRef.get().refreshLayout.setEnabled(true);
                    break;
            }
        }
    }
}
