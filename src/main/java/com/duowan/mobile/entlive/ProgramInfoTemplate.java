/*
 * Factory that turns an arguments Bundle into a new ProgramInfoFragment, declared for two overlay
 * containers. The constructor fills the inherited containerSpecs map. createArguments yields an
 * empty Bundle per container, and createComponent passes a Bundle to buildProgramInfo, which
 * constructs the fragment and sets that Bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;

import java.util.HashMap;

/**
 * Builds a ProgramInfoFragment. It is placed in LiveOverlayContainerA, LiveOverlayContainerB at
 * R.id.basic_live_program_component.
 */
public class ProgramInfoTemplate extends ComponentFactory<ProgramInfoFragment> {

    public ProgramInfoTemplate() {
        super(100);
        // Each instance gets its own new map, so factory objects never share specs.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(100, R.id.basic_live_program_component));
        // Both containers get identical specs: the same 100 as the super call and the same view
        // id.
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(100, R.id.basic_live_program_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Always null; arguments come only from createArguments.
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
        return buildProgramInfo(bundle);
    }

    public final ProgramInfoFragment buildProgramInfo(Bundle args) {
        ProgramInfoFragment component = new ProgramInfoFragment();
        // The Bundle is attached as given, and no keys are added here.
        component.setArguments(args);
        return component;
    }
}
