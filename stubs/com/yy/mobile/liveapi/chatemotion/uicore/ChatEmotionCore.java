/* Stand-in for the host app: its chat core: the tip of the viewer's chat limit (null when the viewer may chat) and the
 * chat input panel. The host (here the example or a test) registers it. */
package com.yy.mobile.liveapi.chatemotion.uicore;

import android.support.v4.app.Fragment;

public interface ChatEmotionCore {
    String chatLimitTip();

    void showChatInput(Fragment parent, boolean landscape);
}
