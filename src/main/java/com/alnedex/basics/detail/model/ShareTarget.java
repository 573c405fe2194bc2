/*
 * Describes one entry in the share grid that FlowShareActivity builds: a label, the package and
 * activity to launch, and an icon given as a Drawable, a resource id, or both.
 */
package com.alnedex.basics.detail.model;

import android.graphics.drawable.Drawable;

public class ShareTarget {
	private String label;
	private String packageName;
	private String activityName;
	private Drawable icon;
	/**
	 * For the WeChat Moments entry, queryShareTargets sets only this resource id; resolved apps
	 * get both a Drawable and their application icon id.
	 */
	private int iconRes;

	public String getPackageName() {
		return packageName;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public int getIconRes() {
		return iconRes;
	}
}
