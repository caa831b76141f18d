package com.yy.mobile.ui.publicchat.uiv2

import com.yy.mobile.util.log.Logger
import com.yymobile.core.utils.TypedResponseCallback

import io.reactivex.SingleEmitter

class TipsConfigCallback(private val emitter: SingleEmitter<List<ChatTipsConfigRepository.HttpTipMessage>>, clazz: Class<ChatTipsConfigRepository.HttpTipMessageWrapper>) : TypedResponseCallback<ChatTipsConfigRepository.HttpTipMessageWrapper>(clazz) {

    /**
     * A null body ends the Single with an empty list.
     */
    override fun onSuccess(body: List<ChatTipsConfigRepository.HttpTipMessageWrapper>?) {
        handleResponse(body)
    }

    /**
     * The first entry of type TIP_TYPE completes the Single. If none match, the Single ends with
     * an empty list.
     */
    fun handleResponse(response: List<ChatTipsConfigRepository.HttpTipMessageWrapper>?) {
        response?.forEach {
            if (it.type == DefaultChatTips.TIP_TYPE) {
                Logger.info("ChatTipsConfigRepository", "vivo getChatTipsConfig: result = ${it.data}")
                emitter.onSuccess(it.data)
                return
            }
        }
        emitter.onSuccess(emptyList())
    }

    /**
     * The message is wrapped in a Throwable, so subscribers see an error but not the code.
     */
    override fun onFailure(code: Int, message: String) {
        emitter.onError(Throwable(message))
    }
}
