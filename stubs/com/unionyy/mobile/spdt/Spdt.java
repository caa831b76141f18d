/* Stand-in for the host app: the flavour library. The current flavour (or build mode) is set by the host, here the example or
 * a test; of(T) asks the generated factory T$$SpdtFactory of an interface for the implementation of that flavour. */
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.MainFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;

public final class Spdt {
    private static volatile SpdtFlavor current = new MainFlavor();

    private Spdt() {
    }

    public static SpdtFlavor currentFlavor() {
        return current;
    }

    public static void setCurrentFlavor(SpdtFlavor flavor) {
        current = flavor;
    }

    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> type) {
        try {
            Class<?> factory = Class.forName(type.getName() + "$$SpdtFactory", true, type.getClassLoader());
            return ((ISpdtFactory<T>) factory.getDeclaredConstructor().newInstance()).create();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no flavour factory for " + type.getName(), e);
        }
    }
}
