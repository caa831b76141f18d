/*
 * Builds LiveChannelDanMuComponent instances for LiveOverlayContainerA and
 * EntertainmentLiveContainer, both of which place it in the basic_live_chat_component view with
 * the same spec. createArguments adds nothing, so every component starts from a new empty Bundle,
 * which createComponent passes to buildLiveChannelDanMu to create the component and attach it.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

public class LiveChannelDanMuTemplate extends ComponentFactory<LiveChannelDanMuComponent> {

    public LiveChannelDanMuTemplate() {
        super(400);
        // Keys mirror the two container lists in LiveTemplateRegistry that name
        // LiveChannelDanMuComponent; a host added there without a key here gets no spec from this
        // factory.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_chat_component));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_live_chat_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey container) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildLiveChannelDanMu(bundle);
    }

    public final LiveChannelDanMuComponent buildLiveChannelDanMu(Bundle args) {
        LiveChannelDanMuComponent component = new LiveChannelDanMuComponent();
        component.setArguments(args);
        return component;
    }
}
