package com.yy.mobile.ui.profile;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Router injection of InteractiveExpandComponent: each @Autowired flag takes the argument of its
 * name, and keeps its value when the argument is absent.
 */
public class InteractiveExpandComponent$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        InteractiveExpandComponent substitute = (InteractiveExpandComponent) target;
        Bundle args = substitute.getArguments();
        if (args == null) {
            return;
        }
        substitute.setEnableNecklace(args.getBoolean(InteractiveExpandComponent.ENABLE_NECKLACE, substitute.getEnableNecklace()));
        substitute.setEnableEncourageGift(args.getBoolean(InteractiveExpandComponent.ENABLE_ENCOURAGE_GIFT, substitute.getEnableEncourageGift()));
    }
}
