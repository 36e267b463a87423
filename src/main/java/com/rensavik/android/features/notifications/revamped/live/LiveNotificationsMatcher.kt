/*
 * Turns a URI into an action that opens the live notifications tab through the router; match does
 * not look at the URI's contents.
 */
package com.rensavik.android.features.notifications.revamped.live

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

@StabilityInferred(parameters = 0)
class LiveNotificationsMatcher(private val router: Router) : AbstractActionMatcher() {
    override fun match(uri: Uri): Action? = build { router.openLiveNotificationsTab() }
}
