/*
 * Builds LiveComponent instances, placed in the basic_live_bussiness_component view of
 * LiveOverlayContainerA and EntertainmentLiveContainer. createArguments always returns a new empty
 * Bundle, and createComponent hands it to buildLiveComponent, which creates the component and
 * attaches the Bundle before returning.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

public class LiveComponentTemplate extends ComponentFactory<LiveComponent> {

    public LiveComponentTemplate() {
        super(400);
        // The same two containers list LiveComponent in LiveTemplateRegistry; change both together
        // when moving the component to another host.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_bussiness_component));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_live_bussiness_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Returns null for every class; the container-based createArguments is the path that
        // yields a Bundle.
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey container) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildLiveComponent(bundle);
    }

    public final LiveComponent buildLiveComponent(Bundle args) {
        LiveComponent component = new LiveComponent();
        component.setArguments(args);
        return component;
    }
}
