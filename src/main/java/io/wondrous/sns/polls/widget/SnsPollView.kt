/*
 * Contract for a poll widget that a caller sets up once, keeps updating with fresh poll data,
 * finishes with a winning animation, and resets before reuse.
 */
package io.wondrous.sns.polls.widget

import android.content.Context
import io.wondrous.sns.data.model.polls.Poll

interface SnsPollView {
    fun changeVisibilityBaseOnState(visible: Boolean)
    fun performClickAction(optionIndex: Int)
    fun playWinningAnimation(poll: Poll)
    fun reset()
    fun setup(poll: Poll, isViewer: Boolean, pollTimerDuration: Long, callback: SnsPollWithTimerWidget.VoteCallback): Boolean
    fun showMaxFreeVotesExceededMessage(context: Context)
    fun update(poll: Poll)
}
