/*
 * Binds related news items into channel_normal_item rows, with the label view hidden on every row.
 * An item whose ad object is a TextAd shows only the ad's title. Other items show the title, the
 * source (hidden when empty) and a relative time parsed from publish_time through TimeUtils.
 */
package com.alnedex.basics.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

/**
 * Related news under the detail page. A row whose ad object is a TextAd shows the ad title only.
 */
public class RecommendAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ZZNewsinfo> newsList;

	public RecommendAdapter(Context context, ArrayList<ZZNewsinfo> newsList, String contentId, String contentType) {
		this.context = context;
		this.newsList = newsList;
	}

	/**
	 * The list itself, so items added to it show after notifyDataSetChanged.
	 */
	public ArrayList<ZZNewsinfo> getNewsList() {
		return newsList;
	}

	public ZZNewsinfo getNewsItem(int position) {
		return newsList.get(position);
	}

	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return getNewsItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.channel_normal_item, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.item_title);
		TextView source = (TextView) convertView.findViewById(R.id.item_source);
		TextView time = (TextView) convertView.findViewById(R.id.item_time);
		// Hidden on every bind, so no recycled row shows the label.
		convertView.findViewById(R.id.item_label).setVisibility(View.GONE);
		ZZNewsinfo item = newsList.get(position);
		// instanceof is false for null, so items without an ad object take the news branch.
		if (item.getAdObject() instanceof TextAd) {
			title.setText(((TextAd) item.getAdObject()).getTitle());
			// Source and time are hidden here and set back to VISIBLE in the other branch. Without
			// that, a row recycled from an ad would keep them gone.
			source.setVisibility(View.GONE);
			time.setVisibility(View.GONE);
		} else {
			title.setText(item.getTitle());
			source.setText(item.getSource());
			// An empty or missing source hides the view instead of leaving a blank gap.
			source.setVisibility(StringTools.isNotEmpty(item.getSource()) ? View.VISIBLE : View.GONE);
			// publish_time is in seconds
			time.setText(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())));
			time.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
