package io.wondrous.sns.views.delegates

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A delegate that provides rounding of view corners
 */
class RoundOutlineDelegate(
    private val view: View,
    radius: Float = 0F
) : ViewDelegate() {

    /**
     * Radius for rounding view corners
     * If the value is not set, then half the height of the view is used.
     */
    var radius = radius

    init {
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Radius is read each time the outline is queried, so the default set in
                // onSizeChanged applies. Unlike RoundClipDelegate, it is not clamped to half the
                // height.
                outline.setRoundRect(0, 0, this@RoundOutlineDelegate.view.measuredWidth, this@RoundOutlineDelegate.view.measuredHeight, radius)
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int) {
        val maxRadius = height / 2F
        if (radius == 0F) radius = maxRadius
    }

}
