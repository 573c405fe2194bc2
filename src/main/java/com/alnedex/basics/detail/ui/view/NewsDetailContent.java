/*
 * A vertical LinearLayout for the news detail body; each constructor sets the vertical
 * orientation.
 */
package com.alnedex.basics.detail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alnedex.se.tools.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailContent extends LinearLayout {

	private List<Object> items = new ArrayList<Object>();
	
	private Context context;
	public NewsDetailContent(Context context) {
		super(context);
		this.context = context;
		init();
		
		
		// Only the constructor used for code-created instances initialises DeviceConfig's screen
		// size; instances inflated from XML skip this.
		DeviceConfig.initScreenSize(context.getApplicationContext());
	}

	public NewsDetailContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public NewsDetailContent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
	}

}
