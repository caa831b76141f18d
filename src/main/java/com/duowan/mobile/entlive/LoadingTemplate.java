/*
 * Supplies LoadingComponent instances to a single container class. The constructor stores that
 * container's spec in the inherited containerSpecs map. createComponent routes its Bundle to
 * buildLoading, which makes a new component and attaches the Bundle. No other state exists, so
 * each call stands alone.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.social.ui.LoadingComponent;

import java.util.HashMap;

/**
 * Builds a LoadingComponent. It is placed in BasicLiveContainer at
 * R.id.basic_live_loading_component.
 */
public class LoadingTemplate extends ComponentFactory<LoadingComponent> {

    public LoadingTemplate() {
        // Unlike the 400 used by several sibling templates, this one uses 600, and the spec below
        // repeats it.
        super(600);
        containerSpecs = new HashMap<>();
        // This is the only entry, so no other container class has a spec in this map.
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(600, R.id.basic_live_loading_component));
    }

    /**
     * This always returns null.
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
        return buildLoading(bundle);
    }

    public final LoadingComponent buildLoading(Bundle args) {
        // A new component is created on each call, with the caller's Bundle attached as given.
        LoadingComponent component = new LoadingComponent();
        component.setArguments(args);
        return component;
    }
}
