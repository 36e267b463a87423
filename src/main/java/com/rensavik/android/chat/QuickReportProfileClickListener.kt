/*
 * Click listener that opens the profile viewer for the chat's member through the fragment's
 * router, passing the fragment's memberId as the profile, the single-member list and the final id
 * argument.
 */
package com.rensavik.android.chat

import android.view.View

import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.conversation.ConversationMessages

/** Open the member's profile. */
internal class QuickReportProfileClickListener(
        private val member: ConversationMessages.Member,
        private val fragment: ChatFragment
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.router.openProfileViewer(fragment.memberId, false, null, MemberListId.Single(fragment.memberId), 0, fragment.memberId)
    }
}
