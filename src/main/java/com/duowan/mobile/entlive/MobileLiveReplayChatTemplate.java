package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;

import java.util.HashMap;

/**
 * Builds a MobileLiveReplayChatComponent. No container list in the registry includes it, so no
 * container spec is declared.
 */
public class MobileLiveReplayChatTemplate extends ComponentFactory<MobileLiveReplayChatComponent> {

    public MobileLiveReplayChatTemplate() {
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
        return buildMobileLiveReplayChat(bundle);
    }

    public final MobileLiveReplayChatComponent buildMobileLiveReplayChat(Bundle args) {
        MobileLiveReplayChatComponent component = new MobileLiveReplayChatComponent();
        component.setArguments(args);
        return component;
    }
}
