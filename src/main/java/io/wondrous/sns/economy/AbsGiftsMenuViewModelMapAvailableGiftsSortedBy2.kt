/*
 * Orders LockableVideoGiftProducts by the wrapped product's purchaseValue amount, in ascending
 * order, so cheaper gifts come first and equal amounts tie.
 */
package io.wondrous.sns.economy

import java.util.Comparator

class AbsGiftsMenuViewModelMapAvailableGiftsSortedBy2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as io.wondrous.sns.economy.LockableVideoGiftProduct).product.purchaseValue.amount,
            (b as io.wondrous.sns.economy.LockableVideoGiftProduct).product.purchaseValue.amount
        )
    }
}
