package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;

import java.util.HashMap;

/**
 * Builds a BasicChatPluginComponent. No container list in the registry includes it, so no
 * container spec is declared.
 */
public class BasicChatPluginTemplate extends ComponentFactory<BasicChatPluginComponent> {

    public BasicChatPluginTemplate() {
        super(400);
        containerSpecs = new HashMap<>();
    }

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
        return buildBasicChatPlugin(bundle);
    }

    public final BasicChatPluginComponent buildBasicChatPlugin(Bundle args) {
        BasicChatPluginComponent component = new BasicChatPluginComponent();
        component.setArguments(args);
        return component;
    }
}
