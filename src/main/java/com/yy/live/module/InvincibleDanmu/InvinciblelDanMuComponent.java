package com.yy.live.module.InvincibleDanmu;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The invincible danmaku layer. Its template builds it and hands it the container's arguments.
 */
public class InvinciblelDanMuComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
