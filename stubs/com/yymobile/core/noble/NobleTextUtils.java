/* Stand-in for the host app: the noble tier names of a noble info. */
package com.yymobile.core.noble;

import com.yymobile.core.noble.bean.NobleInfoBean;

public final class NobleTextUtils {
    private NobleTextUtils() {
    }

    /** The next tier's name when next is true, else the current one's; "" when the info has none. */
    public static String getNobleName(NobleInfoBean info, boolean next) {
        String name = info == null ? null : next ? info.nextNobleName : info.nobleName;
        return name == null ? "" : name;
    }
}
