/*
 * Walks a LongSparseArray's values by position, starting at index 0 and stopping once index
 * reaches size(), which is read again on every hasNext call.
 */
package androidx.core.util

import android.util.LongSparseArray

/**
 * An [Iterator] over the values in a [LongSparseArray].
 *
 * @constructor Creates an iterator over the given array.
 */
class `LongSparseArrayKt$valueIterator$1`(
    @JvmField val `$this_valueIterator`: LongSparseArray<Any?>
) : Iterator<Any?> {
    @JvmField var index = 0
    override fun hasNext() = index < `$this_valueIterator`.size()
    override fun next(): Any? = `$this_valueIterator`.valueAt(index++)
}
