/*
 * Places a ConstraintLayout's measured children by passing the placement scope and the stored
 * measurables to the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Placement step of the DiscoverBar ConstraintLayout: lays out the measured children.
 */
class DiscoverBarPlacementLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The measurer does all of the placement itself; this class only binds the measurables so
        // the step fits a placement lambda.
        measurer.performLayout(placementScope, measurables)
    }
}
