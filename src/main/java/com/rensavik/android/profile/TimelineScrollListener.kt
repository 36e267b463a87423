/*
 * Asks the profile fragment's presenter for more timeline data once scrolling comes near the end
 * of the loaded feed. The listener holds the fragment only weakly, and asks the presenter whether
 * detection is currently wanted.
 */
package com.rensavik.android.profile

import androidx.recyclerview.widget.LinearLayoutManager
import com.rensavik.android.utils.LoadMoreDetectingScrollListener
import java.lang.ref.WeakReference

class TimelineScrollListener(fragment: MyProfileViewFragment, layoutManager: LinearLayoutManager):
    LoadMoreDetectingScrollListener(layoutManager) {
    companion object {
        private var VISIBLE_THRESHOLD: Int = 3
    }

    /**
     * Weak so that the listener does not keep the fragment alive; both callbacks assume the
     * fragment can still be reached.
     */
    private val fragmentRef: WeakReference<MyProfileViewFragment> = WeakReference(fragment)

    override fun shouldDetect(): Boolean {
        return fragmentRef.get()!!.presenter.shouldDetectScrollsForNewData
    }

    override fun onScrolledToItemPosition(position: Int) {
        val fragment: MyProfileViewFragment = fragmentRef.get()!!
        // With 20 feed items and a threshold of 3, reaching position 17 or later triggers a
        // request.
        if (position >= fragment.presenter.timelineFeedSize - VISIBLE_THRESHOLD) {
            fragment.presenter.requestFeedData()
        }
    }
}
