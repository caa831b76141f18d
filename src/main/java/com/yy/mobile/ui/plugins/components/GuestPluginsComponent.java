package com.yy.mobile.ui.plugins.components;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The guest play-centre plug-ins. Its template builds it and hands it the container's arguments.
 */
public class GuestPluginsComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
