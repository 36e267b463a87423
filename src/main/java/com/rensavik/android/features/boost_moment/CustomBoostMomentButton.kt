/*
 * Renders a boost pill whose background, icon, label and text color follow a state string. The
 * constructor inflates the child layout, keeps the label and icon views, then reads the first
 * attribute of the CustomBoostMomentButton styleable and passes it to setBoostState. Callers can
 * call setBoostState again later to switch the look.
 */
package com.rensavik.android.features.boost_moment

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R

@StabilityInferred(parameters = 0)
class CustomBoostMomentButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val textView: TextView?
    @JvmField
    val iconImageView: ImageView?

    init {
        val view = View.inflate(context, R.layout.custom_boost_moment_button, this);
        textView = view.findViewById(R.id.boostTextView)
        iconImageView = view.findViewById(R.id.boostIconImageView)

        // With no attrs or an unset attribute, getString returns null, which falls through to the
        // default boost look.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomBoostMomentButton)

        val value = styledAttributes.getString(0)
        setBoostState(value)

        // Recycle only after the value is read, because the TypedArray must not be used
        // afterwards.
        styledAttributes.recycle()
    }

    fun setBoostState(state: String?) {
        val isPending = state == "pending"

        val textView = textView
        val iconImageView = iconImageView

        // Only an exact "pending" or "boosted" gets its own look; null, empty or any other string
        // shows the plain boost style.
        when {
            isPending -> {
                setBackgroundResource(R.drawable.bg_boost_moment_pending)
                iconImageView?.setImageResource(R.drawable.ic_boost_black)
                textView?.setText(R.string.pending)
                textView?.setTextColor(Color.BLACK)
            }
            state == "boosted" -> {
                setBackgroundResource(R.drawable.bg_boost_moment_boosted)
                iconImageView?.setImageResource(R.drawable.ic_boost_white)
                textView?.setText(R.string.boosted)
                textView?.setTextColor(Color.WHITE)
            }
            else -> {
                setBackgroundResource(R.drawable.bg_boost_moment_boost)
                iconImageView?.setImageResource(R.drawable.ic_boost_black)
                textView?.setText(R.string.boost)
                textView?.setTextColor(Color.BLACK)
            }
        }

        postInvalidate()
    }
}
