/*
 * Sends route clicks from the notifications screen to URI routing. The constructor takes the
 * shared API client and resumes its session kernel. It then builds a UriRouterService from the
 * router, the context and the current session, and handleRouterUrl passes URLs to that service.
 */
package com.rensavik.android.features.notifications.revamped.hornet

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.features.notifications.NotificationsInteractor
import com.rensavik.android.fragments.activity.NotificationsView
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService

@StabilityInferred(parameters = 0)
class NotificationsPresenter(
    val view: NotificationsView,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val uriRouterService: UriRouterService = client.sessionKernel.run {
        /**
         * onResume runs before the session is read; if the session is still null, !! throws
         * NullPointerException and construction fails.
         */
        onResume()
        UriRouterService(router, context, session!!)
    },
    val notificationsInteractor: NotificationsInteractor = client.notificationsInteractor
) : LifecycleBoundPresenter(context, client) {
    fun handleRouterUrl(routeUrl: String, kind: TimelineFeedAdapter.RouterUrlClickKind) = uriRouterService.handleUri(routeUrl, null)
}
