/*
 * Sorts media files by the given comparator first, then breaks ties by how near each bitrate is to
 * the target bandwidth.
 */
package com.valtator.render

import com.valtator.render.VastDocument.MediaFile
import kotlin.comparisons.compareValues
import kotlin.math.abs

internal class BandwidthComparator(private val thenBy: Comparator<MediaFile>, private val bandwidth: Int) : Comparator<MediaFile> {
    /**
     * A missing bitrate counts as Int.MAX_VALUE, which places it behind typical known bitrates.
     */
    override fun compare(a: MediaFile, b: MediaFile): Int = thenBy.compare(a, b).takeIf { it != 0 } ?: compareValues(
        abs((a.bitrate ?: Int.MAX_VALUE) - bandwidth),
        abs((b.bitrate ?: Int.MAX_VALUE) - bandwidth)
    )
}
