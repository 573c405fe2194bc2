/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager.
 */
package com.alnedex.basics.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
	public static void showKeyboard(EditText v, Context context) {
		// context must be an Activity or the cast fails. With no window token the window is not
		// attached yet, so the method returns without requesting the keyboard.
		if(null==context || null == ((Activity) context).getWindow()
				|| null ==((Activity) context).getWindow().getDecorView() 
				|| null ==((Activity) context).getWindow().getDecorView().getWindowToken()){
			return;
		}
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	public static void hideKeyboard(EditText v, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This uses the EditText's own window token, so the view must be attached. Flag 0 hides
		// the keyboard however it was shown.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
