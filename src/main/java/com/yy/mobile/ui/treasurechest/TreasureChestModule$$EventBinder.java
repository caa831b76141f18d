/*
 * Routes bus events to a TreasureChestModule. bindEvent stores the target and subscribes four
 * event types on the default RxBus and three on the bus registered as plugin_pluginunionlive,
 * keeping each subscription in mSniperDisposableList. Main-bus events reach projectEventConsume,
 * and plugin events reach pluginEventConsume. Each consume method tests the event against its
 * types with independent if checks and calls the matching handler on the target.
 */
package com.yy.mobile.ui.treasurechest;

import com.duowan.mobile.entlive.events.FlowerSendResultEvent;
import com.duowan.mobile.entlive.events.SendFreeGiftWithErrorEvent;
import com.duowan.mobile.entlive.events.SendPaidGiftEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.LoginSucceedEvent;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.SubscribeResultEvent;

public class TreasureChestModule$$EventBinder extends EventProxy<TreasureChestModule> {
	@Override
       public void projectEventConsume(Object event) {
		// Events are ignored unless invoke is true, and bindEvent is what sets it to true.
		if (!invoke.get()) {
			return;
		}
		// The checks are not chained with else, so an event that is an instance of several listed
		// types reaches each matching handler.
		if (event instanceof LoginSucceedEvent) {
			target.onLoginSucceed((LoginSucceedEvent) event);
		}
		if (event instanceof JoinChannelSuccessEvent) {
			target.onJoinChannelSuccess((JoinChannelSuccessEvent) event);
		}
		if (event instanceof SubscribeResultEvent) {
			target.onSubscribeResult((SubscribeResultEvent) event);
		}
		if (event instanceof ChatInputSwitchEvent) {
			target.onChatInputSwitch((ChatInputSwitchEvent) event);
		}
	}

	@Override
       public void pluginEventConsume(Object event) {
		if (!invoke.get()) {
			return;
		}
		if (event instanceof SendPaidGiftEvent) {
			target.onSendPaidGift((SendPaidGiftEvent) event);
		}
		if (event instanceof SendFreeGiftWithErrorEvent) {
			target.onSendFreeGiftWithError((SendFreeGiftWithErrorEvent) event);
		}
		if (event instanceof FlowerSendResultEvent) {
			target.onFlowerSendResult((FlowerSendResultEvent) event);
		}
	}

	@Override
       public void bindEvent(TreasureChestModule t) {
		// compareAndSet lets only one bind take effect while invoke stays true. A repeated
		// bindEvent call neither replaces the target nor adds duplicate subscriptions.
		if (invoke.compareAndSet(false, true)) {
			this.target = t;
			// Login, join-channel and subscribe events are taken synchronously on the main bus.
			// Chat input switch events pass only the sync flag.
			mSniperDisposableList.add(RxBus.getDefault().register(LoginSucceedEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(JoinChannelSuccessEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(SubscribeResultEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));

			// The plugin bus is looked up again for each event type. If it is absent or not an
			// RxBus, the gift events are not subscribed at all, and the main-bus subscriptions
			// above still stand.
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(SendPaidGiftEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(SendFreeGiftWithErrorEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(FlowerSendResultEvent.class, true).subscribe(mPluginConsumer));
			}
		}
	}
}
