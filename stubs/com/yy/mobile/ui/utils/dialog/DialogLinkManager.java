/* Stand-in for the host app: shows the host's standard dialogs on one screen, as platform alert dialogs. */
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLinkManager {

    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }

    private final Context context;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    /** The screen can show a dialog now: it is an activity that is neither finishing nor destroyed. */
    public boolean checkActivityValid() {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** OK and cancel buttons call the listener; nothing is shown while the screen cannot show a dialog. */
    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okLabel, CharSequence cancelLabel,
                                   boolean cancelable, boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        if (!checkActivityValid()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okLabel, (d, which) -> listener.onOk())
                .setNegativeButton(cancelLabel, (d, which) -> listener.onCancel())
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /** A confirm dialog from a DialogInfo: its buttons call the info's callback; nothing is shown while the screen
     * cannot show a dialog. */
    public void showDialog(final DialogInfo info) {
        if (!checkActivityValid()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(info.message)
                .setCancelable(info.cancelable)
                .setPositiveButton(info.confirmText, (d, which) -> info.callback.onConfirm())
                .setNegativeButton(info.cancelText, (d, which) -> info.callback.onCancel())
                .create();
        dialog.setCanceledOnTouchOutside(info.canceledOnTouchOutside);
        dialog.show();
        if (info.confirmColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(info.confirmColor);
        }
        if (info.cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(info.cancelColor);
        }
    }
}
