/* Stand-in for the host app: the view side of the host's MVP base. */
package com.yy.mobile.mvp;

public interface MvpView {
}
