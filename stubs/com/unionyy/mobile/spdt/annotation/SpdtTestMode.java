/* Stand-in for the host app: one flavour or build mode of the flavour library. */
package com.unionyy.mobile.spdt.annotation;


public class SpdtTestMode extends SpdtFlavor {
}
