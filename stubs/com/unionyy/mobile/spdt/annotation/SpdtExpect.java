/* Stand-in for the host app: a marker of the flavour library. */
package com.unionyy.mobile.spdt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SpdtExpect {
}
