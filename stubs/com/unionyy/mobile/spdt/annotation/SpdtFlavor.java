/* Stand-in for the host app: the base of every flavour and build mode. */
package com.unionyy.mobile.spdt.annotation;

public abstract class SpdtFlavor {
}
