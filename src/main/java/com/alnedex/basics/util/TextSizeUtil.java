/*
 * Sets the text size of an EditText or TextView from a dp value. The value is converted to whole
 * pixels through DensityUtil and applied in pixel units. A null context or view makes the call a
 * no-op.
 */
package com.alnedex.basics.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedex.se.tools.DensityUtil;

/**
 * Desc: 动态设置contentTextView的大小
 */
public class TextSizeUtil {

	public static void setEditTextSizeDp(Context context,EditText editText,float sizeDp) {
		if (context == null || editText == null) {
			return;
		}

		int size = DensityUtil.dip2px(context, sizeDp);

		// The pixel unit keeps the already converted size from being scaled a second time.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public static void setTextViewSizeDp(Context context,TextView textView,float sizeDp) {

		if (context == null || textView == null) {
			return;
		}

		int textSize = DensityUtil.dip2px(context, sizeDp);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
}
