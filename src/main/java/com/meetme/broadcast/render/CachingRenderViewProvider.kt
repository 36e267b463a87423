/*
 * Provides surface views by key and reuses remote ones through a ViewCache with room for 8
 * entries. Local views are created new on each request and destroyed when released. Remote views
 * are looked up under a lock on the cache, and on a miss they are created outside that lock. A
 * released remote view stays in the cache and is only scheduled to be removed from its parent.
 * getView cancels any removal still pending before it hands the view out again.
 * invalidatePreparedState clears the prepared flag on every cached surface, so the next bind
 * cannot skip them.
 */
package com.meetme.broadcast.render

import android.view.View

import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.BroadcastUtils.logD
import com.meetme.broadcast.BroadcastUtils.logW
import com.meetme.broadcast.R
import com.meetme.util.android.Views

/**
 * Provides views based on a [ViewKey] for appropriately binding and rebinding surfaces via agora
 *
 * Remote views are kept in the [ViewCache]'s size-based cache to avoid creating a new SurfaceView
 * any time something changes.
 */
class CachingRenderViewProvider(private val producer: RenderViewFactory<View>) : RenderViewProvider {
    /**
     * Cache capacity of 8, which is also the trim target after each insert. The producer creates
     * views on a miss.
     */
    private val viewCache = ViewCache(8, producer)

    override fun invalidatePreparedState() {
        logD(TAG, "invalidatePreparedState()")

        // The map is copied under the lock, so the flags are changed without holding it.
        val snapshot = synchronized(viewCache) {
            LinkedHashMap(viewCache.map)
        }

        snapshot.forEach {
            logD(TAG, "invalidatePreparedState(): ${it.value.parent}, ${it.value.isAttachedToWindow}")
            (it.value as? InternalSurfaceView)?.apply {
                isPrepared = false
            }
        }
    }

    override fun destroy() {
        logD(TAG, "destroy()")
        viewCache.trimToSize(-1)
    }

    override fun getView(key: ViewKey): View {
        val view = when (key) {
            is LocalViewKey -> {
                // Local views skip the cache completely, so each call gets a new surface.
                producer.create(key).apply {
                    withRelease()
                }
            }
            is RemoteViewKey -> {
                // Look up the cached view, creating and caching a new one on a miss
                val cached = run {
                    // On a hit the hit count goes up and the cached view is returned from run
                    // right away.
                    synchronized(viewCache) {
                        val hit = viewCache.map[key]
                        if (hit != null) {
                            viewCache.hitCount++
                            return@run hit
                        }
                        viewCache.missCount++
                    }

                    // The view is created outside the lock, so another caller may insert the same
                    // key in the meantime.
                    val created = viewCache.producer.create(key)
                    val previous = synchronized(viewCache) {
                        val previous = viewCache.map.put(key, created)
                        // If another caller got there first, its view is put back and kept. The
                        // view just created is passed to entryRemoved as the loser.
                        if (previous != null) {
                            viewCache.map.put(key, previous)
                        } else {
                            viewCache.size++
                        }
                        previous
                    }

                    if (previous != null) {
                        viewCache.entryRemoved(key, created, previous)
                        previous
                    } else {
                        // The cache only grows on a real insert, so trimming is needed only then.
                        viewCache.trimToSize(viewCache.maxSize)
                        created
                    }
                }

                val view = cached.apply {
                    // Ensure the view isn't scheduled to be removed
                    (getTag(R.id.broadcast_view_postremove) as? Runnable)?.let {
                        removeCallbacks(it)
                        setTag(R.id.broadcast_view_postremove, null)
                    }

                    // Just a super quick sanity check
                    parent?.let {
                        logW(TAG, "getView($key): $this was already attached to a parent: $it")
                    }

                }

                view.withRelease()
            }
        }

        return view
    }

    override fun releaseView(view: View) {
        // Local views are removed and destroyed. Remote views stay in the cache and are only
        // detached later, after a post.
        if (view.getViewKey() is LocalViewKey) {
            Views.removeFromParent(view)
            BroadcastUtils.destroySurfaceView(view)
        } else {
            val key = view.getViewKey()

            val size = synchronized(viewCache) {
                viewCache.size
            }
            logD(TAG, "Releasing $key/$view to be reused later. Cache: $viewCache, size=$size")
            // The click listener is cleared, so a reused remote view does not keep the previous
            // user's handler.
            view.setOnClickListener(null)
            com.meetme.broadcast.util.Views.postRemoveFromParent(view)
        }
    }

    companion object {
        private const val TAG = "CachingRenderView"
    }
}
