/*
 * Builds LiveMicOrderComponent instances for BasicLiveContainer only. createArguments copies
 * ComponentArgsProvider.getBasicLiveMicArgs into a new Bundle when the container is a
 * BasicLiveContainer or a subclass of it, and returns the Bundle empty otherwise. createComponent
 * passes the result to buildLiveMicOrder.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.ComponentArgsProvider;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

public class LiveMicOrderTemplate extends ComponentFactory<LiveMicOrderComponent> {

    public LiveMicOrderTemplate() {
        super(400);
        containerSpecs = new HashMap<>();
        // The single key matches the single container list in LiveTemplateRegistry that names
        // LiveMicOrderComponent.
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(500, 5));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Exact-class match: a BasicLiveContainer subclass gets null here, although
        // createArguments would give it the mic arguments.
        if (cls == BasicLiveContainer.class) {
            return ComponentArgsProvider.getBasicLiveMicArgs();
        }
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey container) {
        Bundle bundle = new Bundle();
        if (container instanceof BasicLiveContainer) {
            Bundle channelConfig = ComponentArgsProvider.getBasicLiveMicArgs();
            // A null provider Bundle is skipped, so the result is then empty rather than an error.
            if (channelConfig != null) bundle.putAll(channelConfig);
        }
        return bundle;
    }

    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildLiveMicOrder(bundle);
    }

    public final LiveMicOrderComponent buildLiveMicOrder(Bundle args) {
        LiveMicOrderComponent component = new LiveMicOrderComponent();
        component.setArguments(args);
        return component;
    }
}
