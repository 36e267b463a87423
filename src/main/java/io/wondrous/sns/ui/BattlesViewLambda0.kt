/*
 * Deferred UI action chosen by classId: 0 hides the BattlesView alert text, and any other value
 * pushes true into the ChatMessagesFragment view model's chat-tip subject.
 */
package io.wondrous.sns.ui

import android.view.View

import io.wondrous.sns.chat.ui.views.SnsAnimatingGiftMessagesView

class BattlesViewLambda0(
    private val listener: SnsAnimatingGiftMessagesView.onGiftMessageClickedListener,
    private val classId: Int
) : Runnable {
    override fun run() {
        when (this.classId) {
            0 -> {
                (listener as BattlesView).alertTextView.visibility = View.GONE
            }
            else -> {
                listener as ChatMessagesFragment
                // A run after the fragment is detached or while it is being removed does nothing.
                if (listener.isAdded && !listener.isRemoving) {
                    listener.mViewModel.mOnGetChatTipSubject.onNext(true)
                }
            }
        }
    }
}
