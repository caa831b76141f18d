/* Stand-in for the host app: the host's routed business service, run by the host's router for a route path. */
package com.alibaba.android.arouter.facade.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BusinessService extends IProvider {

    void run(Uri uri, Context context, Bundle bundle);
}
