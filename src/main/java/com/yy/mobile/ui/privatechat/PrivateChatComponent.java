package com.yy.mobile.ui.privatechat;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The private chat entry. Its template builds it and hands it the container's arguments.
 */
public class PrivateChatComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
