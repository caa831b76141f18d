/*
 * Routes MergeMessageShowEvent from EventCenter to a MergeMessageManager. bindEvent registers at
 * most once, guarded by the invoke flag, and projectEventConsume forwards events only while that
 * flag is set.
 */
package com.yy.mobile.ui.publicchat

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventCenter
import com.yy.mobile.ui.publicchat.model.event.MergeMessageShowEvent

open class `MergeMessageManager$$EventBinder` : EventProxy<MergeMessageManager>() {

    override fun bindEvent(target: MergeMessageManager) {
        // compareAndSet lets only the first bind register, so calling bindEvent again adds no
        // second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventCenter.getDefault().register(MergeMessageShowEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            when (event) {
                is MergeMessageShowEvent -> target.onMergeMessageShow(event)
            }
        }
    }

}
