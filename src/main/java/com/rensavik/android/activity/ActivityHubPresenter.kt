package com.rensavik.android.activity

import android.content.Context
import android.content.Intent

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatInboxUnreadCountChangedEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.presentation.shared.syncInboxNavigationItemBadge
import com.rensavik.android.routing.handleLaunchIntent
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.rxkotlin.plusAssign

class ActivityHubPresenter(
        val view: ActivityHubView,
        val router: Router,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context))
    : LifecycleBoundPresenter(context, client) {

    /**
     * Lazy, so the session's non-null assertion is only reached once the service is first used,
     * after ensureSessionExists has passed.
     */
    private val uriRouterService by mainThreadLazy {
        UriRouterService(router, context, client.sessionKernel.session!!)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Routing, the badge subscription and the newsletter dialog all happen only when a session
        // exists.
        if (ensureSessionExists(context, client)) {
            when (view.getIntent()?.action) {
                Intent.ACTION_VIEW -> {
                    router.openActivityFeed()
                    // getIntent() is non-null here because its action matched ACTION_VIEW.
                    uriRouterService.handleLaunchIntent(view.getIntent()!!)
                }
                "com.rensavik.android.intent.action.ACTIVITY_NOTIFICATIONS" -> {
                    router.openActivityNotifications()
                }
                else -> {
                    router.openActivityFeed()
                }
            }
            // The first badge is drawn without animation; later changes from the event bus
            // animate.
            syncInboxNavigationItemBadge(view.getAppNavigationView(), client.chatsInteractor.unreadCount, animated = false)
            // Disposed with compositeDisposable, so badge updates follow the presenter lifecycle.
            compositeDisposable += RxEventBus.observable.subscribeBy(onNext = {
                if (it is ChatInboxUnreadCountChangedEvent) {
                    syncInboxNavigationItemBadge(view.getAppNavigationView(), it.unreadCount, animated = true)
                }
            })
            view.showNewsletterOptInDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an intent deferred while paused is routed on return.
        router.consumeDeferredIntent {
            uriRouterService.handleLaunchIntent(it)
        }
    }

    // region log events

    fun onNotificationsClick() {
        Analytics.log(EventIn.Navigation.TapOnNotifications())
    }

    fun onFeedClick() {
        Analytics.log(EventIn.Navigation.TapOnFeed())
    }

    // endregion
}
