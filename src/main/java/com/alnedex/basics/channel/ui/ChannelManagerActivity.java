/*
 * Screen for editing channel subscriptions: a draggable grid of subscribed channels above a
 * non-scrolling grid of the others, both inside one ScrollView. onCreate runs initLayout, which
 * builds the presenter and adapters, binds the views, then posts a delayed load. The presenter
 * answers through the ChannelEditListener callbacks, which switch between the loading or retry
 * hint and the grids, and which post channel moves to ChannelHandler. Adapter taps arrive in
 * onAddChannel and onDeleteChannel and are forwarded to the presenter. finish writes the current
 * subscribed order and notifies the data manager when it differs from the record read at load
 * time.
 */
package com.alnedex.basics.channel.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.channel.ChannelEditListener;
import com.alnedex.basics.channel.adapter.SubChannelAdapter;
import com.alnedex.basics.channel.adapter.UnsubChannelAdapter;
import com.alnedex.basics.channel.listener.SubDeleteListener;
import com.alnedex.basics.channel.listener.UnsubAddListener;
import com.alnedex.basics.channel.presenter.ChannelPresenter;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.ui.ActionBarContainer;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.se.model.Channel;
import com.alnedex.se.tools.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯频道定制界面 <br>
 */
public class ChannelManagerActivity extends BaseActivity implements ChannelEditListener, SubDeleteListener,
															UnsubAddListener{
	/**
	 * Set to the activity in initView and cleared in onDestroy; finish still needs it to write
	 * preferences.
	 */
	private Context									context;
	private ActionBarContainer						actionBar;
	/*返回*/
	private ImageView								backIcon;
	private TextView								titleView;
	/*gridView*/
	ScrollView										scrollView;
	private SubChannelDragGrid						subGridView;
	private NonScrollableGridView					unSubGridView;
	/*加载及重试提示*/
	RefreshHintView									refreshHintView;
	/*Adapter are here*/
	private SubChannelAdapter						subAdapter;
	private UnsubChannelAdapter						unSubAdapter;
	/**
	 * Handed to the adapters in initView; after changing them the code calls notifyAdapters to
	 * redraw.
	 */
	private List<Channel>							subChannels;
	private List<Channel>							unSubChannels;
	
	/*加载完成时保存的订阅记录，离开页面时与当前记录不一致则通知更新*/
	private String									savedSubChannels;
	/*处理频道数据*/
	ChannelPresenter								presenter;
	/*主线程消息处理*/
	ChannelHandler									handler;
	/**
	 * Holds the activity through a WeakReference so queued messages do not keep a finished
	 * activity alive. what 1 refreshes both adapters and scrolls to the top, 3 moves a channel
	 * into the subscribed list, and 4 moves one out of it.
	 */
	static class ChannelHandler extends Handler {

		private WeakReference<ChannelManagerActivity> activityRef;

		public ChannelHandler(ChannelManagerActivity activity){
			this.activityRef = new WeakReference<ChannelManagerActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages that arrive after the activity has been collected are dropped.
			if(activityRef != null && activityRef.get() != null){
				ChannelManagerActivity activity = activityRef.get();
				switch (msg.what) {
					case 1:
						activity.notifyAdapters(0);
						break;
					case 3:
						activity.moveToSubChannel((Channel) msg.obj);
						break;
					case 4:
						activity.moveToUnSubChannel((Channel) msg.obj);
						break;
				}
			}
		}
	}

	@Override
	protected void initLayout() {
		// Order matters: initListener binds the adapters created in initView, and initData uses
		// the presenter, handler and views that both set up.
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		context = this;
		handler = new ChannelHandler(this);
		// The presenter gets the application context, while this activity is passed as its
		// listener.
		presenter = new ChannelPresenter(context.getApplicationContext(), this);
		subChannels = new ArrayList<Channel>(3);
		unSubChannels = new ArrayList<Channel>(3);
		subAdapter = new SubChannelAdapter(this, subChannels);
		unSubAdapter = new UnsubChannelAdapter(this, unSubChannels);
		subAdapter.setDeleteListener(this);
		unSubAdapter.setAddListener(this);
	}

	@Override
	protected void initListener() {
		actionBar = (ActionBarContainer) findViewById(R.id.channel_manager_actionbar);
		backIcon = (ImageView) actionBar.findViewById(R.id.actionbar_material_menu_icon_iv);
		titleView = (TextView) actionBar.findViewById(R.id.actionbar_material_title_tv);
		titleView.setText(getResources().getString(R.string.channel_mamager_title));
		backIcon.setImageResource(R.drawable.icon_back);
		backIcon.setOnClickListener(new CloseClickListener(this));
		scrollView = (ScrollView) findViewById(R.id.channel_manager_scrollview);
		subGridView = (SubChannelDragGrid) findViewById(R.id.sub_channel_gridview);
		unSubGridView = (NonScrollableGridView) findViewById(R.id.un_sub_channel_gridview);
		subGridView.setAdapter(subAdapter);
		unSubGridView.setAdapter(unSubAdapter);
		refreshHintView = (RefreshHintView) findViewById(R.id.refreshHintView);
		refreshHintView.setOnClickRefreshListener(new RefreshClickListener(this));
	}

	@Override
	protected void initData() {
		//延时加载频道
		if(presenter != null){
			refreshHintView.setState(1);
			scrollView.setVisibility(View.GONE);
			refreshHintView.setVisibility(View.VISIBLE);
			// The load runs from a runnable posted 10 ms later, after this call returns, with the
			// loading hint already visible.
			handler.postDelayed(new LoadRunnable(this), 10);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 
	 * 通知adapter刷新数据
	 * @param scrollToTop 为0时滚动到顶部
	 */
	public void notifyAdapters(int scrollToTop) {
		subAdapter.notifyDataSetChanged();
		unSubAdapter.notifyDataSetChanged();
		// Any other value, such as 1 from the move methods, keeps the current scroll position.
		if(scrollToTop == 0){
			scrollView.scrollTo(0, 0);
		}
	}
	
	public void moveToSubChannel(Channel channel){
		if (channel != null) {
			unSubChannels.remove(channel);
			subChannels.add(channel);
			notifyAdapters(1);
		}
	}
	
	public void moveToUnSubChannel(Channel channel) {
		if(channel != null){
			subChannels.remove(channel);
			unSubChannels.add(channel);
			notifyAdapters(1);
		}
	}
	
	@Override
	public void onAddChannel(int position) {
		// Positions outside 0..size-1 are ignored; for example, position 5 with five unsubscribed
		// channels does nothing.
		if (unSubChannels != null && !unSubChannels.isEmpty() && position >= 0 && position <= unSubChannels.size() -1) {
			if (presenter != null) {
				presenter.addSubChannel(unSubChannels.get(position));
			}
		}
	}

	@Override
	public void onDeleteChannel(int position) {
		if (subChannels != null && !subChannels.isEmpty() && position >= 0 && position <= subChannels.size() -1) {
			if (presenter != null) {
				presenter.removeSubChannel(subChannels.get(position));
			}
		}
	}
	
	@Override
	public void onStateChanged(boolean success, int what) {
		// Only a failed load (what = 1) switches to the retry hint; other states leave the screen
		// as it is.
		if (!success && what == 1) {
			refreshHintView.setVisibility(View.VISIBLE);
			refreshHintView.setState(0);
			scrollView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void addChannel(int what, Channel channel) {
		// Only success (0) moves the channel, by posting message 3; codes 1, -1 and -2 leave the
		// screen unchanged.
		switch (what) {
			case 0:
				handler.obtainMessage(3, channel).sendToTarget();
				break;
	
			default:
				break;
		}
	}

	@Override
	public void removeChannel(int what) {
		refreshHintView.setVisibility(View.VISIBLE);
		refreshHintView.setState(0);
		scrollView.setVisibility(View.GONE);
	}

	@Override
	public void onChannelsChanged(List<Channel> subList, List<Channel> unSubList) {
		refreshHintView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		// The lists are appended to, not replaced, so each delivery adds to whatever is already
		// shown.
		if (subList != null && subList.size() > 0) {
			subChannels.addAll(subList);
		}
		if (unSubList != null && !unSubList.isEmpty()) {
			unSubChannels.addAll(unSubList);
		}
		if (subList != null || unSubList != null) {
			// Snapshot of the saved order at load time; finish compares against it to decide
			// whether to announce a change.
			savedSubChannels = Tools.getInformain("sub_channel", "", context);
			handler.obtainMessage(1).sendToTarget();
		}
	}

	@Override
	public void onChannelMoved(int what,Channel channel) {
		switch (what) {
			case 0:
				// Only success (0) moves the channel back, by posting message 4.
				handler.obtainMessage(4, channel).sendToTarget();
				break;
	
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_manager);
		new SwipeBackLayout(ChannelManagerActivity.this);
		initSystemBar();
		initLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (context != null) {
			context = null;
		}
		if (presenter != null) {
			presenter = null;
		}
		if (subAdapter != null) {
			subAdapter = null;
		}
		if (unSubAdapter != null) {
			unSubAdapter = null;
		}
	}
	
	/**
	 * 
	 * 退出的时候保存当前频道顺序，订阅有变化时通知更新 <br>
	 * 
	 */
	@Override
	public void finish() {
		super.finish();
		//保存当前频道顺序
		if (subChannels != null && subChannels.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (Channel channel : subChannels) {
				sb.append("c" + channel.getId() + "--");
			}
			Tools.setInformain("sub_channel", sb.toString(), context);
			Tools.setBooleaninformain("is_sub_channel", true, context);
		}
		String value = Tools.getInformain("sub_channel", "", context);
		// No notice when nothing was loaded (savedSubChannels null) or the string is unchanged; a
		// pure reorder changes the string and so triggers it.
		if (savedSubChannels == null || savedSubChannels.equals(value)) {
			return;
		}
		BasicsConfig.getInstance().getDataManager().notifyChanged("sub_channels", (Bundle) null);
	}

}
