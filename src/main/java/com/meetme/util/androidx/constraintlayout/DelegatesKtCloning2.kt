/*
 * Function object that, on every invoke, builds a fresh ConstraintSet copied from the layout's
 * current constraints and then runs forcedCloning on it.
 */
package com.meetme.util.androidx.constraintlayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class DelegatesKtCloning2(
    val layout: ConstraintLayout,
    val forcedCloning: ConstraintSet.() -> Unit,
) : () -> ConstraintSet {
    override fun invoke(): ConstraintSet = ConstraintSet().apply {
        clone(layout)
        forcedCloning()
    }
}
