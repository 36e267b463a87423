/*
 * Reacts to java.util.Observable notifications for TimelineFeedFragment according to the
 * ComBusEvent subtype. A liveness callback refreshes the feed and reloads the user video
 * collections. A nav reselect scrolls to the top. A boost result updates one activity's boost
 * state in place. An activity result is forwarded only for a profile fragment. Other events are
 * ignored.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.adapter.FeedItem
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.user_video.UserVideoCarouselPresenter
import java.util.Observable
import java.util.Observer

class TimelineFeedFragmentObserver(private val fragment: TimelineFeedFragment) : Observer {

    override fun update(o: Observable?, event: Any?) {
        if (event is ComBusEvent.LivenessCallBack) {
            debug("boost> refresh", fragment)
            fragment.presenter.refreshFeedData()
            // userVideoPresenter must be a UserVideoCarouselPresenter or the cast throws. Pages
            // are cleared before the fetch, so old pages are not kept alongside new ones.
            val userVideoPresenter = fragment.userVideoPresenter as UserVideoCarouselPresenter
            userVideoPresenter.pages.clear()
            userVideoPresenter.getUserVideoCollections(0, true)
        } else if (event is ComBusEvent.ScrollToTopOnNavReselected) {
            fragment.binding?.list?.smoothScrollToPosition(0)
        } else if (event is ComBusEvent.BoostMomentPostResult) {
            // A null adapter or items list yields -1, the same as no match, so nothing is updated.
            // Only the first matching item changes; for example, a match at index 3 notifies item
            // 3 alone.
            val position = fragment.adapter?.items?.indexOfFirst {
                it is FeedItem.ActivityItem && it.activity.id==event.activityId
            } ?: -1
            if (position>-1) {
                val targetItem = fragment.adapter?.items?.get(position) as? FeedItem.ActivityItem
                targetItem?.activity?.boostStateString = event.boostStateString
                fragment.adapter?.notifyItemChanged(position)
            }
        } else if (event is ComBusEvent.OnActivityResult && fragment.isProfileFragment) {
            val result = event
            // RESULT_OK (-1) for request code 1004
            if (result.resultCode == -1 && result.requestCode == 1004) {
                // The flag is set before onActivityResult is forwarded, so it is already set when
                // the fragment handles the result.
                fragment.presenter.shouldIgnoreRefreshInheritance = true
                result.data?.getSerializableExtra("uploadedPhotoId")
                fragment.onActivityResult(result.requestCode, result.resultCode, result.data)
            }
        }
    }

}
