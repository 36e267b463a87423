/*
 * Handles taps for the timeline feed and the old notifications screen, with classId choosing the
 * action. Id 0 scrolls the list to the top and refreshes. Id 1 logs a share-a-moment analytics
 * event and opens the moment posting route. Id 2 sends a heart to the owner of a member feed. Any
 * other id scrolls and refreshes the old notifications screen. The fragment must be of the type
 * its branch casts to, or the cast throws ClassCastException.
 */
package com.rensavik.android.fragments.activity

import android.view.View
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.being
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.product.ProductInteractorCallback
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign

class TimelineFeedFragmentClickListener(private val fragment: PresenterBaseFragment, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (classId) {
            0 -> {
                val fragment = fragment as TimelineFeedFragment
                val binding = fragment.binding
                if (binding != null) {
                    val list = binding.list
                    // The scroll is only tried when the adapter exists and holds at least one
                    // item, but the refresh below still runs.
                    if (list != null && list.adapter != null && list.adapter!!.itemCount != 0) {
                        list.smoothScrollToPosition(0)
                    }
                    // With a null binding, the tap neither scrolls nor refreshes.
                    fragment.refreshData()
                }
            }

            1 -> {
                val fragment = fragment as TimelineFeedFragment

                val sessionKernel = fragment.presenter.client.sessionKernel
                // onResume is called before the session is read. The id is null when there is no
                // session or profile, and the analytics event is still logged with that null id.
                sessionKernel.onResume()
                val id = sessionKernel.session?.profile?.id

                Analytics.log(
                    EventIn.MyProfile.TapOnShareAMoment(
                        ProfileId being id
                    )
                )
                fragment.presenter.router.openPostMoment()
            }

            2 -> {
                val fragment = fragment as TimelineFeedFragment
                val client = fragment.presenter.client
                val feedId = fragment.presenter.feedId
                // Send a heart to the owner of a member timeline
                if (feedId is FeedId.Member) {
                    val sessionKernel = client.sessionKernel
                    sessionKernel.onResume()
                    // The subscription goes into the presenter's compositeDisposable, so it is
                    // disposed along with the presenter's other subscriptions. Results are
                    // observed on the main thread and passed to two ProductInteractorCallback
                    // instances, built with 21 and 22.
                    fragment.presenter.compositeDisposable +=
                        client.chatsInteractor
                            .sendMessage(HeartMessage(feedId.timelineId, sessionKernel.session!!.profile.id!!), false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(ProductInteractorCallback(21), ProductInteractorCallback(22))
                }
            }

            else -> {
                // Unlike id 0, refreshFeedData runs here even when list is null.
                val fragment = fragment as NotificationsFragmentOld
                if (fragment.list != null && fragment.list!!.adapter != null) {
                    if (fragment.list!!.adapter!!.itemCount != 0) {
                        fragment.list!!.smoothScrollToPosition(0)
                    }
                }
                fragment.presenter.refreshFeedData()

            }

        }


    }
}
