/*
 * Shows one news channel as a RecyclerView list with a footer and an optional dynamic header, fed
 * first from a local cache and then from the content SDK. onCreate reads the arguments,
 * onCreateView builds the views, and onActivityCreated wires adapters and callbacks, so initData
 * relies on recyclerView and footerView already existing. When the page becomes visible with no
 * list, CacheLoadTask reads cached news and dynamic data and hands them to onNewsLoaded, which may
 * start a refresh. Loads and UI state changes are driven by integer messages to ChannelHandler,
 * which set loadType and loading, call loadPage, and update the refresh layout, hint and footer.
 */
package com.alnedex.basics.main.channel2;

import android.annotation.SuppressLint;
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

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.AdApiMgr;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.base.BaseFragment;
import com.alnedex.basics.config.AdConfig;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.dynamic.manager.DynamicManager;
import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.basics.main.channel.ChannelAdapter;
import com.alnedex.basics.main.ui.HeaderFooterAdapter;
import com.alnedex.basics.topic.ChannelIdUtil;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.ObjectStore;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.ZZSDKManager;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.Channel;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.type.ContentType;
import com.alnedex.se.model.type.DisplayType;
import com.alnedex.se.model.type.LinkType;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observer;

public class ChannelFragment extends BaseFragment {
    /**
     * Appended to in onNewsLoaded and cleared in onDestroyView.
     */
    ArrayList<ZZNewsinfo> newsList;
    Channel channel;
    /**
     * Page number passed to loadPage; starts at 1 and is advanced by handler messages 4, 5 and 11.
     */
    private int pageIndex = 1;
    AdApiMgr adApiMgr;
    private Observer tabClickObserver;
    private ZZReuqestListener<ZZNews<ZZNewsinfo>> listRequestListener;
    private DownloadCallback<FlowAd> bannerAdCallback;
    ZZNewsinfo adNewsinfo;
    /**
     * Kind of load last started or finished: 2 loads more, 3 and 10 refresh, 4, 5 and 11 are set
     * after results, and -1 means none yet. Messages 1, 6 and 7 use it to decide between footer
     * and refresh-indicator updates.
     */
    int loadType = -1;
    /**
     * True while a list request is outstanding; loadPage returns without doing anything while it
     * is set.
     */
    boolean loading = false;
    int pageCounter = 1;
    private DownloadCallback<FlowAd> topAdCallback;
    /**
     * Counts top-ad requests; each one moves the pageCounter value that triggers the next to 4 *
     * rounds + 2, that is 2, then 6, then 10.
     */
    private int adRequestRounds = 0;
    int currentIndex;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    HeaderFooterAdapter<ChannelAdapter> wrapperAdapter;
    ChannelAdapter newsAdapter;

    private XFooterView footerView;
    RefreshHintView refreshHintView;
    ObjectStore cacheManager;
    /**
     * List id sent to the SDK; taken from the channel, or packed from the channel name when the
     * channel reports 0.
     */
    private int scenario;
    ChannelHandler handler;
    /**
     * Set once a dynamic header has been added in onNewsLoaded.
     */
    boolean adShown = false;

    /**
     * Per-instance id: MD5 of the device IMEI, the package name and the creation time, passed with
     * every ad request from this fragment.
     */
    private String requestId;

