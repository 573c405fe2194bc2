/*
 * A GridView whose constructors all call an empty initView and whose onDraw only calls the
 * superclass, so it draws and behaves like a plain GridView.
 */
package com.alnedex.basics.detail.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

public class ShareGridView extends GridView {

	public ShareGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ShareGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ShareGridView(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){
	}
		
	/**
	 * The annotation silences lint's warning about object allocation during drawing.
	 */
	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
