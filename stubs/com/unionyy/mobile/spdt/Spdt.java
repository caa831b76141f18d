/* Stand-in for the host app: the flavour library. The product flavour (MainFlavor, OtherFlavor, VivoFlavor, XiaomiFlavor)
 * is set here and the build mode in SpdtRegistry, both by the host (the example or a test); of(T) asks the generated
 * factory T$$SpdtFactory of an interface for its implementation, once per interface while flavour and mode stay the ones set. */
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.MainFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Spdt {
    private static volatile SpdtFlavor current = new MainFlavor();
    private static final Map<Class<?>, Object> instances = new HashMap<>();
    private static List<Object> instancesFor;

    private Spdt() {
    }

    public static SpdtFlavor currentFlavor() {
        return current;
    }

    public static void setCurrentFlavor(SpdtFlavor flavor) {
        current = flavor;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T of(Class<T> type) {
        List<Object> key = Arrays.asList(current, SpdtRegistry.currentMode());
        if (!key.equals(instancesFor)) {
            instances.clear();
            instancesFor = key;
        }
        if (instances.containsKey(type)) {
            return (T) instances.get(type);
        }
        try {
            Class<?> factory = Class.forName(type.getName() + "$$SpdtFactory", true, type.getClassLoader());
            T made = ((ISpdtFactory<T>) factory.getDeclaredConstructor().newInstance()).create();
            if (made != null) {
                instances.put(type, made);
            }
            return made;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no flavour factory for " + type.getName(), e);
        }
    }
}
