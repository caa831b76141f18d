/* Stand-in for the host app: posted on the host's bus when an activity window closes, with its JSON parameters. */
package com.yy.mobile.plugin.main.events;

public class WindowCloseEvent {
    private final String params;

    public WindowCloseEvent(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }
}
