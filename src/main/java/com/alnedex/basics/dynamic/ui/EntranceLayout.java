/*
 * LinearLayout that shows drawer entrances loaded for the "slide" key from DynamicManager.
 * initView must run first with the DrawerMenu, because it sets the slide view and the list that
 * EntranceLoadCallback and EntranceItemClickListener read directly. The callback adds one child
 * view per entrance and makes the layout visible.
 */
package com.alnedex.basics.dynamic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.alnedex.basics.dynamic.manager.DynamicManager;
import com.alnedex.basics.dynamic.model.DynamicModelItem;
import com.alnedex.basics.main.ui.DrawerMenu;
import com.alnedex.basics.slideanim.SlideAnimaionView;

import java.util.ArrayList;
import java.util.List;

public class EntranceLayout extends LinearLayout {
    List<DynamicModelItem> currentEntrances;
    SlideAnimaionView slideAnimaionView;

    public EntranceLayout(Context context) {
	super(context);
    }

    public EntranceLayout(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    /**
     * Each call replaces currentEntrances with a new empty list before starting a new request.
     */
    public void initView(DrawerMenu menu) {
	slideAnimaionView = menu.getSlideAnimaionView();
	currentEntrances = new ArrayList<DynamicModelItem>();
	Log.i("wei.lin", "entrances");
	DynamicManager dManager = DynamicManager.getInstance(getContext());
	dManager.getDynamic("slide", new EntranceLoadCallback(this, menu));
    }

    @Override
    protected void onDetachedFromWindow() {
	super.onDetachedFromWindow();
	if (currentEntrances != null) {
	    currentEntrances.clear();
	    currentEntrances = null;
	}
    }

    public EntranceLayout(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
	super.onFinishInflate();
    }
}
