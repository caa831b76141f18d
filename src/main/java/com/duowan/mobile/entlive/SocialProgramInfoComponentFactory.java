/*
 * Builds a SocialProgramInfoFragment as a Component2 and supplies its arguments. The constructor
 * registers one container placement, for BasicLiveContainer, in the inherited containerSpecs map.
 * createArguments copies ComponentArgsProvider's default arguments only when the key is a
 * BasicLiveContainer, and createComponent hands the resulting Bundle to createFragment.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.ComponentArgsProvider;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;

import java.util.HashMap;

public class SocialProgramInfoComponentFactory extends ComponentFactory<SocialProgramInfoFragment> {

    public SocialProgramInfoComponentFactory() {
        super(400);
        containerSpecs = new HashMap<>();
        // BasicLiveContainer is the only key in the map, so a lookup for any other container class
        // finds no spec.
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(100, R.id.basic_live_program_component));
    }

    public final SocialProgramInfoFragment createFragment(Bundle args) {
        SocialProgramInfoFragment f = new SocialProgramInfoFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    @Deprecated
    public Bundle getArgsForClass(Class<? extends ComponentKey> clz) {
        // This compares Class objects by identity, so a subclass of BasicLiveContainer gets null
        // rather than the defaults.
        if (clz == BasicLiveContainer.class) {
            return ComponentArgsProvider.getDefaultArgs();
        }
        return null;
    }

    @Override
    public Bundle createArguments(ComponentKey key) {
        Bundle args = new Bundle();
        if (key instanceof BasicLiveContainer) {
            Bundle defaultArgs = ComponentArgsProvider.getDefaultArgs();
            // A null default Bundle is skipped, so the result is never null; at worst it is an
            // empty Bundle.
            if (defaultArgs != null) {
                args.putAll(defaultArgs);
            }
        }
        return args;
    }

    @Override
    public Component2 createComponent(Bundle args) {
        return createFragment(args);
    }

}
