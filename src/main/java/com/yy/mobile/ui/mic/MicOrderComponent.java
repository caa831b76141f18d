package com.yy.mobile.ui.mic;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The mic order list. Its template builds it and hands it the container's arguments.
 */
public class MicOrderComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
