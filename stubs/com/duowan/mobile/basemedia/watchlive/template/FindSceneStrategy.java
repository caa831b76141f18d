/* Stand-in for the host app: how a flavour finds the scene of a channel; Spdt hands out the current flavour's one. */
package com.duowan.mobile.basemedia.watchlive.template;

import io.reactivex.Flowable;

public interface FindSceneStrategy {

    Flowable<TemplateScene<SceneParam>> findScene(SceneHost host, SceneParam param);
}
