/*
 * Routes RxBus join and leave events to PublicChatBaseModel's handlers. Both subscriptions share
 * one consumer, which checks the event type and forwards only while invoke is true.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.LeaveCurrentChannelEvent;

public class PublicChatBaseModel$$EventBinder extends EventProxy<PublicChatBaseModel> {
	public void projectEventConsume(Object event) {
		if(invoke.get()){
			if (event instanceof JoinChannelSuccessEvent) {
				target.onJoinChannelSuccess((JoinChannelSuccessEvent)event);
			}
			if (event instanceof LeaveCurrentChannelEvent) {
				target.onLeaveCurrentChannel((LeaveCurrentChannelEvent)event);
			}
		}
	}
	public void bindEvent(PublicChatBaseModel target) {
		// compareAndSet lets only the first bind register the subscriptions, so repeated
		// onEventBind calls while bound do not subscribe twice.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			// The true argument is passed through to RxBus.register for both event types, which
			// share one consumer.
			mSniperDisposableList.add(RxBus.getDefault().register(JoinChannelSuccessEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(LeaveCurrentChannelEvent.class, true).subscribe(mProjectConsumer));
		}
	}
}
