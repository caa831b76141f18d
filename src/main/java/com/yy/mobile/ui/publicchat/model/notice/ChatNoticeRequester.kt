/*
 * Implements the notice source as a string request to the notice URL with default params, wrapped
 * in a cold Observable. Each subscription sends its own request and emits one list of titles.
 */
package com.yy.mobile.ui.publicchat.model.notice

import com.google.gson.Gson
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.http.RequestManager
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice
import com.yy.mobile.util.log.Logger
import com.yymobile.core.UriProvider
import com.yymobile.core.utils.CommonParamUtil

import io.reactivex.Observable

/**
 * 从服务端拉取公告列表，取每条公告的标题
 */
@SpdtActual
class ChatNoticeRequester : SpdtChatNotice {

    override fun requestNotice(): Observable<List<String>> {
        return Observable.create { emitter ->
            RequestManager.instance().submitStringRequest(UriProvider.CHAT_NOTICE_URL, CommonParamUtil.getDefaultParams(),
                    { response ->
                        try {
                            // Any exception from parsing or mapping is caught here, logged and
                            // sent as an error, so it does not escape the callback.
                            val page = Gson().fromJson(response, ChatNoticePage::class.java)
                            emitter.onNext(page.data.map { it.title })
                            emitter.onComplete()
                        } catch (e: Exception) {
                            Logger.error(TAG, "parse notice error: $e")
                            // If the subscriber has already gone, tryOnError drops the error;
                            // onError would instead pass it to the global RxJava error handler.
                            emitter.tryOnError(e)
                        }
                    },
                    { error -> emitter.tryOnError(error) },
                    false)
        }
    }

    companion object {
        private const val TAG = "ChatNoticeRequester"
    }
}
