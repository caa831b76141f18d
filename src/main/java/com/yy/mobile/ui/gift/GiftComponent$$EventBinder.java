/*
 * Connects a GiftComponent to two event buses and hands each incoming event object to the matching
 * handler on that component. bindEvent runs at most once per binder while the inherited invoke
 * flag is false. It stores the component as target and subscribes seven event types on the default
 * AppEventBus with mProjectConsumer. It then subscribes fifteen more types on the bus registered
 * under "plugin_pluginunionlive" with mPluginConsumer, keeping every resulting Disposable in
 * mSniperDisposableList. The two consume methods check the object's runtime type and forward it to
 * the handler named for that type, but only while invoke is true.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.AppEventBus;

/**
 * The invoke, target, mSniperDisposableList, mProjectConsumer and mPluginConsumer members used
 * below are inherited from EventProxy, so their state is shared by all three methods of this
 * class.
 */
public class GiftComponent$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<GiftComponent> {
    /**
     * Routes an app-bus event to its GiftComponent handler by testing its runtime type against the
     * seven types that bindEvent subscribes on the default bus. An object that matches none of
     * them is ignored.
     */
    public void projectEventConsume(Object object) {
        // When invoke is false, no handler runs and the event is dropped, so nothing reaches
        // target until bindEvent has set invoke to true.
        if (invoke.get()) {
            // The checks are separate if statements rather than an else-if chain, so an object
            // that is an instance of more than one listed type triggers each matching handler in
            // the order written here.
            if (object instanceof com.duowan.mobile.entlive.events.GiftReceiptTokenEvent) {
                target.onUpdateGiftReceiptTokenByUid((com.duowan.mobile.entlive.events.GiftReceiptTokenEvent) object);
            }
            // For example, a KickOffEvent with invoke true fails the GiftReceiptTokenEvent test,
            // calls target.onKickOff once here, and then fails the five tests below.
            if (object instanceof com.yy.mobile.plugin.main.events.KickOffEvent) {
                target.onKickOff((com.yy.mobile.plugin.main.events.KickOffEvent) object);
            }
            if (object instanceof com.yy.mobile.plugin.main.events.MoneyBalanceEvent) {
                target.onQueryMoneyBalance((com.yy.mobile.plugin.main.events.MoneyBalanceEvent) object);
            }
            if (object instanceof com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent) {
                target.onJoinChannelSuccess((com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent) object);
            }
            if (object instanceof com.yy.mobile.plugin.main.events.GiftBagEvent) {
                target.showGiftBag((com.yy.mobile.plugin.main.events.GiftBagEvent) object);
            }
            if (object instanceof com.yy.mobile.plugin.main.events.LoginSucceedEvent) {
                target.onLoginSucceed((com.yy.mobile.plugin.main.events.LoginSucceedEvent) object);
            }
            if (object instanceof com.yy.mobile.plugin.main.events.WeekGiftEvent) {
                target.onUpdateWeekGift((com.yy.mobile.plugin.main.events.WeekGiftEvent) object);
            }
        }
    }

