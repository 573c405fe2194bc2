/*
 * Lists RSS categories as rows and highlights the one given to setSelected with a white
 * background, a visible line and the select color. Every other row gets the normal background, a
 * hidden line and the normal color.
 */
package com.alnedex.basics.rss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.basics.util.TextSizeUtil;

import java.util.List;

public class RssTypeAdapter extends BaseAdapter {

    private List<RssCategory> types;
    private Context context;
    /**
     * Compared by typeId, not by reference; null leaves every row unhighlighted.
     */
    private RssCategory selected;

    public RssTypeAdapter(Context context, List<RssCategory> types) {
        this.types = types;
        this.context = context;
    }

    /**
     * Only stores the choice; the rows change the next time the list calls getView, such as after
     * notifyDataSetChanged.
     */
    public void setSelected(RssCategory type) {
        this.selected = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_rss_type, null);
            holder = new ViewHolder();
            holder.line = convertView
                    .findViewById(R.id.rssinfo_book_line);
            holder.title = (TextView) convertView
                    .findViewById(R.id.text_search_book_iv);
            // The title size is set once, when the row is inflated; recycled rows keep it.
            TextSizeUtil.setTextViewSizeDp(context, holder.title, 14.0f);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RssCategory rssInfo = types.get(position);
        holder.title.setText(rssInfo.getName());
        // Both branches set the background, the line and the color, so a recycled row never keeps
        // the previous row's highlight.
        if (selected != null && selected.getTypeId() == rssInfo.getTypeId()) {
        	convertView.setBackgroundColor(Color.WHITE);
	        holder.line.setVisibility(View.VISIBLE);
	        holder.title.setTextColor(context.getResources().getColor(R.color.rss_info_book_select_line_color));
        }else{
        	convertView.setBackgroundColor(context.getResources().getColor(R.color.rss_info_book_left_bg_normal));
        	holder.line.setVisibility(View.GONE);
        	holder.title.setTextColor(context.getResources().getColor(R.color.rss_info_book_normal_line_color));
        }
        return convertView;
    }

    static class ViewHolder {
        View line;
        TextView title;
    }
}
