/*
 * Forwards a travel-here click to the wrapped onTravel callback unchanged.
 */
package com.rensavik.feature.discover.ui.explore

internal class ExploreOverlayTravelClick(private val onTravel: () -> Unit) : () -> Unit {
    override fun invoke() {
        onTravel()
    }
}
