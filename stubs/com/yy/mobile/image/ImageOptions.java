/* Stand-in for the host app: options of an image load; the default ones. */
package com.yy.mobile.image;

public class ImageOptions {
    private static final ImageOptions DEFAULT = new ImageOptions();

    public static ImageOptions getDefaultOptions() {
        return DEFAULT;
    }
}
