/*
 * List adapter for the saved-news collection screen: it shows each FlowNewsinfo as a row with a
 * title, source, time, optional cover image and, in edit mode, a selection checkbox. Rows come
 * only from the shared CollectionManager, copied in each time notifyDataSetChanged or
 * notifyDataSetInvalidated is called, so the list stays empty until one of these runs. Checkbox
 * clicks go through CheckClickListener, which updates the manager's selection and calls the
 * OnFavoriteChangedListener.
 */
package com.alnedex.basics.collection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.collection.request.CollectionManager;
import com.alnedex.basics.ui.iv.PiImageView;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.TextSizeUtil;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {
	public interface OnFavoriteChangedListener {
		void onFavoriteChanged(String newsId);
	}
	
	/**
	 * Local copy of the manager's news, refilled on every notify call.
	 */
	private ArrayList<FlowNewsinfo> items;
	private LayoutInflater inflater;
	private Context context;
	private int sourceType;
	private boolean editable;
	/**
	 * Package-private so CheckClickListener can update the selection through it.
	 */
	CollectionManager favoriteManager;
	OnFavoriteChangedListener listener;
	
	public CollectionAdapter(Context context, int sourceType) {
		this.sourceType = sourceType;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.favoriteManager = CollectionManager.getInstance(context);
		this.items = new ArrayList<FlowNewsinfo>();
	}
	
	public void setListener(OnFavoriteChangedListener listener) {
		this.listener = listener;
	}
	
	public void setEditable(boolean editable){
		this.editable = editable;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end gives null, which getView handles by hiding the row.
		return items.size() > position ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their child views cached in a ViewHolder tag; recycled rows
		// reuse that holder.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_collection_flow, null);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.news_myfavorite_checkedbox);
			holder.coverImage = (PiImageView) convertView.findViewById(R.id.news_myfavorites_hasimg_ImageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.news_myfavorite_title_TextView);
			holder.sourceView = (TextView) convertView.findViewById(R.id.news_myfavorite_from_TextView);
			holder.timeView = (TextView) convertView.findViewById(R.id.news_myfavorite_time_TextView);
			
			TextSizeUtil.setTextViewSizeDp(context, holder.titleView, 16.0F);
			TextSizeUtil.setTextViewSizeDp(context, holder.sourceView, 12.0F);
			TextSizeUtil.setTextViewSizeDp(context, holder.timeView, 12.0F);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final FlowNewsinfo item = (FlowNewsinfo) getItem(position);
		holder.coverImage.setFourCorners(true);

		if(item!=null){
			final String id = item.getId();
			holder.titleView.setText(item.getTitle());
			holder.sourceView.setText(item.getSrc());
			// Missing times, including the literal strings "null" and "NULL", hide the time view.
			if(StringTools.isEmpty(item.getTime())||"null".equals(item.getTime())||"NULL".equals(item.getTime())){
				// INVISIBLE rather than GONE keeps the row's layout the same height with or
				// without a time.
				holder.timeView.setVisibility(View.INVISIBLE);
			}else{
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(item.getTime());
			}
			if (StringTools.isNotEmpty(item.getImgurl())) {
				holder.coverImage.setVisibility(View.VISIBLE);

		        float width = 68.0F;
		        float height = 51.0F;

		        // The requested image size is appended as query parameters: 68 by 51 dp, turned
		        // into pixels by DensityUtil for this device.
		        String imgH = item.getImgurl()+ "&width=" + DensityUtil.dip2px(context, width) + "&height=" + DensityUtil.dip2px(context, height);
		        ImageLoader2.loadImage(context, holder.coverImage, imgH, "centerCrop",R.drawable.load_day);
			}else{
				holder.coverImage.setVisibility(View.GONE);
			}
			if(this.editable){
				holder.checkBox.setVisibility(View.VISIBLE);
				// Select-all mode checks every row, whatever the per-item selection holds.
				if (this.favoriteManager.isAllSelected()) {
					holder.checkBox.setChecked(true);
				} else if (this.favoriteManager.isSelected(item.getId())) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
				// A new listener is set on each bind so it holds this row's current position and
				// id, not those of the row the view was recycled from.
				holder.checkBox.setOnClickListener(new CheckClickListener(this, holder, position, id));
			}else{
				holder.checkBox.setVisibility(View.GONE);
			}
			
			holder.titleView.setTextColor(Color.parseColor("#222222"));
			holder.sourceView.setTextColor(Color.parseColor("#999999"));
			holder.timeView.setTextColor(Color.parseColor("#999999"));
			holder.checkBox.setBackgroundResource(R.drawable.my_collection_item_checkbox_selector_day);
		}else{
			convertView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The list is rebuilt from the manager before the base class tells views to redraw, so
		// getCount and getView see the new data.
		this.items.clear();
		this.items.addAll(this.favoriteManager.getNews());
		super.notifyDataSetChanged();
	}

    @Override
	public void notifyDataSetInvalidated() {
		this.items.clear();
		this.items.addAll(this.favoriteManager.getNews());
		super.notifyDataSetInvalidated();
	}

	static class ViewHolder {
		public CheckBox checkBox;
		public PiImageView coverImage;
		public TextView titleView;
		public TextView sourceView;
		public TextView timeView;

		private ViewHolder() {}
	}
}
