package com.yy.mobile.ui.mobilelive.smallvideo.programinfo;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The program info of a small video. Its template builds it and hands it the container's arguments.
 */
public class SmallVideoProgramInfoFragment extends Component<MvpPresenter<MvpView>, MvpView> {
}
