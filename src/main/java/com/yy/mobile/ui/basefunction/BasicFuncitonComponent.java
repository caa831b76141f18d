package com.yy.mobile.ui.basefunction;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The basic function bar. Its template builds it and hands it the container's arguments.
 */
public class BasicFuncitonComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
