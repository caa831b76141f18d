/*
 * Builds InvinciblelDanMuComponent instances. createArguments returns a new empty Bundle for any
 * container and getArgsForClass returns null for every class. createComponent passes the Bundle to
 * buildInvincibleDanMu, which creates the component and attaches it.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

public class InvincibleDanMuTemplate extends ComponentFactory<InvinciblelDanMuComponent> {

    public InvincibleDanMuTemplate() {
        super(400);
        // No entries are added, so this factory gives no container class a placement spec.
        containerSpecs = new HashMap<>();
    }

    @Deprecated
    @Override
    public Bundle getArgsForClass(Class<? extends ComponentKey> cls) {
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey container) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public Component2 createComponent(Bundle bundle) {
        return buildInvincibleDanMu(bundle);
    }

    public final InvinciblelDanMuComponent buildInvincibleDanMu(Bundle args) {
        InvinciblelDanMuComponent component = new InvinciblelDanMuComponent();
        component.setArguments(args);
        return component;
    }
}
