package com.yy.live.module.giftdanmu;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The gift danmaku layer of a live channel. Its template builds it and hands it the container's arguments.
 */
public class LiveChannelDanMuComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
