/*
 * Factory that turns an arguments Bundle into a new ReplayControlFragment, declared for the replay
 * container type only. The constructor fills the inherited containerSpecs map. createComponent
 * delegates to buildReplayControl, which constructs the fragment and attaches the Bundle, an empty
 * one when it comes from createArguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerType;

import java.util.HashMap;

/**
 * Builds a ReplayControlFragment. It is placed in ReplayContainerType at
 * R.id.replay_control_component.
 */
public class ReplayControlTemplate extends ComponentFactory<ReplayControlFragment> {

    public ReplayControlTemplate() {
        super(400);
        containerSpecs = new HashMap<>();
        // Here the key is ReplayContainerType, not an overlay container, paired with the same 400
        // as the super call.
        containerSpecs.put(ReplayContainerType.class, new ComponentSpec(400, R.id.replay_control_component));
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        // Always null; the Bundle comes only from createArguments.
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
        return buildReplayControl(bundle);
    }

    public final ReplayControlFragment buildReplayControl(Bundle args) {
        ReplayControlFragment component = new ReplayControlFragment();
        component.setArguments(args);
        return component;
    }
}
