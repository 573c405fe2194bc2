/*
 * Closes the font-size dialog when its cancel text is clicked, without sending any size to the
 * presenter.
 */
package com.alnedex.basics.setting.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TextSizeDialogFragment dialog;

    DismissClickListener(TextSizeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
