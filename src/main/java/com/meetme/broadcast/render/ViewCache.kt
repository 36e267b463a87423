/*
 * Caches render views by ViewKey, choosing for eviction the earliest entry whose view is detached
 * from its window, and tearing down the surface of each view that leaves the cache.
 */
package com.meetme.broadcast.render

import android.view.View
import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.util.RenderViewCache

internal class ViewCache(
    maxSize: Int,
    val producer: RenderViewFactory<View>
) : RenderViewCache<ViewKey, View>(maxSize) {
    override fun evictionPolicy(snapshot: LinkedHashMap<ViewKey, View>): MutableMap.MutableEntry<ViewKey, View>? {
        // Returns null when every cached view is still attached to a window.
        return snapshot.entries.iterator().asSequence().toList().firstOrNull { !it.value.isAttachedToWindow }
    }

    override fun entryRemoved(key: ViewKey, oldValue: View, newValue: View?) {
        BroadcastUtils.logD("CachingRenderView", "Evicting view from cache with key=$key: $oldValue")
        BroadcastUtils.destroySurfaceView(oldValue)
    }
}
