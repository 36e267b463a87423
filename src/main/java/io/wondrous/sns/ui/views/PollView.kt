/*
 * Hosts a timed poll widget and forwards every poll operation to it. The widget is inflated from a
 * view stub the first time setup is called. Until then pollWithTimer is null, so every forwarded
 * call does nothing. setup also moves a guideline so the poll gets one bottom offset for viewers
 * and another for streamers.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.polls.widget.SnsPollView
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class PollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    SnsPollView {

    private val pollWithTimerGuideline: Guideline?

    var pollWithTimer: SnsPollView? = null

    init {
        inflate(true, R.layout.sns_polls_view)

        pollWithTimerGuideline = findViewById(R.id.sns_poll_with_timer_top_guideline)
    }

    override fun changeVisibilityBaseOnState(state: Boolean) {
        pollWithTimer?.changeVisibilityBaseOnState(state)
    }

    override fun performClickAction(index: Int) {
        pollWithTimer?.performClickAction(index)
    }

    override fun playWinningAnimation(poll: Poll) {
        pollWithTimer?.playWinningAnimation(poll)
    }

    override fun reset() {
        pollWithTimer?.reset()
    }

    override fun setup(poll: Poll, isViewer: Boolean, timeout: Long, callback: SnsPollWithTimerWidget.VoteCallback): Boolean {

        // The guideline is nullable, so a layout without it skips the offset change. guideEnd is a
        // distance from the parent's end edge, and reassigning layoutParams applies the new value.
        pollWithTimerGuideline?.also { guideline ->
            val dimenRes = if (isViewer) {
                R.dimen.sns_poll_bottom_margin_viewer
            } else {
                R.dimen.sns_poll_bottom_margin_streamer
            }
            guideline.layoutParams = (guideline.layoutParams as ConstraintLayout.LayoutParams).apply {
                guideEnd = resources.getDimension(dimenRes).toInt()
            }
        }

        // Clears any state left from an earlier poll before the widget is reused. On the first
        // call nothing has been inflated yet, so this does nothing.
        pollWithTimer?.reset()

        // After a ViewStub inflates it leaves the hierarchy, so this guard inflates it only once
        // and keeps the same widget afterwards.
        if (pollWithTimer == null) {
            pollWithTimer = (findViewById<ViewStub>(R.id.sns_poll_with_timer_stub)).inflate() as SnsPollView
        }

        // Returns false only when no widget is present.
        return pollWithTimer?.setup(poll, isViewer, timeout, callback) ?: false
    }

    override fun showMaxFreeVotesExceededMessage(context: Context) {
        pollWithTimer?.showMaxFreeVotesExceededMessage(context)
    }

    override fun update(poll: Poll) {
        pollWithTimer?.update(poll)
    }

}
