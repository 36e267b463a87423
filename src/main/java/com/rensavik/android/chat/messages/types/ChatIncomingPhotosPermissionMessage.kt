/*
 * Incoming photos-permission message. The permission layout's view is the click target, no message
 * container is exposed, and the base class's no-op reply hooks are kept.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import com.rensavik.android.R

class ChatIncomingPhotosPermissionMessage(context: Context) : ChatIncomingMessageContainer(context, null, 0, R.layout.item_chat_permission_incoming) {
    override val chatMessageContainer: View? get() = null
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingPermissionLayout)
}
