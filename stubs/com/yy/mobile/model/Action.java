/* Stand-in for the host app: an action dispatched to a state store of the host's data center. */
package com.yy.mobile.model;

public interface Action {
}
