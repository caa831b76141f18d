/* Stand-in for the host app: the live-room template registry base that holds the registry's maps and builds a container's components. */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A subclass fills the four maps in {@link #registerTemplateMappings()}. The lookups below read
 * them: a container reaches its component list under its own class or, for a replay container,
 * under the type that replayContainerTypes maps it to.
 */
public abstract class BaseTemplateRegistry {

    /** component class -> factory class that builds it */
    protected final Map<Class<? extends Component2>, Class<? extends ComponentFactory>> componentTemplates = new HashMap<>();
    /** container class (or replay container type) -> component classes in list order */
    protected final Map<Class<? extends ComponentKey>, List<Class<? extends Component2>>> containerComponents = new HashMap<>();
    /** replay container class -> the container type its component list is registered under */
    protected final Map<Class<? extends ComponentKey>, Class<? extends ComponentKey>> replayContainerTypes = new HashMap<>();
    /** container class -> channel config class */
    protected final Map<Class<? extends ComponentKey>, Class<? extends ComponentConfig>> containerChannelConfigs = new HashMap<>();

    public abstract void registerTemplateMappings();

    /** The key the container's component list is registered under. */
    public Class<? extends ComponentKey> getListKey(Class<? extends ComponentKey> container) {
        Class<? extends ComponentKey> type = replayContainerTypes.get(container);
        return type != null ? type : container;
    }

    /** The component classes listed for the container, or null when none is registered. */
    public List<Class<? extends Component2>> getComponents(Class<? extends ComponentKey> container) {
        return containerComponents.get(getListKey(container));
    }

    public Class<? extends ComponentFactory> getFactoryClass(Class<? extends Component2> component) {
        return componentTemplates.get(component);
    }

    public Class<? extends ComponentConfig> getChannelConfigClass(Class<? extends ComponentKey> container) {
        return containerChannelConfigs.get(container);
    }

    /** The container's channel config made with the room's config, or null when none is registered. */
    public ComponentConfig createChannelConfig(Class<? extends ComponentKey> container, TrunkContainerConfig parent) {
        Class<? extends ComponentConfig> cls = getChannelConfigClass(container);
        if (cls == null) {
            return null;
        }
        try {
            return cls.getConstructor(TrunkContainerConfig.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create channel config " + cls.getName(), e);
        }
    }

    /**
     * Builds every component listed for the container through its factory: order and view id from
     * the factory's spec for the list key, arguments from createArguments(container), the component
     * from createComponent(args). The result is sorted by order; equal orders keep list order.
     */
    public List<PlacedComponent> createComponents(ComponentKey container) {
        Class<? extends ComponentKey> key = getListKey(container.getClass());
        List<Class<? extends Component2>> classes = getComponents(container.getClass());
        List<PlacedComponent> placed = new ArrayList<>();
        if (classes == null) {
            return placed;
        }
        for (Class<? extends Component2> componentClass : classes) {
            Class<? extends ComponentFactory> factoryClass = getFactoryClass(componentClass);
            if (factoryClass == null) {
                throw new IllegalStateException("no factory for " + componentClass.getName());
            }
            ComponentFactory<?> factory;
            try {
                factory = factoryClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create factory " + factoryClass.getName(), e);
            }
            ComponentSpec spec = factory.getSpec(key);
            Bundle args = factory.createArguments(container);
            placed.add(new PlacedComponent(componentClass, factory, spec, factory.createComponent(args)));
        }
        Collections.sort(placed, (a, b) -> Integer.compare(a.spec.getOrder(), b.spec.getOrder()));
        return placed;
    }

    /** One built component with the factory and spec it was built by. */
    public static final class PlacedComponent {
        public final Class<? extends Component2> componentClass;
        public final ComponentFactory<?> factory;
        public final ComponentSpec spec;
        public final Component2 component;

        PlacedComponent(Class<? extends Component2> componentClass, ComponentFactory<?> factory,
                        ComponentSpec spec, Component2 component) {
            this.componentClass = componentClass;
            this.factory = factory;
            this.spec = spec;
            this.component = component;
        }
    }
}
