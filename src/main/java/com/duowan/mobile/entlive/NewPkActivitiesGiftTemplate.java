/*
 * Builds NewPkActivitiesGiftComponent instances for two container classes. The constructor writes
 * one spec per container into the inherited containerSpecs map, both with the same view id.
 * createComponent forwards its Bundle to buildNewPkActivitiesGift, which instantiates the
 * component and attaches the Bundle. The map is the only state kept.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;

import java.util.HashMap;

/**
 * Builds a NewPkActivitiesGiftComponent. It is placed in LiveOverlayContainerA,
 * EntertainmentLiveContainer at R.id.basic_live_pk_gift_component.
 */
public class NewPkActivitiesGiftTemplate extends ComponentFactory<NewPkActivitiesGiftComponent> {

    public NewPkActivitiesGiftTemplate() {
        // The value 400 is repeated as the first argument of each spec below, so edit them
        // together.
        super(400);
        // The map is keyed by container class, so a repeated put would overwrite the earlier
        // entry.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_pk_gift_component));
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_live_pk_gift_component));
    }

    /**
     * This returns null for every cls.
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
     * The Bundle goes straight to the final builder, and the result is widened to Component2.
     */
    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildNewPkActivitiesGift(bundle);
    }

    public final NewPkActivitiesGiftComponent buildNewPkActivitiesGift(Bundle args) {
        // A new instance is made on every call, with the caller's Bundle attached as given, null
        // included.
        NewPkActivitiesGiftComponent component = new NewPkActivitiesGiftComponent();
        component.setArguments(args);
        return component;
    }
}
