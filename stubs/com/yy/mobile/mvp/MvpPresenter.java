/* Stand-in for the host app: the presenter side of the host's MVP base. */
package com.yy.mobile.mvp;

import android.os.Bundle;

/**
 * Holds the view it is attached to; the lifecycle hooks are called by the view's owner.
 */
public class MvpPresenter<V extends MvpView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }
}
