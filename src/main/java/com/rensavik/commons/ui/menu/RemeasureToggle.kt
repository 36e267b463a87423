/*
 * Requests a new measure pass and marks the constraint set as dirty.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureToggle(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Negating always writes a new value, so each call notifies readers even when called
        // repeatedly.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
