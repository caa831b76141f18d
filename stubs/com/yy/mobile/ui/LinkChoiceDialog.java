/* Stand-in for the host app: asks whether to enter another channel while one is joined. Choice 1 enters the new
 * channel, choice 2 stays in the current one. */
package com.yy.mobile.ui;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public class LinkChoiceDialog {

    public interface OnChoiceListener {
        void onChoice(int choice);
    }

    private final DialogLinkManager dialogLinkManager;
    private OnChoiceListener listener;

    public LinkChoiceDialog(DialogLinkManager dialogLinkManager) {
        this.dialogLinkManager = dialogLinkManager;
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    /** Whether the dialog was shown; it is not when its screen cannot show one (no activity, or one finishing). */
    public boolean show() {
        if (!dialogLinkManager.checkActivityValid()) {
            return false;
        }
        dialogLinkManager.showOkCancelDialog("提示", "是否进入新的频道?", "进入", "留在当前频道", true, false,
                new DialogLinkManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                        choose(2);
                    }

                    @Override
                    public void onOk() {
                        choose(1);
                    }
                });
        return true;
    }

    private void choose(int choice) {
        if (listener != null) {
            listener.onChoice(choice);
        }
    }
}
