/*
 * Wraps a menu listener as a no-argument function that reports the Explore.TravelBannerStop action
 * when invoked.
 */
package com.rensavik.feature.discover.ui.travel

import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.discover.ui.Explore

internal class TravelBannerStopAction(private val actionListener: HornetMenu.Listener) : () -> Unit {
    override fun invoke() = actionListener.onAction(Explore.TravelBannerStop)
}
