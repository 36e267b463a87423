/*
 * Turns an inbox unread count into a NavigationBadge. If there is a navigation view, the badge is
 * set on its INBOX item with the given animate flag; if not, it is stored on NavigationItem.INBOX
 * itself.
 */
@file:JvmName("AppNavigationHostViewKt")

package com.rensavik.android.presentation.shared

import android.support.design.widget.NavigationBadge
import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.navigation.NavigationItem

fun AppNavigationView?.syncInboxNavigationItemBadge(unreadCount: Int, animate: Boolean) {
    val badge = NavigationBadge.fromChatInboxUnreadCount(unreadCount)

    if (this == null) {
        NavigationItem.INBOX.navigationBadge = badge
    }
    else {
        setItemBadge(NavigationItem.INBOX, badge, animate)
    }
}
