/* Stand-in for the host app: a generated factory that makes the current flavour's implementation of an interface. */
package com.unionyy.mobile.spdt;

public interface ISpdtFactory<T> {
    T create();
}
