/*
 * ListView that measures its height with an AT_MOST limit too large to bind, so that, per its
 * class comment, it shows all rows when nested in another list.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 本类的作用，是在listview里面又含有listview的情况下，引入的。这种情况下，内部的子listview需要将能够scroll的滚动变量取一个最大值。
 */
public class NonScrollableListView extends ListView {

    public NonScrollableListView(final android.content.Context context,
                                 final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以 AT_MOST 模式和可用的最大尺寸测量高度，使列表展开显示全部条目。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, so the size has to fit in the remaining 30.
        final int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
