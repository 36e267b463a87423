/*
 * Presenter for the notifications screen, with lifecycle binding from LifecycleBoundPresenter. It
 * sends tapped links to a UriRouterService built from the router, the context and the current
 * session.
 */
package com.rensavik.android.features.notifications

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.core.LifecycleBoundPresenter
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
    val uriRouterService: UriRouterService = client.sessionKernel.let { kernel ->
        kernel.onResume()
        /**
         * The default value first resumes the session kernel and then requires a session, so a
         * null session throws while the presenter is being constructed.
         */
        UriRouterService(router, context, kernel.session!!)
    },
    val notificationsInteractor: NotificationsInteractor = client.notificationsInteractor
) : LifecycleBoundPresenter(context, client) {
    fun handleRouterUrl(
        routeUrl: String,
        kind: TimelineFeedAdapter.RouterUrlClickKind? = null
    ) {
        // The click kind is not used here, and every URL is handled the same way, with a null
        // second argument.
        uriRouterService?.handleUri(routeUrl, null)
    }
}
