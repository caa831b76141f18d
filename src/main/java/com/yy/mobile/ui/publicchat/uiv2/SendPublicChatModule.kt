/*
 * Contract for the chat input: the current tip and whether it can be sent as observables, plus the
 * send and open-chat actions.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.LiveData
import android.content.Context
import android.support.v4.app.Fragment

interface SendPublicChatModule {
    val curTipMessage: LiveData<String>
    val isTipCanBeSent: LiveData<Boolean>

    fun onSendMessage(context: Context, message: String)
    fun onShowChatComponent(parentFragment: Fragment)
}
