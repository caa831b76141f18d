/*
 * A process-wide drawable cache keyed by resource id. It is synchronized, so callers on any thread
 * share one map.
 */
package com.yy.mobile.ui.publicchat.model.medal

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray

/**
 * 直播间图片资源加载，按资源 id 缓存；每次返回新的 Drawable，边界互不影响
 */
object LiveRoomLoadDrawableWrapper {

    private val cache = SparseArray<Drawable.ConstantState>()

    @Synchronized
    fun getDrawableWithCache(context: Context, id: Int): Drawable? {
        val state = cache.get(id)
        if (state != null) {
            return state.newDrawable(context.resources)
        }
        val drawable = context.resources.getDrawable(id, null) ?: return null
        // A drawable without a constant state is never cached and is reloaded on every call.
        drawable.constantState?.let { cache.put(id, it) }
        return drawable
    }
}
