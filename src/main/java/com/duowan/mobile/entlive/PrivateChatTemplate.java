/*
 * Factory that turns an arguments Bundle into a new PrivateChatComponent. The constructor fills
 * the inherited containerSpecs map with a single container entry. createArguments gives each
 * container a new empty Bundle, and createComponent passes a Bundle on to buildPrivateChat, which
 * constructs the component and attaches that Bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;

import java.util.HashMap;

/**
 * Builds a PrivateChatComponent. It is placed in LiveOverlayContainerA at
 * R.id.basic_live_private_chat_component.
 */
public class PrivateChatTemplate extends ComponentFactory<PrivateChatComponent> {

    public PrivateChatTemplate() {
        super(400);
        // Each instance gets its own new map, so two factory objects never share specs.
        containerSpecs = new HashMap<>();
        // The spec repeats the 400 given to the super constructor and pairs it with the view id.
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_private_chat_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Always null; this factory hands out its Bundle only through createArguments.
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
        return buildPrivateChat(bundle);
    }

    public final PrivateChatComponent buildPrivateChat(Bundle args) {
        PrivateChatComponent component = new PrivateChatComponent();
        component.setArguments(args);
        return component;
    }
}
