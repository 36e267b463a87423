/*
 * Logs a premium-viewed analytics event when a premium-marked child of the horizontal carousel
 * scrolls into view. setScrollListener binds only the first scroll view it is given and installs a
 * visibility callback on it. premiumCache must mark premium ranks for them to be tracked.
 * triggerCache records which ranks have already logged during their current visible stretch.
 */
package com.rensavik.android.adapter

import android.util.SparseBooleanArray
import android.widget.LinearLayout
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.views.analytics.CustomHorizontalScrollView

class TimelineFeedAnalyticsHelper {
    private var scrollView: CustomHorizontalScrollView? = null
    private val lock = Any()
    /**
     * Absent ranks read as false, so a premium rank logs the first time it becomes visible.
     */
    private var triggerCache: SparseBooleanArray = SparseBooleanArray()
    val premiumCache: SparseBooleanArray = SparseBooleanArray()

    @Synchronized fun setScrollListener(
        parentView: CustomHorizontalScrollView,
        innerLayout: LinearLayout,
    ) {
        if (scrollView == null) {
            scrollView = parentView
            scrollView?.innerLayout = innerLayout
            scrollView?.onGetChildrenVisibility = { children: ArrayList<Pair<Int, Boolean>> ->
                synchronized(lock) {
                    for ((rank, isVisible) in children) {
                        val isViewedAlready = triggerCache.get(rank)
                        if (premiumCache.get(rank)) {
                            if (isVisible && !isViewedAlready) {
                                Analytics.logPremiumViewed("feed_new_guys_carousel")
                                triggerCache.put(rank, true)
                            } else if (!isVisible) {
                                // Resetting on hide makes re-entry log again: rank 3 logs once
                                // when shown, stays silent while visible, then logs again after
                                // scrolling away and back.
                                triggerCache.put(rank, false)
                            }
                        }
                    }
                }
            }
        }
    }

    fun logFeed(index: Int) {
        Analytics.logPremiumViewed("feed_new_guys_carousel")
    }
}
