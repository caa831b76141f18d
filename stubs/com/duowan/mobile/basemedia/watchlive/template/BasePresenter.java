/* Stand-in for the host app: the base of a live-room container's presenter. */
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

/**
 * Follows the container's lifecycle. The base presenter handles no back press itself, so
 * onBackPressed returns false and subclasses decide what an unhandled press does.
 */
public class BasePresenter<V extends AbstractComponentContainer> {

    private final PresenterContainer<V> presenterContainer;

    public BasePresenter(PresenterContainer<V> presenterContainer) {
        this.presenterContainer = presenterContainer;
    }

    public V getView() {
        return presenterContainer == null ? null : presenterContainer.getView();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
