/*
 * Forwards a click on the dialog's negative button to the builder's negative listener, passing the
 * dialog and BUTTON_NEGATIVE. The listener field is read at click time.
 */
package com.alnedex.basics.search.ui;

import android.app.Dialog;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final CustomDialog.DialogBuilder builder;
	final CustomDialog dialog;
	
	NegativeClickListener(CustomDialog.DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        this.builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }
}
