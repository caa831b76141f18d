package com.yy.mobile.ui.pk;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The PK activities area. Its template builds it and hands it the container's arguments.
 */
public class NewPkActivitiesComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
