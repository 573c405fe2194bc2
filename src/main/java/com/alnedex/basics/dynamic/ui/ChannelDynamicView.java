/*
 * Builds a channel block of one to four clickable entrances from a DynamicModel. It trims the list
 * to four and picks a layout by the remaining count. The one-entrance layout is filled directly,
 * while two to four entrances are filled by looking up container ids by name. Each click goes to
 * startWebActivity, which opens WebActivity with the item's url and name.
 */
package com.alnedex.basics.dynamic.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.model.DynamicModelItem;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

public class ChannelDynamicView extends RelativeLayout {

	/**
	 * These values are the entrance counts and select both the layout and the generated id names.
	 */
	private static final int item_view_01 = 1;
	private static final int item_view_02 = 2;
	private static final int item_view_03 = 3;
	private static final int item_view_04 = 4;

	private ArrayList<DynamicModelItem> entrances;
	private Context context;
	private Resources resources;
	private View thisView;
	private int count;

	public ChannelDynamicView(Context context, DynamicModel channelDynamicModel) {
		super(context);
		init(context, channelDynamicModel);

	}

	/**
	 * A null model or a null or empty entrance list leaves the view empty, with nothing inflated.
	 */
	private void init(Context context, DynamicModel channelDynamicModel) {
		if (channelDynamicModel == null)
			return;
		this.context = context;
		resources = getResources();

		entrances = channelDynamicModel.getEntrances();
		// The removal shrinks the model's own list, not a copy. With 6 entries, index 4 is removed
		// twice, leaving 4.
		if (entrances != null && entrances.size() > 0) {// 当入口有多个的时候，只添加4个入口到频道中
			count = entrances.size();
			if (count > 4) {
				for (int i = 4; i < count; i++) {
					entrances.remove(4);
				}
			}
		} else {
			return;
		}
		count = entrances.size();
		// After trimming the count is 1 to 4, so default only documents the switch.
		switch (count) {
		case item_view_01:
			thisView = inflate(context, R.layout.channel_dynamic_01, this);
			DynamicModelItem item01 = entrances.get(0);
			ImageView imageView1 = (ImageView) thisView
					.findViewById(R.id.channel_dynamic_item_icon);
			TextView tvTitle = (TextView) thisView
					.findViewById(R.id.channel_dynamic_item_title);
			TextView tvIntro = (TextView) thisView
					.findViewById(R.id.channel_dynamic_item_intro);

			// An empty image, name or description leaves the layout's default content in place.
			if (StringTools.isNotEmpty(item01.getImg())) {
				ImageLoader2.loadImage(getContext(), imageView1,
						item01.getImg(), "fitXY", 0);
			}
			if (StringTools.isNotEmpty(item01.getName())) {
				tvTitle.setText(item01.getName());
			}
			if (StringTools.isNotEmpty(item01.getDesc())) {
				tvIntro.setText(item01.getDesc());
			}

			// For a single entrance, the whole inflated view is the click target.
			thisView.setOnClickListener(new ChannelEntryClickListener(this,
					item01));
			break;
		case item_view_02:
			thisView = inflate(context, R.layout.channel_dynamic_02, this);
			// 设置背景样式和设置点击事件
			setItemUiAndClick(item_view_02);

			break;
		case item_view_03:
			thisView = inflate(context, R.layout.channel_dynamic_03, this);

			setItemUiAndClick(item_view_03);
			break;
		case item_view_04:
			thisView = inflate(context, R.layout.channel_dynamic_04, this);

			setItemUiAndClick(item_view_04);
			break;

		default:
			break;
		}

	}

	/**
	 * Container ids are built as channel_dynamic_0{count}_{i+1}; for count 3 the first is
	 * channel_dynamic_03_1. Icon, title and intro use the same ids in every container and are
	 * looked up inside that container.
	 */
	private void setItemUiAndClick(int count) {
		for (int i = 0; i < count; i++) {
			int itemID = resources.getIdentifier(
					"channel_dynamic_0" + count + "_" + (i + 1), "id",
					context.getPackageName());
			View view = thisView.findViewById(itemID);
			view.setBackgroundResource(R.drawable.item_rip_colorbackground);

			int itemIDChild = resources.getIdentifier(
					"channel_dynamic_item_icon", "id", context.getPackageName());
			int itemIDChild1 = resources.getIdentifier(
					"channel_dynamic_item_title", "id",
					context.getPackageName());

			DynamicModelItem item = entrances.get(i);

			ImageView imageView1 = (ImageView) view
					.findViewById(itemIDChild);

			if (StringTools.isNotEmpty(item.getImg())) {
				ImageLoader2.loadImage(getContext(), imageView1,
						item.getImg(), "fitXY", 0);
			}

			TextView tvTitle = (TextView) view.findViewById(itemIDChild1);
			if (StringTools.isNotEmpty(item.getName())) {
				tvTitle.setText(item.getName());
			}

			view.setOnClickListener(new ChannelItemClickListener(this, item));

			// Only the two-entrance layout shows descriptions, so intro text is set only when
			// count is 2.
			if (count < item_view_03) {// 当只有2个入口时，添加文字介绍
				TextView tvIntro = (TextView) view
						.findViewById(resources.getIdentifier(
								"channel_dynamic_item_intro", "id",
								context.getPackageName()));
				if (StringTools.isNotEmpty(item.getDesc())) {
					tvIntro.setText(item.getDesc());
				}
			}
		}

	}

	/**
	 * Both click listeners call this. It starts WebActivity through the context kept by init, and
	 * a null item is only logged.
	 */
	final void startWebActivity(DynamicModelItem channelDynamicModelItem) {
		if (channelDynamicModelItem != null) {
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("url", channelDynamicModelItem.getUrl());
			intent.putExtra("title", channelDynamicModelItem.getName());
			context.startActivity(intent);
		} else {
			LogTools.showLog("ChannelDynamic",
					"startWebActivity   channelDynamicModelItem==null");
		}
	}

	/**
	 * The XML constructors skip init, so no layout is inflated and the context and resources
	 * fields stay unset.
	 */
	public ChannelDynamicView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelDynamicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
