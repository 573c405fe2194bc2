/*
 * Main content area: a custom RelativeLayout that inflates the tabbed pager, the menu button and
 * the add button, loads channels, and ties its lifecycle to the side drawer, location broadcasts
 * and version badges. The host calls bind, which runs setupContent, init and start in that order.
 * setupContent must come first because it creates redDot, which init hands to the version checker.
 * init in turn creates channelManager and channelObserver, which start uses. ContentHandler lets
 * posted messages reload channels or show a no-network toast, and onDetachedFromWindow undoes what
 * start registered.
 */
package com.alnedex.basics.main.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnedex.basics.R;
import com.alnedex.basics.channel.data.ChannelRepository;
import com.alnedex.basics.channel.ui.ChannelManagerActivity;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.location.LocationHelper;
import com.alnedex.basics.location.LocationService;
import com.alnedex.basics.location.model.Location;
import com.alnedex.basics.main.channel.PagerAdapter2;
import com.alnedex.basics.slideanim.SlideAnimaionView;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.update.VersionChecker;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.materialmenu.MaterialMenuDrawable;
import com.alnedex.materialmenu.MaterialMenuView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observer;

public class ContentView extends RelativeLayout implements View.OnClickListener, SlideAnimaionView.OnSlideListener {
    private View rootView;

    /**
     * Holds the view through a WeakReference so a queued message never keeps it alive; messages
     * that arrive after the view is collected are dropped by the null check.
     */
    static class ContentHandler extends Handler {
        private WeakReference<ContentView> contentRef;

        public ContentHandler(ContentView contentView) {
            this.contentRef = new WeakReference<ContentView>(contentView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (contentRef.get() == null) {
                return;
            }
            super.handleMessage(msg);
            // Code 100 reloads channels and 101 shows the no-network toast; any other code is
            // ignored.
            switch (msg.what) {
                case 100:
                    contentRef.get().requestChannels();
                    break;
                case 101:
                    ToastHelper.showToast(contentRef.get().getContext(), contentRef.get().getContext().getString(R.string.no_network));
                    break;

                default:
                    break;
            }
        }
    }

    ViewPager viewPager;
    ArrayList<String> titles;
    ArrayList<Fragment> fragments;

    ContentHandler handler;

    LocationHelper locationManager;
    PagerSlidingTabStrip tabStrip;
    private MaterialMenuView menuView;
    private DrawerMenu drawerMenu;
    SlideAnimaionView slideView;
    private FragmentManager fragmentManager;
    Location location;
    PagerAdapter2 pagerAdapter;
    private VersionChecker dataManager;

    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ChannelRepository channelManager;
    private Observer channelObserver;
    private ImageView redDot;
    private ImageView addButton;
    RefreshHintView refreshHint;
    private boolean drawerOpen;


    /**
     * Same fetch as in start, but with ChannelReloadCallback; it is reached through ContentHandler
     * message 100.
     */
    private void requestChannels() {
        channelManager.fetchChannels(new ChannelReloadCallback(this));
    }

    /**
     * Action string that registerLocationReceiver filters on.
     */
    public static String locationSuccessAction = "pie_location_success";
    private BroadcastReceiver locationReceiver = new LocationReceiver(this);

    private void registerLocationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(locationSuccessAction);
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app itself reach the receiver.
        getContext().registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterLocationReceiver() {
        getContext().unregisterReceiver(locationReceiver);
    }

    /**
     * Creates the collections and helpers used later. It reads redDot, so setupContent must
     * already have run or the version checker receives null.
     */
    public void init() {
        titles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        channelManager = ChannelRepository.getInstance(getContext());
        handler = new ContentHandler(this);
        channelObserver = new ContentViewObserver(this);
        dataManager = VersionChecker.getInstance();
        dataManager.setAlarmBadge(redDot, getContext());
        locationManager = LocationHelper.getInstance();
    }

