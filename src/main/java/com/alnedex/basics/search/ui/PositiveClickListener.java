/*
 * Forwards a click on the dialog's positive button to the builder's positive listener, passing the
 * dialog and BUTTON_POSITIVE. The listener field is read at click time.
 */
package com.alnedex.basics.search.ui;

import android.app.Dialog;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final CustomDialog.DialogBuilder builder;
	final CustomDialog dialog;
	
	PositiveClickListener(CustomDialog.DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        this.builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }
}
