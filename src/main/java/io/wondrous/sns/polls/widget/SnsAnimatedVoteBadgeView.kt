/*
 * Shows a badge whose layout, left or right, comes from the snsAlignment attribute; it is inflated
 * once and added as the only child. clear() cancels any pending fadeOutRunnable and resets the
 * badge to hidden, full alpha and no offset. Because that runnable itself calls clear(), posting
 * it later hides the badge with the same reset. The one-argument constructor passes null attrs, so
 * the default alignment applies.
 */
package io.wondrous.sns.polls.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import sns.core.R

class SnsAnimatedVoteBadgeView : ConstraintLayout {

    /**
     * index is the integer stored in the snsAlignment attribute, and map turns it back into the
     * enum.
     */
    enum class Alignment(val index: Int, @LayoutRes val layoutRes: Int) {
        LEFT(0, R.layout.sns_polls_vote_badge_left),
        RIGHT(1, R.layout.sns_polls_vote_badge_right);
        companion object {
            val map: Map<Int, Alignment> = values().associateBy { it.index }
        }
    }
    enum class State {
        ONSCREEN, OFFSCREEN
    }

    private val multiplierView: TextView
    private val fadeOutRunnable = Runnable { clear() }
    private val badge: ViewGroup

    constructor(context: Context): this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        State.ONSCREEN
        val inflater = LayoutInflater.from(context)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnsAnimatedVoteBadgeView, defStyleAttr, 0)
        val alignmentValue = typedArray.getInt(R.styleable.SnsAnimatedVoteBadgeView_snsAlignment, 0)
        // A missing attribute defaults to 0, which is LEFT. Any value other than 0 or 1 makes
        // getValue throw NoSuchElementException.
        val alignment = Alignment.map.getValue(alignmentValue)
        typedArray.recycle()

        // Passing this as the parent lets the layout's root params be built for this
        // ConstraintLayout; addView then attaches it.
        badge = inflater.inflate(alignment.layoutRes, this, false) as ViewGroup
        addView(badge)
        multiplierView = badge.findViewById(R.id.sns_poll_multiplier_text)

        // A newly built view therefore starts hidden and reset.
        clear()
    }

    fun clear() {
        // Drops any queued fade-out so it cannot fire again after this reset.
        removeCallbacks(fadeOutRunnable)
        badge.run {
            clearAnimation()
            alpha = 1f
            // INVISIBLE hides the badge but keeps its space in the layout. Alpha and translationY
            // are restored so a later show starts from rest.
            visibility = INVISIBLE
            translationY = 0f
        }
        State.ONSCREEN
        multiplierView.run {
            visibility = INVISIBLE
        }
    }

    companion object {
    }
}
