package com.yy.mobile.ui.basefunction;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The live notice area. Its template builds it and hands it the container's arguments.
 */
public class LiveNoticeComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
