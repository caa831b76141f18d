/*
 * Builds MicAdminComponent instances for three container classes. The constructor puts one spec
 * per container into the inherited containerSpecs map, each pointing at the same view id.
 * createComponent sends its Bundle to buildMicAdmin, which creates the component and sets that
 * Bundle as its arguments. Only the map is kept between calls.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.mic.MicAdminComponent;

import java.util.HashMap;

/**
 * Builds a MicAdminComponent. It is placed in LiveOverlayContainerA, LiveOverlayContainerB,
 * EntertainmentLiveContainer at R.id.basic_live_mic_admin_component.
 */
public class MicAdminTemplate extends ComponentFactory<MicAdminComponent> {

    public MicAdminTemplate() {
        // The value 400 is also the first argument of every spec below, so keep them equal when
        // editing.
        super(400);
        // Each key is a container class, and a second put for the same class overwrites the first.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_mic_admin_component));
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(400, R.id.basic_live_mic_admin_component));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_live_mic_admin_component));
    }

    /**
     * The value of cls makes no difference, because null is returned.
     */
    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey container) {
        // No per-container arguments; every container gets a new empty Bundle.
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * The call forwards to the final builder and widens the result to Component2.
     */
    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildMicAdmin(bundle);
    }

    public final MicAdminComponent buildMicAdmin(Bundle args) {
        // The result is a new instance each time, so no component is shared between containers.
        MicAdminComponent component = new MicAdminComponent();
        component.setArguments(args);
        return component;
    }
}
