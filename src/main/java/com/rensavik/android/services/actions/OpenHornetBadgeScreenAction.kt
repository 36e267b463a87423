/*
 * Adapts a single router call to the Action interface: each run() calls openHornetBadgeScreen on
 * the held router.
 */
package com.rensavik.android.services.actions

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.Action

@StabilityInferred(parameters = 0)
class OpenHornetBadgeScreenAction(val router: Router) : Action {
    override fun run() {
        router.openHornetBadgeScreen()
    }
}
