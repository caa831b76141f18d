/*
 * Creates a TestLiveParamSwitchComponent as a Component2 and records where it goes in three
 * container types. The constructor fills the inherited containerSpecs map. createArguments returns
 * a new empty Bundle for any key, getArgsForClass returns null for any class, and createComponent
 * forwards its Bundle to createTestLiveParamSwitch.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.MeipaiReplayContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.MeipaiLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.VivoLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;

import java.util.HashMap;

public class TestLiveParamSwitchComponentFactory extends ComponentFactory<TestLiveParamSwitchComponent> {

    public TestLiveParamSwitchComponentFactory() {
        super(400);
        containerSpecs = new HashMap<>();
        // VivoLiveContainer gets its own view id and the first value 100. Both Meipai containers
        // below share one id and the value 400.
        containerSpecs.put(VivoLiveContainer.class, new ComponentSpec(100, R.id.vivo_live_param_switch_component));
        containerSpecs.put(MeipaiLiveContainer.class, new ComponentSpec(400, R.id.meipai_live_param_switch_component));
        // Each container class is a distinct key, so the live and replay entries do not overwrite
        // each other even though their specs are identical.
        containerSpecs.put(MeipaiReplayContainer.class, new ComponentSpec(400, R.id.meipai_live_param_switch_component));
    }

    public final TestLiveParamSwitchComponent createTestLiveParamSwitch(Bundle args) {
        TestLiveParamSwitchComponent f = new TestLiveParamSwitchComponent();
        f.setArguments(args);
        return f;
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
        return createTestLiveParamSwitch(args);
    }
}
