package com.rensavik.android.features.home

import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.presentation.shared.syncInboxNavigationItemBadge

/**
 * Screens that show the inbox unread count on the bottom navigation. A screen without a
 * navigation view of its own keeps the badge on NavigationItem.INBOX, so the next navigation
 * view that is built shows it.
 */
interface HomeNavigationInboxBadgeUpdateInterface {
    fun syncInboxNavigationItemBadge(unreadCount: Int, animate: Boolean) {
        (null as AppNavigationView?).syncInboxNavigationItemBadge(unreadCount, animate)
    }
}
