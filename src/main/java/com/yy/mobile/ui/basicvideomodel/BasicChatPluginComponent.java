package com.yy.mobile.ui.basicvideomodel;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The chat plug-in area of the basic video model. Its template builds it and hands it the container's arguments.
 */
public class BasicChatPluginComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
