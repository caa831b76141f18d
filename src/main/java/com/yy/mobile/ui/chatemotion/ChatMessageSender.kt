package com.yy.mobile.ui.chatemotion

import android.content.Context

import com.yymobile.core.ICoreManagerBase

/**
 * Sends a public chat message into the current channel, through the host's channel core.
 */
class ChatMessageSender(context: Context) {
    fun send(message: String) {
        ICoreManagerBase.getChannelLinkCore().sendMessage(message)
    }
}
