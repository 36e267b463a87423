/*
 * Stacks a Lottie animation, a label and a countdown timer vertically, inflated from a fixed
 * layout in init. The animation and timer views are public, so callers drive them directly. This
 * view itself only sets the animation's repeat count and the label text.
 */
package io.wondrous.sns.consumables.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.JvmOverloads
import sns.anim.SnsAnimationView
import sns.anim.scene.data.LottieAnimationMedia
import sns.core.R

class SnsConsumablesGiftsActiveFeedbackView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrSet, defStyle) {

    val lottieMedia = LottieAnimationMedia.fromUrl("consumables_charged_up.json")

    val animationView: SnsAnimationView

    private val labelTextView: TextView

    val timerView: SnsConsumablesTimerView

    init {
        View.inflate(context, R.layout.sns_gift_menu_consumables_active_feedback, this)

        // Inflation appends the layout's children to this view; vertical orientation then stacks
        // them top to bottom.
        orientation = VERTICAL

        animationView = findViewById(R.id.consumables_feedback_animation)

        labelTextView = findViewById(R.id.consumables_feedback_label)

        timerView = findViewById(R.id.consumables_feedback_timer)
    }

    fun setAnimationRepeatCount(count: Int) {
        animationView.repeatCount = count
    }

    /**
     * Shows the text as given, with no resource formatting, unlike the title in
     * SnsConsumablesActiveFeedbackView.
     */
    fun setTitle(title: String) {
        labelTextView.text = title
    }
}
