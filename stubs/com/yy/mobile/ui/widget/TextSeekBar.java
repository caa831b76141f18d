/* Stand-in for the host app: its seek bar with text, a plain SeekBar. */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TextSeekBar extends SeekBar {
    public TextSeekBar(Context context) {
        super(context);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
