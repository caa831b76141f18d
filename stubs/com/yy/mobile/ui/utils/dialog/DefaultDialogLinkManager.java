/* Stand-in for the host app: its dialog manager for one screen, showing platform alert dialogs. */
package com.yy.mobile.ui.utils.dialog;

import android.content.Context;

public class DefaultDialogLinkManager extends DialogLinkManager {

    public DefaultDialogLinkManager(Context context) {
        super(context);
    }
}
