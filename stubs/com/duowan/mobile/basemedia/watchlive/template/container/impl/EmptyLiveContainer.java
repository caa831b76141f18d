/* Stand-in for the host app: the live-room container EmptyLiveContainer. */
package com.duowan.mobile.basemedia.watchlive.template.container.impl;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;

public class EmptyLiveContainer extends AbstractComponentContainer {
}
