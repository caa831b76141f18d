/*
 * Routes GiftHideEvent from RxBus to VulgarComponent.onGiftUIHide. bindEvent subscribes only when
 * the invoke flag moves from false to true, so binding twice keeps one subscription, and
 * projectEventConsume drops events while the flag is false.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.GiftHideEvent;

public class VulgarComponentEventBinder extends EventProxy<VulgarComponent> {
    public void projectEventConsume(Object o) {
        if (!invoke.get()) return;
        if (o instanceof GiftHideEvent) {
            target.onGiftUIHide((GiftHideEvent) o);
        }
    }

    @Override
    public void bindEvent(VulgarComponent target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(GiftHideEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
