package com.meetme.util.android.ui

import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class HorizontalPreviewPageTransformer
/**
 * @param scaleFactor The factor to scale items away from the center. This is a value between 0 and 1.
 * @param scaleInterpolator The interpolator to use for animating the scale offscreen.
 * @param firstToSecondItemOffsetPercent The percent (0-1) of the ViewPager2's width to offset items that are one
 * page away from the center.
 * @param secondToThirdItemOffsetPercent The percent (0-1) of the ViewPager2's width to additionally offset items
 * that are more than one page away from the center.
 * @param translationInterpolator The interpolator to use for animating the translation offscreen.
 */
    (
        private val scaleFactor: Float = 1.0f,
        private val scaleInterpolator: Interpolator = PathInterpolator(0.88f, 0.14f, 0.12f, 0.86f),
        private val firstToSecondItemOffsetPercent: Float = 0.77f,
        private val secondToThirdItemOffsetPercent: Float = 0.21f,
        private val translationInterpolator: Interpolator = PathInterpolator(0.88f, 0.14f, 0.12f, 1f)
) : ViewPager2.PageTransformer {

    // position is 0 for the centered page and plus or minus 1 for its neighbors.
    override fun transformPage(view: View, position: Float) {
        // Cancels any running view animation so it cannot overwrite the scale and x set below.
        view.animate().cancel()

        // Get the `ViewPager2` and its `RecyclerView` instance
        val recyclerView = view.parent
        val viewPager = recyclerView.parent
        // A ViewPager2 page's parent is its internal RecyclerView, whose parent is the ViewPager2.
        if (recyclerView !is RecyclerView || viewPager !is ViewPager2) {
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }

        val absValue = abs(position)
        val scaleDirection = sign(position)
        val viewPagerWidth = viewPager.width

        // Beyond one page away the scale stays at scaleFactor and the offset continues from where
        // the adjacent page ends.
        if (absValue > 1f) {
            // Scale and translate items greater then one away
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            val startTransX = viewPagerWidth * firstToSecondItemOffsetPercent
            val endTransX = viewPagerWidth * secondToThirdItemOffsetPercent
            applyTranslation(view, absValue - 1f, scaleDirection, startTransX, endTransX)
        } else {
            // Scale the page towards `scaleFactor` as it leaves the center
            val startScale = 1f
            val endScale = scaleFactor
            // Example: scaleFactor 0.8 and interpolation 0.5 give 1 - 0.5 * 0.2 = 0.9.
            val scale = startScale - scaleInterpolator.getInterpolation(absValue) * (startScale - endScale)
            view.scaleX = scale
            view.scaleY = scale
            applyTranslation(view, absValue, scaleDirection, 0f, viewPagerWidth * firstToSecondItemOffsetPercent)
        }
    }

    fun applyTranslation(view: View, position: Float, direction: Float, translationStart: Float, translationEnd: Float) {
        val recyclerView = view.parent
        val viewPager = recyclerView.parent
        if (recyclerView !is RecyclerView || viewPager !is ViewPager2) {
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }

        // Example: pager width 1000 at position 1 gives 0 + 1 * 770 = 770; at position 2 gives 770
        // + 1 * 210 = 980. The sign of direction picks the side.
        val translationDelta = direction * (translationStart + translationInterpolator.getInterpolation(position) * translationEnd)
        val targetCenter = 0.5f * viewPager.width + translationDelta
        val viewCenter = 0.5f * view.width
        // Sets x so the page's center lands on targetCenter, whatever offset the pager applied.
        view.x = targetCenter - viewCenter
    }

}
