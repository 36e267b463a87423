/*
 * Sorts unlockable products with unlocked ones first, then by ascending sortWeight within each
 * group.
 */
package io.wondrous.sns.data.comparator

import io.wondrous.sns.data.model.UnlockableProduct
import java.util.Comparator

class UnlockablesComparator : Comparator<UnlockableProduct> {
    /**
     * Operands swap when the flags differ because false sorts before true.
     */
    override fun compare(o1: UnlockableProduct, o2: UnlockableProduct): Int = when(o1.isUnlocked == o2.isUnlocked) {
        true -> o1.sortWeight.compareTo(o2.sortWeight)
        else -> o2.isUnlocked.compareTo(o1.isUnlocked)
    }
}
