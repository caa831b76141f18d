/*
 * Routes window open and close events from EventCenter to a SceneGiftController. Binding happens
 * at most once per proxy and subscribes to both event types. Events reach the target only while
 * the invoke flag is set.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventCenter;
import com.yy.mobile.plugin.main.events.WindowCloseEvent;
import com.yy.mobile.plugin.main.events.WindowOpenEvent;

public class SceneGiftController$$EventBinder extends EventProxy<SceneGiftController> {
    public void projectEventConsume(Object event) {
        // Events that arrive while the flag is clear are dropped, so the target is never called
        // before it is bound.
        if (invoke.get()) {
            if (event instanceof WindowCloseEvent) {
                target.closeActWindow((WindowCloseEvent) event);
            }
            if (event instanceof WindowOpenEvent) {
                target.openActWindow((WindowOpenEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(SceneGiftController target) {
        // compareAndSet makes a repeated bindEvent call a no-op, so the two subscriptions are
        // added only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventCenter.getDefault().register(WindowCloseEvent.class, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventCenter.getDefault().register(WindowOpenEvent.class, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
