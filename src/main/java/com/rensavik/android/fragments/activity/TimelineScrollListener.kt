/*
 * Loads more feed data as the list nears its end. The base listener consults shouldDetect, and the
 * presenter turns detection on or off. Each reported position is checked against the feed size
 * minus a threshold of three.
 */
package com.rensavik.android.fragments.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.rensavik.android.utils.LoadMoreDetectingScrollListener

import java.lang.ref.WeakReference

class TimelineScrollListener(fragment: TimelineFeedFragment, layoutManager: LinearLayoutManager) :
        LoadMoreDetectingScrollListener(layoutManager) {

    private val fragmentRef: WeakReference<TimelineFeedFragment> = WeakReference(fragment)

    override fun shouldDetect(): Boolean {
        val fragment = fragmentRef.get()!!
        return fragment.presenter.shouldDetectScrollsForNewData
    }

    override fun onScrolledToItemPosition(position: Int) {
        val fragment = fragmentRef.get()!!
        // Example: with 20 items, position 17 or later requests more data.
        if (position >= fragment.presenter.timelineFeedSize - VISIBLE_THRESHOLD) {
            fragment.presenter.requestFeedData()
        }
    }

    companion object {

        private const val VISIBLE_THRESHOLD = 3
    }
}
