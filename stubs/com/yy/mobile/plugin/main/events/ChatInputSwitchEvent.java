/* Stand-in for the host app: posted on the host's bus when the chat input is shown or hidden. */
package com.yy.mobile.plugin.main.events;

public class ChatInputSwitchEvent {
    private final boolean show;

    public ChatInputSwitchEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
