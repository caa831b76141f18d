/*
 * Fills the lookup tables inherited from BaseTemplateRegistry for the live-room template system:
 * which factory class builds each component class, which component classes each container class
 * hosts, which type key stands for the replay container, and which channel-config class goes with
 * each container. registerTemplateMappings only writes into those inherited maps. The container
 * lists and the factories' containerSpecs are kept in step by hand. For example,
 * LiveNoticeComponent appears in four lists here and LiveNoticeTemplate gives a spec for exactly
 * those four containers, so a change on one side needs the other.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.VideoOnlyContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.ParamSwitchContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EmptyLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.BaseTemplateRegistry;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.channel.config.LiveOverlayChannelConfigA;
import com.yy.mobile.ui.basicchanneltemplate.channel.config.LiveOverlayChannelConfigB;
import com.yy.mobile.ui.basicchanneltemplate.channel.config.VideoOnlyChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.DefaultChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.channel.config.EmptyChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.ComponentArgsProvider;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.EntertainmentChannelConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.mic.MicAdminComponent;
import com.yy.mobile.ui.mic.MicFreedomComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerType;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;
import com.yy.mobile.ui.streamlight.StreamLightComponent;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yy.social.ui.LoadingComponent;

import java.util.ArrayList;

/**
 * The container lists are raw ArrayLists holding Class objects, which these suppressions allow;
 * nothing checks at compile time that an added class is a component.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LiveTemplateRegistry extends BaseTemplateRegistry {

    // Within each map below, every key is put once, so no mapping is overwritten by a later line.
    @Override
    public final void registerTemplateMappings() {
        // component class -> factory that builds it
        componentTemplates.put(OfficialProgramInfoComponent.class, OfficialProgramInfoTemplate.class);
        componentTemplates.put(ProgramInfoFragment.class, ProgramInfoTemplate.class);
        componentTemplates.put(PrivateChatComponent.class, PrivateChatTemplate.class);
        componentTemplates.put(MicOnlineViewPagerComponent.class, MicOnlineViewPagerTemplate.class);
        componentTemplates.put(MicFreedomComponent.class, MicFreedomTemplate.class);
        componentTemplates.put(ReplayControlFragment.class, ReplayControlTemplate.class);
        componentTemplates.put(NewPkActivitiesComponent.class, NewPkActivitiesTemplate.class);
        // Factory class names end in either Template or ComponentFactory, so take the factory for
        // a component from this table rather than deriving it from the component's name.
        componentTemplates.put(StreamLightComponent.class, StreamLightComponentFactory.class);
        componentTemplates.put(GameStreamLightComponent.class, GameStreamLightTemplate.class);
        componentTemplates.put(NewPkActivitiesGiftComponent.class, NewPkActivitiesGiftTemplate.class);
        componentTemplates.put(LoadingComponent.class, LoadingTemplate.class);
        componentTemplates.put(TouchComponent.class, TouchComponentFactory.class);
        // LiveMicOrderComponent is hosted only by BasicLiveContainer below, matching the single
        // containerSpecs key of LiveMicOrderTemplate.
        componentTemplates.put(LiveMicOrderComponent.class, LiveMicOrderTemplate.class);
        componentTemplates.put(BasicFuncitonComponent.class, BasicFunctionTemplate.class);
        componentTemplates.put(TestLiveParamSwitchComponent.class, TestLiveParamSwitchComponentFactory.class);
        // InteractiveExpandTemplate keys its specs by LiveOverlayContainerA, LiveOverlayContainerB
        // and BasicLiveContainer, the same three lists that name InteractiveExpandComponent below.
        componentTemplates.put(InteractiveExpandComponent.class, InteractiveExpandTemplate.class);
        componentTemplates.put(LiveChannelDanMuComponent.class, LiveChannelDanMuTemplate.class);
        componentTemplates.put(MicAdminComponent.class, MicAdminTemplate.class);
        componentTemplates.put(InvinciblelDanMuComponent.class, InvincibleDanMuTemplate.class);
        componentTemplates.put(ReplayDanMuComponent.class, ReplayDanMuTemplate.class);
        componentTemplates.put(SlideFunctionsComponent.class, SlideFunctionsTemplate.class);
        componentTemplates.put(OnlineAudienceComponent.class, OnlineAudienceTemplate.class);
        componentTemplates.put(TreasureChestComponent.class, TreasureChestComponentFactory.class);
        componentTemplates.put(ChatEmotionComponent.class, ChatEmotionTemplate.class);
        componentTemplates.put(LiveNoticeComponent.class, LiveNoticeTemplate.class);
        componentTemplates.put(AudienceVideoViewFragment.class, AudienceVideoViewTemplate.class);
        // CustomFunctionComponent, LiveComponent, GuestPluginsComponent and
        // LiveChannelDanMuComponent are each listed for exactly LiveOverlayContainerA and
        // EntertainmentLiveContainer, the two keys their factories use in containerSpecs.
        componentTemplates.put(CustomFunctionComponent.class, CustomFunctionTemplate.class);
        componentTemplates.put(LiveComponent.class, LiveComponentTemplate.class);
        componentTemplates.put(PluginsDanMuComponent.class, PluginsDanMuTemplate.class);
        componentTemplates.put(GuestPluginsComponent.class, GuestPluginsTemplate.class);
        componentTemplates.put(BaseChannelDanMuComponent.class, BaseChannelDanMuTemplate.class);
        componentTemplates.put(SocialProgramInfoFragment.class, SocialProgramInfoComponentFactory.class);
        componentTemplates.put(NSStreamLightComponent.class, NSStreamLightTemplate.class);
        componentTemplates.put(MicOrderComponent.class, MicOrderTemplate.class);
        componentTemplates.put(MobileLiveReplayChatComponent.class, MobileLiveReplayChatTemplate.class);
        componentTemplates.put(BasicChatPluginComponent.class, BasicChatPluginTemplate.class);
        componentTemplates.put(SmallVideoProgramInfoFragment.class, SmallVideoProgramInfoTemplate.class);

        // container class -> components it hosts
        ArrayList hLayoutComponents = new ArrayList<>();
        // Hosted by LiveOverlayContainerA: 21 component classes, the largest list here, each with
        // a factory registered above.
        hLayoutComponents.add(BasicFuncitonComponent.class);
        hLayoutComponents.add(AudienceVideoViewFragment.class);
        hLayoutComponents.add(TouchComponent.class);
        // ProgramInfoFragment and OfficialProgramInfoComponent are hosted by LiveOverlayContainerA
        // and LiveOverlayContainerB; BasicLiveContainer uses SocialProgramInfoFragment instead.
        hLayoutComponents.add(ProgramInfoFragment.class);
        hLayoutComponents.add(OfficialProgramInfoComponent.class);
        hLayoutComponents.add(SlideFunctionsComponent.class);
        hLayoutComponents.add(OnlineAudienceComponent.class);
        hLayoutComponents.add(InteractiveExpandComponent.class);
        hLayoutComponents.add(MicFreedomComponent.class);
        hLayoutComponents.add(MicAdminComponent.class);
        hLayoutComponents.add(MicOnlineViewPagerComponent.class);
        // PrivateChatComponent is hosted only by LiveOverlayContainerA.
        hLayoutComponents.add(PrivateChatComponent.class);
        hLayoutComponents.add(LiveNoticeComponent.class);
        hLayoutComponents.add(LiveChannelDanMuComponent.class);
        hLayoutComponents.add(LiveComponent.class);
        hLayoutComponents.add(GuestPluginsComponent.class);
        hLayoutComponents.add(CustomFunctionComponent.class);
        hLayoutComponents.add(NewPkActivitiesComponent.class);
        hLayoutComponents.add(NewPkActivitiesGiftComponent.class);
        // ChatEmotionComponent is in the LiveOverlayContainerA, LiveOverlayContainerB and
        // BasicLiveContainer lists but not in EntertainmentLiveContainer's.
        hLayoutComponents.add(ChatEmotionComponent.class);
        hLayoutComponents.add(TreasureChestComponent.class);
        containerComponents.put(LiveOverlayContainerA.class, hLayoutComponents);

        // The replay layout is stored under ReplayContainerType rather than a container class; the
        // replayContainerTypes entry near the end links ReplayContainer to this key.
        ArrayList hVodLayoutComponents = new ArrayList<>();
        hVodLayoutComponents.add(ReplayControlFragment.class);
        containerComponents.put(ReplayContainerType.class, hVodLayoutComponents);

        // Shares most classes with the LiveOverlayContainerA list. It lacks PrivateChatComponent,
        // LiveChannelDanMuComponent, LiveComponent, GuestPluginsComponent,
        // CustomFunctionComponent, the two NewPkActivities components and TreasureChestComponent,
        // and adds BaseChannelDanMuComponent and MicOrderComponent; TouchComponent also comes
        // before AudienceVideoViewFragment here.
        ArrayList vLayoutComponents = new ArrayList<>();
        vLayoutComponents.add(BasicFuncitonComponent.class);
        vLayoutComponents.add(TouchComponent.class);
        vLayoutComponents.add(AudienceVideoViewFragment.class);
        vLayoutComponents.add(ProgramInfoFragment.class);
        vLayoutComponents.add(OfficialProgramInfoComponent.class);
        vLayoutComponents.add(SlideFunctionsComponent.class);
        vLayoutComponents.add(OnlineAudienceComponent.class);
        vLayoutComponents.add(InteractiveExpandComponent.class);
        vLayoutComponents.add(MicFreedomComponent.class);
        vLayoutComponents.add(MicAdminComponent.class);
        vLayoutComponents.add(MicOnlineViewPagerComponent.class);
        // BaseChannelDanMuComponent appears in the LiveOverlayContainerB and BasicLiveContainer
        // lists, while LiveChannelDanMuComponent is used for LiveOverlayContainerA and
        // EntertainmentLiveContainer instead.
        vLayoutComponents.add(BaseChannelDanMuComponent.class);
        vLayoutComponents.add(ChatEmotionComponent.class);
        vLayoutComponents.add(LiveNoticeComponent.class);
        // MicOrderComponent is hosted only by LiveOverlayContainerB.
        vLayoutComponents.add(MicOrderComponent.class);
        containerComponents.put(LiveOverlayContainerB.class, vLayoutComponents);

        // BasicLiveContainer is the only host of LoadingComponent, SocialProgramInfoFragment and
        // LiveMicOrderComponent. InteractiveExpandTemplate and LiveMicOrderTemplate draw this
        // container's arguments from ComponentArgsProvider, which is also its channel config
        // below.
        ArrayList hLiveLayoutComponents = new ArrayList<>();
        hLiveLayoutComponents.add(LoadingComponent.class);
        hLiveLayoutComponents.add(TouchComponent.class);
        hLiveLayoutComponents.add(SocialProgramInfoFragment.class);
        hLiveLayoutComponents.add(SlideFunctionsComponent.class);
        hLiveLayoutComponents.add(OnlineAudienceComponent.class);
        hLiveLayoutComponents.add(InteractiveExpandComponent.class);
        hLiveLayoutComponents.add(MicOnlineViewPagerComponent.class);
        hLiveLayoutComponents.add(BaseChannelDanMuComponent.class);
        hLiveLayoutComponents.add(ChatEmotionComponent.class);
        hLiveLayoutComponents.add(LiveNoticeComponent.class);
        hLiveLayoutComponents.add(LiveMicOrderComponent.class);
        containerComponents.put(BasicLiveContainer.class, hLiveLayoutComponents);

        // VideoOnlyContainer hosts just AudienceVideoViewFragment and
        // TestLiveParamSwitchComponent.
        ArrayList vVodLayoutComponents = new ArrayList<>();
        vVodLayoutComponents.add(AudienceVideoViewFragment.class);
        vVodLayoutComponents.add(TestLiveParamSwitchComponent.class);
        containerComponents.put(VideoOnlyContainer.class, vVodLayoutComponents);

        // An empty list is still registered, so EmptyLiveContainer has an entry here instead of
        // being absent from the map, like every container that has a channel config below.
        ArrayList hEmptyLayoutComponents = new ArrayList<>();
        containerComponents.put(EmptyLiveContainer.class, hEmptyLayoutComponents);
        // Hosted by EntertainmentLiveContainer: every class here except
        // TestLiveParamSwitchComponent is also in the LiveOverlayContainerA list.
        ArrayList hVLayoutComponents = new ArrayList<>();
        hVLayoutComponents.add(AudienceVideoViewFragment.class);
        hVLayoutComponents.add(TestLiveParamSwitchComponent.class);
        hVLayoutComponents.add(TouchComponent.class);
        hVLayoutComponents.add(MicAdminComponent.class);
        hVLayoutComponents.add(MicOnlineViewPagerComponent.class);
        hVLayoutComponents.add(LiveNoticeComponent.class);
        hVLayoutComponents.add(LiveChannelDanMuComponent.class);
        hVLayoutComponents.add(LiveComponent.class);
        hVLayoutComponents.add(GuestPluginsComponent.class);
        hVLayoutComponents.add(CustomFunctionComponent.class);
        hVLayoutComponents.add(NewPkActivitiesComponent.class);
        hVLayoutComponents.add(NewPkActivitiesGiftComponent.class);
        hVLayoutComponents.add(TreasureChestComponent.class);
        containerComponents.put(EntertainmentLiveContainer.class, hVLayoutComponents);
        // ParamSwitchContainer hosts only TestLiveParamSwitchComponent, which the
        // VideoOnlyContainer and EntertainmentLiveContainer lists also include.
        ArrayList fVodLayoutComponents = new ArrayList<>();
        fVodLayoutComponents.add(TestLiveParamSwitchComponent.class);
        containerComponents.put(ParamSwitchContainer.class, fVodLayoutComponents);

        // Links the replay container class to the key under which its component list was stored
        // above; it is the only entry in this map.
        replayContainerTypes.put(ReplayContainer.class, ReplayContainerType.class);
        // Each of the seven container classes keyed in containerComponents gets one channel-config
        // class; ReplayContainerType, the eighth key, gets none.
        containerChannelConfigs.put(BasicLiveContainer.class, ComponentArgsProvider.class);
        containerChannelConfigs.put(ParamSwitchContainer.class, DefaultChannelConfig.class);
        // LiveOverlayContainerB uses LiveOverlayChannelConfigB, while InteractiveExpandTemplate,
        // though placed in this container, adds no arguments for it.
        containerChannelConfigs.put(LiveOverlayContainerB.class, LiveOverlayChannelConfigB.class);
        // LiveOverlayChannelConfigA also supplies InteractiveExpandTemplate's arguments for this
        // container through its static getOverlayArgs.
        containerChannelConfigs.put(LiveOverlayContainerA.class, LiveOverlayChannelConfigA.class);
        containerChannelConfigs.put(EntertainmentLiveContainer.class, EntertainmentChannelConfig.class);
        containerChannelConfigs.put(VideoOnlyContainer.class, VideoOnlyChannelConfig.class);
        // EmptyLiveContainer has a config class even though its component list is empty.
        containerChannelConfigs.put(EmptyLiveContainer.class, EmptyChannelConfig.class);
    }
}
