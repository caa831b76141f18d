/*
 * Builds CustomFunctionComponent instances for the live-room template system. The constructor
 * records where the component sits in each host container. createArguments returns a new empty
 * Bundle whatever container it gets, and createComponent passes that Bundle to
 * buildCustomFunction, which creates the component and attaches the Bundle. The two containerSpecs
 * keys are exactly the containers whose lists in LiveTemplateRegistry name
 * CustomFunctionComponent, so a new host container needs an entry in both places.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.profile.CustomFunctionComponent;

import java.util.HashMap;

public class CustomFunctionTemplate extends ComponentFactory<CustomFunctionComponent> {

    public CustomFunctionTemplate() {
        super(500);
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_custom_func_component));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_live_custom_func_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Returns null for every class; only createArguments yields a usable Bundle.
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey container) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildCustomFunction(bundle);
    }

    public final CustomFunctionComponent buildCustomFunction(Bundle args) {
        CustomFunctionComponent component = new CustomFunctionComponent();
        component.setArguments(args);
        return component;
    }
}
