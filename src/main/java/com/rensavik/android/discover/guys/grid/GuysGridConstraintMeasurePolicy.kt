/*
 * Measures the constraint layout's children with the library's internal Measurer and inline
 * constraint set, which the suppressions make reachable. Reading contentTracker and
 * remeasureRequesterState inside measure subscribes the layout to both, so writes from the content
 * lambda or RemeasureRequester start a new measure pass. Placement is handed to GuysGridPlacement
 * with the same measurer and measurables, so it uses the results of this pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class GuysGridConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read so that a content change triggers a remeasure
        contentTracker.value

        // The solved size is used as this layout's width and height without further clamping here.
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )

        // Read so that a remeasure request triggers a remeasure
        remeasureRequesterState.value

        return layout(
            width = size.width,
            height = size.height,
            placementBlock = GuysGridPlacement(measurer, measurables)
        )
    }
}
