/*
 * Handles a nullable int selection for a range filter against two shared mutable states: classId 0
 * routes to the lower-end handler, and any other value routes to the upper-end handler.
 */
package com.rensavik.feature.discover.ui.filters

import androidx.compose.runtime.MutableState

class RangeFilterStateLambda(
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val classId: Int
) : (Int?) -> Any {
    override fun invoke(p1: Int?): Any {
        return when(this.classId) {
            0 -> rangeFilterLowerSelected(this.stateA, this.stateB, p1)
            else -> rangeFilterUpperSelected(this.stateA, this.stateB, p1)
        }
    }
}
