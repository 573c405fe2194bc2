/*
 * Binds a list of news items into pager pages, each with one image and one title; items that carry
 * an ad object are drawn as ads with an ad label. In loop mode the pager is told there are
 * Integer.MAX_VALUE pages and each index is wrapped back onto the list, while normal mode uses
 * indices as they are. The value stored by setPosition goes into each news click listener built at
 * bind time.
 */
package com.alnedex.basics.main.channel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.main.channel.pager.BaseItemPagerAdapter;
import com.alnedex.basics.news.NewsHelper.NewsClickListener;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.multimedia.Imgs;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

/**
 * adapter for infinite loop pager view and normal pager view
 * 
 */

public class FeedAdapter extends BaseItemPagerAdapter {

	private ArrayList<ZZNewsinfo> newsList;

	/**
	 * Cached list size used for loop wrapping. Only the constructor and setNewsList refresh it, so
	 * list changes should go through setNewsList.
	 */
	private int count;

	Activity activity;
	private int currentPosition;

	private boolean loop;

	private LayoutInflater inflater;

	public FeedAdapter(Activity context, ArrayList<ZZNewsinfo> newsList) {
		this.activity = context;
		inflater = LayoutInflater.from(activity);
		this.newsList = newsList;
		count = this.newsList.size();
		loop = false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedViewHolder holder;
		if (convertView == null) {
			holder = new FeedViewHolder();
			convertView = inflater.inflate(R.layout.item_viewstub_swith_headimage_element, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.fiflow_img_id);
			holder.title = (TextView) convertView.findViewById(R.id.fiflow_title_id);
			holder.adLabel = (TextView) convertView.findViewById(R.id.fiflow_ad_id);
			holder.marginLeft = convertView.findViewById(R.id.marginleft);
			convertView.setTag(holder);
		} else {
			holder = (FeedViewHolder) convertView.getTag();
		}
		ZZNewsinfo info = newsList.get(getRealPosition(position));
		// Both branches set the click listener, the ad label and the margin visibility. This way a
		// recycled view never keeps the previous item's state.
		if (info.getAdObject() != null) {
			// getAdObject must be a FlowAd here, otherwise the cast throws.
			FlowAd ad = (FlowAd) newsList.get(getRealPosition(position)).getAdObject();
			ImageLoader2.loadImage(activity, holder.image, ad.getImg(), "centerCrop", R.drawable.load_day);
			if (StringTools.isNotEmpty(ad.getTitle())) {
				holder.title.setText(ad.getTitle());
			} else {
				holder.title.setText("");
			}
			convertView.setOnClickListener(new AdClickListener(this, ad));
			holder.adLabel.setVisibility(View.VISIBLE);
			holder.marginLeft.setVisibility(View.VISIBLE);
		} else {
			// Only the first image is shown; with no images the placeholder is set directly.
			if (info.getImgs() != null && info.getImgs().size() > 0) {
				ImageLoader2.loadImage(activity, holder.image, ((Imgs) info.getImgs().get(0)).getUrl(), "centerCrop", R.drawable.load_day);
			} else {
				holder.image.setImageResource(R.drawable.load_day);
			}
			if (StringTools.isNotEmpty(info.getTitle())) {
				holder.title.setText(info.getTitle());
			} else {
				holder.title.setText("");
			}
			// currentPosition is captured now, so a later setPosition only affects pages bound
			// afterwards.
			convertView.setOnClickListener(new NewsClickListener(activity, info, currentPosition));
			holder.adLabel.setVisibility(View.GONE);
			holder.marginLeft.setVisibility(View.GONE);
		}

		return convertView;
	}

	public FeedAdapter setLoop(boolean loop) {
		this.loop = loop;
		return this;
	}

	public void setPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public void setNewsList(ArrayList<ZZNewsinfo> newsList) {
		this.newsList = newsList;
		this.count = this.newsList.size();
		super.notifyDataSetChanged();
	}

	/**
	 * Index 0 always maps to 0. Otherwise loop mode wraps, e.g. count 5 and position 12 give 2,
	 * and normal mode returns the position unchanged.
	 */
	private int getRealPosition(int position) {
		return position != 0 ? (loop ? position % count : position) : 0;
	}

	@Override
	public int getCount() {
		return loop ? Integer.MAX_VALUE : newsList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
		// setNewsList refreshes all visible pages.
		return POSITION_NONE;
	}

	private static class FeedViewHolder {
		ImageView image;
		TextView title;
		TextView adLabel;
		View marginLeft;
	}
}
