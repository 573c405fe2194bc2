/*
 * A timer job that posts the handler's speed, bytes held and percent through sendProgress on each
 * run. It stops the timer once the download is cancelled or reaches 100 percent.
 */
package com.alnedex.basics.setting.handler;

import java.text.DecimalFormat;
import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final FileResponseHandler handler;

    ProgressTask(FileResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.cancelled) {
            if (handler.progressPercent == 100L) {
                handler.timer.cancel();
            }

            // One decimal place with no forced leading zero, e.g. 12.34 becomes "12.3kb/s" and 0.5
            // becomes ".5kb/s".
            DecimalFormat decimalFormat = new DecimalFormat(".#");
            String speedStr = decimalFormat.format(handler.speed) + "kb/s";
            handler.sendProgress(speedStr, handler.bytesWritten + handler.resumeOffset, (int)handler.progressPercent);
        } else {
            handler.timer.cancel();
        }

    }
}
