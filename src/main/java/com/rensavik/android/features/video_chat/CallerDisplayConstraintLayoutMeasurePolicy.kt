/*
 * Measures and places the caller card's children through a ConstraintLayout Measurer. It reads two
 * snapshot states, contentTracker and remeasureRequesterState, so that writing either one
 * invalidates this measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.video_chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class CallerDisplayConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that a recomposed content triggers a new measure pass
        contentTracker.value
        // performMeasure solves constraintSet against the incoming constraints and the current
        // layout direction, then returns the container size. optimizationLevel is passed through
        // unchanged.
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // Read so that toggling the remeasure requester triggers a new measure pass
        remeasureRequesterState.value
        // The placement block runs after measure. It places children at the positions computed by
        // performMeasure, so the two calls must stay in this order.
        return this.layout(layoutSize.width, layoutSize.height) {
            measurer.performLayout(this, measurables)
        }
    }
}
