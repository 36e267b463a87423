package android.support.design.widget

/**
 * What a bottom-bar item shows on top of its icon.
 */
sealed class NavigationBadge {
    /** Nothing. */
    object NoBadge : NavigationBadge()

    /** A small dot meaning "something unread". */
    object UnreadDotBadge : NavigationBadge()

    companion object {
        /** A dot while the inbox has unread chats. */
        @JvmStatic
        fun fromChatInboxUnreadCount(unreadCount: Int): NavigationBadge =
            if (unreadCount > 0) UnreadDotBadge else NoBadge
    }
}
