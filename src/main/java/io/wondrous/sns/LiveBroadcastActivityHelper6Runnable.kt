/*
 * Two Runnables that change broadcast UI when run: one for the next-game contestant face, one for
 * chat and polls visibility.
 */
package io.wondrous.sns

import android.view.View

class LiveBroadcastActivityHelper6Runnable(private val broadcastFragment: BroadcastFragment, private val isNextGameContestant: Boolean) :
    Runnable {
    override fun run() {
        broadcastFragment.showOrHideNextGameContestantFace(isNextGameContestant.not())
    }
}

/**
 * Hides or shows the chat and the polls view of the activity helper.
 */
class ChatVisibilityRunnable(private val helper: LiveBroadcastActivityHelper, private val hideChat: Boolean) :
    Runnable {
    override fun run() {
        // When hidden, chat is made INVISIBLE rather than GONE, and a null chat fragment or polls
        // view is skipped.
        helper.mChatFragment?.toggleChatVisibility(if (hideChat) View.INVISIBLE else View.VISIBLE)
        helper.mPollsView?.changeVisibilityBaseOnState(hideChat.not())
    }
}
