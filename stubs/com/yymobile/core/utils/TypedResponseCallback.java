/* Stand-in for the host app: receives the typed data list of a configuration request sent by RequestSender. */
package com.yymobile.core.utils;

import java.util.List;

public abstract class TypedResponseCallback<T> {
    final Class<T> dataClass;

    public TypedResponseCallback(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    public abstract void onSuccess(List<T> data);

    public abstract void onFailure(int code, String message);
}
