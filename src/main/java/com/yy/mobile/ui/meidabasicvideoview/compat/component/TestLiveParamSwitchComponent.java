package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The live parameter switch. Its template builds it and hands it the container's arguments.
 */
public class TestLiveParamSwitchComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
