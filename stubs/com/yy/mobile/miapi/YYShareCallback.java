/* Stand-in for the host app: how its share dialog ended. */
package com.yy.mobile.miapi;

public interface YYShareCallback {
    void onSuccess();

    void onCancel();

    void onFail();
}
