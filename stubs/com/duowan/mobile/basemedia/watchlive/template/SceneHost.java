/* Stand-in for the host app: the screen that shows live-room scenes (the plug-in's live room implements it). */
package com.duowan.mobile.basemedia.watchlive.template;

public interface SceneHost {

    String logTag();

    /** Told when a scene is ready to show. */
    void onSceneReady(TemplateScene<SceneParam> scene);

    /** The scene shown now, null before the first one. */
    TemplateScene<SceneParam> currentScene();

    void setCurrentScene(TemplateScene<SceneParam> scene);
}
