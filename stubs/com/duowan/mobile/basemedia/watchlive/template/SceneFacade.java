/* Stand-in for the host app: the host's scene table, which scene name shows which live-room container. The host (here
 * the example or a test) fills it; each name has one scene instance, so a scene found twice is the same scene. */
package com.duowan.mobile.basemedia.watchlive.template;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SceneFacade {

    private static final Map<String, TemplateScene<SceneParam>> SCENES = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends AbstractComponentContainer>> CONTAINERS = new ConcurrentHashMap<>();

    private SceneFacade() {
    }

    /** The host's side: the scene of this name shows this container. The prepare scene keeps its own instance. */
    @SuppressWarnings("unchecked")
    public static void registerScene(String name, Class<? extends AbstractComponentContainer> container) {
        CONTAINERS.put(name, container);
        if (Scene.PREPARE.getName().equals(name)) {
            SCENES.put(name, (TemplateScene<SceneParam>) Scene.PREPARE);
        } else {
            SCENES.computeIfAbsent(name, TemplateScene::new);
        }
    }

    public static boolean hasScene(String name) {
        return name != null && SCENES.containsKey(name);
    }

    /** The scene registered under the name, null when there is none. */
    public static TemplateScene<SceneParam> findScene(String name) {
        return name == null ? null : SCENES.get(name);
    }

    /** The container the scene of this name shows, null when the table names none. */
    public static Class<? extends AbstractComponentContainer> containerOf(String name) {
        return name == null ? null : CONTAINERS.get(name);
    }
}
