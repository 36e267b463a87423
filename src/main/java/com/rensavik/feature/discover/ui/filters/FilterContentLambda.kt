/*
 * Wraps the filter content composables as a single (Composer, Int) function: classId 0 runs
 * restartFilterContent and anything else runs restartMoreFilters.
 */
package com.rensavik.feature.discover.ui.filters

import androidx.compose.runtime.Composer
import com.rensavik.feature.discover.domain.FilterState

class FilterContentLambda(
    val filterState: FilterState,
    val onChange: (Any) -> Unit,
    val onReset: () -> Unit,
    val changedFlags: Int,
    private val classId: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when(this.classId) {
            // changedFlags is fixed when the object is built, while p2 comes from each caller, so
            // the target receives both sets of flags.
            0 -> restartFilterContent(this.filterState, this.onChange, this.onReset, this.changedFlags, p1, p2)
            else -> restartMoreFilters(this.filterState, this.onChange, this.onReset, this.changedFlags, p1, p2)
        }
    }
}
