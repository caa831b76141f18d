package com.yy.social.ui;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The loading view of a social live room. Its template builds it and hands it the container's arguments.
 */
public class LoadingComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
