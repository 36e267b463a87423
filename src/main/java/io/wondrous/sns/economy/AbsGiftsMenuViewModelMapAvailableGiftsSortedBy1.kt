/*
 * Orders LockableVideoGiftProducts so unlocked ones come before locked ones, because the negated
 * flag puts false before true. Gifts with the same lock status compare equal, so a stable sort
 * keeps their existing order.
 */
package io.wondrous.sns.economy

import java.util.Comparator

class AbsGiftsMenuViewModelMapAvailableGiftsSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val first: io.wondrous.sns.economy.LockableVideoGiftProduct = a as io.wondrous.sns.economy.LockableVideoGiftProduct
        val second: io.wondrous.sns.economy.LockableVideoGiftProduct = b as io.wondrous.sns.economy.LockableVideoGiftProduct
        return compareValues(!first.isUnlocked, !second.isUnlocked)
    }
}
