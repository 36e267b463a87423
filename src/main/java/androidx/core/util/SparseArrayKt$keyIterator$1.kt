/*
 * Yields a SparseArray's int keys in index order, which is ascending key order, and extends
 * IntIterator so the keys are not boxed.
 */
package androidx.core.util

import android.util.SparseArray

import kotlin.collections.IntIterator

/**
 * An [Iterator] over the keys in a [SparseArray].
 *
 * @constructor Creates an iterator over the given array.
 */
class `SparseArrayKt$keyIterator$1`(
    @JvmField val `$this_keyIterator`: SparseArray<Any?>
) : IntIterator() {
    @JvmField var index = 0
    override fun hasNext(): Boolean = index < `$this_keyIterator`.size()
    /**
     * The post-increment reads the current slot, then advances.
     */
    override fun nextInt(): Int = `$this_keyIterator`.keyAt(index++)
}
