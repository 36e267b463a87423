/*
 * Presenter for a notifications feed that keeps a new-notifications button in step with the
 * session's unread totals. On refresh it waits for a ready session, marks notifications read, and
 * posts a badge-clearing bus event if all activity is then read. On resume it shows or hides the
 * button from the unread count.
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

class NotificationsPresenterOld(override val view: NotificationsViewOld,
                                router: Router,
                                feedId: FeedId,
                                context: Context,
                                client: HornetApiClient = HornetApiClientImpl.getInstance(context))
    : BaseFeedPresenter(view, router, feedId, context, client) {

    override val screenName: String
        get() = "Notifications"

    override fun onFeedRefreshStart() {
        // Marks notifications as read once the session is ready
        client.sessionKernel.onSessionReady(
            compositeDisposable,
            object : SessionKernel.SessionReadyCallback {
                override fun onSessionReady(session: SessionData.Session) {
                    client.sessionKernel.totals.flagNotificationsRead()
                    // The badge event is posted only when the totals report all activity read;
                    // otherwise nothing is posted.
                    if (client.sessionKernel.totals.isAllActivityRead) {
                        val updateNavigationBadge = UpdateTimelineFeedBadgeEvent(false)
                        RxEventBus.post(updateNavigationBadge)
                    }
                }
            }
        )
        // This runs at once, without waiting for the session callback, so the button hides as soon
        // as a refresh starts.
        view.hideNewNotificationsButton()
    }

    public override fun onResume() {
        super.onResume()
        // An unread count of one or more shows the button, for example 3 shows it and 0 hides it.
        if (client.sessionKernel.totals.unreadNotifications >= 1) {
            view.showNewNotificationsButton()
        } else {
            view.hideNewNotificationsButton()
        }
    }

}
