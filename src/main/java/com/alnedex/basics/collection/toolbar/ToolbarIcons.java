/*
 * Loads the collection toolbar's delete and ok icons in their normal, pressed, disabled and active
 * forms, and gives each one square bounds from a dimension resource. The constructor does all the
 * loading, so every icon is ready once an instance exists.
 */
package com.alnedex.basics.collection.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.alnedex.basics.R;

public class ToolbarIcons {
	private Drawable deleteIcon;
	private Drawable deleteDisableIcon;
	private Drawable deletePressIcon;
	private Drawable okIcon;
	private Drawable okPressIcon;
	private Drawable okActivedIcon;
	private Drawable okActivedPressIcon;
	
	public ToolbarIcons(Context context) {
		// getDimensionPixelSize returns the dimension already converted to whole pixels.
		int iconSize = context.getResources().getDimensionPixelSize(R.dimen.toolbar_icon_size);
		loadIcons(context, iconSize);
	}

	private void loadIcons(Context context, int iconSize) {
		Resources res = context.getResources();
		this.deleteIcon = res.getDrawable(R.drawable.icon_delete);
		// A Drawable draws inside its bounds, which start empty, so each icon needs bounds before
		// it can be drawn.
		this.deleteIcon.setBounds(0, 0, iconSize, iconSize);
		this.deleteDisableIcon = res.getDrawable(R.drawable.icon_delete_disable);
		this.deleteDisableIcon.setBounds(0, 0, iconSize, iconSize);
		this.deletePressIcon = res.getDrawable(R.drawable.icon_delete_press);
		this.deletePressIcon.setBounds(0, 0, iconSize, iconSize);
		
		this.okIcon = res.getDrawable(R.drawable.icon_ok);
		this.okIcon.setBounds(0, 0, iconSize, iconSize);
		this.okPressIcon = res.getDrawable(R.drawable.icon_ok_press);
		this.okPressIcon.setBounds(0, 0, iconSize, iconSize);
		
		this.okActivedIcon = res.getDrawable(R.drawable.icon_ok_actived);
		this.okActivedIcon.setBounds(0, 0, iconSize, iconSize);
		this.okActivedPressIcon = res.getDrawable(R.drawable.icon_ok_actived_press);
		this.okActivedPressIcon.setBounds(0, 0, iconSize, iconSize);
	}
}
