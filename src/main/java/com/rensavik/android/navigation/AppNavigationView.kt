/*
 * Contract for a navigation bar: check an item, refresh the profile image and set per-item badges.
 */
package com.rensavik.android.navigation

import android.support.design.widget.NavigationBadge

interface AppNavigationView {
    fun selectNavigationItem(selectedNavigationItem: NavigationItem)
    fun updateProfileImage()
    fun setItemBadge(navigationItem: NavigationItem, badge: NavigationBadge, animate: Boolean)
}
