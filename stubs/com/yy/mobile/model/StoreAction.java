/* Stand-in for the host app: an action dispatched to the host's store. */
package com.yy.mobile.model;

public interface StoreAction {
}
