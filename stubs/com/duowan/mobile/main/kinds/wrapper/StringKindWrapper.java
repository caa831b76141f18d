/* Stand-in for the host app: the kinds library's wrapper for a string-valued experiment. The subclass maps each value to an
 * index; the value stored for the key (the default when none is stored) picks the index. */
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;

import java.util.HashMap;
import java.util.Map;

public abstract class StringKindWrapper<K extends Kind> extends KindWrapper<K> {
    private final String defaultValue;
    private final Map<String, Integer> indexes = new HashMap<>();

    protected StringKindWrapper(KindStorage storage, String key, String defaultValue, Class<K> kindClass, int count,
                                String description, String module) {
        super(storage, key, kindClass);
        this.defaultValue = defaultValue;
    }

    protected abstract void initializeIndex();

    protected void mapIndex(String value, int index, Class<? extends K> variant) {
        indexes.put(value, index);
    }

    /** The index of the stored value; a value that is not stored or names no variant gives the default's index. */
    public int getIndex() {
        if (indexes.isEmpty()) {
            initializeIndex();
        }
        Integer index = indexes.get(storage.getString(key));
        return index != null ? index : indexes.get(defaultValue);
    }
}
