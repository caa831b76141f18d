/* Stand-in for the host app: posted on EventCenter when the channel's text chat is disabled or enabled. */
package com.yy.mobile.plugin.main.a;

public class TextDisableEvent {
    private final boolean disableText;

    public TextDisableEvent(boolean disableText) {
        this.disableText = disableText;
    }

    public boolean disableText() {
        return disableText;
    }
}
