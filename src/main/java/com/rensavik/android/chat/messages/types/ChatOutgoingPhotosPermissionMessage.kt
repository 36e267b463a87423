/*
 * Permissions bubble whose permission layout is the click target and which reports no message
 * container.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import com.rensavik.android.R

class ChatOutgoingPhotosPermissionMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_permission_outgoing) {
    override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatOutgoingPermissionLayout)
    override val chatMessageContainer: View?
        get() = null
}
