/*
 * Fragment pager adapter over fragment and title lists supplied after construction. The setters do
 * not notify, so callers must call notifyDataSetChanged after changing the lists. POSITION_NONE
 * makes every page be recreated on each notification.
 */
package com.alnedex.basics.main.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PagerAdapter2 extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments;
	private ArrayList<String> titles;
	private FragmentManager fragmentManager;

	public PagerAdapter2(FragmentManager fm) {
		super(fm);
		this.fragmentManager = fm;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// Zero pages until setFragments is called with a list.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null while the list is null or empty.
		return fragments != null && fragments.size() >= 1 ? fragments.get(position) : null;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Missing or out-of-range titles fall back to an empty title.
		return titles != null && position >= 0 && position < titles.size() ? titles.get(position) : "";
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

}
