/*
 * A fixed-size loading dialog that can report back-key presses to a listener. The Builder inflates
 * the loading layout, sets its text to 14dp, and wraps the layout in a LoadingDialog that uses the
 * Dialog style.
 */
package com.alnedex.basics.setting.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.util.TextSizeUtil;
import com.alnedex.se.tools.DensityUtil;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {

	public static class Builder {
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The content is sized to 152 by 69 dp, and touches outside are ignored, so a tap beside
		 * the dialog does not close it.
		 */
		public LoadingDialog build() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.ya_send_loading_dialog, null);
			TextView text = (TextView) layout.findViewById(R.id.send_loading_dialog_text);
			TextSizeUtil.setTextViewSizeDp(context, text, 14);
			LoadingDialog dialog = new LoadingDialog(context, R.style.Dialog);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 152), DensityUtil.dip2px(context, 69)));
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}
	}

	private Context context;
	
	public interface BackPressListener {
		void onBackPressed();
	}
	
	private BackPressListener backPressListener;

	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	public void setBackPressListener(BackPressListener listener) {
		backPressListener = listener;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener is told first, and the key still goes through the default Dialog handling,
		// because the result of super is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && backPressListener != null) {
			backPressListener.onBackPressed();
		}

		return super.onKeyDown(keyCode, event);
	}
}
