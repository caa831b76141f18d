/*
 * Routes event-bus events to a WebViewController. bindEvent runs its body only on its first call:
 * it stores the host as target and subscribes one shared consumer to the RxEventBus for twenty-one
 * event types, keeping each Disposable in mSniperDisposableList. Every delivered event reaches
 * projectEventConsume, which tests the object against each type with instanceof and calls the
 * matching controller handler. The invoke flag gates delivery, so an event consumed before binding
 * is ignored.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxEventBus;
import com.yy.mobile.media.events.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.AddNewWebLayoutEvent;
import com.yy.mobile.plugin.main.events.AddNewWebLayoutPxEvent;
import com.yy.mobile.plugin.main.events.AddTeamCompetNoticeEvent;
import com.yy.mobile.plugin.main.events.ChannelTuoRenChangedEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionComponentShowEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.CloseWebByActIdEvent;
import com.yy.mobile.plugin.main.events.ExeJsEvent;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.NotifyDataToWebEvent;
import com.yy.mobile.plugin.main.events.PluginCenterViewShowEvent;
import com.yy.mobile.plugin.main.events.ResWebToServerEvent;
import com.yy.mobile.plugin.main.events.SetActWebSiteEvent;
import com.yy.mobile.plugin.main.events.SetWebViewHeightEvent;
import com.yy.mobile.plugin.main.events.SetWebViewWidthEvent;
import com.yy.mobile.plugin.main.events.ShowOrHideWebByActIdEvent;
import com.yy.mobile.plugin.main.events.StartActEvent;
import com.yy.mobile.plugin.main.events.StartWebByActIdEvent;
import com.yy.mobile.plugin.main.events.UpdateCompetRevenueActEvent;

/**
 * target, invoke, mProjectConsumer and mSniperDisposableList are not declared here; they come from
 * EventProxy and are shared by both methods.
 */
public class WebViewController$$EventBinder extends EventProxy<WebViewController> {
	/**
	 * The checks are separate if statements rather than else-if, so an object that is an instance
	 * of more than one listed type reaches each matching handler, in the order written.
	 */
	public void projectEventConsume(Object object) {
		// invoke becomes true only in bindEvent, after target is set, so this guard stops dispatch
		// to a controller that is not yet bound.
		if (invoke.get()) {
// Each branch casts to the type it just tested and forwards to one controller method. A new event
// type needs both a branch here and a subscription in bindEvent, or it is never delivered.
if(object instanceof AddNewWebLayoutEvent) {
(this.target).addNewWebLayout((AddNewWebLayoutEvent) object);}
if(object instanceof ShowOrHideWebByActIdEvent) {
(this.target).showOrHideWebByActId((ShowOrHideWebByActIdEvent) object);}
if(object instanceof SetWebViewHeightEvent) {
(this.target).setWebViewHeight((SetWebViewHeightEvent) object);}
if(object instanceof SetWebViewWidthEvent) {
(this.target).setWebViewWidth((SetWebViewWidthEvent) object);}
if(object instanceof AddTeamCompetNoticeEvent) {
(this.target).addTeamCompetNotice((AddTeamCompetNoticeEvent) object);}
if(object instanceof StartWebByActIdEvent) {
(this.target).startWebByActId((StartWebByActIdEvent) object);}
if(object instanceof NotifyDataToWebEvent) {
(this.target).notifyDataToWeb((NotifyDataToWebEvent) object);}
if(object instanceof StartActEvent) {
(this.target).startAct((StartActEvent) object);}
if(object instanceof SetActWebSiteEvent) {
(this.target).setActWebSite((SetActWebSiteEvent) object);}
if(object instanceof CloseWebByActIdEvent) {
(this.target).closeWebByactId((CloseWebByActIdEvent) object);}
if(object instanceof UpdateCompetRevenueActEvent) {
(this.target).updateCompetRevenueAct((UpdateCompetRevenueActEvent) object);}
if(object instanceof ResWebToServerEvent) {
(this.target).resWebToServer((ResWebToServerEvent) object);}
if(object instanceof ExeJsEvent) {
(this.target).exeJs((ExeJsEvent) object);}
if(object instanceof JoinChannelSuccessEvent) {
(this.target).onJoinChannelSuccess((JoinChannelSuccessEvent) object);}
if(object instanceof ChannelTuoRenChangedEvent) {
(this.target).onChannelTuoRenChanged((ChannelTuoRenChangedEvent) object);}
if(object instanceof MediaVideoViewSiteChangeEvent) {
(this.target).onMediaVideoViewSiteChange((MediaVideoViewSiteChangeEvent) object);}
if(object instanceof ChatInputSwitchEvent) {
(this.target).onChatInputSwitch((ChatInputSwitchEvent) object);}
if(object instanceof ChatEmotionComponentShowEvent) {
(this.target).onChatEmotionComponentShow((ChatEmotionComponentShowEvent) object);}
if(object instanceof ChatEmotionComponentDismissEvent) {
(this.target).onChatEmotionComponentDismiss((ChatEmotionComponentDismissEvent) object);}
if(object instanceof AddNewWebLayoutPxEvent) {
(this.target).addNewWebLayoutPX((AddNewWebLayoutPxEvent) object);}
if(object instanceof PluginCenterViewShowEvent) {
(this.target).pluginCenterViewShow((PluginCenterViewShowEvent) object);}
		}
	}
	/**
	 * Binds the controller once; later calls do nothing, because compareAndSet succeeds only while
	 * invoke is false.
	 */
	@Override
	public void bindEvent(WebViewController host) {
		// compareAndSet checks and sets the flag in one atomic step, so two concurrent bind calls
		// cannot both subscribe and double every delivery.
		if (invoke.compareAndSet(false, true)){
			// target is assigned before any subscription, so an event delivered as soon as
			// subscribe runs already finds the controller.
			this.target = host;
// Every subscription shares mProjectConsumer, and its Disposable is kept in mSniperDisposableList,
// so all of them can be released together.
mSniperDisposableList.add(RxEventBus.getDefault().register(AddNewWebLayoutEvent.class, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().register(ShowOrHideWebByActIdEvent.class, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().register(SetWebViewHeightEvent.class, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().register(SetWebViewWidthEvent.class, true).subscribe(mProjectConsumer));
// Most types use registerWithOptions with an extra true option. The layout, size, media-site,
// chat-input and px-layout events use plain register, so moving a type between the two calls
// changes its subscription options.
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(AddTeamCompetNoticeEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(StartWebByActIdEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(NotifyDataToWebEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(StartActEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(SetActWebSiteEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(CloseWebByActIdEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(UpdateCompetRevenueActEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(ResWebToServerEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(ExeJsEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(JoinChannelSuccessEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(ChannelTuoRenChangedEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().register(MediaVideoViewSiteChangeEvent.class, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(ChatEmotionComponentShowEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(ChatEmotionComponentDismissEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().register(AddNewWebLayoutPxEvent.class, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(RxEventBus.getDefault().registerWithOptions(PluginCenterViewShowEvent.class, true, true).subscribe(mProjectConsumer));
		}
	}
}
