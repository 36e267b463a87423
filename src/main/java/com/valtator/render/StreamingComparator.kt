/*
 * Orders media files so that streaming delivery comes before any other delivery.
 */
package com.valtator.render

import com.valtator.render.VastDocument.MediaFile
import kotlin.comparisons.compareValues

internal class StreamingComparator : Comparator<MediaFile> {
    /**
     * The arguments are swapped so that true sorts before false.
     */
    override fun compare(a: MediaFile, b: MediaFile): Int = compareValues(b.delivery == "streaming", a.delivery == "streaming")
}
