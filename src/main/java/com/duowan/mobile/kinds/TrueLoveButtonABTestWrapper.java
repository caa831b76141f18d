/*
 * Defines the string-valued wrapper for the TrueLoveButtonKind experiment, which is registered in
 * kindMap under the same key. The constructor passes the key, "default", the number 3 and two
 * labels. initializeIndex maps three names to indexes 0 to 2, so the 3 matches the number of
 * mapped variants, and "default" is one of those names.
 */
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper;
import com.yy.abtest.TrueLoveButtonKind;
import com.yy.abtest.TrueLoveButtonVariantA;
import com.yy.abtest.TrueLoveButtonVariantB;
import com.yy.abtest.TrueLoveButtonVariantDefault;

public final class TrueLoveButtonABTestWrapper
    extends StringKindWrapper<TrueLoveButtonKind>
{


    public TrueLoveButtonABTestWrapper(KindStorage storage, Class kindClass) {
        super(storage, "yy_android_truelove_button_experiment", "default", kindClass, 3, "珍爱团按钮样式实验", "unionyyandroid660proguard");
    }

    /**
     * Maps each variant name to a fixed index and its variant class.
     */
    protected final void initializeIndex() {
        mapIndex("1", 0, TrueLoveButtonVariantA.class);
        mapIndex("2", 1, TrueLoveButtonVariantB.class);
        mapIndex("default", 2, TrueLoveButtonVariantDefault.class);
    }

}
