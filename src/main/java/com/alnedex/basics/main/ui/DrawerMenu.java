/*
 * Side drawer panel whose children come from the drawer_menu layout once XML inflation finishes.
 * Taps on the search, collection and setting rows open their screens and then close the drawer 300
 * ms later through MenuHandler; the information row only closes it. Opening and closing go through
 * the SlideAnimaionView that the host supplies with setSlideAnimaionView, and onClick reads that
 * view without a null check. On KitKat and later, the panel is padded down by the status bar
 * height.
 */
package com.alnedex.basics.main.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.collection.ui.CollectionActivity;
import com.alnedex.basics.dynamic.ui.EntranceLayout;
import com.alnedex.basics.search.ui.SearchOnLineActivity;
import com.alnedex.basics.setting.ui.AppSettingActivity;
import com.alnedex.basics.slideanim.SlideAnimaionView;
import com.alnedex.basics.update.VersionChecker;
import com.alnedex.se.tools.LogTools;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class DrawerMenu extends FrameLayout implements View.OnClickListener {
	private final String TAG = "NavigationDrawerFragment";
	private View rootView;
	private RelativeLayout backgroundLayout;
	private RelativeLayout searchLayout;
	private RelativeLayout informationLayout;
	private RelativeLayout collectionLayout;
	private EntranceLayout activityLayout;
	private RelativeLayout settingLayout;
	private SlideAnimaionView slideView;
	private TextView settingRedDot;

	public DrawerMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DrawerMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerMenu(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	private void initView() {
			LogTools.d("TRACE", "NavigationDrawerFragment   initView() execute");
		handler=new MenuHandler(this);
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.drawer_menu, null);
		addView(rootView);
		backgroundLayout = (RelativeLayout) rootView
				.findViewById(R.id.drawer_bg);
		searchLayout = (RelativeLayout) rootView
				.findViewById(R.id.drawer_search);
		informationLayout = (RelativeLayout) rootView
				.findViewById(R.id.drawer_information_ly);
		collectionLayout = (RelativeLayout) rootView
				.findViewById(R.id.drawer_collection_ly);
		activityLayout = (EntranceLayout) rootView
				.findViewById(R.id.drawer_activity_ly);
		settingLayout = (RelativeLayout) rootView
				.findViewById(R.id.drawer_setting_ly);
		settingRedDot = (TextView) rootView
				.findViewById(R.id.drawer_setting_red_cicle);

		// Hands the setting row's dot to the version checker; hideCheckBadge is called when
		// settings are opened.
		VersionChecker.getInstance().setCheckBadge(settingRedDot);

		backgroundLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		informationLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		// activityLayout gets no listener here; ContentView.start calls initView on it instead.
		settingLayout.setOnClickListener(this);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			int statusBarHight = getStatusBarHeight();
			setPadding(0, statusBarHight, 0, 0);
		}
	}


	/**
	 * 获取状态栏高度
	 *
	 */
	private int getStatusBarHeight() {
		// Fallback of 75 pixels, returned when the reflective lookup fails for any reason.
		int result = 75;
		try {
			// Reads the platform's internal dimen id for status_bar_height by reflection, then
			// resolves that id to pixels through the app's resources.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			result = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			Log.d("feedflow", "get status bar height fail");
			e.printStackTrace();
		}
		return result;
	}

	public void open() {
		if(slideView!=null)
			slideView.toggle();
	}

	public void close() {
		if(slideView!=null)

			slideView.toggleQuick();
	}

	/**
	 * Holds the menu weakly and acts only while the menu still exists; message 1 closes the
	 * drawer.
	 */
	static class MenuHandler extends Handler {
		
		WeakReference<DrawerMenu>menuRef;

		public MenuHandler(DrawerMenu menu) {
			this.menuRef=new WeakReference<DrawerMenu>(menu);
		}

		@Override
		public void handleMessage(Message msg) {
			DrawerMenu menu=menuRef.get();
			if(menu!=null){
				switch (msg.what) {
				case 1:
					menu.close();
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	}
	
	private MenuHandler handler;

	public void scheduleClose() {
		// Posts message 1 so that close runs after 300 ms; handler exists only once initView has
		// run.
		handler.sendEmptyMessageDelayed(1, 300);
	}

	/**
	 * Time of the last accepted tap in milliseconds; rejected taps leave it unchanged.
	 */
	private long lastClickTime;

	public EntranceLayout getDrawer_activity() {
		return activityLayout;
	}
	
	public SlideAnimaionView getSlideAnimaionView(){
		return slideView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
		// A tap is taken only when more than 1000 ms have passed since the last accepted one and
		// the drawer is fully open and not moving. For example, after a tap accepted at 5000, a
		// tap at 5600 is ignored and one at 6200 is taken. Math.abs also lets a tap through if the
		// clock has moved back by more than a second.
		if (Math.abs(System.currentTimeMillis() - lastClickTime) > 1000
				&& !slideView.isSliding() && slideView.isOpen()) {
			lastClickTime = System.currentTimeMillis();
			switch (v.getId()) {
			case R.id.drawer_search:
				getContext().startActivity(
						new Intent(getContext(), SearchOnLineActivity.class));
				scheduleClose();
				break;
			case R.id.drawer_information_ly:
				scheduleClose();
				break;
			case R.id.drawer_collection_ly:
				getContext().startActivity(
						new Intent(getContext(), CollectionActivity.class));
				scheduleClose();
				break;
			case R.id.drawer_setting_ly:
				getContext().startActivity(
						new Intent(getContext(), AppSettingActivity.class));
				scheduleClose();
				// Opening settings also clears the setting dot that initView registered.
				VersionChecker.getInstance().hideCheckBadge();
				break;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation, so the view is built here rather than in the
		// constructors.
		initView();
	}

	public void setSlideAnimaionView(SlideAnimaionView slideView) {
		this.slideView = slideView;
	}
}
