/*
 * Creates a TreasureChestComponent as a Component2 and places it in LiveOverlayContainerA and
 * VivoLiveContainer, both with the value 500 and R.id.basic_treasure_chest_component. Arguments
 * carry no data: createArguments returns a new empty Bundle and getArgsForClass returns null.
 * createComponent hands its Bundle to createTreasureChest.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.VivoLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;

import java.util.HashMap;

public class TreasureChestComponentFactory extends ComponentFactory<TreasureChestComponent> {

    public TreasureChestComponentFactory() {
        // Passes 500 to the superclass, as StreamLightComponentFactory does; the other three
        // factories here pass 400.
        super(500);
        containerSpecs = new HashMap<>();
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(500, R.id.basic_treasure_chest_component));
        containerSpecs.put(VivoLiveContainer.class, new ComponentSpec(500, R.id.basic_treasure_chest_component));
    }

    /**
     * Declared final, so subclasses cannot change how the component that createComponent returns
     * is built.
     */
    public final TreasureChestComponent createTreasureChest(Bundle args) {
        TreasureChestComponent component = new TreasureChestComponent();
        component.setArguments(args);
        return component;
    }

    @Override
    @Deprecated
    public Bundle getArgsForClass(Class<? extends ComponentKey> clz) {
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey key) {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public Component2 createComponent(Bundle args) {
        return createTreasureChest(args);
    }
}
