/*
 * Shows hot search labels as colored text chips that run left to right and wrap into rows. It owns
 * a HotSearchPresenter: getOnlineHotLabels starts the download, the presenter's callback calls
 * showHotLabels, and setData adds one TextView per entry. onMeasure and onLayout treat each child
 * as its measured width plus both half gaps and use the same wrap test. A tap on a label sends its
 * text to the HistoryItemListener.
 */
package com.alnedex.basics.search.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.search.SearchHotView;
import com.alnedex.basics.search.callback.HistoryItemListener;
import com.alnedex.basics.search.model.SearchHotModel;
import com.alnedex.basics.search.presenter.HotSearchPresenter;
import com.alnedex.se.tools.DensityUtil;

import java.util.Random;

public class HotSearchViewGroup extends ViewGroup implements View.OnClickListener, SearchHotView {

    private final static String[] LABEL_COLORS = new String[]{//
            "#ff5252", "#ffb74d", "#4fd8b0", "#557ceb", "#81c784", "#9770d9", "#ff5252", "#50c3f6", "#af8b80"//
    };

    private int            horizontalSpacing = 0;
    private int            horizontalMargin  = 0;
    private int            verticalSpacing   = 0;
    private int            verticalMargin    = 0;
    private HistoryItemListener listener;

    /**
     * The half gaps are added to each child's slot and trimmed off its left and right edges, which
     * leaves space between chips.
     */
    private int            halfHorizontalGap;
    private int            halfVerticalGap;
    private int            startOffset;
    private int            endOffset;
    private HotSearchPresenter presenter;


    public HotSearchViewGroup(Context context) {
        super(context);
        initDimens(context);
    }


    public HotSearchViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public HotSearchViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
    }

    private void initDimens(Context context) {


        horizontalSpacing = DensityUtil.dip2px(getContext(), 16.0F);
        horizontalMargin = DensityUtil.dip2px(getContext(), 16.0F);
        verticalSpacing = DensityUtil.dip2px(getContext(), 8.0F);
        verticalMargin = DensityUtil.dip2px(getContext(), 8.0F);


        // Both half gaps come from verticalMargin. If dip2px gave 16 and 8, each half gap would be
        // 4, and startOffset and endOffset would both be 12.
        halfHorizontalGap = verticalMargin / 2;
        halfVerticalGap = verticalMargin / 2;


        startOffset = horizontalSpacing - halfHorizontalGap;
        endOffset = horizontalMargin - halfVerticalGap;

        // The presenter gets the application context for network checks and SearchManager, and
        // this view as its SearchHotView.
        presenter = new HotSearchPresenter(this, context.getApplicationContext());

    }

    @Override
    public void showHotLabels(SearchHotModel searchHotModel) {

        setData(searchHotModel);
    }

    @Override
    public void onStateChanged(boolean hasSearch, int state) {


    }

    public void getOnlineHotLabels() {

        if (presenter != null) {
            presenter.loadHotLabels();
        }
    }


    @Override
    public void onClick(View v) {

        if(v instanceof TextView){

            String keyword = ((TextView) v).getText().toString();
            if(listener!=null){
                listener.onHistoryClick(keyword);
            }

        }
    }


    /**
     * Ignores l, t, r and b and uses getWidth. offsetX is the right end of the last slot; a child
     * that does not fit before endOffset starts a new row at startOffset, and offsetY moves down
     * by verticalSpacing plus the child's height. Each child's left and right edges are its slot
     * trimmed by the half gaps, and its bottom is offsetY.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        int offsetX = startOffset;
        int offsetY = 0 + verticalSpacing;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            int layoutWidth = v.getMeasuredWidth() + halfHorizontalGap + halfVerticalGap;
            int layoutHeight = v.getMeasuredHeight();




            if (layoutWidth > parentWidth - offsetX - endOffset) {
                // 换行
                offsetX = startOffset + layoutWidth;
                offsetY = offsetY + verticalSpacing + layoutHeight;
            } else {
                // 不换行
                offsetY = Math.max(offsetY, layoutHeight);
                offsetX += layoutWidth;
            }
            v.layout(offsetX - layoutWidth + halfHorizontalGap, offsetY - layoutHeight, offsetX - halfVerticalGap, offsetY);


        }

    }


    /**
     * Offsets start at startOffset plus endOffset, and each row adds the child's height plus
     * verticalSpacing, with the trailing spacing removed at the end: three rows of 40-pixel chips
     * with spacing 8 give 48, 96 and 144, then 136. Width is wSize only in EXACTLY mode; otherwise
     * it is the width of the last row built. With no children the height is 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // 宽度
        int offsetX = startOffset + endOffset;
        offsetX += 0;
        int offsetY = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);

            measureChild(v, widthMeasureSpec, heightMeasureSpec);

            int layoutWidth = v.getMeasuredWidth() + halfHorizontalGap + halfVerticalGap;
            int layoutHeight = v.getMeasuredHeight() + verticalSpacing;

            if (layoutWidth > wSize - offsetX) {
                // 换行
                offsetX = startOffset + layoutWidth + endOffset;
                offsetY += layoutHeight;

            } else {
                // 不换行
                offsetX += layoutWidth;
                offsetY = Math.max(offsetY, layoutHeight);


            }

        }


        setMeasuredDimension(w == MeasureSpec.EXACTLY ? wSize : offsetX, h == MeasureSpec.EXACTLY ? hSize : offsetY - verticalSpacing < 0 ? 0 : offsetY - verticalSpacing);

    }

    /**
     * Does nothing for a null result or an empty list. Otherwise it appends labels after any that
     * are already present without removing them. The color index starts at a random value and
     * wraps with the modulo: starting at 7 of 9 colors, four labels use colors 7, 8, 0 and 1.
     */
    public void setData(SearchHotModel result) {

        if (result == null || result.getData() == null || result.getData().size() == 0) {
            return;
        }


        int offset = new Random().nextInt(LABEL_COLORS.length);

        for (SearchHotModel.DataEntity dataEntity : result.getData()) {
            TextView tv = new TextView(getContext());
            tv.setBackgroundResource(R.drawable.hot_label);
            tv.setText(dataEntity.getHname());
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), -2.0F)));
            tv.setPadding(DensityUtil.dip2px(getContext(), 18.0F),
                    DensityUtil.dip2px(getContext(), 8.0F),
                    DensityUtil.dip2px(getContext(), 18.0F),
                    DensityUtil.dip2px(getContext(), 8.0F));
            tv.setTextColor(Color.parseColor(LABEL_COLORS[offset++ % LABEL_COLORS.length]));
            tv.setOnClickListener(this);
            addView(tv);
        }
    }

    public void setOnLabelClickListener(HistoryItemListener onLabelClickListener) {

        listener = onLabelClickListener;
    }
}
