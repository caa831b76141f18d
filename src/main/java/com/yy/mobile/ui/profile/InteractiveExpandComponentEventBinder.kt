/*
 * Binds InteractiveExpandComponent to ChatInputSwitchEvent on RxBus. bindEvent subscribes only
 * when it flips the invoke flag from false to true, keeping both the target and the disposable.
 * projectEventConsume forwards matching events to onChatInputSwitch while the flag is set and
 * ignores other event types.
 */
package com.yy.mobile.ui.profile

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent

open class InteractiveExpandComponentEventBinder : EventProxy<InteractiveExpandComponent>() {

    override fun bindEvent(target: InteractiveExpandComponent) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                RxBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(event: Any?) {
        if (!invoke.get()) {
            return
        }
        if (event is ChatInputSwitchEvent) {
            target.onChatInputSwitch(event)
        }
    }
}
