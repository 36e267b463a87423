/*
 * Forwards an explore-location click to the wrapped onExplore callback unchanged.
 */
package com.rensavik.feature.discover.ui.explore

internal class ExploreOverlayExploreClick(private val onExplore: () -> Unit) : () -> Unit {
    override fun invoke() {
        onExplore()
    }
}
