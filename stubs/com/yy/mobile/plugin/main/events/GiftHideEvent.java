/* Stand-in for the host app: posted on the host's bus when the gift UI is hidden. */
package com.yy.mobile.plugin.main.events;

public class GiftHideEvent {
}
