/*
 * Orders companion ads by fit to a container: the score is the distance between the ad's
 * width-to-height ratio and the container's ratio, plus the relative size difference. Lower scores
 * sort first.
 */
package com.valtator.render

import kotlin.comparisons.compareValues
import kotlin.math.abs

internal class AspectRatioComparator(
    private val containerAspectRatio: Float,
    private val containerWidth: Int,
    private val containerHeight: Int,
) : Comparator<VastDocument.CompanionAd> {
    /**
     * Example: a 300x250 ad in a 320x250 container with ratio 1.28 scores 0.08 + 20/320 + 0 =
     * 0.1425.
     */
    override fun compare(
        a: VastDocument.CompanionAd,
        b: VastDocument.CompanionAd
    ): Int = compareValues(
        abs(a.width.toFloat() / a.height - containerAspectRatio) + a.sizeDiff(containerWidth, containerHeight),
        abs(b.width.toFloat() / b.height - containerAspectRatio) + b.sizeDiff(containerWidth, containerHeight),
    )
}
