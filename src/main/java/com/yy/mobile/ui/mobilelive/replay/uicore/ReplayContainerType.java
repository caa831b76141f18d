package com.yy.mobile.ui.mobilelive.replay.uicore;

import com.duowan.mobile.entlive.domain.ComponentKey;

/**
 * The container type replay components are registered under; a replay container reaches that
 * list through the registry's replay container mapping.
 */
public interface ReplayContainerType extends ComponentKey {
}
