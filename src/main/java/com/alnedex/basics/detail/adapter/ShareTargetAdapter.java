/*
 * Builds grid cells in code rather than from a layout: a vertical LinearLayout with a 48dp
 * ImageView as child 0 and a single-line label as child 1. A recycled cell is only rebound, which
 * relies on that child order.
 */
package com.alnedex.basics.detail.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedex.basics.detail.model.ShareTarget;
import com.alnedex.se.tools.DensityUtil;

import java.util.List;

/**
 * Share grid cells: the target's icon (drawable, else icon resource) above its label.
 */
public class ShareTargetAdapter extends BaseAdapter {
	private Context context;
	private List<ShareTarget> targets;

	public ShareTargetAdapter(Context context, List<ShareTarget> targets) {
		this.context = context;
		this.targets = targets;
	}

	@Override
	public int getCount() {
		return targets == null ? 0 : targets.size();
	}

	@Override
	public Object getItem(int position) {
		return targets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because every view this adapter returns is a LinearLayout it built
		// itself.
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			// 8dp of padding at top and bottom, none at the sides.
			int padding = DensityUtil.dip2px(context, 8);
			cell.setPadding(0, padding, 0, padding);
			int size = DensityUtil.dip2px(context, 48);
			cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
			TextView label = new TextView(context);
			label.setGravity(Gravity.CENTER);
			label.setSingleLine(true);
			cell.addView(label);
		}
		ShareTarget target = targets.get(position);
		ImageView icon = (ImageView) cell.getChildAt(0);
		// A drawable icon takes priority; the resource id is used only when getIcon is null.
		if (target.getIcon() != null) {
			icon.setImageDrawable(target.getIcon());
		} else {
			icon.setImageResource(target.getIconRes());
		}
		((TextView) cell.getChildAt(1)).setText(target.getLabel());
		return cell;
	}
}
