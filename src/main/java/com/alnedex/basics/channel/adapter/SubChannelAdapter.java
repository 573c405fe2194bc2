/*
 * List adapter for the subscribed channels. Each row is drawn from the list handed to the
 * constructor, which is kept rather than copied, and shows a name, an icon and a delete button. A
 * tap on that button goes through SubDeleteClickListener to the registered SubDeleteListener.
 * moveChannel reorders the list in place and sets a one-shot flag. The next render of the target
 * position outside edit mode is then drawn selected. Rows that have a name and an id of -1, -2 or
 * -3 hide the delete button; these are the fixed channels ChannelRepository builds.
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
import com.alnedex.basics.channel.listener.SubDeleteListener;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.model.Channel;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class SubChannelAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and shared with the caller, so moveChannel's in-place reordering is visible to
     * whoever owns the list.
     */
    public List<Channel> channels;

    private boolean editMode = false;
    /**
     * Set by moveChannel and cleared by getView once it draws movedPosition outside edit mode.
     */
    private boolean pendingSelect = false;
    private int movedPosition;
    SubDeleteListener deleteListener;
    /**
     * When false, the last row is drawn selected.
     */
    boolean hasAddSlot = true;
    /**
     * The row whose text is blanked before its name is applied; -1 matches no row.
     */
    public int highlightedPosition = -1;

    public SubChannelAdapter(Context context, List<Channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    /**
     * Returns null for a null or empty list; otherwise an out-of-range position throws from
     * List.get.
     */
    public Channel getChannel(int position) {
        if(channels == null || channels.size() == 0) {
            return null;
        }

        return channels.get(position);
    }

    /**
     * Inserts before removing, so the removal index depends on direction. On [A,B,C,D,E], from 1
     * to 3 adds B at 4 and removes index 1, giving [A,C,D,B,E]. From 3 to 1 adds D at 1, which
     * shifts the old D to index 4, so from+1 is removed, giving [A,D,B,C,E].
     */
    public void moveChannel(int from, int to)
    {
        movedPosition   = to;

        Channel channel = getChannel(from);
        if(from < to) {
            channels.add(to + 1, channel);
            channels.remove(from);
        } else {
            channels.add(to, channel);
            channels.remove(from + 1);
        }

        pendingSelect   = true;

        notifyDataSetChanged();
    }

    public void setDeleteListener(SubDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 设置是否处于编辑状态
     *
     * @param editMode 是否是编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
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
        // A fresh row is inflated on every call and convertView is ignored, so no selection or
        // enabled state from an earlier row carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_channel, null);

        TextView textView = (TextView) convertView.findViewById(R.id.channel_name);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.channel_icon);
        ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.channel_delete_icon);

        Channel channel = getChannel(position);

        // 第一个选定项禁止编辑
        if (position == 0) textView.setEnabled(false);

        // 移动后的频道显示为选中状态
        if (pendingSelect && position == movedPosition && !editMode) {
            textView.setText("");
            textView.setSelected(true);
            textView.setEnabled(true);
            // Clearing the flag here limits the selected look to a single render of that position.
            pendingSelect = false;
        }

        // 最后一项显示为选中状态
        if(!hasAddSlot && position == channels.size() - 1) {
            textView.setText("");
            textView.setSelected(true);
            textView.setEnabled(true);
        }

        if(highlightedPosition == position) {
            textView.setText("");
        }

        // A non-empty name overwrites any blank text set above; an empty name hides the label.
        if(!StringTools.isEmpty(channel.getName())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(channel.getName());
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }

        // Icon priority is a bundled drawable id first, then the placeholder when there is no URL,
        // and otherwise a URL load that also uses the placeholder.
        if (channel.getImgResource()!= 0) {
            imageView.setImageResource(channel.getImgResource());
        } else if(StringTools.isEmpty(channel.getUrl())) {
            imageView.setImageResource(R.drawable.load_day);
        } else {
            ImageLoader2.loadImage(context, imageView, channel.getUrl(), "centerCrop", R.drawable.load_day);
        }

        if(!StringTools.isEmpty(channel.getName())
                && (channel.getId() == -1 || channel.getId() == -2 || channel.getId() == -3)) {
            deleteIcon.setVisibility(View.GONE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
        }

        // The position is captured at render time; moveChannel's notifyDataSetChanged re-renders
        // rows, so listeners get current positions.
        deleteIcon.setOnClickListener(new SubDeleteClickListener(this, position));

        return convertView;
    }
}
