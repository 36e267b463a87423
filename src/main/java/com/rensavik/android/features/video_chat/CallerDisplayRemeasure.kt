/*
 * Invoking this flips the same Boolean state that the measure policy reads, which forces the
 * layout to measure again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.video_chat

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

// Toggles the remeasure requester state and marks the constraint set dirty,
// so that the layout is measured again.
internal class CallerDisplayRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the value, rather than assigning true, makes every call a real change, so
        // repeated invocations each invalidate readers of the state.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
