/* Stand-in for the host app: makes the presenter of a live-room container. */
package com.duowan.mobile.basemedia.presenter.factory;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.BasePresenter;
import com.duowan.mobile.basemedia.watchlive.template.PresenterContainer;

public interface PresenterFactory {

    <V extends AbstractComponentContainer> BasePresenter<V> create(PresenterContainer<V> presenterContainer);
}
