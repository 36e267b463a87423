/*
 * Applies a sending-disabled state to the given card view. When sending is disabled it fills in
 * the verification text, shows the card and hides the chat bar. Otherwise it hides the card, shows
 * the chat bar and continues the card chain at the quick report step.
 */
package com.rensavik.android.chat

import android.view.View
import android.widget.LinearLayout

import com.rensavik.android.R

/** Set the sending disabled state. */
internal class SendingDisabledStateRunnable(
    private val view: View,
    private val fragment: ChatFragment,
    private val isSendingDisabled: Boolean
): Runnable {

    override fun run() {
        when {
            isSendingDisabled -> {
                fragment.setVerifyCardText(view)
                view.visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.chatBar).visibility = View.GONE
            }
            !isSendingDisabled -> {
                view.visibility = View.GONE
                fragment.requireView().findViewById<LinearLayout>(R.id.chatBar).visibility = View.VISIBLE
                fragment.checkChatCards(ChatFragment.Companion.ChatCard.EMAIL_VERIFICATION)
            }
        }
    }
}
