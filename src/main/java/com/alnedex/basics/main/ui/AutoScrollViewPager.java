/*
 * Pages through a Handler message loop. startAutoScroll schedules one SCROLL_WHAT message, and
 * each handled message advances one page and reposts itself after interval. stopAutoScroll removes
 * the pending message, which ends the loop. At construction the ViewPager's private scroller is
 * replaced by reflection with a DurationScroller that uses the platform interpolator. The handler
 * holds the pager weakly, so a queued message does not keep a discarded pager alive, and the loop
 * stops once the pager is gone.
 */
package com.alnedex.basics.main.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.alnedex.basics.main.ui.scroller.DurationScroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval ms once startAutoScroll has run. Auto
 * moves use a DurationScroller at twice the normal duration; swipes keep the normal one.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int SCROLL_WHAT = 0;

    private long interval = 3000;
    private DurationScroller scroller;
    private final ScrollHandler handler = new ScrollHandler(this);

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * Read each time a message reposts, so a new interval applies from the next scheduled move.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Starts scrolling: the first move after delayMs, then one every interval. */
    public void startAutoScroll(int delayMs) {
        // Pending messages are removed first, so repeated starts never run two loops.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayMs);
    }

    public void stopAutoScroll() {
        handler.removeMessages(SCROLL_WHAT);
    }

    private void setScroller() {
        try {
            // Relies on ViewPager's private field names. If either is missing, the exception is
            // printed, scroller stays null, and the default scroller remains.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void scrollOnce() {
        // With zero or one page nothing moves, but handleMessage still reposts, so the loop keeps
        // checking until more pages exist.
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (scroller != null) {
            // The scale is raised only around this setCurrentItem and set back to 1.0 right after,
            // so scrolls started by swipes see 1.0.
            scroller.setDurationScale(2.0);
        }
        // Wraps from the last page to the first: with 4 pages at index 3, next is 4, which becomes
        // 0.
        setCurrentItem(next >= getAdapter().getCount() ? 0 : next, true);
        if (scroller != null) {
            scroller.setDurationScale(1.0);
        }
    }

    static class ScrollHandler extends Handler {
        private final WeakReference<AutoScrollViewPager> pagerRef;

        ScrollHandler(AutoScrollViewPager pager) {
            this.pagerRef = new WeakReference<AutoScrollViewPager>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoScrollViewPager pager = pagerRef.get();
            if (pager != null && msg.what == SCROLL_WHAT) {
                pager.scrollOnce();
                sendEmptyMessageDelayed(SCROLL_WHAT, pager.interval);
            }
        }
    }
}
