/* Stand-in for the host app: the base of a component's factory (template) in the live-room framework. */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.Map;

/**
 * A factory declares, per container class, the spec (order and view id) of its component, gives
 * the arguments for a container and builds the component holding them. The order passed to the
 * constructor is the one used for a container the factory declares no spec for.
 */
public abstract class ComponentFactory<T extends Component2> {

    private final int defaultOrder;

    protected Map<Class<? extends ComponentKey>, ComponentSpec> containerSpecs;

    public ComponentFactory(int defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    /**
     * The spec declared for the container class, or the default order with no view id
     * ({@link View#NO_ID}) when the factory declares none for it.
     */
    public ComponentSpec getSpec(Class<? extends ComponentKey> container) {
        ComponentSpec spec = containerSpecs == null ? null : containerSpecs.get(container);
        return spec != null ? spec : new ComponentSpec(defaultOrder, View.NO_ID);
    }

    @Deprecated
    public abstract Bundle getArgsForClass(Class<? extends ComponentKey> cls);

    public abstract Bundle createArguments(ComponentKey container);

    public abstract Component2 createComponent(Bundle args);
}
