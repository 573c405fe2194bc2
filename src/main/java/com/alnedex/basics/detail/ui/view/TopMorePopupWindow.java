/*
 * Shows a popup menu with refresh, copy and open items for the web page and forwards taps to a
 * MoreActionListener. The constructor inflates the layout, sizes the window from the device's
 * dimensions, makes the popup focusable and lets an outside touch close it, then binds the click
 * handlers. Each tap dismisses the popup before the action is forwarded.
 */
package com.alnedex.basics.detail.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.alnedex.basics.R;
import com.alnedex.se.tools.DeviceConfig;

/**
 * WebView顶部右侧的PopupWindow
 */
public class TopMorePopupWindow extends PopupWindow implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private View contentView;
	private MoreActionListener actionListener;
	
	private View refreshView;
	private View copyView;
	private View openView;

	public TopMorePopupWindow(Context context, MoreActionListener actionListener) {
		super();
		this.context = context;
		this.actionListener = actionListener;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(
				R.layout.ya_detail_top_more_popwindow_layout, null);

		// The sizes use integer arithmetic on the device dimensions. A width of 1080 gives
		// 1080*5/11+10 = 500, and a height of 1920 gives 1920*23/100 = 441.
		this.setWidth(DeviceConfig.getDeviceWidth() * 5 / 11 + 10);
		this.setHeight(DeviceConfig.getDeviceHeight() * 23 / 100);

		this.setContentView(contentView);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// A fully transparent background drawable leaves only the inflated layout visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		bindViews();
	}

	private void bindViews() {
		refreshView = contentView.findViewById(R.id.web_popwindow_refresh);
		copyView = contentView.findViewById(R.id.web_popwindow_copy);
		openView = contentView.findViewById(R.id.web_popwindow_open);
		
		refreshView.setOnClickListener(this);
		copyView.setOnClickListener(this);
		openView.setOnClickListener(this);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View view) {
		dismiss();
		// A view id not listed here does nothing beyond the dismiss, and with a null listener a
		// tap only closes the popup.
		switch (view.getId()) {
		case R.id.web_popwindow_refresh:
			if (actionListener != null) {
				actionListener.onRefresh();;
			}

			break;
		case R.id.web_popwindow_copy:
			if (actionListener != null) {
				actionListener.onCopy();;
			}

			break;
		case R.id.web_popwindow_open:
			if (actionListener != null) {
				actionListener.onOpen();;
			}
			
			break;
		}
	}
	
	/**
	 * 事件回调监听器
	 */
	public interface MoreActionListener {
		void onRefresh();
		void onCopy();
		void onOpen();
	}

}
