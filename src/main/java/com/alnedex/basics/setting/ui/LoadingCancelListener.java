/*
 * Marks the feedback screen as dismissed when back is pressed on its loading dialog, so a later
 * successful submit leaves the screen open.
 */
package com.alnedex.basics.setting.ui;

class LoadingCancelListener implements LoadingDialog.BackPressListener {
    final UserFeedbackActivity activity;

    LoadingCancelListener(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.dismissed = true;
    }
}
