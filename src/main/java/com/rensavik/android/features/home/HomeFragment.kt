package com.rensavik.android.features.home

import androidx.annotation.LayoutRes
import com.rensavik.android.core.BaseFragment

/**
 * Base of the fragments shown as tabs of the home screen. They reach the hosting home screen
 * through homeActivity, which is null while detached or when hosted elsewhere.
 */
abstract class HomeFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId), HomeNavigationInboxBadgeUpdateInterface {

    val homeActivity: HomeContracts.View?
        get() = activity as? HomeContracts.View

    /**
     * The badge lives on the home screen's bottom navigation.
     */
    override fun syncInboxNavigationItemBadge(unreadCount: Int, animate: Boolean) {
        val home = homeActivity
        if (home != null) {
            home.syncInboxNavigationItemBadge(unreadCount, animate)
        } else {
            super.syncInboxNavigationItemBadge(unreadCount, animate)
        }
    }
}
