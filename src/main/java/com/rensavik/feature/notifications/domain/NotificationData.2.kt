package com.rensavik.feature.notifications.domain

import android.net.Uri
import com.rensavik.feature.notifications.data.NotificationMessage

fun NotificationMessage.toDataAction(): String {
    var action = action
    val member = member

    if (action != null) {
        var uri = Uri.parse(action)
        if (uri.isAbsolute && uri.scheme == "hrnt") {
            action = action?.replaceFirst("hrnt:/".toRegex(), "")
            uri = Uri.parse(action)
        }

        // Only single-segment actions get the member appended.
        if (member != null && uri.pathSegments.size == 1) {
            action = if (uri.pathSegments[0] == "chats" || uri.pathSegments[0] == "chat") {
                "/members/$member/chat"
            } else {
                "$action/$member"
            }
        }
    }

    return action ?: ""
}
