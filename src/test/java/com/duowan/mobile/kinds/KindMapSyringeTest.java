/*
 * Checks that KindMapSyringe$$unionyyandroid660proguard$$pluginunionlive fills a key-to-kind map
 * and a kind-to-wrapper map. It also checks that a wrapper built from those maps over a shared
 * KindStorage turns the stored string for its key into an index.
 */
package com.duowan.mobile.kinds;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.KindWrapper;
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper;
import com.yy.abtest.TrueLoveButtonKind;
import com.yy.abtest.login.NewDeviceLoginGuideKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KindMapSyringeTest {
    /**
     * Filled only by injectFeatureInto. JUnit makes a new test instance per test, so each test
     * starts with an empty map.
     */
    private final Map<String, Class<? extends Kind>> kinds = new HashMap<>();
    private final Map<Class<? extends Kind>, Class<? extends KindWrapper>> wrappers = new HashMap<>();
    /**
     * Shared by every wrapper made in wrapperFor, so a value put here before a wrapper is built is
     * the one that wrapper reads.
     */
    private final KindStorage storage = new KindStorage();

    /** What the host's kinds library does with a key: its kind, that kind's wrapper, built over the storage. */
    private StringKindWrapper<?> wrapperFor(String key) throws Exception {
        Class<? extends Kind> kind = kinds.get(key);
        // getConstructor finds only a public constructor taking exactly (KindStorage, Class), so
        // each injected wrapper class needs one.
        return (StringKindWrapper<?>) wrappers.get(kind).getConstructor(KindStorage.class, Class.class).newInstance(storage, kind);
    }

    @Test
    public void injectedKeysResolveTheStoredValueToItsIndex() throws Exception {
        new KindMapSyringe$$unionyyandroid660proguard$$pluginunionlive().injectFeatureInto(kinds, wrappers);
        assertEquals(NewDeviceLoginGuideKind.class, kinds.get("yy_android_710_denglu_button"));
        assertEquals(TrueLoveButtonKind.class, kinds.get("yy_android_truelove_button_experiment"));

        // Stored before the wrapper is built; the stored value "2" comes back as index 1.
        storage.putString("yy_android_710_denglu_button", "2");
        StringKindWrapper<?> loginGuide = wrapperFor("yy_android_710_denglu_button");
        assertEquals(NewDeviceLoginGuideABTestWrapper.class, loginGuide.getClass());
        assertEquals(1, loginGuide.getIndex());
    }

    @Test
    public void trueLoveButtonWithoutStoredValueTakesItsDefault() throws Exception {
        new KindMapSyringe$$unionyyandroid660proguard$$pluginunionlive().injectFeatureInto(kinds, wrappers);
        StringKindWrapper<?> trueLove = wrapperFor("yy_android_truelove_button_experiment");
        // Nothing was stored for this key, so index 2 is what the wrapper falls back to.
        assertEquals(2, trueLove.getIndex());
    }
}
