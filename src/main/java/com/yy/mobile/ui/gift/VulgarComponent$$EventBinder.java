/*
 * Forwards GiftUIHideEvent instances from EventCenter to a VulgarComponent's onGiftUIHide,
 * subscribing once when bound.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventCenter;
import com.yy.mobile.plugin.main.events.GiftUIHideEvent;

public class VulgarComponent$$EventBinder extends EventProxy<VulgarComponent> {

    public void projectEventConsume(Object event) {
        // Events arriving while the binder is not bound are dropped, as are other event types.
        if (invoke.get() && event instanceof GiftUIHideEvent) {
            target.onGiftUIHide((GiftUIHideEvent) event);
        }
    }

    @Override
    public void bindEvent(VulgarComponent _target) {
        // A repeated bind does nothing, so the target and the subscription are set only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = _target;
            mSniperDisposableList.add(EventCenter.getDefault().register(GiftUIHideEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
