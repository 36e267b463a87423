package com.meetme.util.androidx.constraintlayout

import androidx.constraintlayout.widget.ConstraintSet

// No-op block applied to a cloned set
object DelegatesKtCloning1 : (ConstraintSet) -> Unit {
    /**
     * A singleton with no state, so one instance serves every caller.
     */
    override fun invoke(set: ConstraintSet) {}
}
