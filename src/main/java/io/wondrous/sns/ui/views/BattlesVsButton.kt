/*
 * Wraps an image button and a badge label in a frame so callers can show a capped count badge and
 * swap the button icon between a waiting state and a normal state. The layout is inflated in the
 * constructor, so both child views exist before either setter runs.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import sns.battles.res.R

class BattlesVsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val vsButton: ImageButton
    private val badgeCount: TextView

    init {
        View.inflate(context, R.layout.sns_battles_vs_btn, this)
        vsButton = findViewById(R.id.sns_battles_vs_button)
        badgeCount = findViewById(sns.core.R.id.sns_battles_badge)
    }

    fun setBadgeCount(count: Int) {
        badgeCount.run {
            // Counts from 1 to 9 show as digits. Any count of 10 or more shows "9+". Zero or a
            // negative count clears the text and removes the badge from layout. For example, 12
            // shows "9+" and 0 hides the badge.
            when (count) {
                in 1..9 -> {
                    text = count.toString()
                    visibility = View.VISIBLE
                }
                in 10..Int.MAX_VALUE -> {
                    text = "9+"
                    visibility = View.VISIBLE
                }
                else -> {
                    text = null
                    visibility = View.GONE
                }
            }
        }
    }

    fun setWaitingIndicator(isWaiting: Boolean) {
        vsButton.apply {
            if (isWaiting) setImageResource(R.drawable.sns_ic_battles_vs_waiting)
            else setImageResource(R.drawable.sns_ic_battles_vs)
        }
    }
}
