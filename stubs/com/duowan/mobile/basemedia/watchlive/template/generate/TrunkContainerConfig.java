/* Stand-in for the host app: the live room's own config (its start extras) that channel configs read. */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

public class TrunkContainerConfig {

    private final Bundle extras;

    public TrunkContainerConfig(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getString(String key) {
        return extras.getString(key);
    }
}
