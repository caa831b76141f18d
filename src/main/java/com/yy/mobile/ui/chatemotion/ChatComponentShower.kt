package com.yy.mobile.ui.chatemotion

import android.support.v4.app.Fragment

import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCore
import com.yymobile.core.CoreManager

/**
 * Opens the chat input panel over the given fragment, through the host's chat core.
 */
class ChatComponentShower {
    fun show(parentFragment: Fragment, isLandscape: Boolean) {
        CoreManager.getCore(ChatEmotionCore::class.java)?.showChatInput(parentFragment, isLandscape)
    }
}
