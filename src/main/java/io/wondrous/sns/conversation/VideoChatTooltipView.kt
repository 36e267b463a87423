/*
 * Custom FrameLayout for a video chat tooltip: it inflates its own layout, shows one of several
 * body strings, and animates itself away when the minimize button is clicked. A click flies the
 * top icon toward destinationView. When that animation ends, the whole view slides down off screen
 * and is set to GONE. setAnimationDestinationView has to be called before the click; otherwise the
 * click does nothing.
 */
package io.wondrous.sns.conversation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class VideoChatTooltipView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Text type codes accepted by setupBodyForTextType; a code of 0 hides the body text instead.
     */
    companion object {
        const val BODY_1 = 1
        const val BODY_2 = 2
        const val BODY_3 = 3
        const val BODY_4 = 4
    }

    var destinationView: View? = null

    init {
        inflate(true, R.layout.sns_video_chat_tooltip_view)
        val minimizeButton = findViewById<View>(R.id.sns_video_chat_tooltip_minimize_button)
        val sourceView = findViewById<View>(R.id.sns_video_chat_tooltip_top_icon)
        minimizeButton.setOnClickListener {
            // With no destination there is no target to fly toward, so the click is ignored.
            if (this.destinationView !== null) {
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                val startX = location[0]
                val startY = location[1]

                val coordinates = IntArray(2)
                this.destinationView?.getLocationOnScreen(coordinates)
                val endX = coordinates[0]
                val endY = coordinates[1]

                // A 14dp nudge is added to the end point, converted to pixels for the display; at
                // density 2.0 it is 28px.
                val offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        14f, getResources().getDisplayMetrics()).toInt()
                val offsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        14f, getResources().getDisplayMetrics()).toInt()

                // Fly the icon away, then slide the whole tooltip off screen
                sourceView.post {
                    // The translation is the screen distance from this view's origin to the
                    // destination's origin, plus the offset. For example, start (100, 800), end
                    // (600, 100) and offset 28 give a translation of (528, -672).
                    sourceView.animate()
                            .translationX((endX - startX + offsetX).toFloat())
                            .translationY((endY - startY + offsetY).toFloat())
                            .alpha(0.0f)
                            .scaleX(0.5f)
                            .scaleY(0.5f)
                            .setInterpolator(AccelerateInterpolator())
                            .setDuration(700)
                            .withEndAction { this@VideoChatTooltipView.animateVideoChatTooltipContainer() }
                            .start()
                }
            }
        }
    }

    /**
     * Slides the view down by the distance from its top edge to the screen's bottom, then hides it
     * with GONE. For example, a screen height of 2000 and a top of 1500 move it 500px.
     */
    fun animateVideoChatTooltipContainer() {
        val screenHeight = getResources().getDisplayMetrics().heightPixels
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        val startY = location[1]

        this@VideoChatTooltipView.animate().translationY((screenHeight - startY).toFloat())
                .setDuration(500)
                .setInterpolator(LinearInterpolator())
                .withEndAction { this.visibility = View.GONE }
                .start()
    }

    fun setAnimationDestinationView(destinationView: View) {
        this.destinationView = destinationView
    }

    fun setupBodyForTextType(textType: Int) {
        val customText = findViewById<TextView>(R.id.sns_video_chat_tooltip_body_text_view)

        // Type 0 hides the text view but still loads body 1 into it below; unknown codes also fall
        // back to body 1.
        customText.visibility = if (textType == 0) View.GONE else View.VISIBLE

        val textId = when (textType) {
            0 -> R.string.sns_video_chat_tooltip_body_1
            BODY_1 -> R.string.sns_video_chat_tooltip_body_1
            BODY_2 -> R.string.sns_video_chat_tooltip_body_2
            BODY_3 -> R.string.sns_video_chat_tooltip_body_3
            BODY_4 -> R.string.sns_video_chat_tooltip_body_4
            else -> R.string.sns_video_chat_tooltip_body_1 // Default case
        }

        customText.setText(getResources().getString(textId))
    }
}
