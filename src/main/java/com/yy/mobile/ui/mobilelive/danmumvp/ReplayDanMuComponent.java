package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The danmaku layer of a replay. Its template builds it and hands it the container's arguments.
 */
public class ReplayDanMuComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
