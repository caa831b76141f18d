/* Stand-in for the host app: the kinds library's hook through which a module hands over its experiment keys, kinds and wrappers. */
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;

import java.util.Map;

public interface KindMapSyringe {
    void injectFeatureInto(Map<String, Class<? extends Kind>> kindMap, Map<Class<? extends Kind>, Class<? extends KindWrapper>> wrapperMap);
}
