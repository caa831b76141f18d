package com.yy.mobile.ui.touch;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The touch layer of the live room. Its template builds it and hands it the container's arguments.
 */
public class TouchComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
