package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The audience video view. Its template builds it and hands it the container's arguments.
 */
public class AudienceVideoViewFragment extends Component<MvpPresenter<MvpView>, MvpView> {
}
