/*
 * Registers two A/B test kinds together with their wrappers. injectFeatureInto puts each
 * experiment key into kindMap and maps each kind class to its wrapper in wrapperMap, writing into
 * the maps the caller passes. An existing entry with the same key is overwritten by Map.put.
 */
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindMapSyringe;
import com.duowan.mobile.main.kinds.wrapper.KindWrapper;
import com.yy.abtest.TrueLoveButtonKind;
import com.yy.abtest.login.NewDeviceLoginGuideKind;

import java.util.Map;

public final class KindMapSyringe$$unionyyandroid660proguard$$pluginunionlive
    implements KindMapSyringe
{


    public final void injectFeatureInto(Map<String, Class<? extends Kind>> kindMap, Map<Class<? extends Kind>, Class<? extends KindWrapper>> wrapperMap) {

        kindMap.put("yy_android_truelove_button_experiment", TrueLoveButtonKind.class);

        wrapperMap.put(TrueLoveButtonKind.class, TrueLoveButtonABTestWrapper.class);

        kindMap.put("yy_android_710_denglu_button", NewDeviceLoginGuideKind.class);

        wrapperMap.put(NewDeviceLoginGuideKind.class, NewDeviceLoginGuideABTestWrapper.class);

    }
}