    /**
     * Arguments are read back in onCreate, which needs them to be present, so instances should be
     * made through this method.
     */
    public static ChannelFragment newInstance(Channel channel, int currentIndex) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        args.putInt("currentIndex", currentIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts one ad request and, depending on loadType, one list request. With no network it posts
     * message 1 instead. Callers set loadType before the call and set loading after it, because
     * this method returns early while loading is true.
     */
    private void loadPage(int pindex) {
        if(this.getActivity() == null) {
            return;
        }

        if(this.getActivity() != null && NetWorkUtil.getAPNType(this.getActivity()) == NetWorkUtil.netType.noneNet) {
            this.handler.sendEmptyMessage(1);
        } else if(!this.loading) {
            LogTools.showLogA("页数：" + pindex);
            // Every fifth page, e.g. 5 or 10, the image loader's memory cache is cleared first.
            if(pindex % 5 == 0) {
                LogTools.showLogA("页数够了清理缓存：");
                ImageLoader2.clearMemory2(this.getActivity());
            }

            // The top-ad request replaces the normal one when pageCounter reaches 4 *
            // adRequestRounds + 2. With no rounds yet that is 2, and after one round it is 6.
            // Bumping the round count makes each threshold fire once.
            if(this.pageCounter == 4 * this.adRequestRounds + 2) {
                ++this.adRequestRounds;
                this.adApiMgr.getFlowAd(this.topAdCallback, this.requestId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adFlowBannerId, 1020, 573, null);
            } else {
                this.adApiMgr.getFlowAd(this.bannerAdCallback, this.requestId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adFlowNormalId, 288, 216, null);
            }

            // Every list call gets the same type filters and the same argument 10; only the SDK
            // method differs by loadType.
            ContentType[] contentTypes;
            contentTypes = new ContentType[2];
            contentTypes[0] = ContentType.NEWS;
            contentTypes[1] = ContentType.SUBJECT;
            DisplayType[] displayTypes;
            displayTypes = new DisplayType[4];
            displayTypes[0] = DisplayType.PLAIN_TEXT;
            displayTypes[1] = DisplayType.IMG_SINGLE;
            displayTypes[2] = DisplayType.IMG_THREE;
            displayTypes[3] = DisplayType.IMG_FULL;
            LinkType[] linkTypes;
            linkTypes = new LinkType[2];
            linkTypes[0] = LinkType.WEB_VIEW;
            linkTypes[1] = LinkType.NATIVE;

            // loadType 10 and 3 both refresh and 2 loads more. Any other value sends no list
            // request, although the ad request above has already gone out.
            if(this.loadType == 10) {
                ZZSDKManager.listRefresh(this.getActivity(), this.scenario, 10, contentTypes, displayTypes, linkTypes, this.listRequestListener);
            } else if(this.loadType == 2) {
                ZZSDKManager.listLoadmore(this.getActivity(), this.scenario, 10, contentTypes, displayTypes, linkTypes, this.listRequestListener);
            } else if(this.loadType == 3) {
                ZZSDKManager.listRefresh(this.getActivity(), this.scenario, 10, contentTypes, displayTypes, linkTypes, this.listRequestListener);
            }

        }
    }

    /**
     * The refresh layout starts hidden and disabled; handler messages 4, 5 and 11 make it visible
     * and enable it once a load succeeds.
     */
    private void initViews(View root) {
        this.recyclerView = (RecyclerView)root.findViewById(R.id.recyclerview);
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setOnScrollListener(new RecyclerScrollListener(this));
        int ftsize = this.getResources().getDimensionPixelSize(R.dimen.load_more_height);
        // Created here but attached as the list footer in initData, which runs later in
        // onActivityCreated.
        this.footerView = new XFooterView(this.getActivity(), ftsize);
        this.footerView.setState(1);
        this.refreshLayout = (SwipeRefreshLayout)root.findViewById(R.id.swipeRefreshLayout);
        this.refreshLayout.setColorSchemeColors(-16776961, -65536);
        // Layer type 0 is View.LAYER_TYPE_NONE.
        this.refreshLayout.setLayerType(0, null);

        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setVisibility(View.GONE);
        this.refreshLayout.setOnRefreshListener(new ChannelRefreshListener(this));
    }

    /**
     * Runs ChannelSaveDynamicRunnable on a new thread so the caller returns at once; processNews
     * does the same for a news list.
     */
    void loadDynamicAsync(DynamicModel forecast) {
        Thread thread = new Thread(new ChannelSaveDynamicRunnable(this, forecast));
        thread.start();
    }

    void processNews(ArrayList<ZZNewsinfo> newsList) {
        Thread thread = new Thread(new ChannelSaveNewsRunnable(this, newsList));
        thread.start();
    }

    /**
     * Needs recyclerView and footerView from initViews. The scenario id falls back to a value
     * packed from the channel name when the channel reports 0. All request callbacks and the
     * handler are created here, before any load can be posted.
     */
    private void initData() {
        this.adApiMgr = new AdApiMgr(this.getActivity());
        this.cacheManager = new ObjectStore(this.getActivity());
        this.newsList = new ArrayList();
        this.newsAdapter = new ChannelAdapter(this.getActivity());
        this.handler = new ChannelHandler(this);
        if(this.channel != null) {
            this.scenario = this.channel.getScenario();
            if(this.scenario == 0) {
                this.scenario = ChannelIdUtil.packRgb(1, 1, ChannelIdUtil.getChannelId(this.channel.getName()));
            }

            this.newsAdapter.setChannelId(this.scenario);
        }
        this.listRequestListener = new ChannelNewsRequestListener(this);
        this.bannerAdCallback = new ChannelTopAdCallback(this);
        this.topAdCallback = new ChannelBottomAdCallback(this);
        this.wrapperAdapter = new HeaderFooterAdapter(this.newsAdapter);
        // The footer is added only when slot 0 is empty, so the list never gets a second footer.
        if(this.wrapperAdapter.getFooterView(0) == null) {
            this.wrapperAdapter.addFooterView(this.footerView);
        }

        this.recyclerView.setAdapter(this.wrapperAdapter);
        // Only created here; it is registered when the fragment becomes visible, in onResume or
        // setUserVisibleHint.
        this.tabClickObserver = new ChannelVisibilityObserver(this);
    }

    /**
     * Hidden at first. onResume or setUserVisibleHint shows it in state 1 while the cache loads,
     * and its retry action goes to ChannelRefreshHintListener.
     */
    private void initRefreshHint(View root) {
        this.refreshHintView = (RefreshHintView)root.findViewById(R.id.refreshHintView);
        this.refreshHintView.setVisibility(View.GONE);
        this.refreshHintView.setOnClickRefreshListener(new ChannelRefreshHintListener(this));
    }

    // Refresh is due when the last refresh is older than ten minutes and the device is on wifi
    private boolean isCacheExpired() {
        // The time is read under the channel name with 0 as the default, so a channel never
        // refreshed always counts as expired when on wifi.
        long lastRefreshTime = Tools.getLongInformain(this.channel.getName(), 0L, this.getActivity());
        return System.currentTimeMillis() - lastRefreshTime > 600000L && this.getActivity() != null && NetWorkUtil.getAPNType(this.getActivity()) == NetWorkUtil.netType.wifi;
    }

    @Override
    public int getListId() {
        return this.scenario;
    }

    /**
     * Skipped until initData has created wrapperAdapter; the result is delivered to
     * ChannelDynamicCallback.
     */
    public void loadDynamic(String dlocation) {
        if(this.wrapperAdapter != null) {
            DynamicManager.getInstance(this.getActivity()).getDynamic(dlocation, new ChannelDynamicCallback(this));
        }
    }

    /**
     * Shows cached items and decides what to fetch next. With items, message 4 marks the load
     * done. Then, when the cache is stale, messages 8 and 3 make the refresh layout visible and
     * reload, and a fresh dynamic is requested. Otherwise the cached dynamic becomes the header,
     * or is fetched when absent, and a normal ad is requested. With no items, message 1 is sent
     * when offline and message 10 otherwise.
     */
    public void onNewsLoaded(ArrayList<ZZNewsinfo> newsList, DynamicModel dynamic) {
        if(newsList != null && newsList.size() > 0) {
            this.newsList.addAll(newsList);
            // The adapter receives only this batch, while the field newsList keeps everything
            // added so far.
            this.newsAdapter.setNewsList(newsList);
            this.wrapperAdapter.notifyDataSetChanged();
            // Message 4 advances pageIndex, clears loading and enables pull-to-refresh before any
            // refresh is posted, so the following message 3 is not blocked by loading.
            this.handler.sendEmptyMessage(4);
            this.recyclerView.scrollToPosition(0);
            if(this.isCacheExpired()) {
                this.handler.sendEmptyMessage(8);
                this.handler.sendEmptyMessage(3);
                this.loadDynamic("qcn" + this.channel.getId());
            } else {
                if(dynamic != null) {
                    // The header is added at most once, even if onNewsLoaded runs again.
                    if(this.wrapperAdapter.getHeaderView(0) == null) {
                        ChannelDynamicView dynamicView = new ChannelDynamicView(this.getActivity(), dynamic);
                        this.wrapperAdapter.addHeaderView(dynamicView);
                        this.wrapperAdapter.notifyDataSetChanged();
                        this.adShown = true;
                    }
                } else {
                    this.loadDynamic("qcn" + this.channel.getId());
                }

                this.adApiMgr.getFlowAd(this.bannerAdCallback, this.requestId, AdConfig.adAppId, "qiyequdaogongban", AdConfig.adFlowNormalId, 288, 216, null);
            }
        } else if(this.getActivity() != null && NetWorkUtil.getAPNType(this.getActivity()) == NetWorkUtil.netType.noneNet) {
            this.handler.sendEmptyMessage(1);
        } else {
            this.handler.sendEmptyMessage(10);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs here rather than in onCreate because it needs the views built in
        // onCreateView.
        super.onActivityCreated(savedInstanceState);
        this.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.channel = (Channel)this.getArguments().getSerializable("channel");
        this.currentIndex = this.getArguments().getInt("currentIndex");
        // Load state is reset so each instance starts at page 1 with no load in flight and no ad
        // rounds.
        this.adShown = false;
        this.pageCounter = 1;
        this.adRequestRounds = 0;
        this.pageIndex = 1;
        this.loading = false;
        this.loadType = -1;
        this.requestId = GetFileMD5.getMD5Str(DeviceConfig.imei + "com.alnedex.basics" + System.currentTimeMillis());
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, which is why the InflateParams lint warning is suppressed.
        View root = inflater.inflate(R.layout.fm_channel, null);
        this.initViews(root);
        this.initRefreshHint(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pending handler messages are dropped so none touch the released views, and the tab
        // observer is unregistered.
        super.onDestroyView();
        this.newsList.clear();
        this.handler.removeCallbacksAndMessages(null);
        BasicsConfig.getInstance().getDataManager().unregisterObserver("tab_onclick", this.tabClickObserver);
        LogTools.i("rr", "release");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogTools.showLogM(this.channel.getName() + " onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user sees reacts. When the adapter has no list yet, the hint shows its
        // loading state and the cache is read in the background. The tab observer is registered
        // again on each resume.
        if(this.getUserVisibleHint()) {
            if(this.newsAdapter != null && this.newsAdapter.getNewsList() == null) {
                if(this.refreshHintView != null) {
                    this.refreshHintView.setState(1);
                    this.refreshHintView.setVisibility(View.VISIBLE);
                }

                (new ChannelFragment.CacheLoadTask()).execute(new String[0]);
            }

            if(this.tabClickObserver != null) {
                BasicsConfig.getInstance().getDataManager().registerObserver("tab_onclick", this.tabClickObserver);
            }
        }

        LogTools.showLogM(this.channel.getName() + " onResume ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(this.tabClickObserver != null) {
                BasicsConfig.getInstance().getDataManager().registerObserver("tab_onclick", this.tabClickObserver);
            }

            if(this.newsAdapter != null && this.newsAdapter.getNewsList() == null) {
                if(this.refreshHintView != null) {
                    this.refreshHintView.setState(1);
                    this.refreshHintView.setVisibility(View.VISIBLE);
                }

                (new ChannelFragment.CacheLoadTask()).execute(new String[0]);
            } else if(this.refreshLayout != null && this.isCacheExpired()) {
                if(this.handler != null) {
                    this.handler.sendEmptyMessage(8);
                    this.handler.sendEmptyMessage(3);
                } else {
                    this.loadType = 3;
                    this.loadPage(1);
                }
            }
        } else {
            BasicsConfig.getInstance().getDataManager().unregisterObserver("tab_onclick", this.tabClickObserver);
        }

    }

    /**
     * Reads cached news under the channel name, and cached dynamic data under the channel id plus
     * "dynamic", off the main thread. On the main thread it passes both to onNewsLoaded. loadCache
     * always returns "ok", so a null result from the store reaches onNewsLoaded and takes its
     * empty-list path.
     */
    private class CacheLoadTask extends AsyncTask {
        private ArrayList<ZZNewsinfo> newsCache;
        private DynamicModel dynamicCache;

        private CacheLoadTask() {
            this.newsCache = null;
            this.dynamicCache = null;
        }

        protected String loadCache(String... params) {
            if(ChannelFragment.this.cacheManager == null) {
                ChannelFragment.this.cacheManager = new ObjectStore(ChannelFragment.this.getActivity());
            }

            this.newsCache = (ArrayList)ChannelFragment.this.cacheManager.load(ChannelFragment.this.channel.getName());
            this.dynamicCache = (DynamicModel)ChannelFragment.this.cacheManager.load(ChannelFragment.this.channel.getId() + "dynamic");
            return "ok";
        }

        protected void onCacheLoaded(String result) {
            // Skipped when the fragment is detached or its activity is finishing, since
            // onNewsLoaded works on views and the activity.
            if(ChannelFragment.this.getActivity() != null && !ChannelFragment.this.getActivity().isFinishing()) {
                if(result.equalsIgnoreCase("ok")) {
                    ChannelFragment.this.onNewsLoaded(this.newsCache, this.dynamicCache);
                }

            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return this.loadCache((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.onCacheLoaded((String)result);
        }
    }

    /**
     * Created in initData, so its messages run on the main thread. It holds the fragment only
     * weakly, so queued messages do not keep a destroyed fragment alive. Codes 2, 3 and 10 start
     * loads, and 4, 5 and 11 finish a successful one. Codes 1, 6 and 7 clear loading and update
     * the footer or hint according to loadType. Codes 8 and 9 post refresh-layout runnables after
     * 100 ms.
     */
    static class ChannelHandler extends Handler {
        WeakReference<ChannelFragment> fragmentRef;

        public ChannelHandler(ChannelFragment owner) {
            this.fragmentRef = new WeakReference(owner);
        }

        @Override
        public void handleMessage(Message message) {
            // Messages that arrive after the fragment has been collected are ignored.
            if(this.fragmentRef.get() != null) {
                super.handleMessage(message);
                int what = message.what;
                switch(what) {
                    // With items shown, a load more sets the footer to state 4 and a refresh sends
                    // 9. With nothing shown, the hint replaces the list in state 0. A toast
                    // follows if there is still no network.
                    case 1:
                        (this.fragmentRef.get()).loading = false;
                        if((this.fragmentRef.get()).newsAdapter.getNewsList() != null && (this.fragmentRef.get()).newsAdapter.getNewsList().size() != 0) {
                            if((this.fragmentRef.get()).loadType == 2) {
                                (this.fragmentRef.get()).footerView.setState(4);
                                (this.fragmentRef.get()).wrapperAdapter.notifyDataSetChanged();
                            } else if((this.fragmentRef.get()).loadType == 3) {
                                this.sendEmptyMessage(9);
                            }
                        } else if((this.fragmentRef.get()).refreshHintView != null) {
                            (this.fragmentRef.get()).refreshLayout.setVisibility(View.GONE);
                            (this.fragmentRef.get()).refreshHintView.setVisibility(View.VISIBLE);
                            (this.fragmentRef.get()).refreshHintView.setState(0);
                        }

                        // A refresh layout that is still refreshing gets message 9 whatever
                        // loadType is, so 9 can be sent twice.
                        if((this.fragmentRef.get()).refreshLayout.isRefreshing()) {
                            this.sendEmptyMessage(9);
                        }

                        if((this.fragmentRef.get()).getActivity() != null && NetWorkUtil.getAPNType((this.fragmentRef.get()).getActivity()) == NetWorkUtil.netType.noneNet) {
                            ToastHelper.showToast((this.fragmentRef.get()).getActivity(), (this.fragmentRef.get()).getString(R.string.no_network));
                        }
                        break;
                    // loadType is set before loadPage reads it, and loading only after, because
                    // loadPage does nothing while loading is true.
                    case 2:
                        (this.fragmentRef.get()).loadType = 2;
                        (this.fragmentRef.get()).loadPage((this.fragmentRef.get()).pageIndex);
                        (this.fragmentRef.get()).footerView.setState(2);
                        (this.fragmentRef.get()).wrapperAdapter.notifyDataSetChanged();
                        (this.fragmentRef.get()).loading = true;
                        break;
                    case 3:
                        (this.fragmentRef.get()).loadType = 3;
                        (this.fragmentRef.get()).loadPage((this.fragmentRef.get()).pageIndex);
                        (this.fragmentRef.get()).loading = true;
                        break;
                    // Successful load: the next page number is prepared, the hint is hidden and
                    // pull-to-refresh is enabled. Unlike 5 and 11, it also resets the footer to
                    // state 1.
                    case 4:
                        (this.fragmentRef.get()).loadType = 4;
                        (this.fragmentRef.get()).loading = false;
                        ((this.fragmentRef.get())).pageIndex = ((this.fragmentRef.get())).pageIndex + 1;
                        (this.fragmentRef.get()).refreshHintView.setVisibility(View.GONE);
                        (this.fragmentRef.get()).refreshHintView.setState(0);
                        (this.fragmentRef.get()).refreshLayout.setVisibility(View.VISIBLE);
                        (this.fragmentRef.get()).refreshLayout.setEnabled(true);
                        this.sendEmptyMessage(9);
                        (this.fragmentRef.get()).footerView.setState(1);
                        (this.fragmentRef.get()).wrapperAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        (this.fragmentRef.get()).loadType = 5;
                        (this.fragmentRef.get()).loading = false;
                        ((this.fragmentRef.get())).pageIndex = ((this.fragmentRef.get())).pageIndex + 1;
                        (this.fragmentRef.get()).refreshHintView.setVisibility(View.GONE);
                        (this.fragmentRef.get()).refreshHintView.setState(0);
                        (this.fragmentRef.get()).refreshLayout.setVisibility(View.VISIBLE);
                        (this.fragmentRef.get()).refreshLayout.setEnabled(true);
                        this.sendEmptyMessage(9);
                        break;
                    // Like message 1 but with footer state 3. When the list is empty the refresh
                    // layout is left as it is, and a refreshing layout does not get an extra
                    // message 9.
                    case 6:
                        (this.fragmentRef.get()).loading = false;
                        if((this.fragmentRef.get()).newsAdapter.getNewsList() != null && (this.fragmentRef.get()).newsAdapter.getNewsList().size() != 0) {
                            if((this.fragmentRef.get()).loadType == 2) {
                                (this.fragmentRef.get()).footerView.setState(3);
                                (this.fragmentRef.get()).wrapperAdapter.notifyDataSetChanged();
                            } else if((this.fragmentRef.get()).loadType == 3) {
                                this.sendEmptyMessage(9);
                            }
                        } else if((this.fragmentRef.get()).refreshHintView != null) {
                            (this.fragmentRef.get()).refreshHintView.setVisibility(View.VISIBLE);
                            (this.fragmentRef.get()).refreshHintView.setState(0);
                        }

                        if((this.fragmentRef.get()).getActivity() != null && NetWorkUtil.getAPNType((this.fragmentRef.get()).getActivity()) == NetWorkUtil.netType.noneNet) {
                            ToastHelper.showToast((this.fragmentRef.get()).getActivity(), (this.fragmentRef.get()).getString(R.string.no_network));
                        }
                        break;
                    // Only a load more changes the footer, to state 5, and only a refresh sends 9;
                    // other loadTypes just clear loading.
                    case 7:
                        (this.fragmentRef.get()).loading = false;
                        if((this.fragmentRef.get()).loadType == 2) {
                            (this.fragmentRef.get()).footerView.setState(5);
                            (this.fragmentRef.get()).wrapperAdapter.notifyDataSetChanged();
                        } else if((this.fragmentRef.get()).loadType == 3) {
                            this.sendEmptyMessage(9);
                        }
                        break;
                    case 8:
                        (this.fragmentRef.get()).refreshLayout.setVisibility(View.VISIBLE);
                        (this.fragmentRef.get()).refreshLayout.postDelayed(new ChannelShowRefreshRunnable(this), 100L);
                        break;
                    case 9:
                        (this.fragmentRef.get()).refreshLayout.postDelayed(new ChannelHideRefreshRunnable(this), 100L);
                        break;
                    // Refresh used when the cache gave no items. loadPage treats it like 3, but
                    // because loadType stays 10, later messages 1, 6 and 7 change neither the
                    // footer nor the indicator.
                    case 10:
                        (this.fragmentRef.get()).loadType = 10;
                        (this.fragmentRef.get()).loadPage((this.fragmentRef.get()).pageIndex);
                        (this.fragmentRef.get()).loading = true;
                        break;
                    // Same steps as message 5, recorded as loadType 11.
                    case 11:
                        (this.fragmentRef.get()).loadType = 11;
                        (this.fragmentRef.get()).loading = false;
                        ((this.fragmentRef.get())).pageIndex = ((this.fragmentRef.get())).pageIndex + 1;
                        (this.fragmentRef.get()).refreshHintView.setVisibility(View.GONE);
                        (this.fragmentRef.get()).refreshHintView.setState(0);
                        (this.fragmentRef.get()).refreshLayout.setVisibility(View.VISIBLE);
                        (this.fragmentRef.get()).refreshLayout.setEnabled(true);
                        this.sendEmptyMessage(9);
                        break;
                    default:
                        break;
                }

            }
        }
    }
}
