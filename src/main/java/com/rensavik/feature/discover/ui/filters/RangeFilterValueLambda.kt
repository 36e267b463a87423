/*
 * Maps an int to a value for one end of a range filter: classId 0 means the lower end, and any
 * other value means the upper end.
 */
package com.rensavik.feature.discover.ui.filters

import com.rensavik.feature.discover.domain.FilterConfig

class RangeFilterValueLambda(
    val range: FilterConfig.Range,
    val label: String,
    val classId: Int
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return when(this.classId) {
            0 -> rangeFilterLowerValue(this.range, this.label, p1)
            else -> rangeFilterUpperValue(this.range, this.label, p1)
        }
    }
}
