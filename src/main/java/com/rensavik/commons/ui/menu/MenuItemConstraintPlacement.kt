/*
 * Places the measured children by delegating to the Measurer's layout step.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

fun Placeable.PlacementScope.MenuItemConstraintPlacement(
    measurer: Measurer,
    measurables: List<Measurable>
) {
    measurer.performLayout(this, measurables)
}
