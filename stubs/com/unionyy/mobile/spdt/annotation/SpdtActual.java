/* Stand-in for the host app: marks a flavour's implementation of an expected interface. */
package com.unionyy.mobile.spdt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SpdtActual {
    Class<?> flavor() default Object.class;

    Class<?>[] flavors() default {};

    Class<?> ori() default Object.class;
}
