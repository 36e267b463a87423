/*
 * Backs the live notifications list with Hilt-injected dependencies. It creates paging sources
 * built on the notifications interactor and forwards tapped route URLs to the URI router service.
 */
package com.rensavik.android.features.notifications.revamped.live

import com.rensavik.android.features.notifications.LiveNotificationPagingSource
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.features.notifications.NotificationsInteractor
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.services.UriRouterService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
@StabilityInferred(parameters = 0)
class LiveNotificationsViewModel @Inject constructor(
    val client: HornetApiClient,
    val uriRouterService: UriRouterService?,
    val notificationsInteractor: NotificationsInteractor
) : ViewModel() {


    /** A new source of the live notification pages; a pager needs a new one after each invalidation. */
    fun getMatcherPagingSource() = LiveNotificationPagingSource(notificationsInteractor)

    fun handleRouterUrl(routeUrl: String, kind: TimelineFeedAdapter.RouterUrlClickKind) {
        // The injected router service may be null; then the safe call skips routing and the tap
        // has no effect.
        uriRouterService?.handleUri(routeUrl, null)
    }
}
