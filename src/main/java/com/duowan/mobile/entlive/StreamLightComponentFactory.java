/*
 * Creates a StreamLightComponent as a Component2. createArguments always returns a new empty
 * Bundle and getArgsForClass always returns null, whatever key or class is passed. createComponent
 * passes the Bundle it receives to createStreamLight, which sets it as the component's arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.streamlight.StreamLightComponent;

import java.util.HashMap;

/**
 * The containerSpecs map is left empty, so this factory declares no container placement of its own.
 */
public class StreamLightComponentFactory extends ComponentFactory<StreamLightComponent> {

    public StreamLightComponentFactory() {
        super(500);
        containerSpecs = new HashMap<>();
    }

    /**
     * Each call builds a new instance, so no two callers share one component.
     */
    public final StreamLightComponent createStreamLight(Bundle args) {
        StreamLightComponent f = new StreamLightComponent();
        f.setArguments(args);
        return f;
    }

    @Override
    @Deprecated
    public Bundle getArgsForClass(Class<? extends ComponentKey> clz) {
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey key) {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public Component2 createComponent(Bundle args) {
        return createStreamLight(args);
    }

}
