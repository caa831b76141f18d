package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The slide-in functions panel. Its template builds it and hands it the container's arguments.
 */
public class SlideFunctionsComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
