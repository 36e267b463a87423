/*
 * Sets the verified badge on the chat toolbar's profile thumbnail; when the toolbar or its
 * thumbnail is missing, nothing happens.
 */
package com.rensavik.android.chat

import com.rensavik.android.views.chat.ChatToolbar

internal class BindConversationMemberCallback(
        private val chatToolbar: ChatToolbar?
    ):
    (Boolean) -> Unit {

    override operator fun invoke(hornetBadgeVerified: Boolean) {
        chatToolbar?.profilePhotoThumbnail?.setHornetBadgeVerified(hornetBadgeVerified)
    }
}
