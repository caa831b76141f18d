package com.yy.mobile.ui.profile;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The custom function area. Its template builds it and hands it the container's arguments.
 */
public class CustomFunctionComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
