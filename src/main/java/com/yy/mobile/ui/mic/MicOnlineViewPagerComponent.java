package com.yy.mobile.ui.mic;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The pager of online mic users. Its template builds it and hands it the container's arguments.
 */
public class MicOnlineViewPagerComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
