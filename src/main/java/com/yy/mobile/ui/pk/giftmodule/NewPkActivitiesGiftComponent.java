package com.yy.mobile.ui.pk.giftmodule;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The PK activities gift area. Its template builds it and hands it the container's arguments.
 */
public class NewPkActivitiesGiftComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
