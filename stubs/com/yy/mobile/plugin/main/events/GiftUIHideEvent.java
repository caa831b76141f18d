/* Stand-in for the host app: the gift-UI-hidden event under its other name; it is a GiftHideEvent. */
package com.yy.mobile.plugin.main.events;

public class GiftUIHideEvent extends GiftHideEvent {
}
