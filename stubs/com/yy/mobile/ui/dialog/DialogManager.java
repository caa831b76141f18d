/* Stand-in for the host app: the host's dialog service, registered in its core registry when the host offers it. */
package com.yy.mobile.ui.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.WarningDialogListener;

public interface DialogManager {

    void showWarningDialog(FragmentManager fragmentManager, String title, String message, String okLabel,
                           String cancelLabel, boolean cancelable, boolean canceledOnTouchOutside,
                           WarningDialogListener listener);
}
