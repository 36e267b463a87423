/*
 * Walks a SparseArray's values by position in ascending key order, stopping once index reaches
 * size(), which is read again on each hasNext call.
 */
package androidx.core.util

import android.util.SparseArray

/**
 * An [Iterator] over the values in a [SparseArray].
 *
 * @constructor Creates an iterator over the given array.
 */
class `SparseArrayKt$valueIterator$1`(
    @JvmField val `$this_valueIterator`: SparseArray<Any?>
) : Iterator<Any?> {
    @JvmField var index = 0
    override fun hasNext() = index < `$this_valueIterator`.size()
    override fun next(): Any? = `$this_valueIterator`.valueAt(index++)
}
