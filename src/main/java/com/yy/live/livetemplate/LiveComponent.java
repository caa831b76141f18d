package com.yy.live.livetemplate;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The live business area of a live room. Its template builds it and hands it the container's arguments.
 */
public class LiveComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
