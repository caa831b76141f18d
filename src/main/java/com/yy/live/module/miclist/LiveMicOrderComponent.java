package com.yy.live.module.miclist;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The mic order list of a basic live room. Its template builds it and hands it the container's arguments.
 */
public class LiveMicOrderComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
