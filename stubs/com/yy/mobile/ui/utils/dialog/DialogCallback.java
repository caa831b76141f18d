/* Stand-in for the host app: the answer to a confirm dialog. */
package com.yy.mobile.ui.utils.dialog;

public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
