/*
 * Extends the timeline feed presenter so that requests to hide the refreshing indicator are held
 * back until the place details have loaded.
 */
package com.rensavik.android.discover.places

import android.content.Context

import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedPresenter
import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class PlaceFeedPresenter(
        view: TimelineFeedView,
        router: Router,
        feedId: FeedId,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : TimelineFeedPresenter(view, router, feedId, context, client) {

    /**
     * This starts false and nothing in this class sets it. While it is false, hide requests are
     * dropped rather than queued, so a hide has to be requested again after it becomes true.
     */
    internal var placeDetailsLoaded = false

    override fun hideRefreshingIndicatorInView() {
        if (placeDetailsLoaded) {
            super.hideRefreshingIndicatorInView()
        }
    }
}
