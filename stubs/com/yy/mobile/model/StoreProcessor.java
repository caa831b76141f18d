/* Stand-in for the host app: handles the store's actions of one class. */
package com.yy.mobile.model;

public interface StoreProcessor<A extends StoreAction, R> {
    Class<A> getActionClass();

    Object process(StoreAction action);
}
