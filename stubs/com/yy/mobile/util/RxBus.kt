/* Stand-in for the host app: the host's event bus under its older name; it delivers the events of com.yy.mobile.RxBus. */
package com.yy.mobile.util

import io.reactivex.Flowable

class RxBus private constructor() {

    fun <T> register(type: Class<T>, vararg options: Boolean): Flowable<T> =
        com.yy.mobile.RxBus.getDefault().register(type, *options)

    companion object {
        @JvmStatic
        val instance = RxBus()
    }
}
