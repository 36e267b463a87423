/*
 * Adds a new-activities button for the global feed to the timeline presenter. On resume, the
 * button shows only when the timeline is unread and the onboarding objectives are completed or
 * absent; a null isCompleted also passes the != false test. Starting a refresh marks the timeline
 * read and hides the button. Once the session is ready, the read flag is set, and if every
 * activity is then read, an event that clears the badge is posted.
 */
package com.rensavik.android.fragments.activity

import android.content.Context
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.UpdateTimelineFeedBadgeEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class GlobalTimelineFeedPresenter(
        override val view: TimelineWithNewActivityButtonFeedView,
        router: Router,
        feedId: FeedId,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        vararg presenters: LifecycleBoundPresenter
) : TimelineFeedPresenter(view, router, feedId, context, client, *presenters) {

    override fun onResume() {
        super.onResume()
        client.sessionKernel.apply {
            if (totals.isTimelineUnread && onboardingObjectives?.isCompleted != false) {
                view.showNewActivitiesButton()
            } else {
                view.hideNewActivitiesButton()
            }
        }
    }

    override fun onFeedRefreshStart() {
        onFeedRead()
        view.hideNewActivitiesButton()
    }

    fun onFeedRead() {
        client.sessionKernel.onSessionReady(compositeDisposable, object : SessionKernel.SessionReadyCallback {
            override fun onSessionReady(session: SessionData.Session) {
                client.sessionKernel.totals.flagGlobalTimelineRead()
                if (client.sessionKernel.totals.isAllActivityRead) {
                    RxEventBus.post(UpdateTimelineFeedBadgeEvent(false))
                }
            }
        })
    }
}
