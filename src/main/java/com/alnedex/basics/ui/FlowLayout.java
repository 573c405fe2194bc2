/*
 * Lays children out left to right and wraps to a new row when the next child would cross the right
 * padding. onMeasure measures every non-GONE child, counts the wraps, and stores one shared row
 * height in rowHeight: the tallest child plus verticalSpacing. onLayout then repeats the same
 * wrapping and steps down by rowHeight, so it relies on a measure pass having run first. Spacing
 * comes from two styleable dimensions that default to 16 dp horizontal and 8 dp vertical.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alnedex.basics.StyleableAttrs;
import com.alnedex.se.tools.DensityUtil;

public class FlowLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Written by onMeasure and read by onLayout. It is 0 before the first measure.
     */
    int rowHeight = 0;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(0, DensityUtil.dip2px(context, 16f));
            verticalSpacing = a.getDimensionPixelSize(1, DensityUtil.dip2px(context, 8f));
        } finally {
            a.recycle();
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // LayoutParams here is ViewGroup.LayoutParams, so any non-null params pass.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Only width and height are copied, so margins on the incoming params are dropped.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int myWidth = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                // Same wrap rule as onMeasure. With no padding, a 300 px width, 100 px children
                // and 16 px spacing, the first two children sit at x 0 and 116, and the third (232
                // + 100 > 300) starts a new row.
                if (xpos + childw > myWidth - getPaddingRight()) {
                    xpos = getPaddingLeft();
                    ypos += rowHeight;
                }

                child.layout(xpos, ypos, xpos + childw, ypos + childh);
                xpos += horizontalSpacing + childw;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width must be bounded, since it sets the wrap point.
        assert (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED);
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int childHeightMeasureSpec;
        // Children are limited to the available height only under AT_MOST. Otherwise they measure
        // without a limit.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        int allViewHeight = 0;
        int rows = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childw = child.getMeasuredWidth();
                // Keeps a single height for all rows rather than one per row.
                allViewHeight = Math.max(allViewHeight, child.getMeasuredHeight() + verticalSpacing);
                if (xpos + childw > maxWidth + getPaddingLeft()) {
                    xpos = getPaddingLeft();
                    rows++;

                }
                xpos += horizontalSpacing + childw;
            }
        }
        rowHeight = allViewHeight;
        // ypos becomes the top of the last row: the top padding plus one rowHeight per wrap.
        ypos += rows * allViewHeight;
        // An unspecified height wraps the rows exactly. AT_MOST uses the same total but caps it at
        // the limit, and EXACTLY keeps the size less vertical padding. For example, 40 px children
        // with 8 px spacing in three rows give ypos 96 and height 144.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            maxHeight = ypos + allViewHeight;

        } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            if (ypos + allViewHeight < maxHeight) {
                maxHeight = ypos + allViewHeight;
            }
        }
        // Measured width is always the full available width, however narrow the children
        // are.
        setMeasuredDimension(maxWidth + getPaddingLeft() + getPaddingRight(), maxHeight);
    }
}
