package com.alnedex.basics.city.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows inflated from one layout and bound by bindView. The adapter keeps its own copy of the items,
 * so the caller may refill its list for the next adapter. Sections are the first letters of the
 * index keys in list order ("#" for keys that do not start with A-Z); in search mode there are none.
 */
public abstract class ItemAdapter extends ArrayAdapter<IndexedItem> implements SectionIndexer {

	private final int layoutRes;
	private boolean inSearchMode = false;
	private final ArrayList<String> sections = new ArrayList<String>();

	public ItemAdapter(Context context, int layoutRes, List<? extends IndexedItem> items) {
		super(context, layoutRes, new ArrayList<IndexedItem>(items));
		this.layoutRes = layoutRes;
		for (IndexedItem item : items) {
			String key = sectionOf(item);
			if (!sections.contains(key)) {
				sections.add(key);
			}
		}
	}

	public abstract void bindView(View view, IndexedItem item, int position);

	public void setInSearchMode(boolean inSearchMode) {
		this.inSearchMode = inSearchMode;
	}

	static String sectionOf(IndexedItem item) {
		String key = item.getItemForIndex();
		if (key == null || key.length() == 0) {
			return "#";
		}
		char c = Character.toUpperCase(key.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
		bindView(view, getItem(position), position);
		return view;
	}

	@Override
	public Object[] getSections() {
		return inSearchMode ? new String[0] : sections.toArray(new String[sections.size()]);
	}

	@Override
	public int getPositionForSection(int section) {
		if (inSearchMode || section < 0 || section >= sections.size()) {
			return 0;
		}
		String key = sections.get(section);
		for (int i = 0; i < getCount(); i++) {
			if (key.equals(sectionOf(getItem(i)))) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		if (inSearchMode || position < 0 || position >= getCount()) {
			return 0;
		}
		return Math.max(0, sections.indexOf(sectionOf(getItem(position))));
	}
}
