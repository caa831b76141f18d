/*
 * Supplies MicOrderComponent instances to a single overlay container. The constructor stores its
 * spec in the inherited containerSpecs map. createComponent passes the Bundle to buildMicOrder,
 * which creates the component and sets those arguments. Only the map is retained.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.mic.MicOrderComponent;

import java.util.HashMap;

/**
 * Builds a MicOrderComponent. It is placed in LiveOverlayContainerB at
 * R.id.basic_live_mic_order_component.
 */
public class MicOrderTemplate extends ComponentFactory<MicOrderComponent> {

    public MicOrderTemplate() {
        // The value 400 must match the spec's first argument below.
        super(400);
        containerSpecs = new HashMap<>();
        // This is the only entry, so any other container class has no spec here.
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(400, R.id.basic_live_mic_order_component));
    }

    /**
     * This always returns null, whatever cls is.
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

    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildMicOrder(bundle);
    }

    public final MicOrderComponent buildMicOrder(Bundle args) {
        // A new component is made per call, so repeated builds never return the same object.
        MicOrderComponent component = new MicOrderComponent();
        component.setArguments(args);
        return component;
    }
}
