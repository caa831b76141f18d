/*
 * Builds BaseChannelDanMuComponent instances for two container classes. The constructor records
 * one spec per container in the inherited containerSpecs map. createComponent hands a Bundle to
 * buildBaseChannelDanMu, which creates the component and attaches that Bundle. Nothing else is
 * stored, so calls do not affect each other.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;

import java.util.HashMap;

/**
 * Builds a BaseChannelDanMuComponent. It is placed in LiveOverlayContainerB, BasicLiveContainer
 * at R.id.basic_live_danmu_component.
 */
public class BaseChannelDanMuTemplate extends ComponentFactory<BaseChannelDanMuComponent> {

    public BaseChannelDanMuTemplate() {
        // The value 400 is passed here and again as each spec's first argument, so edit both
        // together to keep them equal.
        super(400);
        // Any map the superclass set up is replaced; each container class gets one entry.
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(400, R.id.basic_live_danmu_component));
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(400, R.id.basic_live_danmu_component));
    }

    /**
     * This returns null for every cls, including null.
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
     * Building goes through the final builder, so subclasses can change this dispatch but not the
     * builder itself.
     */
    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildBaseChannelDanMu(bundle);
    }

    public final BaseChannelDanMuComponent buildBaseChannelDanMu(Bundle args) {
        BaseChannelDanMuComponent component = new BaseChannelDanMuComponent();
        // The arguments are set before the component is returned, so the caller receives it with
        // its arguments already attached.
        component.setArguments(args);
        return component;
    }
}
