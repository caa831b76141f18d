package com.yy.mobile.ui.mobilelive.replay.uicore;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;

/**
 * The container of a replay.
 */
public class ReplayContainer extends AbstractComponentContainer implements ReplayContainerType {
}
