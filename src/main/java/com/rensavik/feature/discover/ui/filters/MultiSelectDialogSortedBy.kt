/*
 * Orders elements, which must be Pairs, by their first component cast to a nullable Int, with null
 * sorting before any number.
 */
package com.rensavik.feature.discover.ui.filters

import kotlin.Pair
import kotlin.comparisons.compareValues

class MultiSelectDialogSortedBy<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Pair<*, *>).first as Int?, (o2 as Pair<*, *>).first as Int?)
    }
}
