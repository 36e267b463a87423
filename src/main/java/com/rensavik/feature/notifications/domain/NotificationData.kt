package com.rensavik.feature.notifications.domain

import com.rensavik.feature.notifications.data.NotificationProfile
import android.net.Uri
import com.rensavik.feature.notifications.data.NotificationMessage

/**
 * Each subclass keeps its own id; the base only receives it as a constructor parameter and stores
 * nothing.
 */
sealed class NotificationData(
    id: String,
    open val action: String,
    open val member: Long,
    open val title: String?
) {
    /**
     * Call and BuzzMessage set this to false; every other kind keeps true.
     */
    open val summarize: Boolean = true

    /**
     * Call overrides member and title, so reading them returns its own constructor arguments; the
     * profile name and id passed up only reach the base class's own fields.
     */
    data class Call(
        val id: String,
        override val action: String,
        val profile: NotificationProfile?,
        override val member: Long,
        override val title: String,
        val message: String,
    ) : NotificationData(
        id = id,
        action = action,
        title = profile?.name ?: title,
        member = profile?.id ?: member
    ) {
        override val summarize = false
    }

    data class Generic(
        val id: String,
        override val action: String,
        override val member: Long,
        override val title: String,
        val message: String,
        val unread: Int,
    ) : NotificationData(id = id, action = action, member = member, title = title)

    /**
     * member is not overridden here, so it always equals profile.id.
     */
    data class BuzzMessage(
        val id: String,
        override val action: String,
        override val title: String,
        val profile: NotificationProfile,
        val message: String,
    ) : NotificationData(id, action, profile.id, title) {
        override val summarize = false
    }

    /**
     * Each Profile kind gets its member from profile.id and its title from profile.name; message
     * is passed up but not stored by this class.
     */
    sealed class Profile(
        id: String,
        override val action: String,
        open val profile: NotificationProfile,
        message: String,
    ) : NotificationData(id, action, profile.id, profile.name) {
        data class TextMessage(
            val id: String,
            override val action: String,
            override val profile: NotificationProfile,
            val message: String,
        ) : Profile(
            id = id,
            action = action,
            profile = profile,
            message = message
        )

        /**
         * Only this kind carries a preview string alongside the message.
         */
        data class MediaMessage(
            val id: String,
            override val action: String,
            override val profile: NotificationProfile,
            val message: String,
            val preview: String,
        ) : Profile(
            id = id,
            action = action,
            profile = profile,
            message = message
        )

        data class Activity(
            val id: String,
            override val action: String,
            override val profile: NotificationProfile,
            val message: String,
        ) : Profile(
            id = id,
            action = action,
            profile = profile,
            message = message
        )
    }
}

/**
 * Turns a message's action into a path; with no action the result is an empty string.
 */
fun NotificationMessage.toDataAction(): String {
    // Copied into locals so that action can be rewritten without touching the message itself.
    var action = action
    val member = member

    if (action != null) {
        var uri = Uri.parse(action)
        if (uri.isAbsolute && uri.scheme == "hrnt") {
            // Example: "hrnt:/chats" becomes "chats", which is parsed again as a relative path.
            action = action?.replaceFirst("hrnt:/".toRegex(), "")
            uri = Uri.parse(action)
        }

        // Only single-segment paths get the member appended; with member 42, "chats" becomes
        // "/members/42/chat" and "/profile" becomes "/profile/42".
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
