/* Stand-in for the host app: the buttons of the host's warning dialog. */
package com.yy.mobile.ui.utils.dialog;

public interface WarningDialogListener {
    void onCancel();

    void onOk();
}
