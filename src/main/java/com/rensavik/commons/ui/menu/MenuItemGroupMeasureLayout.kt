/*
 * Wraps a constraint-layout Measurer as a placement block: invoking it with a PlacementScope has
 * the measurer lay out and place the stored measurables.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class MenuItemGroupMeasureLayout(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables)
    }
}
