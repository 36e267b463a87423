/*
 * Swipe-to-refresh handler. classId 0 calls refreshData on a TimelineFeedFragment, and any other
 * id calls the presenter's refreshFeedData on a NotificationsFragmentOld. The fragment must match
 * that type or the cast throws.
 */
package com.rensavik.android.fragments.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.core.PresenterBaseFragment

class TimelineFeedFragmentRefreshListener(private val fragment: PresenterBaseFragment, private val classId: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {


        when (classId) {
            0 -> {
                val fragment = fragment as TimelineFeedFragment

                fragment.refreshData()
            }

            else -> {
                val fragment = fragment as NotificationsFragmentOld
                fragment.presenter.refreshFeedData()
            }
        }
    }
}
