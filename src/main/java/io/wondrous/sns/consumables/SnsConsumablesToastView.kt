/*
 * Toast-style view that inflates its layout on creation and, on its first layout pass, slides up
 * from one measured height below its place, holds, then slides back down. Its style comes from a
 * theme wrapper applied to the context, built once in the companion. The animationShowed flag
 * keeps later layout passes from restarting the animation.
 */
package io.wondrous.sns.consumables

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import io.wondrous.sns.theme.internal.SnsAttributeTheme
import java.text.NumberFormat
import java.util.Locale
import sns.core.R

class SnsConsumablesToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(theme.wrap(context), attrs, defStyleAttr) {

    val yOffset: Int = resources.getDimensionPixelSize(R.dimen.sns_consumables_toast_offset_y)

    private var animationShowed = false

    val numberFormatter = NumberFormat.getInstance(Locale.getDefault())
    val consumablesView: ImageView

    val descriptionView: TextView

    init {
        inflate(context, R.layout.sns_consumables_toast_view, this)
        consumablesView = findViewById(R.id.sns_consumables_toast_consumables_view)
        descriptionView = findViewById(R.id.sns_consumables_toast_description)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!animationShowed) {
            // Example: a 120 px tall view starts at translationY 120, reaches 0 in 200 ms, waits
            // 2000 ms after that, then returns to 120 over 200 ms.
            with(measuredHeight.toFloat()) {
                val appearAnimator =
                        ObjectAnimator.ofFloat(this@SnsConsumablesToastView, View.TRANSLATION_Y, this, 0f).apply {
                            duration = 200L
                            startDelay = 0L
                        }

                //Hide animation
                val hideAnimator =
                        ObjectAnimator.ofFloat(this@SnsConsumablesToastView, View.TRANSLATION_Y, 0f, this).apply {
                            duration = 200L
                            startDelay = 2000L
                        }

                val animatorSet = AnimatorSet()
                animatorSet.playSequentially(appearAnimator, hideAnimator)
                animatorSet.start()
                // Set right after start so that layouts triggered during the animation do not
                // start a second set.
                animationShowed = true
            }
        }
    }

    /**
     * Shared by all instances; it must live in the companion because the superclass constructor
     * call wraps the context before any instance member exists.
     */
    private companion object {
        val theme = SnsAttributeTheme(R.attr.snsConsumablesToastViewTheme, R.style.Sns_ConsumablesToastView, true)
    }
}
