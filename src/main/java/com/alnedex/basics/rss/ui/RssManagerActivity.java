/*
 * Shows a two-pane screen for browsing and subscribing to RSS channels, with categories on the
 * left and the chosen category's channels on the right. Loading runs in two parts through
 * RssListController: the loadRecommend category, tracked by categoryState and placed at index 0,
 * and all sources, tracked by infoState. The controller's callbacks post message codes to
 * ActivityHandler, which applies the results on the main thread. Only when both states reach 2 is
 * index 0 filled with the subscribed channels from RssIdStore and category 1 selected.
 * Subscription changes from the adapter or the data manager observer update categories and redraw
 * the selected category.
 */
package com.alnedex.basics.rss.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.rss.RssSubscribeListener;
import com.alnedex.basics.rss.adapter.RssInfoAdapter;
import com.alnedex.basics.rss.adapter.RssTypeAdapter;
import com.alnedex.basics.rss.controller.RssListController;
import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.basics.rss.model.RssConfig;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class RssManagerActivity extends BaseActivity implements RssSubscribeListener {

    /**
     * 上下文
     */
    Context context;
    /**
     * 渠所有分组
     */
    List<RssCategory> categories;
    /**
     * 分组下所有的渠道
     */
    List<RssInfo> infos;
    /**
     * TYPE 的 适配器
     */
    private RssTypeAdapter categoryAdapter;
    /**
     * Shares the infos list, so selectCategory refills infos in place instead of replacing it.
     */
    private RssInfoAdapter infoAdapter;
    /**
     * Callbacks post here so that their view changes run on the main thread.
     */
    ActivityHandler handler;
    private TextView titleView;
    private ImageView backIcon;
    /**
     * 二级界面中的左标签栏List
     */
    private ListView categoryListView;
    /**
     * 二级界面中的右列表
     */
    private ListView infoListView;
    private RefreshHintView refreshHintView;
    private LinearLayout bottomLayout;
    /**
     * Created with this activity as its RssSubscribeListener and released in onDestroy.
     */
    RssListController subscriptionManager;

    /**
     * 分组加载状态：1 加载中，2 成功，3 失败
     */
    int categoryState;
    /**
     * 渠道加载状态：1 加载中，2 成功，3 失败
     */
    int infoState;
    /**
     * 二级栏目即将显示的TYPE
     */
    int selectedCategory;

    @Override
    protected void initLayout() {

        // Order matters: initView creates the lists, adapters and handler, initListener finds the
        // views and binds the adapters, and initData starts loading and needs the hint view
        // already found.
        initView();

        initListener();

        initData();
    }

    /*
     *  选择二级界面中的左标签，形参为标签的Position
	 */
    public void selectCategory(int pos) {
        if ((categories != null) && (categories.size() != 0)) {
            if ((pos >= 0) && (pos < categories.size())) {
                // infos is the adapter's backing list, so it is cleared and refilled rather than
                // reassigned.
                infos.clear();
                infos.addAll(categories.get(pos).getRssList());
                // Position 0 holds the subscribed channels and alone is shown in edit mode.
                if (pos == 0) {
                    infoAdapter.setEditMode(true);
                } else {
                    infoAdapter.setEditMode(false);
                }
                infoAdapter.notifyDataSetChanged();
                categoryAdapter.setSelected(categories.get(pos));
                categoryAdapter.notifyDataSetChanged();
                // Stored so the observers can redraw the same category after a subscription
                // change.
                selectedCategory = pos;
            } else {
                LogTools.showLog("dev.user", "index is less 0 or large rssbytype's size");
            }
        } else {
            LogTools.showLog("dev.user", " rssbytype is null");
        }
    }

    @Override
    public void onRssInfoSelected(RssConfig list) {
        if (handler != null) {
            // Passed on as message 2 so applyCategories runs on the handler's thread.
            handler.obtainMessage(2, list).sendToTarget();
        }
    }

    @Override
    public void onTypeSelected(RssCategory type) {
        if (handler != null) {
            // Message 5 leads to prependCategory, where a null type counts as a failed load.
            handler.obtainMessage(5, type).sendToTarget();
        }
    }

    /**
     * Logs the error and posts message 3, which sets infoState to 3 (failed) and redraws.
     */
    @Override
    public void onSearch(String errMsg) {
        LogTools.showLog("获取源数据数据失败：", StringTools.isEmpty(errMsg) ? "" : errMsg);
        if (handler != null) {
            handler.obtainMessage(3).sendToTarget();
        }
    }

    @Override
    public void onStateChanged(boolean from, int state) {
        // Only from false with state 1 shows the retry hint through message 1; every other
        // combination is ignored.
        if (!from) {
            if (state == 1 && handler != null) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * 初始化数据与适配器
     */
    @Override
    protected void initView() {
        this.context = this;
        // Created without a Looper argument while on the main thread, so its messages are handled
        // there.
        handler = new ActivityHandler(this);
        subscriptionManager = new RssListController(context.getApplicationContext(), this);
        // The adapters keep references to these very lists, so later code changes them in place.
        categories = new ArrayList<RssCategory>(3);
        infos = new ArrayList<RssInfo>(3);
        categoryAdapter = new RssTypeAdapter(context, categories);
        infoAdapter = new RssInfoAdapter(context, infos);
        // 0 means not started; refreshViewState treats it as loading, since a sum with 0 stays
        // below 5.
        categoryState = 0;
        infoState = 0;
        infoAdapter.setListener(new SubscribeChangeListener(this));
    }

    /**
     * Index 0 of the config categories is skipped. The category named recommend_sub_rss_label goes
     * to position 1, right after the subscribed category (position 0 while that has not arrived
     * yet), and the others are appended.
     */
    public void applyCategories(RssConfig config) {

        if ((config != null) && (config.getCategories() != null)) {
            // Success is recorded before the loop so that updateSubscribedList below can fill
            // index 0 when categoryState is already 2.
            infoState = 2;
            for (int i = 1; i < config.getCategories().size(); i++) {
                if (config.getCategories().valueAt(i) != null) {
                    if (this.getString(R.string.recommend_sub_rss_label).equals(config.getCategories().valueAt(i).getName())) {
                        // For example, with the loadRecommend category alone in the list, size 1
                        // gives index 1; with an empty list, index 0.
                        categories.add(Math.min(1, categories.size()), config.getCategories().valueAt(i));
                    } else {
                        categories.add(config.getCategories().valueAt(i));
                    }
                }
            }
            // Whichever of the two loads succeeds second triggers the rebuild, since
            // updateSubscribedList does nothing until both states are 2.
            updateSubscribedList();
            // The entry under key -4 is added last, and only when it has at least one channel;
            // being added after updateSubscribedList, its channels are not scanned in this pass.
            if ((config.getCategories().get(-4) != null) && (config.getCategories().get(-4).getRssList() != null) && (config.getCategories().get(-4).getRssList().size() > 0)) {
                categories.add(config.getCategories().get(-4));
            }
            refreshViewState();
        } else {
            // A null config or a null category map counts as a failed load.
            infoState = 3;
            refreshViewState();
        }
    }

    public void prependCategory(RssCategory type) {
        // null is the failure value passed on from onTypeSelected.
        if (type == null) {
            categoryState = 3;
            refreshViewState();
        } else {
            categoryState = 2;
            if (categories != null) {
                // Index 0 is where updateSubscribedList and selectCategory expect the subscribed
                // category.
                categories.add(0, type);
            }
            updateSubscribedList();
            refreshViewState();
        }
    }

    @Override
    public void onDelete(String msg) {
        // Logs the error and posts message 4, which marks the category load as failed.
        LogTools.showLog("获取源数据数据失败：", StringTools.isEmpty(msg) ? "" : msg);
        if (handler != null) {
            handler.obtainMessage(4).sendToTarget();
        }
    }

    @Override
    protected void initListener() {
        // Views are looked up here, so initView must already have created the adapters they are
        // bound to.
        backIcon = (ImageView) findViewById(R.id.actionbar_material_menu_icon_iv);
        titleView = (TextView) findViewById(R.id.actionbar_material_title_tv);
        titleView.setText(R.string.add_rssinfo_book);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_select_layout);
        refreshHintView = (RefreshHintView) findViewById(R.id.refreshHintView);
        categoryListView = (ListView) findViewById(R.id.book_select_left_listview);
        infoListView = (ListView) findViewById(R.id.book_content_right_listview);
        categoryListView.setAdapter(categoryAdapter);
        infoListView.setAdapter(infoAdapter);
        /*
         * 设置标题Bar的ICON
		 */
        backIcon.setImageResource(R.drawable.icon_back);
        backIcon.setOnClickListener(new ManagerBackClickListener(this));
        refreshHintView.setOnClickRefreshListener(new ManagerRefreshListener(this));
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
        infoListView.setOnItemClickListener(new InfoItemOpenListener(this));
    }

    @Override
    protected void initData() {
        // The category load starts now and the full source load 100 ms later through
        // ManagerLoadRunnable; infoState stays 0 until then, which still shows loading.
        if (subscriptionManager != null) {
            if (refreshHintView != null) {
                refreshHintView.setVisibility(View.VISIBLE);
                refreshHintView.setState(1);
            }
            subscriptionManager.loadRecommend();
            categoryState = 1;
            if (handler != null) {
                handler.postDelayed(new ManagerLoadRunnable(this), 100);
            }
            // Registered under this key and removed with the same key in onDestroy.
            BasicsConfig.getInstance().getDataManager().addObserver("rss_sub_option_success", observer);
        }
    }

    public void showRefreshHint() {
        // Uses hint state 0, the same state refreshViewState shows after a failure, and hides the
        // channel panes.
        if (refreshHintView != null) {
            refreshHintView.setVisibility(View.VISIBLE);
            refreshHintView.setState(0);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void updateSubscribedList() {
        // Does nothing until both loads have succeeded, so callers may invoke it early.
        if ((infoState == 2) && ((categoryState == 2) && categories != null)) {
            // Needs at least one category besides index 0 and a non-empty stored id list;
            // otherwise index 0 keeps its previous channels.
            if ((categories.size() > 1) && !StringTools.isEmpty(RssIdStore.getIds(context.getApplicationContext()))) {
                RssCategory subscribedType = categories.get(0);
                List<RssInfo> subscribedList = new ArrayList<RssInfo>();
                // Scans every category after index 0 and collects each channel whose id RssIdStore
                // holds; a channel listed in two categories is collected twice.
                for (int i = 1; i < categories.size(); i++) {
                    RssCategory type = categories.get(i);
                    if ((type != null) && (type.getRssList() != null) && (type.getRssList().size() != 0)) {
                        for (int j = 0; j < type.getRssList().size(); j++) {
                            if (RssIdStore.containsId(context.getApplicationContext(), type.getRssList().get(j).getId())) {
                                subscribedList.add(type.getRssList().get(j));
                            }
                        }
                    }
                }
                // Replaces the channel list of the category at index 0 with the new list.
                subscribedType.setRssList(subscribedList);
            }
        }
    }

    public void refreshViewState() {
        if ((categoryState == 2) && (infoState == 2)) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            if (refreshHintView != null) {
                refreshHintView.setVisibility(View.GONE);
            }
            // Category 1 is the first after the subscribed one; with only index 0 present, nothing
            // is selected.
            if (categories.size() > 1) {
                categoryAdapter.setSelected(categories.get(1));
                selectCategory(1);
            }
        } else if ((categoryState + infoState) >= 5) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
            if (refreshHintView != null) {
                refreshHintView.setState(0);
                refreshHintView.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
            if (refreshHintView != null) {
                refreshHintView.setState(1);
                refreshHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initLayout so the findViewById calls in initListener find their
        // views.
        this.setContentView(R.layout.activity_rss_manager);
        new SwipeBackLayout(this);
        initSystemBar();
        initLayout();
    }

    /**
     * Initialized at construction, so it already exists when initData registers it from onCreate.
     */
    private Observer observer = new RssObserver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptionManager != null) {
            // Releases the controller, then unregisters the observer with the key used in
            // initData.
            subscriptionManager.release();
        }
        BasicsConfig.getInstance().getDataManager().deleteObserver("rss_sub_option_success", observer);
    }

    /**
     * Holds the activity weakly so that queued messages do not keep it alive. Messages are dropped
     * once it is gone or finishing. Codes: 1 retry hint, 2 applyCategories, 3 infoState 3, 4
     * category failure, 5 prependCategory.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<RssManagerActivity> activityRef;

        public ActivityHandler(RssManagerActivity activity) {
            activityRef = new WeakReference<RssManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity is collected or finishing are dropped
            // without effect.
            if ((activityRef != null) && (activityRef.get() != null) && !activityRef.get().isFinishing()) {
                switch (msg.what) {
                    case 1:
                        activityRef.get().showRefreshHint();
                        break;

                    case 2:
                        // msg.obj carries the RssConfig from onRssInfoSelected.
                        activityRef.get().applyCategories((RssConfig) msg.obj);
                        break;

                    case 3:
                        activityRef.get().infoState = 3;
                        activityRef.get().refreshViewState();
                        break;

                    case 4:
                        activityRef.get().categoryState = 3;
                        activityRef.get().refreshViewState();
                        break;

                    case 5:
                        // msg.obj carries the category from onTypeSelected, which may be null.
                        activityRef.get().prependCategory((RssCategory) msg.obj);
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
