/*
 * Defines the string-valued wrapper for the NewDeviceLoginGuideKind experiment. The constructor
 * passes the key, the value "2" (one of the names mapped below), the number 2 and two labels to
 * StringKindWrapper. initializeIndex then binds "1" and "2" to indexes 0 and 1 and to their
 * variant classes.
 */
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper;
import com.yy.abtest.login.NewDeviceLoginGuideKind;
import com.yy.abtest.login.NewDeviceLoginGuideVariantA;
import com.yy.abtest.login.NewDeviceLoginGuideVariantB;

public final class NewDeviceLoginGuideABTestWrapper
    extends StringKindWrapper<NewDeviceLoginGuideKind>
{


    public NewDeviceLoginGuideABTestWrapper(KindStorage storage, Class kindClass) {
        super(storage, "yy_android_710_denglu_button", "2", kindClass, 2, "新安装设备登录引导实验", "unionyyandroid660proguard");
    }

    /**
     * Maps each variant name to a fixed index and its variant class.
     */
    protected final void initializeIndex() {
        mapIndex("1", 0, NewDeviceLoginGuideVariantA.class);
        mapIndex("2", 1, NewDeviceLoginGuideVariantB.class);
    }

}
