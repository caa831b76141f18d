/*
 * Creates a TouchComponent as a Component2 and maps four container types to the same placement.
 * Every entry in containerSpecs uses the value 500 and R.id.basic_live_touch_component, so the
 * component lands on the same view id in each container. createArguments and getArgsForClass carry
 * no data, returning an empty Bundle and null. createComponent passes its Bundle through
 * createTouch.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.VivoLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.touch.TouchComponent;

import java.util.HashMap;

public class TouchComponentFactory extends ComponentFactory<TouchComponent> {

    public TouchComponentFactory() {
        super(400);
        containerSpecs = new HashMap<>();
        // Adding a container means adding a put here. The map is replaced in the constructor, so
        // any map assigned to containerSpecs before that line is discarded.
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(500, R.id.basic_live_touch_component));
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(500, R.id.basic_live_touch_component));
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(500, R.id.basic_live_touch_component));
        containerSpecs.put(VivoLiveContainer.class, new ComponentSpec(500, R.id.basic_live_touch_component));
    }

    public final TouchComponent createTouch(Bundle args) {
        TouchComponent component = new TouchComponent();
        component.setArguments(args);
        return component;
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
        return createTouch(args);
    }
}
