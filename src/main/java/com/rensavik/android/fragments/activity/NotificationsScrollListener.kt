/*
 * Asks the notifications presenter for another page as the list nears its last cached item. It
 * holds the fragment weakly so the listener does not keep it alive.
 */
package com.rensavik.android.fragments.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.rensavik.android.utils.LoadMoreDetectingScrollListener
import java.lang.ref.WeakReference

class NotificationsScrollListener(fragment: NotificationsFragment, layoutManager: LinearLayoutManager) : LoadMoreDetectingScrollListener(layoutManager) {

    private val fragment: WeakReference<NotificationsFragment> = WeakReference(fragment)

    override fun shouldDetect(): Boolean {
        return fragment.get()!!.presenter.shouldDetectScrollsForNewData
    }

    override fun onScrolledToItemPosition(position: Int) {
        val fragment = this.fragment.get()
        // With 20 cached items and a threshold of 3, positions 17 and up trigger a request.
        if (fragment != null && position >= fragment.presenter.getTimelineFeedSize() - VISIBLE_THRESHOLD) {
            fragment.presenter.requestFeedData()
        }
    }

    companion object {
        private var VISIBLE_THRESHOLD = 3
    }
}
