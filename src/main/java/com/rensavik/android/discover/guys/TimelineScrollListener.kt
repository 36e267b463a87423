/*
 * Extends LoadMoreDetectingScrollListener with two hooks for the guy timeline. One asks the feed
 * presenter for more data near the end of the feed. The other logs a single analytics event the
 * first time the feed scrolls into view. The activity is held through a WeakReference, and both
 * hooks throw NullPointerException once it has been collected.
 */
package com.rensavik.android.discover.guys

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.utils.LoadMoreDetectingScrollListener

import java.lang.ref.WeakReference

class TimelineScrollListener(activity: GuyShowActivity, layoutManager: LinearLayoutManager) :
    LoadMoreDetectingScrollListener(layoutManager) {

    private var reachedFeed = false
    private val activityRef: WeakReference<GuyShowActivity> = WeakReference(activity)

    /**
     * When the activity is gone this throws instead of returning false.
     */
    override fun shouldDetect() = activityRef.get()?.feedPresenter?.shouldDetectScrollsForNewData
        ?: throw NullPointerException()

    override fun onScrolledToItemPosition(position: Int) {
        val activity = activityRef.get() ?: throw NullPointerException()
        // Example: with 10 feed items, any position from 8 upward (10 - 2) triggers a request.
        if (position >= activity.feedPresenter.getTimelineFeedSize() - VISIBLE_THRESHOLD) {
            activity.feedPresenter.requestFeedData()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // reachedFeed limits the event to once per listener, sent when the last visible item
        // reaches position 1 and the activity still exists.
        if (!reachedFeed &&
            findLastVisibleItemPosition() >= FIRST_FEED_POSITION &&
            activityRef.get() != null
        ) {
            reachedFeed = true
            Analytics.log(EventIn.Guy.ReachedFeed())
        }
    }

    companion object {
        // # of items before the end of the feed at which more feed data is requested
        private const val VISIBLE_THRESHOLD = 2
        private const val FIRST_FEED_POSITION = 1
    }
}
