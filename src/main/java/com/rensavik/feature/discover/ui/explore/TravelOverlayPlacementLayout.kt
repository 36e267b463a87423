/*
 * Places each measurable at the position the constraint measurer computed, within the placement
 * phase.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Places [measurables] using the layout computed by [measurer].
 */
class TravelOverlayPlacementLayout(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : Function1<Placeable.PlacementScope, Unit> {

    /**
     * Runs performLayout with the measurer as receiver.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
