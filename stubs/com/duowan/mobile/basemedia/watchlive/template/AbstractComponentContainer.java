/* Stand-in for the host app: the base of the live-room containers, a fragment that hosts components. */
package com.duowan.mobile.basemedia.watchlive.template;

import android.support.v4.app.Fragment;

import com.duowan.mobile.entlive.domain.ComponentKey;

/**
 * A live-room container: a fragment whose components the template registry lists under its class.
 */
public abstract class AbstractComponentContainer extends Fragment implements ComponentKey {
}
