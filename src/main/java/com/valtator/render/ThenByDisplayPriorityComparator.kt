/*
 * Sorts companion ads with the given comparator and, only when that comparator reports a tie, puts
 * the lower display priority first.
 */
package com.valtator.render

import kotlin.comparisons.compareValues

internal class ThenByDisplayPriorityComparator<T>(
    private val thenBy: Comparator<T>,
): Comparator<T> where T: VastDocument.CompanionAd {

    override fun compare(a: T, b: T): Int =
        thenBy
            .compare(a, b)
            .takeUnless { it == 0 }
            ?: compareValues(a.displayPriority, b.displayPriority)
}
