/*
 * Builds GameStreamLightComponent instances: createArguments returns a new empty Bundle for any
 * container, and createComponent hands it to buildGameStreamLight, which creates the component and
 * attaches the Bundle before returning it.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;

import java.util.HashMap;

public class GameStreamLightTemplate extends ComponentFactory<GameStreamLightComponent> {

    public GameStreamLightTemplate() {
        super(500);
        // Left empty, so no container class gets a placement spec from this factory, unlike the
        // sibling factories that key theirs by host container.
        containerSpecs = new HashMap<>();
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
        return buildGameStreamLight(bundle);
    }

    public final GameStreamLightComponent buildGameStreamLight(Bundle args) {
        GameStreamLightComponent component = new GameStreamLightComponent();
        component.setArguments(args);
        return component;
    }
}
