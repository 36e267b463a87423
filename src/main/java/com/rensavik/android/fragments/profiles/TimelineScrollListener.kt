/*
 * Starts loading the next timeline page as the user nears the end of the profile feed. The base
 * listener reports the scrolled position only while shouldDetect allows it, and the feed must be
 * IDLE for that. The position is then compared with the feed size to decide whether the fragment
 * should fetch more.
 */
package com.rensavik.android.fragments.profiles

import android.support.v7.widget.LinearLayoutManager
import com.rensavik.android.services.ActivitiesService
import com.rensavik.android.utils.LoadMoreDetectingScrollListener
import java.lang.ref.WeakReference

internal class TimelineScrollListener(
        fragment: MyProfileViewFragment,
        layoutManager: LinearLayoutManager
) : LoadMoreDetectingScrollListener(layoutManager) {

    /**
     * A weak reference, so the listener does not keep the fragment alive.
     */
    private val fragment = WeakReference(fragment)

    override fun shouldDetect(): Boolean {
        val frag = fragment.get()
        return frag.activitiesService.getTimelineFeedState(frag.feedId) == ActivitiesService.State.IDLE
    }

    override fun onScrolledToItemPosition(position: Int) {
        val frag = fragment.get();
        // Example: with 20 items and a threshold of 3, positions 17 and above start a load.
        if (position >= frag.activitiesService.getTimelineFeedSize(frag.feedId) - VISIBLE_THRESHOLD)
            frag.maybeLoadNextPageOfFeed()
    }

    companion object {
        private var VISIBLE_THRESHOLD = 3
    }
}
