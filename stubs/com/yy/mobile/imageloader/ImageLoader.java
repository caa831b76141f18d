/* Stand-in for the host app: its image loader, which loads an image URL into a view through Glide. */
package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yy.mobile.image.ImageOptions;

public class ImageLoader {
    public static void display(String url, ImageView view, ImageOptions options) {
        Glide.with(view).load(url).into(view);
    }
}
