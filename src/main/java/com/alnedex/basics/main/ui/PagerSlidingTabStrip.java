/*
 * Shows one TextView tab per adapter page inside a horizontal scroll view and follows a ViewPager
 * through a private PageListener. setViewPager installs that listener on the pager and builds the
 * tabs, so it must be called first, and every pager callback is passed on to the optional delegate
 * listener afterwards. The listener writes currentPosition and currentPositionOffset, which
 * updateTabStyles, scrollToTab and onDraw read to colour the tabs, scroll the strip and slide the
 * indicator. suppressPageSelect ties a drag seen in onPageScrollStateChanged to the onPageSelected
 * that follows it.
 */
package com.alnedex.basics.main.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.StyleableAttrs;
import com.alnedex.basics.common.BasicsConfig;

/**
 * One text tab per pager page, with an indicator under the current tab. With fade enabled the tab
 * text colour blends from textColor to selectedTabTextColor as a page scrolls in. The tab titled
 * rss_sub_label gets a red dot while setRssMsgHint(true) is in force.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Child i of this container is always the tab for page i, and updateTabStyles, scrollToTab and
     * onDraw all index it that way.
     */
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    /**
     * setViewPager replaces the pager's own listener with pageListener, so outside code receives
     * page events only through this delegate, called after the strip's own handling.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    ViewPager pager;
    int currentPosition = 0;
    /** Set while a swipe selects a page; a tab tap clears it before switching. */
    boolean suppressPageSelect = false;

    /**
     * Adapter count at the last notifyDataSetChanged; while it is 0, scrolling and drawing return
     * early because getChildAt would give null.
     */
    private int tabCount;
    /**
     * Fraction from 0 to 1 of the way the pager has scrolled from currentPosition toward the next
     * page.
     */
    private float currentPositionOffset = 0f;
    private boolean fadeEnabled = false;
    private boolean rssMsgHint = false;

    private final Paint rectPaint;
    private final Paint dotPaint;
    private int indicatorColor = 0xFFE64646;
    private int underlineColor = 0x1A000000;
    private int textColor = 0xFF333333;
    private int selectedTabTextColor = 0xFFE64646;
    /**
     * Heights, padding and offset below start in dp and become pixels in the constructor;
     * tabTextSize stays in dp because it is applied with COMPLEX_UNIT_DIP.
     */
    private int indicatorHeight = 2;
    private int underlineHeight = 1;
    private int tabPadding = 12;
    private int scrollOffset = 52;
    private int tabTextSize = 16;
    private int tabBackgroundResId = 0;
    /**
     * Last x passed to scrollTo, so repeated calls with the same target skip the scroll.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the viewport width when the tabs together are narrower than
        // the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the underline, indicator and dot are all drawn
        // there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        // At density 3, the 2 dp indicator becomes 6 px; the cast truncates any fraction.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);

        // XML attributes override the converted defaults, and getDimensionPixelSize already
        // returns pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(StyleableAttrs.Styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(StyleableAttrs.Styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        selectedTabTextColor = a.getColor(StyleableAttrs.Styleable.PagerSlidingTabStrip_selectedTabTextColor, selectedTabTextColor);
        indicatorHeight = a.getDimensionPixelSize(StyleableAttrs.Styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(StyleableAttrs.Styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        tabPadding = a.getDimensionPixelSize(StyleableAttrs.Styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
        scrollOffset = a.getDimensionPixelSize(StyleableAttrs.Styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        // 0 means no tab background, and updateTabStyles then leaves each tab's background
        // unchanged.
        tabBackgroundResId = a.getResourceId(StyleableAttrs.Styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
        a.recycle();

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setStyle(Paint.Style.FILL);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.RED);

        BasicsConfig.getInstance().getDataManager().addObserver("rss_msg_notification", new RssMsgHintObserver(this));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter's count and titles, so a pager without an adapter
        // is rejected here.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Replaces any listener already set on the pager; add other listeners with this strip's
        // setOnPageChangeListener instead.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        // Read only in onPageScrolled; onPageSelected and updateTabStyles reset the colours
        // whatever this is set to.
        this.fadeEnabled = fadeEnabled;
    }

    public void setRssMsgHint(boolean show) {
        rssMsgHint = show;
        // Redraws so the dot in onDraw appears or disappears at once.
        invalidate();
    }

    /**
     * Discards all tabs and rebuilds them from the adapter, so call it again after the adapter's
     * pages or titles change.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            // Each tab's click listener is given its own page index.
            tab.setOnClickListener(new TabClickAnalyticsListener(this, i));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tabsContainer.addView(tab, i, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
        // Each call registers one more global layout listener.
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    void updateTabStyles() {
        // Resets every tab's text colour, which overwrites any blended colours left by a fade.
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextSize);
            tab.setTextColor(i == currentPosition ? selectedTabTextColor : textColor);
        }
    }

    void scrollToTab(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // Example: the tab at position 2 has left 300 px, offset 0 and scrollOffset 156 px, giving
        // a scroll of 144 px, so the tab is not flush with the edge.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // With position 0 and offset 0 the strip scrolls to exactly 0, keeping the first tab flush
        // left.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /** Blends two colours, fraction 0 giving from and 1 giving to. */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing in the layout editor, and when there are no tabs, because getChildAt would
        // return null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        rectPaint.setColor(underlineColor);
        // The underline runs along the bottom edge across the whole container, including tabs
        // scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // indicator under the current tab, sliding towards the next one while scrolling
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Example: the current tab spans 0–100, the next spans 100–220 and the offset is 0.25, so
        // the indicator spans 25–130.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        if (rssMsgHint) {
            // Tabs are matched by title text, so every tab whose title equals the string gets a
            // dot.
            String rssTitle = getResources().getString(R.string.rss_sub_label);
            for (int i = 0; i < tabCount; i++) {
                TextView tab = (TextView) tabsContainer.getChildAt(i);
                if (rssTitle.equals(tab.getText().toString())) {
                    // The radius is 1.5 times the indicator height (6 px gives 9 px); the centre
                    // sits half the padding in from the tab's right edge and a quarter of the
                    // strip height down.
                    float radius = indicatorHeight * 1.5f;
                    canvas.drawCircle(tab.getRight() - tabPadding / 2f, tab.getTop() + height / 4f, radius, dotPaint);
                }
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabCount == 0) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Turns the fraction into pixels of the current tab's width, so the strip scroll
            // follows the swipe.
            scrollToTab(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            // The outgoing tab fades from the selected colour toward textColor while the incoming
            // one does the reverse; the last page has no next tab to blend.
            if (fadeEnabled && position < tabCount - 1) {
                ((TextView) tabsContainer.getChildAt(position)).setTextColor(blend(selectedTabTextColor, textColor, positionOffset));
                ((TextView) tabsContainer.getChildAt(position + 1)).setTextColor(blend(textColor, selectedTabTextColor, positionOffset));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag marks the coming onPageSelected as swipe-driven; on idle the strip snaps to
            // the pager's current item with no offset.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                suppressPageSelect = true;
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Clears the offset so the indicator sits fully under the selected tab, and restyles
            // every tab.
            currentPosition = position;
            currentPositionOffset = 0f;
            updateTabStyles();
            // a tapped tab scrolls into view at once; a swipe leaves it to onPageScrolled
            if (!suppressPageSelect) {
                scrollToTab(position, 0);
            }
            // Cleared after every selection, so a later selection scrolls at once unless a new
            // drag sets the flag again.
            suppressPageSelect = false;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
