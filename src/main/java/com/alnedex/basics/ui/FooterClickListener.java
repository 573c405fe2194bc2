/*
 * Handles footer clicks: in state 4 it first opens the system settings screen, then in every state
 * it forwards the click to the footer's listener if one is set.
 */
package com.alnedex.basics.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class FooterClickListener implements View.OnClickListener{

	final XFooterView footView;
	
	FooterClickListener(XFooterView footView){
		this.footView = footView;
	}
	
	@Override
	public void onClick(View v) {
		// 4: 网络不可用，打开系统设置
		if (4 == footView
				.getmState()) {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			footView.getContext().startActivity(intent);
		}
		if(footView.footListener!=null){
			footView.footListener.onFootClick();
		}
	}
	
}
