package com.yy.mobile.ui.chatemotion;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The chat emotion panel. Its template builds it and hands it the container's arguments.
 */
public class ChatEmotionComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
