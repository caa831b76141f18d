/*
 * Builds GuestPluginsComponent instances and tells the template system where they go. The
 * constructor maps LiveOverlayContainerA and EntertainmentLiveContainer to one spec using the
 * basic_play_center_plugin view. createArguments returns a new empty Bundle for any container, and
 * createComponent forwards it to buildGuestPlugins.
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
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;

import java.util.HashMap;

public class GuestPluginsTemplate extends ComponentFactory<GuestPluginsComponent> {

    public GuestPluginsTemplate() {
        super(400);
        // These two keys match the two container lists in LiveTemplateRegistry that name
        // GuestPluginsComponent; keep them in step when a host container is added or removed.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_play_center_plugin));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_play_center_plugin));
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
        return buildGuestPlugins(bundle);
    }

    /**
     * The Bundle is attached before the component is returned, so the caller gets it already
     * configured.
     */
    public final GuestPluginsComponent buildGuestPlugins(Bundle args) {
        GuestPluginsComponent component = new GuestPluginsComponent();
        component.setArguments(args);
        return component;
    }
}
