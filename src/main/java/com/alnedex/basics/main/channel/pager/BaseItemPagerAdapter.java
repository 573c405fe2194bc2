/*
 * Lets subclasses supply pages through a getView method instead of the ViewPager page model. Each
 * page object is the View itself, added to the container when instantiated and removed when
 * destroyed, so isViewFromObject is an identity test.
 */
package com.alnedex.basics.main.channel.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemPagerAdapter extends PagerAdapter {
    public BaseItemPagerAdapter() {
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // convertView is always null here, so every page gets a freshly built view.
        View view = this.getView(position, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
