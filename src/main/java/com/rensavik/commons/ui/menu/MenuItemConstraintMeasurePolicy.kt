/*
 * Builds the measure policy for a constraint-laid-out menu row. It measures the children through
 * the Measurer with the given constraint set, then places them at the computed size with the same
 * Measurer.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

fun MenuItemConstraintMeasurePolicy(
    contentTracker: MutableState<Unit>,
    measurer: Measurer,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequester: MutableState<Boolean>
): MeasurePolicy = MeasurePolicy { measurables, constraints ->
    // Reading the state makes the measure pass re-run when the content recomposes
    @Suppress("UNUSED_EXPRESSION")
    contentTracker.value

    // performMeasure must run before performLayout, because placement uses the results of this
    // measure.
    val size = measurer.performMeasure(
        constraints,
        layoutDirection,
        constraintSet,
        measurables,
        optimizationLevel
    )

    val width = size.width
    val height = size.height

    // Reading the state lets a remeasure request trigger this pass again
    remeasureRequester.value

    // The layout takes exactly the size the Measurer returned.
    layout(width, height) {
        measurer.performLayout(this, measurables)
    }
}