    @Override
    public void onSlide(float offset) {
        // While the drawer is closed, the icon follows the slide offset directly; once it is open,
        // the code passes 2 - offset. For example, offset 0.25 gives 0.25 when closed and 1.75
        // when open.
        menuView.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_ARROW, drawerOpen ? 2 - offset : offset);
    }

    @SuppressLint("InflateParams")
    public void setupContent(FragmentManager fragmentManager) {
        // Needs slideView, which bind has already stored.
        slideView.setOnSlideListener(this);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.content_layout, null);
        addView(rootView);
        viewPager = (ViewPager) rootView.findViewById(R.id.id_viewpager);
        menuView = (MaterialMenuView) rootView.findViewById(R.id.menu);

        redDot = (ImageView) rootView.findViewById(R.id.main_red_cicle);
        addButton = (ImageView) rootView.findViewById(R.id.add);

        refreshHint = (RefreshHintView) rootView.findViewById(R.id.refreshHintView);
        // The refresh hint is shown in state 1 from the start; taps on it go to
        // RefreshHintClickHandler with this view.
        refreshHint.setState(1);
        refreshHint.setVisibility(View.VISIBLE);
        refreshHint.setOnClickRefreshListener(new RefreshHintClickHandler(this));

        // Looked up on this layout rather than on rootView; because rootView was just added as a
        // child, the search still reaches it.
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setOnPageChangeListener(new ContentPageChangeListener(this));
        pagerAdapter = new PagerAdapter2(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        menuView.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    int loadState = 0;

    /**
     * Entry point for the host. It stores the collaborators, then builds the views, creates the
     * helpers and starts loading, in the order the later steps depend on.
     */
    public void bind(FragmentManager fragmentManager, SlideAnimaionView slideView, DrawerMenu drawerMenu) {
        this.fragmentManager = fragmentManager;
        this.slideView = slideView;
        this.drawerMenu = drawerMenu;
        setupContent(fragmentManager);
        init();
        start();
    }

    public void start() {
        // The first channel load uses ChannelLoadCallback; later reloads go through
        // requestChannels.
        channelManager.fetchChannels(new ChannelLoadCallback(this));
        drawerMenu.getDrawer_activity().initView(drawerMenu);
        Intent intent = new Intent(getContext(),LocationService.class);
        getContext().startService(intent);
        // The observer is registered under the key sub_channels and removed with the same key on
        // detach, so the two keys must stay identical.
        BasicsConfig.getInstance().getDataManager().addObserver("sub_channels", channelObserver);
        // Paired with unregisterLocationReceiver in onDetachedFromWindow.
        registerLocationReceiver();
    }


    /**
     * The slide callbacks flip drawerOpen, and onSlide reads it to choose the icon direction.
     */
    @Override
    public void onOpened() {
        drawerOpen = true;
    }

    @Override
    public void onClosed() {
        drawerOpen = false;
    }

    @Override
    public void onClick(View v) {
        // Both ids got this listener in setupContent; any other id does nothing.
        switch (v.getId()) {
            case R.id.menu:
                drawerMenu.open();
                //开启侧滑列表时隐藏红点
                VersionChecker.getInstance().hideAlarmBadge();
                break;
            case R.id.add:
                // Opens the channel manager screen without waiting for a result.
                Intent intent = new Intent(getContext(), ChannelManagerActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The nested null and size checks let this run when bind was never called or the manager
        // holds no fragments. Each non-null fragment gets onDestroy, and then the list returned by
        // getFragments is cleared.
        if (fragmentManager != null) {
            if (fragmentManager.getFragments() != null) {
                if (fragmentManager.getFragments().size() > 0) {
                    for (Fragment fragment : fragmentManager.getFragments()) {
                        if (fragment != null) {
                            fragment.onDestroy();
                        }
                    }
                    fragmentManager.getFragments().clear();
                }
            }
        }

        // Undoes start: it removes the observer under the same key, releases the version badges
        // and unregisters the location receiver. These steps assume that init and start have run.
        BasicsConfig.getInstance().getDataManager()
                .removeObserver("sub_channels", channelObserver);
        dataManager.releaseBadges();
        unregisterLocationReceiver();
    }

}
