package io.wondrous.sns.livechat

import android.graphics.drawable.GradientDrawable

/**
 * Holds the stroke state of a [GradientDrawable] drawn as a dashed ring.
 */
class RingStrokeState(
    val mDrawable: GradientDrawable,
    val mWidth: Int,
    val mCount: Int
) {
    /**
     * Starts at zero until set. The drawable, width and count are fixed at construction.
     */
    var dashWidth = 0f
}
