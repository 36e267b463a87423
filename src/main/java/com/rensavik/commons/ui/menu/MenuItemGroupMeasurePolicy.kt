/*
 * Measures the group's children by handing them, with a fixed constraint set and optimization
 * level, to a ConstraintLayout Measurer, then places them through MenuItemGroupPlacement. The
 * measure pass reads two states, a content tracker and a Boolean remeasure flag, so that a change
 * to either schedules a new measure pass.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class MenuItemGroupMeasurePolicy(
    val contentTracker: MutableState<*>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read so that a content change triggers a new measure pass
        contentTracker.value
        // The measurer solves the constraint set against the incoming constraints and layout
        // direction and returns the overall size.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read so that a remeasure request triggers a new measure pass
        remeasureRequesterState.value
        // The placement block gets the same measurer and measurables, so it can place the children
        // using this pass's results.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = MenuItemGroupPlacement(measurer, measurables)
        )
    }
}
