/*
 * Drives the inbox screen. Once the view is created and a session exists, it opens the inbox and
 * shows the current unread badge and per-inbox read states. It then keeps both in step with
 * unread-count events from the event bus. On resume it passes any deferred launch intent to a URI
 * router.
 */
package com.rensavik.android.chat

import android.content.Context

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatInboxUnreadCountChangedEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.handleLaunchIntent
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.rxkotlin.plusAssign

class InboxPresenter(
        val view: InboxView,
        val router: Router,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)) : LifecycleBoundPresenter(context, client) {


    /**
     * Built lazily on first use and needs a session, because the !! throws if there is none.
     */
    private val uriRouterService by mainThreadLazy {
        UriRouterService(router, context, client.sessionKernel.session!!)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (ensureSessionExists(context, client)) {
            router.openInbox()

            client.chatsInteractor.apply {
                // The first sync passes false, while updates from events pass true.
                view.syncInboxNavigationItemBadge(unreadCount, false)
                view.updateInboxReadStates(isPrimaryInboxUnread(), isRequestsInboxUnread())
            }

            compositeDisposable += RxEventBus.observable.subscribeBy(onNext = {
                when (it) {
                    is ChatInboxUnreadCountChangedEvent -> {
                        view.syncInboxNavigationItemBadge(it.unreadCount, true)
                        view.updateInboxReadStates(it.primaryUnread, it.requestsUnread)
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        router.consumeDeferredIntent {
            handleLaunchIntent(uriRouterService, it)
        }
    }
}
