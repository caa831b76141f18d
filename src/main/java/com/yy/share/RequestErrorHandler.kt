/*
 * Turns an HTTP request error into a failure of the waiting Single, with the error text in the
 * Throwable's message.
 */
package com.yy.share

import com.yy.mobile.http.RequestError
import com.yy.mobile.http.RequestErrorListener
import io.reactivex.SingleEmitter

internal class RequestErrorHandler(private val emitter: SingleEmitter<ShareDescInfo>) : RequestErrorListener {
    override fun onRequestError(e: RequestError) {
        emitter.onError(Throwable("网络请求失败$e"))
    }
}
