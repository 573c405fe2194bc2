/*
 * Lets the slide view's swipe work only while the pager rests fully on its first page. It records
 * the selected page in the ContentView's loadState and clears the image loader's memory cache on
 * every page change.
 */
package com.alnedex.basics.main.ui;

import android.support.v4.view.ViewPager;

import com.alnedex.basics.util.ImageLoader2;

class ContentPageChangeListener implements ViewPager.OnPageChangeListener {
    final ContentView contentView;

    ContentPageChangeListener(ContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A positive offset means the pager is between pages, so sliding is turned off for the
        // whole drag, even when leaving page 0.
        if (positionOffset > 0) {
            contentView.slideView.disableSlide();
        } else {
            if (position == 0) {
                contentView.slideView.enableSlide();
            } else {
                contentView.slideView.disableSlide();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        contentView.loadState = position;
        // Runs on every selection, so image memory is released each time the user changes tabs.
        ImageLoader2.clearMemory2(contentView.getContext());
        if (contentView.loadState != 0) {
            contentView.slideView.disableSlide();
        } else {
            contentView.slideView.enableSlide();
        }
    }

}
