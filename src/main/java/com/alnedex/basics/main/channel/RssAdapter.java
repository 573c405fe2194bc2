/*
 * List adapter showing RSS sources with an icon, a name and a subscribe label whose text and color
 * follow whether RssIdStore holds the source id. Tapping the label goes through
 * SubscribeClickListener, which builds a SubscribeTask that calls SourceManager. SubscribeCallback
 * or UnsubscribeCallback later update that same label, RssIdStore, the source's snum and the
 * optional OnSubscribeListener.
 */
package com.alnedex.basics.main.channel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class RssAdapter extends BaseAdapter {
	/**
	 * Package-private, like listener, so the click listener and the callbacks in this package can
	 * reach it.
	 */
	Context context;
	private List<RssInfo> rssList;
	OnSubscribeListener listener;

	public RssAdapter(Context context, List<RssInfo> rssList) {
		this.context = context;
		this.rssList = rssList;
	}

	public RssInfo getRssInfo(int position) {
		// Null when the list is null or the position is past its end.
		return rssList != null && rssList.size() > position ? rssList
				.get(position) : null;
	}

	public List<RssInfo> getRssList() {
		return rssList;
	}

	public void setListener(OnSubscribeListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// At most 9 rows are shown, e.g. 14 sources give 9 rows and 4 give 4.
		return rssList == null ? 0 : (rssList.size() > 9 ? 9 : rssList.size());
	}

	@Override
	public Object getItem(int position) {
		return getRssInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_default_rss_info, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.default_rss_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.default_rss_name);
			holder.label = (TextView) convertView
					.findViewById(R.id.default_rss_book_label);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RssInfo rssInfo = rssList.get(position);
		holder.name.setText(rssInfo.getName());
		// The label state is read from RssIdStore on each bind, not from the RssInfo, so it
		// follows whatever the store holds at bind time.
		if (RssIdStore.containsId(context.getApplicationContext(),
				rssInfo.getId())) {
			holder.label.setVisibility(View.VISIBLE);
			holder.label
					.setText(context.getApplicationContext().getString(
							R.string.rss_subed_label));
			holder.label.setTextColor(Color.parseColor("#d8d8d8"));
		} else {
			holder.label.setVisibility(View.VISIBLE);
			holder.label.setText(context.getApplicationContext().getString(
					R.string.rss_sub_label));
			holder.label.setTextColor(Color.parseColor("#4caf50"));
		}
		// A new listener on each bind ties the label to this row's current RssInfo and holder.
		holder.label.setOnClickListener(new SubscribeClickListener(this,rssInfo,holder));
		String url = rssInfo.getUrl();
		if (StringTools.isNotEmpty(url)) {
			// Icon width and height are both 45.33 dp converted to pixels for this display.
			int padding = DensityUtil.dip2px(context, 45.33f);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader2.loadImageWithSize(context, holder.icon, url, "fitXY", R.drawable.load_day, padding, padding);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.load_day);
		}
		return convertView;
	}

	/**
	 * Holds one subscribe or unsubscribe request: the source, the label to update when the result
	 * arrives, and the shared SourceManager.
	 */
	class SubscribeTask {
		RssInfo rssInfo;
		TextView statusView;
		private SourceManager rssManager;
		// gives the top-level callbacks access to the owning adapter
		final RssAdapter adapter = RssAdapter.this;

		public SubscribeTask(Context context, RssInfo rssInfo,
				TextView statusView) {
			this.rssInfo = rssInfo;
			this.statusView = statusView;
			rssManager = SourceManager.getInstance(context
					.getApplicationContext());

		}

		/**
		 * When isAdd is true it subscribes through addSub with SubscribeCallback; when false it
		 * unsubscribes through removeSub with UnsubscribeCallback. A null rssInfo sends nothing.
		 */
		public void submit(boolean isAdd) {
			if (rssInfo != null) {
				if (isAdd) {
					LogTools.showLog("liang.min", "submit add rss");
					rssManager.addSub(new SubscribeCallback(this),
							rssInfo.getId());
				} else {
					LogTools.showLog("liang.min", "submit delete rss");
					rssManager.removeSub(new UnsubscribeCallback(this),
							rssInfo.getId());
				}
			}
		}
	}
	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView label;
	}
	/**
	 * Told only after the server accepts a change, with isAdd matching the direction of the
	 * change.
	 */
	public static interface OnSubscribeListener {
		void onSubscribeChanged(RssInfo rssInfo, boolean isAdd);
	}
}
