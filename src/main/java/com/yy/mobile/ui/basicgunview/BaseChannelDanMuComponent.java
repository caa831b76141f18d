package com.yy.mobile.ui.basicgunview;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The channel danmaku layer. Its template builds it and hands it the container's arguments.
 */
public class BaseChannelDanMuComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
