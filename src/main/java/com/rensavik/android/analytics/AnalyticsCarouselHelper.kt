/*
 * Tracks which carousel children are premium and logs one premium view each time a premium child
 * becomes visible. A child is reported again only after it has left view.
 */
package com.rensavik.android.analytics

import android.util.SparseBooleanArray
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle

import com.rensavik.android.views.analytics.CustomHorizontalScrollView

class AnalyticsCarouselHelper {
    /**
     * Set once by setScrollListener; registerLifecycle does nothing before that.
     */
    private var scrollView: CustomHorizontalScrollView? = null
    private val lock = Object()
    // The cached values for each view's trigger event seen.
    private var triggerCache = SparseBooleanArray()
    // If the view should be premium.
    private val premiumCache = SparseBooleanArray()

    fun put(index: Int, isPremium: Boolean) {
        premiumCache.put(index, isPremium)
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        scrollView?.registerLifecycle(lifecycle)
    }

    /**
     * Logs a premium view once each time a premium child becomes visible in the carousel.
     */
    fun setScrollListener(parentView: CustomHorizontalScrollView, innerLayout: LinearLayout) {
        // Only the first call installs the view and callback; later calls, even with a different
        // view, are ignored.
        if (scrollView == null) {
            scrollView = parentView
            scrollView?.innerLayout = innerLayout
            scrollView?.onGetChildrenVisibility = { data ->
                synchronized(lock) {
                    for ((first: Int, second: Boolean) in data) {
                        // SparseBooleanArray.get returns false for unknown indices, so children
                        // never passed to put count as not premium and not yet logged.
                        val cached = triggerCache.get(first)
                        val isPremium = premiumCache.get(first)
                        // Example for premium index 2: visible logs and caches true, visible again
                        // logs nothing, hidden resets to false, and visible once more logs again.
                        if (isPremium) {
                            if (second) {
                                if (!cached) {
                                    Analytics.logPremiumViewed("feed_new_guys_carousel")
                                    triggerCache.put(first, true)
                                }
                            } else {
                                triggerCache.put(first, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
