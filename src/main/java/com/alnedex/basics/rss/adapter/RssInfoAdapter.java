/*
 * Binds RSS sources to list rows, each with an icon, a name, a summary and a subscribe button
 * whose look follows RssIdStore. A click on the button goes to a SubscribeClickListener built for
 * that row. It starts the request and hands itself to AddSubscribeCallback or
 * DeleteSubscribeCallback, which reach back into the package-private context, listener and
 * editMode fields. Those callbacks then call notifyDataSetChanged, so getView redraws the rows
 * from the store. ViewHolder.info lets getView tell a row that keeps its item apart from one
 * recycled onto another.
 */
package com.alnedex.basics.rss.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.TextSizeUtil;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class RssInfoAdapter extends BaseAdapter {
    /**
     * Package-private, like listener and editMode, so the click listener and the callbacks can
     * read it.
     */
    Context context;
    private List<RssInfo> rssInfos;
    OnSubscribeChangeListener listener;
    /**
     * In edit mode, subscribed rows show the cancel label and a click unsubscribes; outside edit
     * mode, a click on a subscribed row does nothing. Setting it does not redraw the rows by
     * itself.
     */
    boolean editMode;

    public RssInfoAdapter(Context context, List<RssInfo> rssInfo) {
        this.context = context;
        this.rssInfos = rssInfo;
    }

    public void setListener(OnSubscribeChangeListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return rssInfos == null ? 0 : rssInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Needs API 16 because the subscribed branch calls View.setBackground.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its views in a ViewHolder tag; a recycled row
        // reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_rssinfo_content, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.rss_info_book_icon_iv);
            holder.subscribeButton = (TextView) convertView
                    .findViewById(R.id.tv_search_book_content);
            holder.title = (TextView) convertView
                    .findViewById(R.id.text_book_title);
            holder.summary = (TextView) convertView
                    .findViewById(R.id.text_book_content);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.rss_option_progress);
            TextSizeUtil.setTextViewSizeDp(context, holder.title, 16);
            TextSizeUtil.setTextViewSizeDp(context, holder.summary, 12);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RssInfo info = rssInfos.get(position);
        final ViewHolder currentHolder = holder;
        // The button look is read from the store on each bind, so rows redrawn after a reply show
        // the new state.
        if (!RssIdStore.containsId(context, info.getId())) {
            currentHolder.subscribeButton.setText(R.string.book_normal_tv);
            currentHolder.subscribeButton.setTextColor(context.getResources().getColor(R.color.rss_info_book_normal_color));
            currentHolder.subscribeButton.setBackgroundResource(R.drawable.subscription_button_normal);
        } else {
            currentHolder.subscribeButton.setBackground(null);
            if (editMode) {
                currentHolder.subscribeButton.setText(R.string.book_cancel_selector_tv);
            } else {
                currentHolder.subscribeButton.setText(R.string.book_selector_tv);
            }
            currentHolder.subscribeButton.setTextColor(context.getResources().getColor(R.color.rss_info_booked_color));
            currentHolder.subscribeButton.setBackgroundResource(R.drawable.subscription_button_press);
        }
        // A row bound to another item drops the progress of the previous item's pending request.
        if (!info.equals(currentHolder.info)) {
            currentHolder.progress.setVisibility(View.GONE);
            currentHolder.subscribeButton.setVisibility(View.VISIBLE);
        }
        // Kept so that a later bind of the same item leaves a visible progress bar for its pending
        // request in place.
        currentHolder.info = info;
        currentHolder.title.setText(info.getName());
        currentHolder.summary.setText(info.getItr());
        // A new listener on each bind ties the click to this item and to this row's views.
        currentHolder.subscribeButton.setOnClickListener(new SubscribeClickListener(this, info, currentHolder));
        String imgUrl = info.getUrl();
        if (StringTools.isNotEmpty(imgUrl)) {
            // The icon is requested as a square whose sides are 41dp converted to pixels.
            int size = DensityUtil.dip2px(context, 41);
            currentHolder.icon.setVisibility(View.VISIBLE);
            currentHolder.icon.setPadding(0, 0, 0, 0);
            ImageLoader2.loadImageWithSize(context, currentHolder.icon, imgUrl, "centerCrop", R.drawable.load_day, size, size);
        } else {
            currentHolder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public interface OnSubscribeChangeListener {
        /**
         * state: 0 subscribed, 1 unsubscribed, 2 source no longer available
         */
        public void onSubscribeChanged(RssInfo info, int state, boolean editMode);
    }

    /**
     * Holds the views of one row and the item last bound to it; the callbacks also use it to
     * update the button.
     */
    static class ViewHolder {
        ImageView icon;
        TextView subscribeButton;
        TextView title;
        TextView summary;
        ProgressBar progress;
        RssInfo info;
    }
}
