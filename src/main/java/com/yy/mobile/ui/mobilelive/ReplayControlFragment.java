package com.yy.mobile.ui.mobilelive;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The replay controls. Its template builds it and hands it the container's arguments.
 */
public class ReplayControlFragment extends Component<MvpPresenter<MvpView>, MvpView> {
}