    /**
     * Does the same job as projectEventConsume for the fifteen types that bindEvent subscribes on
     * the plugin bus. Each type here has a matching registration, and a handler runs only when its
     * instanceof test passes.
     */
    public void pluginEventConsume(Object object) {
        // The same invoke gate applies here, so plugin events that arrive while the flag is false
        // are dropped without calling target.
        if (invoke.get()) {
            if (object instanceof com.duowan.mobile.entlive.events.PackageGiftSelectEvent) {
                target.onPackageGiftSelect((com.duowan.mobile.entlive.events.PackageGiftSelectEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.ArGiftLockStatusEvent) {
                target.onArGiftLockStatus((com.duowan.mobile.entlive.events.ArGiftLockStatusEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.ArGiftUpgradeEvent) {
                target.onArGiftUpgradeNotify((com.duowan.mobile.entlive.events.ArGiftUpgradeEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.ArGiftFailEvent) {
                target.onArGiftFailNotify((com.duowan.mobile.entlive.events.ArGiftFailEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.ArGiftLockInfoEvent) {
                target.onUpdateArGiftLockInfo((com.duowan.mobile.entlive.events.ArGiftLockInfoEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.GiftConfigGetEvent) {
                target.onGiftConfigGet((com.duowan.mobile.entlive.events.GiftConfigGetEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.GiftConfigUpdateEvent) {
                target.onGiftConfigUpdate((com.duowan.mobile.entlive.events.GiftConfigUpdateEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.FreeGiftConfigUpdateEvent) {
                target.onFreeGiftConfigUpdate((com.duowan.mobile.entlive.events.FreeGiftConfigUpdateEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.SendFreeGiftErrorEvent) {
                target.onSendFreeGiftWithError((com.duowan.mobile.entlive.events.SendFreeGiftErrorEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.FlowerInfoEvent) {
                target.onGetFlowerInfo((com.duowan.mobile.entlive.events.FlowerInfoEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.FlowerSendResultEvent) {
                target.onFlowerSendResult((com.duowan.mobile.entlive.events.FlowerSendResultEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.FlowerErrorEvent) {
                target.onFlowerErrorResult((com.duowan.mobile.entlive.events.FlowerErrorEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.FlowerRemainedEvent) {
                target.onFlowerRemained((com.duowan.mobile.entlive.events.FlowerRemainedEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.CloseStateChangedEvent) {
                target.onCloseStateChanged((com.duowan.mobile.entlive.events.CloseStateChangedEvent) object);
            }
            if (object instanceof com.duowan.mobile.entlive.events.UserPacketPropChangeEvent) {
                target.onUserPacketPropChangeNotify((com.duowan.mobile.entlive.events.UserPacketPropChangeEvent) object);
            }
        }
    }

    /**
     * Binds targetParam to both buses: first the seven default-bus types, then the plugin-bus
     * types, each subscription kept so it can later be disposed.
     */
    @Override
    public void bindEvent(GiftComponent targetParam) {
        // The compare-and-set lets only the first call on an unbound binder (invoke false) do the
        // work. Any later call, or a call racing with it, sees true, skips the block, and keeps
        // the first target and its subscriptions.
        if (invoke.compareAndSet(false, true)) {
            // target is set before any subscribe call, so any delivery made during a subscription
            // already has a component to call.
            target = targetParam;
            // Each subscription's Disposable is added to mSniperDisposableList; that list is the
            // only reference this class keeps to cancel it.
            mSniperDisposableList.add(AppEventBus.getDefault().register(com.duowan.mobile.entlive.events.GiftReceiptTokenEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(AppEventBus.getDefault().register(com.yy.mobile.plugin.main.events.KickOffEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(AppEventBus.getDefault().register(com.yy.mobile.plugin.main.events.MoneyBalanceEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(AppEventBus.getDefault().register(com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(AppEventBus.getDefault().register(com.yy.mobile.plugin.main.events.GiftBagEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(AppEventBus.getDefault().register(com.yy.mobile.plugin.main.events.LoginSucceedEvent.class, true, true).subscribe(mProjectConsumer));

            // WeekGiftEvent is the last of the seven default-bus types, matching the seven tests
            // in projectEventConsume.
            mSniperDisposableList.add(AppEventBus.getDefault().register(com.yy.mobile.plugin.main.events.WeekGiftEvent.class, true, true).subscribe(mProjectConsumer));

            // Plugin events are bound only when the union-live plugin's bus is available.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                // The plugin bus is looked up again for the cast, so each plugin registration
                // performs three getPluginBus lookups with the same key.
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.PackageGiftSelectEvent.class, true, true).subscribe(mPluginConsumer));
            }
            // Every plugin registration repeats the bus check on its own, so if the lookup returns
            // null or a bus that is not an AppEventBus, that event type is skipped silently and
            // bindEvent still completes without error.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ArGiftLockStatusEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ArGiftUpgradeEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ArGiftFailEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ArGiftLockInfoEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                // GiftConfigGetEvent, GiftConfigUpdateEvent and FreeGiftConfigUpdateEvent use the
                // two-argument register overload, unlike the three-argument call used for every
                // other type in this method.
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GiftConfigGetEvent.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GiftConfigUpdateEvent.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.FreeGiftConfigUpdateEvent.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                // From SendFreeGiftErrorEvent onward, the registrations return to the
                // three-argument register form.
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.SendFreeGiftErrorEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.FlowerInfoEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.FlowerSendResultEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.FlowerErrorEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.FlowerRemainedEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.CloseStateChangedEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof AppEventBus) {
                // UserPacketPropChangeEvent is the fifteenth plugin-bus type. A type registered
                // here without a matching test in pluginEventConsume would reach the consumer but
                // call no handler.
                mSniperDisposableList.add(((AppEventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.UserPacketPropChangeEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
