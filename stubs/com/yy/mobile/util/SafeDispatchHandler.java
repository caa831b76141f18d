/* Stand-in for the host app: a Handler whose dispatch logs an exception of a message instead of passing it on. */
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.Logger;

public class SafeDispatchHandler extends Handler {
    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Logger.error("SafeDispatchHandler", e);
        }
    }
}
