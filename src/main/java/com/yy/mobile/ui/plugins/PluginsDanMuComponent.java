package com.yy.mobile.ui.plugins;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The danmaku layer of the play-centre plug-ins. Its template builds it and hands it the container's arguments.
 */
public class PluginsDanMuComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
