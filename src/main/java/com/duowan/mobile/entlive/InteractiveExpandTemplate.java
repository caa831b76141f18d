/*
 * Builds InteractiveExpandComponent instances whose arguments depend on the host container.
 * createArguments copies ComponentArgsProvider.getBasicLiveArgs for a BasicLiveContainer and
 * LiveOverlayChannelConfigA.getOverlayArgs for a LiveOverlayContainerA, and leaves the Bundle
 * empty for anything else. createComponent then passes that Bundle to buildInteractiveExpand.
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
import com.yy.mobile.ui.basicchanneltemplate.channel.config.LiveOverlayChannelConfigA;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.ComponentArgsProvider;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;

import java.util.HashMap;

public class InteractiveExpandTemplate extends ComponentFactory<InteractiveExpandComponent> {

    public InteractiveExpandTemplate() {
        super(400);
        containerSpecs = new HashMap<>();
        // All three hosts share one spec; LiveOverlayContainerB is placed here but gets no
        // provider arguments in createArguments.
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(400, R.id.basic_live_seft_defind_component));
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(400, R.id.basic_live_seft_defind_component));
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_seft_defind_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Compares exact classes with ==, so a subclass of either container gets null here, while
        // createArguments uses instanceof and does cover subclasses.
        if (cls == BasicLiveContainer.class) {
            return ComponentArgsProvider.getBasicLiveArgs();
        }
        if (cls == LiveOverlayContainerA.class) {
            return LiveOverlayChannelConfigA.getOverlayArgs();
        }
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey container) {
        Bundle bundle = new Bundle();
        if (container instanceof BasicLiveContainer) {
            Bundle channelConfig = ComponentArgsProvider.getBasicLiveArgs();
            // The null check skips a missing provider Bundle, leaving the result empty instead of
            // passing null to putAll.
            if (channelConfig != null) bundle.putAll(channelConfig);
        }
        // This is not an else-if: a container matching both checks would get both sets of keys,
        // with the overlay provider's values replacing equal keys copied first.
        if (container instanceof LiveOverlayContainerA) {
            Bundle channelConfig = LiveOverlayChannelConfigA.getOverlayArgs();
            if (channelConfig != null) bundle.putAll(channelConfig);
        }
        return bundle;
    }

    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildInteractiveExpand(bundle);
    }

    public final InteractiveExpandComponent buildInteractiveExpand(Bundle args) {
        InteractiveExpandComponent component = new InteractiveExpandComponent();
        component.setArguments(args);
        return component;
    }
}
