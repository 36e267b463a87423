/*
 * Wraps a menu listener as a no-argument function that reports the
 * Explore.TravelBannerChangeLocation action to it when invoked.
 */
package com.rensavik.feature.discover.ui.travel

import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.discover.ui.Explore

internal class TravelBannerChangeLocationAction(private val actionListener: HornetMenu.Listener) : () -> Unit {
    override fun invoke() = actionListener.onAction(Explore.TravelBannerChangeLocation)
}
