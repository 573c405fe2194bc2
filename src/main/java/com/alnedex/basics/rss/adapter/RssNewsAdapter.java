/*
 * Binds a list of FlowNewsinfo items to rows that show a title, a source, a time and an optional
 * image. Rows are recycled through a ViewHolder tag. An impression report goes out only when a row
 * is newly inflated. Each bind resets the text colors before applying the item's read state.
 */
package com.alnedex.basics.rss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.multimedia.Imgs;
import com.alnedex.se.report.ZZReportAgent;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class RssNewsAdapter extends BaseAdapter {

	private Context context;
	private List<FlowNewsinfo> newsList;

	public RssNewsAdapter(Context context, List<FlowNewsinfo> newsList) {
		this.context = context;
		this.newsList = newsList;
	}

	/**
	 * Throws for an index outside the list; getItem goes through here.
	 */
	public FlowNewsinfo getNews(int index) {
		return newsList.get(index);
	}

	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return getNews(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FlowNewsinfo info = newsList.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rss_info_list, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.rssinfo_item_iv);
			holder.title = (TextView) convertView.findViewById(R.id.rssinfo_item_title_tv);
			holder.source = (TextView) convertView.findViewById(R.id.rssinfo_item_src_tv);
			holder.time = (TextView) convertView.findViewById(R.id.rssinfo_item_tm_tv);
			convertView.setTag(holder);
			// A recycled row skips this report, so an item shown in a reused row is not reported
			// here.
			if (info != null) {
				// report the item impression for the rss news list
				ZZReportAgent.onItemShow(PiFlowApplication.getInstance(), 66815,
						info.getId(), info.getCpack(), info.getTm(), null, null);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Base colors are set on every bind; the title color is then replaced below according to
		// the read state.
		holder.title.setTextColor(Color.parseColor("#383838"));
		holder.source.setTextColor(Color.parseColor("#a7a7a7"));
		holder.time.setTextColor(Color.parseColor("#a7a7a7"));
		
		if (info != null) {
			holder.title.setText(info.getTitle());
			// Read items get a lighter gray title than unread ones.
			if(info.isReaded()){
				holder.title.setTextColor(Color.parseColor("#999999"));
			}else{
				 holder.title.setTextColor(Color.parseColor("#555555"));
			}
			holder.source.setText(info.getSrc());
			holder.time.setText(info.getRssTime());
			Imgs imag = info.getImgs();
			// With no image object or an empty URL the icon is hidden, so a recycled row never
			// shows the previous item's image.
			if (imag != null) {
				String url = imag.getUrl();
				if (StringTools.isNotEmpty(url)) {
					holder.icon.setVisibility(View.VISIBLE);
					int size = DensityUtil.dip2px(context, 69);
					// Adds the target width as a query parameter: 69dp converted to pixels, about
					// 207 at a density of 3.
					url += "&width=" + size;
					ImageLoader2.loadImage(context, holder.icon, url, "centerCrop", R.drawable.load_day);
				} else {
					holder.icon.setVisibility(View.GONE);
				}
			} else {
				holder.icon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView source;
		TextView time;
	}

}
