/*
 * Shows a grid of apps that can share a news link and sends the link to the one tapped. initView
 * reads the title, source, time and URL from the launching intent, registers with the WeChat SDK
 * and builds the target list. initListener then binds that list to the grid, so the two must run
 * in that order. A tap sends WeChat entries, matched by label, to shareWebpageToWx and sends
 * others an explicit ACTION_SEND intent, and the activity closes after any tap.
 */
package com.alnedex.basics.detail.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.detail.adapter.ShareTargetAdapter;
import com.alnedex.basics.detail.model.ShareTarget;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.tools.BitmapTools;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlowShareActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private GridView shareGrid;
	private TextView titleView, sourceView;
	private String url, title, source, time;
	private ShareTargetAdapter adapter;
	private List<ShareTarget> query;
	private IWXAPI wxApi;

	/**
	 * Set in initView before queryShareTargets compares it, so the Moments entry depends on that
	 * order.
	 */
	int wxSdkVersion;

	private String buildUniqueKey(String content) {
		// Appends the current millisecond count to content, giving "webpage" followed by the time;
		// null content yields the time alone.
		return content == null ? String.valueOf(System.currentTimeMillis()) : content + System.currentTimeMillis();
	}

	private List<ShareTarget> queryShareTargets(PackageManager pm) {
		List<ResolveInfo> shareResolveInfo = queryShareIntents(pm);
		// WeChat Moments and then WeChat are each inserted at index 0, leaving WeChat first and
		// Moments second. QQ and Weibo are later also inserted at 0. If QQ is resolved before
		// Weibo, the list ends as Weibo, QQ, WeChat, Moments, then SMS.
		List<ShareTarget> targets = new ArrayList<ShareTarget>(5);

		if (isPackageInstalled(pm, "com.tencent.mm") && wxSdkVersion >= 0x21020001) {
			LogTools.showLog("pf", "添加微信朋友圈！！！");
			// This entry has only a label and a resource icon, with no package or activity, so
			// onItemClick has to match it by label.
			ShareTarget targetWxTimeline = new ShareTarget();
			targetWxTimeline.setLabel(getResources().getString(R.string.weixin_moments));
			targetWxTimeline.setIconRes(R.drawable.icon_wx_friends);
			targets.add(0, targetWxTimeline);
			try {
				ApplicationInfo ai = pm.getPackageInfo("com.tencent.mm", 0).applicationInfo;
				ShareTarget target = new ShareTarget();
				target.setLabel(ai.loadLabel(pm).toString());
				target.setIcon(ai.loadIcon(pm));
				targets.add(0, target);
			} catch (PackageManager.NameNotFoundException e) { // should not happen
				e.printStackTrace();
			}
		}
		if (shareResolveInfo.size() > 0) {

			String className = "com.tencent.mobileqq.activity.JumpActivity";
			String smsClassName = "com.android.mms.ui.ComposeMessageActivity";
			String weiboClassName = "com.sina.weibo.ComposerDispatchActivity";
			for (int i = 0; i < shareResolveInfo.size(); i++) {
				final ResolveInfo ri = shareResolveInfo.get(i);
				ApplicationInfo appInfo = ri.activityInfo.applicationInfo;
				String name = appInfo.loadLabel(pm).toString();
				LogTools.showLog("wf", "ShareNewsApp pkname:" + ri.activityInfo.packageName + " name:" + name + " ri.activityInfo.name:" + ri.activityInfo.name);
				// Only these three activities are kept; every other app that accepts text is
				// dropped.
				if (className.equals(ri.activityInfo.name) || smsClassName.equals(ri.activityInfo.name)|| weiboClassName.equals(ri.activityInfo.name)) {
					ShareTarget target = new ShareTarget();
					target.setLabel(name);
					target.setPackageName(ri.activityInfo.packageName);
					target.setActivityName(ri.activityInfo.name);
					target.setIcon(appInfo.loadIcon(pm));
					target.setIconRes(appInfo.icon);
					// QQ is recognised by its label, ignoring case; Weibo is recognised by package
					// name.
					if(name.equalsIgnoreCase("qq")){
						targets.add(0, target);
					}else if("com.sina.weibo".equals(ri.activityInfo.packageName)){
						targets.add(0, target);
					}else {
						targets.add(target);
					}

				}

			}

		}
		return targets;
	}

	private void sendTextToApp(String packageText, Context context, String pgkname, String activityname) {
		try {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// The explicit component sends the text straight to the chosen activity with no
			// chooser. Any failure to start it is caught and printed, and the tap then has no
			// effect.
			shareIntent.setComponent(new ComponentName(pgkname, activityname));
			shareIntent.setType("text/plain");

			shareIntent.putExtra(Intent.EXTRA_TEXT, packageText);

			context.startActivity(shareIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private List<ResolveInfo> queryShareIntents(PackageManager pm) {
		// Asks for activities that accept plain text through ACTION_SEND in the default category,
		// with no extra flags.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		return pm.queryIntentActivities(intent, 0);
	}

	/**
	 * 判断应用是否安装
	 */
	public boolean isPackageInstalled(PackageManager pm, String packageName) {
		// True exactly when getPackageInfo finds the package; a missing package throws
		// NameNotFoundException, which yields false.
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * 分享至微信好友、朋友圈
	 */
	private void shareWebpageToWx(boolean timeLine) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = getResources().getString(R.string.share_weixin);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		int THUMB_WIDTH = 150;
		// The height keeps the icon's aspect ratio at a width of 150, so a 300 by 200 icon gives
		// 150/300*200 = 100.
		int THUMB_HEIGHT = (int) ((float) THUMB_WIDTH / bmp.getWidth() * bmp.getHeight());
		Bitmap thumbBmp = BitmapTools.extractThumbByte(BitmapTools.bmpToByteArray(bmp, false), THUMB_WIDTH, THUMB_HEIGHT, false);
		msg.setThumbImage(thumbBmp);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildUniqueKey("webpage");
		req.message = msg;
		// Timeline posts to Moments; otherwise the link goes to a single chat.
		req.scene = timeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		boolean isSendReq = wxApi.sendReq(req);
		LogTools.showLog("jane.doe", isSendReq + " 分享结果");
	}

	@Override
	protected void initLayout() {
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		if (getIntent() == null) {
			finish();
		} else {
			title = getIntent().getStringExtra("share_title");
			source = getIntent().getStringExtra("share_source");
			time = getIntent().getStringExtra("share_time");
			url = getIntent().getStringExtra("share_url");
			wxApi = WXAPIFactory.createWXAPI(FlowShareActivity.this, "YOUR_WX_APP_ID");
			// 支持微信朋友圈最低版本：0x21020001
			wxSdkVersion = wxApi.getWXAppSupportAPI();
			LogTools.showLog("pf", "wxSdkVersion：" + wxSdkVersion);

			query = queryShareTargets(getPackageManager());
			adapter = new ShareTargetAdapter(FlowShareActivity.this, query);
		}

	}

	@Override
	protected void initListener() {
		shareGrid = (GridView) findViewById(R.id.share_grid_gv);
		shareGrid.setAdapter(adapter);
		shareGrid.setOnItemClickListener(this);
		titleView = (TextView) findViewById(R.id.share_grid_title);
		sourceView = (TextView) findViewById(R.id.share_grid_source);
		String timeString = "";
		// With an empty target list, the header shows a no-apps message and the source line is
		// blank.
		if (query != null && query.size() > 0) {
			titleView.setText(title);
			// waterwallTime is tried first. When it returns empty, time is read as seconds and
			// formatted as MM-dd HH:mm, so "60" becomes 60000 ms after the epoch.
			if (StringTools.isNotEmpty(StringTools.waterwallTime(TimeUtils.parseLong(time)))) {
				timeString = StringTools.waterwallTime(TimeUtils.parseLong(time));
			} else {
				SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
				timeString = format.format(new Date(TimeUtils.parseLong(time) * 1000l));
			}
			sourceView.setText(source + "    " + timeString);
		} else {
			titleView.setText("您没有可分享应用~!");
			sourceView.setText("");
		}

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wpe_share_news_grid);
		initLayout();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (query != null) {
			ShareTarget target = query.get(position);
			String name = target.getLabel();
			LogTools.showLogA("分享名称：" + name);
			// Labels are compared with these exact strings. The Moments label comes from
			// R.string.weixin_moments and the WeChat label from the installed app, so WeChat
			// sharing runs only when they equal these values.
			if (name.equals("微信")) {
				shareWebpageToWx(false);
			} else if (name.equals("微信朋友圈")) {
				shareWebpageToWx(true);
			} else {
				// Bluetooth receives the URL alone; every other app gets the title, the URL and
				// the share suffix joined by spaces.
				if (target.getPackageName().equals("com.android.bluetooth")) {
					sendTextToApp(url, this, target.getPackageName(), target.getActivityName());
				} else {
					String shareText = getResources().getString(R.string.share);
					sendTextToApp(title + " " + url + " " + shareText, this, target.getPackageName(), target.getActivityName());
				}
			}

		}
		// Runs after every tap, even when query is null, so the grid closes once a choice is made.
		finish();
	}

}
