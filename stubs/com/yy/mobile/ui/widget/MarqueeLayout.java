/* Stand-in for the host app: its marquee container, a FrameLayout whose child text scrolls. */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MarqueeLayout extends FrameLayout {
    public MarqueeLayout(Context context) {
        super(context);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the scrolling of the children. */
    public void reserverAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }
}
