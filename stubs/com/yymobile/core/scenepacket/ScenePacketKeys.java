/* Stand-in for the host app: the keys of a scene packet's info map. */
package com.yymobile.core.scenepacket;

public final class ScenePacketKeys {
    private ScenePacketKeys() {
    }

    public static final String KEY_SVGA = "svgaURL";
    /** Seconds before the animation plays. */
    public static final String KEY_SVGA_SHOW_TIME = "svgaShowTime";
    /** Seconds the icon stays hidden after the animation. */
    public static final String KEY_TIPS_SHOW_TIME = "tipsShowTime";
    /** "true" to pop the packet's page up by itself. */
    public static final String KEY_AUTO_POPUP = "autoPopup";
    /** Seconds before that popup. */
    public static final String KEY_AUTO_POPUP_TIME = "autoPopupTime";
}
