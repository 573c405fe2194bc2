/*
 * Shows a small fixed-size popup with a single "not interested" button. The constructor inflates
 * the layout, sizes the window and makes it focusable and dismissable by outside touches. Callers
 * attach the button's action afterwards through setHateClickListener.
 */
package com.alnedex.basics.main.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alnedex.basics.R;
import com.alnedex.se.tools.DensityUtil;

public class FirstCollectionPopupWindow extends PopupWindow{

	/**
	 * a LayoutInflater reference
	 */
	private LayoutInflater inflater;

	/**
	 * root layout of popup 
	 */
	private ViewGroup root;


	private Context context;


	/**
	 * not interested button
	 */
	private RelativeLayout hateLayout;
	
	
	public FirstCollectionPopupWindow(Context context) {
		
		this.context = context;
				
		init(context);
	}


	private void init(Context context) {
		
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = (ViewGroup) inflater.inflate(
                R.layout.ya_first_collection_popwindow, null);
             
        hateLayout = (RelativeLayout)root.findViewById(R.id.hate_button_rl);
       
                
        // The size is given in dp and converted to pixels for the screen density, so the popup is
        // 71 by 25 dp on every device.
        setWidth((int)DensityUtil.dip2px(context,71));
        setHeight((int)DensityUtil.dip2px(context,25));
    	setContentView(root);
    	setFocusable(true);
    	setOutsideTouchable(true);
    	update();
        // Alpha 0 makes the background fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.PopupAnimation);
		
	}
	
	
	public void setHateClickListener(View.OnClickListener hateClickListener){
		// A null listener is ignored, so any listener set earlier stays attached.
		if(null!=hateClickListener){
			hateLayout.setOnClickListener(hateClickListener);
		}
	}

	 
}
