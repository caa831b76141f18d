/* Stand-in for the host app: the kinds (AB-test) library's base of an experiment kind; its variants implement it. */
package com.duowan.mobile.main.kinds;

public interface Kind {
}
