/*
 * Factory that turns an arguments Bundle into a new SlideFunctionsComponent, declared for three
 * containers. The constructor fills the inherited containerSpecs map with one entry per container.
 * createArguments gives every container an empty Bundle, and createComponent hands a Bundle to
 * buildSlideFunctions, which constructs the component and sets that Bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;

import java.util.HashMap;

/**
 * Builds a SlideFunctionsComponent. It is placed in LiveOverlayContainerA, LiveOverlayContainerB,
 * BasicLiveContainer at R.id.basic_live_slide_functions_component.
 */
public class SlideFunctionsTemplate extends ComponentFactory<SlideFunctionsComponent> {

    public SlideFunctionsTemplate() {
        super(400);
        // Each instance gets its own new map, so specs are never shared between factory objects.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_slide_functions_component));
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(400, R.id.basic_live_slide_functions_component));
        // All three entries are identical, with 400 as in the super call and one view id, so only
        // the container key differs between them.
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(400, R.id.basic_live_slide_functions_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Always null for any class; this factory supplies its Bundle only through
        // createArguments.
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
        return buildSlideFunctions(bundle);
    }

    public final SlideFunctionsComponent buildSlideFunctions(Bundle args) {
        SlideFunctionsComponent component = new SlideFunctionsComponent();
        // The Bundle is attached as given, and no keys are added here.
        component.setArguments(args);
        return component;
    }
}
