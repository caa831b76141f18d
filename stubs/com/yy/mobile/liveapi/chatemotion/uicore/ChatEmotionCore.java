/* Stand-in for the host app: its chat core: the tip of the viewer's chat limit (null when the viewer may chat), which is
 * the host's state (set here by the example or a test), and the chat input panel, a screen of the host that is not rebuilt:
 * opening it is logged. */
package com.yy.mobile.liveapi.chatemotion.uicore;

import android.support.v4.app.Fragment;

import com.yy.mobile.util.log.Logger;

public class ChatEmotionCore {
    private volatile String chatLimitTip;

    public String chatLimitTip() {
        return chatLimitTip;
    }

    public void setChatLimitTip(String tip) {
        chatLimitTip = tip;
    }

    public void showChatInput(Fragment parent, boolean landscape) {
        Logger.info("ChatEmotionCore", "chat input, landscape=%b", landscape);
    }
}
