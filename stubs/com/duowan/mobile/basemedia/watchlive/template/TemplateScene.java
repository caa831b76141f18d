/* Stand-in for the host app: a live-room scene, known by its name. */
package com.duowan.mobile.basemedia.watchlive.template;

public class TemplateScene<P extends SceneParam> {

    private final String name;

    public TemplateScene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "TemplateScene(" + name + ")";
    }
}
