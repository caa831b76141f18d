package com.yy.mobile.ui.programinfo;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The program info of an official channel. Its template builds it and hands it the container's arguments.
 */
public class OfficialProgramInfoComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
