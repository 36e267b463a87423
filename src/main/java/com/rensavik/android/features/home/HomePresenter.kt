package com.rensavik.android.features.home

import android.app.Activity
import android.content.Intent
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatInboxUnreadCountChangedEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.ACTION_DISCOVER_EVENTS
import com.rensavik.android.routing.ACTION_DISCOVER_GUYS
import com.rensavik.android.routing.ACTION_DISCOVER_PLACES
import com.rensavik.android.routing.ACTION_DISCOVER_SEARCH_GUYS
import com.rensavik.android.routing.ACTION_DISCOVER_STORIES
import com.rensavik.android.routing.ACTION_INBOX_HUB
import com.rensavik.android.routing.ACTION_MY_PROFILE
import com.rensavik.android.routing.RESULT_EXTRA_SEARCH_CRITERIA
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.handleLaunchIntent
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxkotlin.plusAssign

/**
 * Presenter of the home screen. It routes the launch intent (tab actions and deep links) into
 * the home tabs, keeps the inbox badge of the bottom navigation in step with the unread count,
 * and routes intents deferred while the screen was paused.
 */
class HomePresenter(
    val view: HomeContracts.View,
    val router: Router,
    override val context: Activity,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    /**
     * Lazy, so the session is read only after ensureSessionExists has passed.
     */
    private val uriRouterService by mainThreadLazy {
        UriRouterService(router, context, client.sessionKernel.session!!)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (ensureSessionExists(context, client)) {
            if (!view.wasIntentHandled) {
                context.intent?.let { routeIntent(it) }
                view.wasIntentHandled = true
                view.cacheIntentHandling()
            }

            // The first badge is drawn without animation; later changes animate.
            view.syncInboxNavigationItemBadge(client.chatsInteractor.unreadCount, false)
            compositeDisposable += RxEventBus.observable.subscribeBy(onNext = {
                if (it is ChatInboxUnreadCountChangedEvent) {
                    view.syncInboxNavigationItemBadge(it.unreadCount, true)
                }
            })
            view.showNewsletterOptInDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        router.consumeDeferredIntent { routeIntent(it) }
    }

    /**
     * Tab actions open their tab; any other intent goes to the URI router. Returns whether the
     * intent was routed.
     */
    private fun routeIntent(intent: Intent): Boolean =
        when (intent.action) {
            ACTION_DISCOVER_GUYS, ACTION_DISCOVER_SEARCH_GUYS -> {
                val memberListId = intent.getParcelableExtra<MemberListId>(RESULT_EXTRA_SEARCH_CRITERIA)
                view.navigateToDiscoverGuys(intent.action, memberListId)
                true
            }
            ACTION_DISCOVER_STORIES -> {
                view.navigateToStories()
                true
            }
            ACTION_DISCOVER_PLACES -> {
                view.navigateToDiscoverPlaces()
                true
            }
            ACTION_DISCOVER_EVENTS -> {
                view.navigateToDiscoverEvents()
                true
            }
            ACTION_INBOX_HUB -> {
                view.navigateToInbox()
                true
            }
            ACTION_MY_PROFILE -> {
                view.navigateToMyProfile()
                true
            }
            else -> handleLaunchIntent(uriRouterService, intent)
        }
}
