/*
 * Adds a new-notifications button to a notifications feed. On resume, the button shows when at
 * least one notification is unread. Starting a refresh hides the button and, once a session is
 * ready, marks notifications read. It then posts an event that clears the timeline badge, but only
 * when all activity is read at that point.
 */
package com.rensavik.android.fragments.activity

import android.content.Context
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.UpdateTimelineFeedBadgeEvent
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class NotificationsPresenter(
        override val view: NotificationsView,
        router: Router,
        feedId: FeedId,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : BaseFeedPresenter(view, router, feedId, context, client) {

    override fun onResume() {
        super.onResume()
        if (client.sessionKernel.totals.unreadNotifications >= 1) {
            view.showNewNotificationsButton()
        } else {
            view.hideNewNotificationsButton()
        }
    }

    fun onNotificationsRead() {
        client.sessionKernel.onSessionReady(compositeDisposable, object : SessionKernel.SessionReadyCallback {
            override fun onSessionReady(session: SessionData.Session) {
                client.sessionKernel.totals.flagNotificationsRead()
                if (client.sessionKernel.totals.isAllActivityRead) {
                    RxEventBus.post(UpdateTimelineFeedBadgeEvent(false))
                }
            }
        })
    }

    override fun onFeedRefreshStart() {
        onNotificationsRead()
        view.hideNewNotificationsButton()
    }

    /**
     * Selects the Notifications branch of the analytics in logContentEvent.
     */
    override val screenName: String
        get() = NOTIFICATIONS
}
