/* Stand-in for the host app: the host's fixed scenes. */
package com.duowan.mobile.basemedia.watchlive.template;

public final class Scene {

    /** Shown while the real scene of a channel is still being found. */
    public static final TemplateScene<? extends SceneParam> PREPARE = new TemplateScene<>("prepare");

    private Scene() {
    }
}
