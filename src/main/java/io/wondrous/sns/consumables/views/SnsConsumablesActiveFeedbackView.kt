/*
 * Shows an active-consumable banner: a title line plus a countdown run by SnsConsumablesTimerView.
 * The layout id comes from the android:layout styled attribute, defaulting to the left-to-right
 * variant, and is inflated in init. setDuration fixes an absolute end time, so startTimer works
 * out the remaining time when it is called, not when the duration was set.
 */
package io.wondrous.sns.consumables.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import sns.core.R

class SnsConsumablesActiveFeedbackView @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyle: Int = 0): ConstraintLayout(context, attrSet, defStyle) {

    private lateinit var timerView: SnsConsumablesTimerView
    private lateinit var consumableTextView: TextView
    /**
     * Epoch milliseconds; while it is still zero, startTimer clamps the remaining time to zero.
     */
    var endTimeMs: Long = 0
    var consumableTitle: String? = null

    init {
        val attributes = context.obtainStyledAttributes(
            attrSet, R.styleable.SnsConsumablesActiveFeedbackView, defStyle, 0
        )

        val layout = attributes.getResourceId(
            R.styleable.SnsConsumablesActiveFeedbackView_android_layout,
            R.layout.sns_menu_overflow_consumable_action_lr
        )

        // The layout id is read before recycling, because the TypedArray cannot be read after it
        // is recycled.
        attributes.recycle()

        // Gives the layout editor a placeholder, which setTitle applies during the inflation
        // below.
        if (isInEditMode) {
            consumableTitle = "Title"
        }

        inflateLayout(layout)
    }

    /**
     * Rebinds both lateinit child views after every inflation, because after removeAllViews the
     * old references point at removed children.
     */
    fun inflateLayout(layout: Int) {
        View.inflate(context, layout, this)
        timerView = findViewById(R.id.sns_menu_consumable_item_timer)
        consumableTextView = findViewById(R.id.sns_consumable_item_text)
        setTitle(consumableTitle)
    }

    fun setDuration(duration: Long) {
        // Example: a duration of 30000 at a current time of 1000 gives endTimeMs 31000.
        endTimeMs = Calendar.getInstance().timeInMillis + duration
    }

    /**
     * Runs the timer from now until endTimeMs, then calls onTimeEnded. An end time already passed
     * gives a zero-length countdown.
     */
    fun startTimer(onTimeEnded: () -> Unit) {
        val remainingMs = (endTimeMs - Calendar.getInstance().timeInMillis).coerceAtLeast(0)
        timerView.startTimer(remainingMs, onTimeEnded)
    }

    fun setTitle(title: String?) {
        // A null title leaves whatever text is already shown.
        if (title == null) {
            return
        }

        consumableTextView.text = resources.getString(R.string.sns_consumables_time_xp_bonus_active, title)
    }

    fun setViewOrientation(isLeftToRight: Boolean) {
        val layout = if (isLeftToRight) {
            R.layout.sns_menu_overflow_consumable_action_lr
        } else {
            R.layout.sns_menu_overflow_consumable_action_rl
        }
        // Removing the old children detaches the old timer view, which cancels its countdown if it
        // was attached, so startTimer must be called again after this.
        removeAllViews()
        inflateLayout(layout)
    }
}
