/*
 * Specialises the timeline feed presenter for a profile screen. It keeps the refreshing indicator
 * visible until a separately set flag reports that member details are loaded, and it reports its
 * own screen name.
 */
package com.rensavik.android.discover.guys

import android.content.Context

import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedPresenter
import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class ProfileFeedPresenter(
        view: TimelineFeedView,
        router: Router,
        feedId: FeedId,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : TimelineFeedPresenter(view, router, feedId, context, client) {

    /**
     * Writable from anywhere in the module; while it is false, hideRefreshingIndicatorInView skips
     * the superclass call entirely.
     */
    internal var memberDetailsLoaded = false

    override fun hideRefreshingIndicatorInView() {
        // Keep the refreshing indicator until Member Details are loaded as well
        if (memberDetailsLoaded) {
            super.hideRefreshingIndicatorInView()
        }
    }

    override val screenName: String
        get() = "Social Profile"

}
