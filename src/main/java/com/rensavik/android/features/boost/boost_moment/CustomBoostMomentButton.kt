/*
 * A FrameLayout button that shows a moment's boost state by changing its background, icon, label
 * and text colour. The init block inflates the layout, finds the text and icon views, then applies
 * the boost_state XML attribute through setBoostState, which callers may invoke again later with a
 * server string.
 */
package com.rensavik.android.features.boost.boost_moment

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R

class CustomBoostMomentButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr){

    /**
     * Nullable because findViewById gives null when the inflated layout lacks the id;
     * setBoostState then leaves that view untouched.
     */
    private val textView: TextView?

    private val iconImageView: ImageView?

    companion object {
        private const val PENDING_STATE = "pending"
        private const val BOOSTED_STATE = "boosted"
    }


    init {
        val view = inflate(context, R.layout.custom_boost_moment_button, this)

        textView = view.findViewById(R.id.boostTextView)

        iconImageView = view.findViewById(R.id.boostIconImageView)

        // The typed array is recycled right after reading. A missing attribute yields null, which
        // selects the default boost look.
        context.obtainStyledAttributes(attrs, R.styleable.CustomBoostMomentButton)
            .run {
                setBoostState(getString(R.styleable.CustomBoostMomentButton_boost_state))
                recycle()
            }
    }

    /**
     * Matching is exact and case-sensitive: "pending" and "boosted" each get their own look, while
     * null, "unknown" or "Boosted" all fall through to the plain boost style.
     */
    fun setBoostState(state: String?) {
        val isPendingState = state == PENDING_STATE

        when {
            isPendingState -> {
                setBackgroundResource(R.drawable.bg_boost_moment_pending)
                iconImageView?.setImageResource(R.drawable.ic_boost_black)
                textView?.run {
                    setText(R.string.pending)
                    setTextColor(Color.BLACK)
                }
            }
            state == BOOSTED_STATE -> {
                setBackgroundResource(R.drawable.bg_boost_moment_boosted)
                iconImageView?.setImageResource(R.drawable.ic_purchase_bolt_flat)
                textView?.run {
                    setText(R.string.boosted)
                    setTextColor(Color.WHITE)
                }
            }
            else -> {
                setBackgroundResource(R.drawable.bg_boost_moment_boost)
                iconImageView?.setImageResource(R.drawable.ic_boost_black)
                textView?.run {
                    setText(R.string.boost)
                    setTextColor(Color.BLACK)
                }
            }
        }

        // Asks for a redraw after the visuals change; postInvalidate may be called from any
        // thread.
        postInvalidate()
    }
}
