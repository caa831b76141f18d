package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;

import java.util.HashMap;

/**
 * Builds a SmallVideoProgramInfoFragment. No container list in the registry includes it, so no
 * container spec is declared.
 */
public class SmallVideoProgramInfoTemplate extends ComponentFactory<SmallVideoProgramInfoFragment> {

    public SmallVideoProgramInfoTemplate() {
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
        return buildSmallVideoProgramInfo(bundle);
    }

    public final SmallVideoProgramInfoFragment buildSmallVideoProgramInfo(Bundle args) {
        SmallVideoProgramInfoFragment component = new SmallVideoProgramInfoFragment();
        component.setArguments(args);
        return component;
    }
}
