/*
 * Holds app-wide feature switches and routes a few navigation choices through them. The var flags
 * can be changed at runtime, while the val flags are fixed. getHomeActivity picks the launch class
 * from a constant switch. navigateToNewChat opens chat in place only when the new-chat flag is on
 * and the context implements the home view contract; otherwise it runs the caller's fallback
 * lambda.
 */
package com.rensavik.android.features

import android.content.Context

import com.rensavik.android.features.home.HomeContracts
import com.rensavik.android.navigation.NavigationItem

object FeatureToggle {

    var isNewAdConfigFallBackHashesEnabled: Boolean = true

    var isNewChatFragmentEnabled: Boolean = false


    var legacyNavigateToItem: NavigationItem? = null

    /**
     * Only the five listed items count as implemented, and any other item returns false.
     */
    fun isNavigationItemImplemented(item: NavigationItem): Boolean {
        return when (item) {
            NavigationItem.HOME, NavigationItem.FEED, NavigationItem.DISCOVER, NavigationItem.INBOX, NavigationItem.MY_PROFILE -> true

            else -> false
        }
    }

    val isGoogleAttributionEnabled: Boolean = true

    /**
     * Selects whether [getHomeActivity] launches the HOME or the FEED item.
     */
    val isNewHomeEanbled = true

    fun getHomeActivity(): Class<out Any> {
        return when (isNewHomeEanbled) {
            true -> {
                NavigationItem.HOME.classToLaunch
            }

            false -> {
                NavigationItem.FEED.classToLaunch
            }

        }
    }

    // Opens the chat in place when the host supports it, otherwise runs the legacy navigation.
    fun navigateToNewChat(
        activity: Context?,
        memberId: Long,
        executeLegacyNavigation: () -> Unit,
    ) {

        // Both branches can end in the legacy callback, so callers must always pass a working
        // fallback.
        when (isNewChatFragmentEnabled) {

            true -> {
                // A null context fails this type check and falls through to the legacy navigation.
                if (activity is HomeContracts.View) {
                    activity.navigateToChat(memberId)
                } else executeLegacyNavigation()
            }

            else -> executeLegacyNavigation()

        }
    }

    val isHomeFabEnabled: Boolean = false

    val isChatHubBannerFeatureEnabled: Boolean = false
}
