/* Stand-in for the host app: the kinds library's base of a wrapper that resolves one experiment key to a variant of its kind. */
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;

public abstract class KindWrapper<K extends Kind> {
    protected final KindStorage storage;
    protected final String key;
    protected final Class<K> kindClass;

    protected KindWrapper(KindStorage storage, String key, Class<K> kindClass) {
        this.storage = storage;
        this.key = key;
        this.kindClass = kindClass;
    }
}
