/*
 * Orders options by weight, heaviest first, by comparing negated weights.
 */
package io.wondrous.sns.droprate

import io.wondrous.sns.data.model.gifts.ProductOption

import java.util.Comparator

class AbsDropRateViewModelItemsComparator : Comparator<ProductOption> {

    override fun compare(a: ProductOption, b: ProductOption): Int = compareValues(-a.weight, -b.weight)
}
