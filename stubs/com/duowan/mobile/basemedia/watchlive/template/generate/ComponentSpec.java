/* Stand-in for the host app: where a component goes in one container (its order and view id). */
package com.duowan.mobile.basemedia.watchlive.template.generate;

public class ComponentSpec {

    private final int order;
    private final int viewId;

    public ComponentSpec(int order, int viewId) {
        this.order = order;
        this.viewId = viewId;
    }

    public int getOrder() {
        return order;
    }

    public int getViewId() {
        return viewId;
    }
}
