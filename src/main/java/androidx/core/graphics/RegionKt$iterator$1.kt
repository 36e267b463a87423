/*
 * Iterates a Region's rectangles one step ahead: construction fetches the first into the reused
 * rect, and each next returns a copy before fetching the following one.
 */
package androidx.core.graphics

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

/**
 * An [Iterator] over the [Rect]s in a [Region].
 *
 * @constructor Creates an iterator over the [region].
 */
class `RegionKt$iterator$1`(region: Region) : Iterator<Rect> {
    @JvmField val iterator = RegionIterator(region)
    @JvmField val rect = Rect()
    @JvmField var hasMore = iterator.next(rect)
    override fun hasNext(): Boolean = hasMore

    override fun next(): Rect {
        if (!hasMore) {
            throw IndexOutOfBoundsException()
        }
        // Copy, because the next fetch overwrites rect.
        val copy = Rect(rect)
        hasMore = iterator.next(rect)
        return copy
    }
}
