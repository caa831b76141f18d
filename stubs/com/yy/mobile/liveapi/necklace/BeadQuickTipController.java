/* Stand-in for the host app: shows a bead's quick tip after a delay; a new show call restarts a pending delay, and
 * dismiss cancels it or hides the tip. */
package com.yy.mobile.liveapi.necklace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BeadQuickTipController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showTask = this::showNow;
    private QuickTip tip;

    /** The tip itself, its content and anchor, comes from createQuickTip. */
    public BeadQuickTipController(Bead bead, Context context) {
    }

    protected abstract QuickTip createQuickTip();

    public boolean isShowing() {
        return tip != null && tip.isShowing();
    }

    public void show(long delayMillis) {
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, delayMillis);
    }

    public void dismiss() {
        handler.removeCallbacks(showTask);
        if (tip != null) {
            tip.dismiss();
            tip = null;
        }
    }

    private void showNow() {
        tip = createQuickTip();
        tip.show();
    }
}
