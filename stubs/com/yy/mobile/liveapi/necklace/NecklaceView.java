/* Stand-in for the host app: the necklace bar's view. On screen it shows its activity's beads; it passes its own
 * visibility changes to the beads and keeps the orientation the room reports. */
package com.yy.mobile.liveapi.necklace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NecklaceView extends LinearLayout {
    private boolean landscape;

    public NecklaceView(Context context) {
        super(context);
    }

    public NecklaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onOrientationChanged(boolean isLandscape) {
        landscape = isLandscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NecklaceManager manager = NecklaceManager.with(getContext());
        if (manager != null) {
            manager.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        NecklaceManager manager = NecklaceManager.with(getContext());
        if (manager != null) {
            manager.unbind(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        NecklaceManager manager = changedView == this ? NecklaceManager.with(getContext()) : null;
        if (manager != null) {
            manager.onVisibilityChanged(visibility == VISIBLE);
        }
    }
}
