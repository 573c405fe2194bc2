/*
 * Click handler that ends NewsCommDetailActivity through finishWithResult, so the header back
 * button returns the comment the same way the back key does.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NewsCommDetailActivity activity;

    BackClickListener(NewsCommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
