/*
 * A GridView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it reports the height
 * of all rows and leaves scrolling to the enclosing ScrollView.
 */
package com.alnedex.basics.channel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 在ScrollView中展开全部内容，自身不滚动
 */
public class NonScrollableGridView extends GridView {
	
	public NonScrollableGridView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
