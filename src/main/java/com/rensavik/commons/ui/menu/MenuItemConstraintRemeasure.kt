/*
 * Forces the menu row's constraint layout to measure again and to reapply its constraint set.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

fun MenuItemConstraintRemeasure(
    remeasureRequester: MutableState<Boolean>,
    constraintSet: ConstraintSetForInlineDsl
) {
    // Flipping the value rather than setting it guarantees a change on every call, so readers are
    // always invalidated.
    remeasureRequester.value = !remeasureRequester.value
    constraintSet.knownDirty = true
}
