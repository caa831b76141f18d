package com.yy.mobile.ui.mobilelive;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The chat of a mobile live replay. Its template builds it and hands it the container's arguments.
 */
public class MobileLiveReplayChatComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
