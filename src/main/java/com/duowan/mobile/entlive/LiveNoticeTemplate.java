/*
 * Builds LiveNoticeComponent instances for four host containers, all using the
 * basic_live_notice_component view. createArguments returns a new empty Bundle whatever the
 * container, so the component's arguments never vary by host. createComponent passes that Bundle
 * to buildLiveNotice to create and configure the component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

public class LiveNoticeTemplate extends ComponentFactory<LiveNoticeComponent> {

    public LiveNoticeTemplate() {
        super(400);
        containerSpecs = new HashMap<>();
        // The first spec value differs by host: 300 for BasicLiveContainer and
        // LiveOverlayContainerB, 400 for LiveOverlayContainerA and EntertainmentLiveContainer.
        containerSpecs.put(BasicLiveContainer.class, new ComponentSpec(300, R.id.basic_live_notice_component));
        containerSpecs.put(LiveOverlayContainerB.class, new ComponentSpec(300, R.id.basic_live_notice_component));
        containerSpecs.put(LiveOverlayContainerA.class, new ComponentSpec(400, R.id.basic_live_notice_component));
        // Each of the four keys corresponds to one container list in LiveTemplateRegistry that
        // names LiveNoticeComponent, and no other list names it.
        containerSpecs.put(EntertainmentLiveContainer.class, new ComponentSpec(400, R.id.basic_live_notice_component));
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
        return buildLiveNotice(bundle);
    }

    /**
     * Arguments are set before the component is returned.
     */
    public final LiveNoticeComponent buildLiveNotice(Bundle args) {
        LiveNoticeComponent component = new LiveNoticeComponent();
        component.setArguments(args);
        return component;
    }
}
