/*
 * List adapter for channels not yet subscribed. Each row shows a name and an icon, and its add
 * button reports the row position through UnsubAddClickListener to the registered
 * UnsubAddListener. Recycled rows are reused through a ViewHolder kept in the view tag, so every
 * holder field is reset for each position.
 */
package com.alnedex.basics.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.channel.listener.UnsubAddListener;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.model.Channel;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class UnsubChannelAdapter extends BaseAdapter {

    private Context context;
    private List<Channel> channels;

    UnsubAddListener addListener;

    public UnsubChannelAdapter(Context context, List<Channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    /**
     * No null or empty check: a missing list or a bad position throws.
     */
    public Channel getChannel(int position) {
        return channels.get(position);
    }

    public void setAddListener(UnsubAddListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and caches the child views only for a new row; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unsub_channel, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.channel_icon);
            holder.name = (TextView) convertView.findViewById(R.id.channel_name);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.channel_add_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Channel channel = channels.get(position);
        // Both branches set visibility and text, so a recycled row never shows the previous
        // channel's name.
        if(!StringTools.isEmpty(channel.getName())) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(channel.getName());
        } else {
            holder.name.setVisibility(View.GONE);
            holder.name.setText("");
        }

        // Icon order is a bundled drawable id, then the placeholder when there is no URL,
        // otherwise a URL load with the placeholder.
        if (channel.getImgResource()!= 0) {
            holder.icon.setImageResource(channel.getImgResource());
        } else if(StringTools.isEmpty(channel.getUrl())) {
            holder.icon.setImageResource(R.drawable.load_day);
        } else {
            ImageLoader2.loadImage(context, holder.icon, channel.getUrl(), "centerCrop", R.drawable.load_day);
        }

        // A new listener is attached on each bind because a recycled view would otherwise report
        // its earlier position.
        holder.addIcon.setOnClickListener(new UnsubAddClickListener(this, position));

        return convertView;
    }

    static class ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView addIcon;
    }
}
