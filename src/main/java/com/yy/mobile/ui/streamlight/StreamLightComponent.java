package com.yy.mobile.ui.streamlight;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The stream light. Its template builds it and hands it the container's arguments.
 */
public class StreamLightComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
