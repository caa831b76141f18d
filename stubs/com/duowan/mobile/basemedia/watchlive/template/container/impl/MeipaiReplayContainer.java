/* Stand-in for the host app: the live-room container MeipaiReplayContainer. */
package com.duowan.mobile.basemedia.watchlive.template.container.impl;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;

public class MeipaiReplayContainer extends AbstractComponentContainer {
}
