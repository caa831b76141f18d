package com.yy.mobile.ui.audience;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The online audience list. Its template builds it and hands it the container's arguments.
 */
public class OnlineAudienceComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
