package io.wondrous.sns.nextdate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import sns.core.R

/**
 * The viewer's next-date button: a join label, the viewer's place in the queue and a ripple that
 * shows while the viewer waits in the queue.
 */
class NextDateJoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ripple: View
    private val joinLabel: TextView
    private val positionInQueue: TextView

    init {
        View.inflate(context, R.layout.sns_next_date_join_view, this)
        ripple = findViewById(R.id.sns_next_date_join_ripple)
        joinLabel = findViewById(R.id.sns_next_date_join_label)
        positionInQueue = findViewById(R.id.sns_next_date_join_position)
    }

    /**
     * Position 0 means the viewer is not waiting in the queue: the join label shows. Any other
     * position is shown as the viewer's place in the line.
     */
    fun updatePosition(position: Int) {
        if (position > 0) {
            positionInQueue.text = context.getString(R.string.sns_next_date_join_position, position)
            positionInQueue.visibility = View.VISIBLE
            joinLabel.visibility = View.GONE
        } else {
            positionInQueue.visibility = View.GONE
            joinLabel.visibility = View.VISIBLE
        }
    }

    /** Once the viewer has voted the label says so. */
    fun setViewerVotingState(voted: Boolean) {
        isActivated = voted
        joinLabel.setText(if (voted) R.string.sns_next_date_join_voted else R.string.sns_next_date_join_label)
    }

    fun fadeInRipple() {
        ripple.animate().cancel()
        ripple.visibility = View.VISIBLE
        ripple.animate().alpha(1f).setDuration(RIPPLE_FADE_MS).start()
    }

    fun fadeOutRipple() {
        ripple.animate().cancel()
        ripple.animate().alpha(0f).setDuration(RIPPLE_FADE_MS)
            .withEndAction { ripple.visibility = View.GONE }
            .start()
    }

    private companion object {
        const val RIPPLE_FADE_MS = 300L
    }
}
