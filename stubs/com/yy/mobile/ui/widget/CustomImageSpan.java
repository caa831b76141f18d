/* Stand-in for the host app: an image span that takes a given width and height (px) in the text. */
package com.yy.mobile.ui.widget;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan {
    private final int width;
    private final int height;

    public CustomImageSpan(Drawable drawable, int verticalAlignment, int width, int height) {
        super(drawable, verticalAlignment);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            fm.ascent = fm.top = -height;
            fm.descent = fm.bottom = 0;
        }
        return width;
    }
}
