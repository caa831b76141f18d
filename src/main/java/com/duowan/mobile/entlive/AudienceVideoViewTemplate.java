/*
 * A factory for the audience video view. The constructor fills the inherited containerSpecs map so
 * that each of four container classes gets a spec with the same view id. createComponent then
 * turns an argument Bundle into a new AudienceVideoViewFragment through buildAudienceVideoView.
 * The map is the only state kept, so each build call is independent of earlier ones.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.VideoOnlyContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

import java.util.HashMap;

/**
 * Builds a AudienceVideoViewFragment. It is placed in LiveOverlayContainerA,
 * LiveOverlayContainerB, VideoOnlyContainer, EntertainmentLiveContainer at
 * R.id.basic_live_video_component.
 */
public class AudienceVideoViewTemplate extends ComponentFactory<AudienceVideoViewFragment> {

    public AudienceVideoViewTemplate() {
        // The value 100 passed to the superclass is repeated as the first ComponentSpec argument
        // below, so change all of them together to keep them equal.
        super(100);
        // The map is keyed by container class, so putting the same class twice would keep only the
        // last spec.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(100, R.id.basic_live_video_component));
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(100, R.id.basic_live_video_component));
        containerSpecs.put(VideoOnlyContainer.class, new ComponentSpec(100, R.id.basic_live_video_component));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(100, R.id.basic_live_video_component));
    }

    /**
     * Whatever class is passed, this returns null; createArguments is the method here that yields
     * a real Bundle.
     */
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

    /**
     * The method is declared to return the Component2 base type, and the concrete fragment comes
     * from the final builder below.
     */
    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildAudienceVideoView(bundle);
    }

    public final AudienceVideoViewFragment buildAudienceVideoView(Bundle args) {
        // Each call creates a new instance, so two containers never share one component; the given
        // Bundle reference is attached as is.
        AudienceVideoViewFragment component = new AudienceVideoViewFragment();
        component.setArguments(args);
        return component;
    }
}
