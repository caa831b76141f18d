/* Stand-in for the host app: hands a container's presenter the container it works on. */
package com.duowan.mobile.basemedia.watchlive.template;

public class PresenterContainer<V extends AbstractComponentContainer> {

    private final V view;

    public PresenterContainer(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
