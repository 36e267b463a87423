/*
 * Frame holding one view that, each time it is attached, fades its background from transparent to
 * black at targetAlpha over 300 ms; as it is clickable, it takes taps the wrapped view does not.
 */
package io.wondrous.sns.views

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils

class FadeBackgroundView @JvmOverloads constructor(context: Context, targetView: View, var targetAlpha: Float = 0.8f) : FrameLayout(context) {

    init {
        isClickable = true
        addView(targetView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The default targetAlpha of 0.8 gives an alpha of 204.
        val finalColor = ColorUtils.setAlphaComponent(Color.BLACK, (targetAlpha * 255).toInt())
        ObjectAnimator.ofObject(this, "backgroundColor", ArgbEvaluator(), Color.TRANSPARENT, finalColor)
            .apply {
                duration = 300L
            }.start()
    }

}
