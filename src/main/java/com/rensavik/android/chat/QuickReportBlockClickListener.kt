/*
 * Click listener that asks the chat fragment to show its block confirmation dialog, whose yes
 * button reports the member.
 */
package com.rensavik.android.chat

import android.view.View

import com.rensavik.android.models.net.conversation.ConversationMessages

/** Block the member you are reporting. */
internal class QuickReportBlockClickListener(
        private val member: ConversationMessages.Member,
        private val fragment: ChatFragment
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.blockMember()
    }
}
