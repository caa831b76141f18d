/*
 * Routes bus events to a MultiFightPKGiftTopController. bindEvent points one shared consumer at
 * five event types on the default EventCenter, and projectEventConsume sends each incoming event
 * to the handler that matches its runtime type on the bound target. The invoke flag is set once by
 * compareAndSet and guards both methods: a second bind does nothing, and events that arrive while
 * invoke is false reach no handler.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventCenter;
import com.yy.mobile.plugin.main.events.BookAnchorBatchEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResultEvent;
import com.yy.mobile.plugin.main.events.UnSubscribeResultEvent;
import com.yy.mobile.plugin.main.events.DetailUserInfoEvent;

public class MultiFightPKGiftTopController$$EventBinder extends EventProxy<MultiFightPKGiftTopController> {
  public void projectEventConsume(Object event) {
    if (invoke.get()) {
      // These are separate ifs, not else-ifs, so an event that matched more than one of the types
      // would reach each matching handler.
      if(event instanceof SubscribeResultEvent) {
        target.onSubscribeResult((SubscribeResultEvent)event);
      }
      if(event instanceof UnSubscribeResultEvent) {
        target.onUnSubscribeResult((UnSubscribeResultEvent)event);
      }
      if(event instanceof BookAnchorBatchEvent) {
        target.onQueryBookAnchorBatchResult((BookAnchorBatchEvent)event);
      }
      if(event instanceof RequestProfileEvent) {
        target.onRequestProfile((RequestProfileEvent)event);
      }
      if(event instanceof DetailUserInfoEvent) {
        target.onRequestDetailUserInfo((DetailUserInfoEvent)event);
      }
    }
  }

  @Override
  public void bindEvent(MultiFightPKGiftTopController t) {
    // compareAndSet makes binding happen at most once while invoke stays true, so a second call
    // leaves the target and the subscriptions as they were.
    if(invoke.compareAndSet(false, true)) {
      // The target is assigned before any subscription exists, so every dispatch has a target.
      this.target = t;
      // Each returned Disposable is kept in mSniperDisposableList so the subscription can be
      // disposed later.
      mSniperDisposableList.add(EventCenter.getDefault().register(SubscribeResultEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventCenter.getDefault().register(UnSubscribeResultEvent.class, true).subscribe(mProjectConsumer));
      // These three register with sync delivery to match the handlers marked sync = true.
      mSniperDisposableList.add(EventCenter.getDefault().register(BookAnchorBatchEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventCenter.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventCenter.getDefault().register(DetailUserInfoEvent.class, true, true).subscribe(mProjectConsumer));
    }
  }

}
