/*
 * Click listener that closes the fragment's quick report card, which also records the member as
 * approved and scrolls back to position 0.
 */
package com.rensavik.android.chat

import android.view.View

import com.rensavik.android.models.net.conversation.ConversationMessages

/** Close the quick report card. */
internal class QuickReportCloseClickListener(
        private val member: ConversationMessages.Member,
        private val fragment: ChatFragment
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.closeQuickReportCard()
    }
}
