/*
 * Wraps another comparator and breaks its ties by name in ascending order; compareValues puts a
 * null name before any non-null one.
 */
package io.wondrous.sns.droprate

import io.wondrous.sns.data.model.gifts.ProductOption

import java.util.Comparator

public class AbsDropRateViewModelItemsThenByComparator(private val thisThenBy: Comparator<in ProductOption>) : Comparator<ProductOption> {

    override fun compare(a: ProductOption, b: ProductOption): Int {
        val previousCompare = thisThenBy.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(a.name, b.name)
    }
}
