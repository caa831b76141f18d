/*
 * Creates MicOnlineViewPagerComponent instances for four container classes. The constructor fills
 * the inherited containerSpecs map with one spec per container, all targeting the same view id.
 * createComponent delegates to buildMicOnlineViewPager, which instantiates the component and
 * attaches the Bundle it was given. Apart from the map, nothing persists between calls, so each
 * build is independent.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;

import java.util.HashMap;

/**
 * Builds a MicOnlineViewPagerComponent. It is placed in LiveOverlayContainerA,
 * LiveOverlayContainerB, BasicLiveContainer, EntertainmentLiveContainer at
 * R.id.basic_live_mic_online_component.
 */
public class MicOnlineViewPagerTemplate extends ComponentFactory<MicOnlineViewPagerComponent> {

    public MicOnlineViewPagerTemplate() {
        // The value 400 is passed here and as the first argument of all four specs below, so keep
        // these five values equal.
        super(400);
        // The map has one entry per container class; putting a class twice would leave only the
        // later spec.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_mic_online_component));
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(400, R.id.basic_live_mic_online_component));
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(400, R.id.basic_live_mic_online_component));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_live_mic_online_component));
    }

    /**
     * Any cls gets null back; createArguments is the method here that yields a Bundle.
     */
    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        return null;
    }

    /**
     * The container is ignored, so all four containers receive identical empty arguments.
     */
    @Override
    public Bundle createArguments(ComponentKey container) {
        // No per-container arguments; every container gets a new empty Bundle.
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * The call forwards to the final builder, and the result is returned as the Component2 base
     * type.
     */
    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildMicOnlineViewPager(bundle);
    }

    public final MicOnlineViewPagerComponent buildMicOnlineViewPager(Bundle args) {
        // Each call makes a new instance, and the given Bundle reference is attached without being
        // read.
        MicOnlineViewPagerComponent component = new MicOnlineViewPagerComponent();
        component.setArguments(args);
        return component;
    }
}
