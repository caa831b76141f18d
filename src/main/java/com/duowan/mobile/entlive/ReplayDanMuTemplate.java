package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;

import java.util.HashMap;

/**
 * Builds a ReplayDanMuComponent. No container list in the registry includes it, so no container
 * spec is declared.
 */
public class ReplayDanMuTemplate extends ComponentFactory<ReplayDanMuComponent> {

    public ReplayDanMuTemplate() {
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
        return buildReplayDanMu(bundle);
    }

    public final ReplayDanMuComponent buildReplayDanMu(Bundle args) {
        ReplayDanMuComponent component = new ReplayDanMuComponent();
        component.setArguments(args);
        return component;
    }
}
