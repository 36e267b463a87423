/*
 * Shows a chat-style bubble by inflating a layout that supplies a message TextView and a badge
 * ImageView, then reshaping the bubble after each text change. Setting text registers a layout
 * listener that waits until the text has lines. It then moves the badge to the bottom for
 * multi-line text and rounds every corner except the bottom one on the starting side. Color and
 * corner changes reach into the background, which must be a StateListDrawable whose children are
 * GradientDrawables. mutate() keeps those edits off drawables shared with other views.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import java.util.Locale
import sns.common.ui.R

class MessageBubbleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Resolved lazily on first use, which comes after init has inflated the layout into this view.
     */
    val message: TextView by lazy { findViewById<TextView>(R.id.sns_inbox_message) }
    val badge: ImageView by lazy { findViewById<ImageView>(R.id.sns_inbox_message_badge) }
    private var isExpanded: Boolean = false

    init {
        View.inflate(context, R.layout.sns_message_bubble, this)
    }

    private fun setText(text: CharSequence) {
        message.setText(text)
        // Each call adds its own listener. It stays registered through layouts that report zero
        // lines and removes itself after the first layout with text.
        message.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Wait until the text has been laid out before adjusting the badge and corners
                if (message.getLineCount() == 0) {
                    return
                }
                val lp = badge.getLayoutParams() as LinearLayout.LayoutParams
                // Two or more lines pin the badge to the bottom edge, and a single line centers
                // it.
                lp.gravity = if (message.getLineCount() > 1) {
                    Gravity.BOTTOM
                } else {
                    Gravity.CENTER_VERTICAL
                }
                badge.setLayoutParams(lp)
                // The direction comes from the default locale, not from this view's own layout
                // direction.
                val direction: Int = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                val radius: Float = if (message.getLineCount() > 1) {
                    context.getResources().getDimension(R.dimen.sns_message_bubble_multi_line_radius)
                } else {
                    context.getResources().getDimension(R.dimen.sns_message_bubble_single_line_radius)
                }

                // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left in that order. So LTR squares the bottom-left corner and RTL squares
                // the bottom-right one.
                if (direction == View.LAYOUT_DIRECTION_LTR) {
                    modifyCornerRadius(floatArrayOf(
                            radius, radius,
                            radius, radius,
                            radius, radius,
                            0F, 0F
                    ))
                } else {
                    modifyCornerRadius(floatArrayOf(
                            radius, radius,
                            radius, radius,
                            0F, 0F,
                            radius, radius
                    ))
                }
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun modifyBackgroundColors(@ColorInt backgroundColor: Int, @ColorInt pressedBackgroundColor: Int) {
        background?.let {
            // The casts throw ClassCastException if the background is not a StateListDrawable with
            // GradientDrawable children. A null background makes this a no-op.
            val drawable = it.mutate() as StateListDrawable
            drawable.getConstantState().let {
                val states = it as DrawableContainer.DrawableContainerState
                var counter = 0
                // counter tracks the slot index with null slots included. So the first slot (index
                // 0) gets the pressed color and every later non-null child gets the normal one.
                states.children.forEach {
                    counter += 1
                    if (it != null) {
                        if (counter == 1) {
                            (it.mutate() as GradientDrawable).setColor(pressedBackgroundColor)
                        } else {
                            (it.mutate() as GradientDrawable).setColor(backgroundColor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same eight radii to every non-null state child, so all states share one shape.
     */
    fun modifyCornerRadius(radius: FloatArray) {
        background?.let { drawable ->
            (drawable.mutate() as StateListDrawable).let { drawable ->
                (drawable.getConstantState() as DrawableContainer.DrawableContainerState).let { states ->
                    states.children.forEach {
                        if (it != null) {
                            (it.mutate() as GradientDrawable).setCornerRadii(radius)
                        }
                    }
                }
            }
        }
    }

    /**
     * Overloads View.setBackground by parameter type. The color resource is resolved for both
     * arguments, so the pressed and normal states end up with the same color.
     */
    fun setBackground(@ColorRes color: Int) {
        modifyBackgroundColors(ContextCompat.getColor(context, color), ContextCompat.getColor(context, color))
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        modifyBackgroundColors(color, color)
    }

    fun setMessage(@StringRes text: Int) {
        context.getString(text).let { setText(it) }
    }

    fun setMessage(text: CharSequence) {
        setText(text)
    }

    /**
     * Resource 0 clears the image and hides the badge with GONE, so it takes no space. Any other
     * id shows it.
     */
    fun setBadge(@DrawableRes resId: Int) {
        when (resId) {
            0 -> {
                with(badge) {
                    setImageResource(resId)
                    visibility = View.GONE
                }
            }
            else -> {
                with(badge) {
                    setImageResource(resId)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        // Collapsed text is capped at two lines, and expanded text has no practical cap.
        message.setMaxLines(if (this.isExpanded) Int.MAX_VALUE else 2)
    }
}
