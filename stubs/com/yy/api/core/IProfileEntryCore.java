/* Stand-in for the host app: its profile-entry core, which may take over the menu click or decline opening a profile.
 * The host (here the example or a test) registers it. */
package com.yy.api.core;

import android.app.Activity;

public interface IProfileEntryCore {
    boolean interceptMenuClick();

    boolean shouldOpenProfile(long uid, Activity owner);
}
