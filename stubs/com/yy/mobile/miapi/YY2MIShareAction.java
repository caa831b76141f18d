/* Stand-in for the host app: its share dialog, which the host registers with ApiBridge. */
package com.yy.mobile.miapi;

import android.content.Context;

public interface YY2MIShareAction {
    void showShareDialog(Context context, YYShareInfo shareInfo, YYShareCallback callback);
}
