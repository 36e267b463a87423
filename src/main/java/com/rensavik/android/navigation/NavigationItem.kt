/*
 * Lists the bottom-bar destinations, each pairing a menu id with the activity class it launches
 * and a mutable badge. Enum constants are process-wide singletons, so isActive and navigationBadge
 * act as state shared by every navigation bar.
 */
package com.rensavik.android.navigation

import android.support.design.widget.NavigationBadge

import com.rensavik.android.R
import com.rensavik.android.activity.feeds.FeedPostMomentActivity
import com.rensavik.android.features.home.HomeActivity

/**
 * This class represents navigateable items and information about them.
 */
enum class NavigationItem(
    val menuItemId: Int,
    val classToLaunch: Class<*>,
    var navigationBadge: NavigationBadge = NavigationBadge.NoBadge
) {
    /**
     * HOME shares feed_nav_item with FEED, so fromId resolves that id to FEED and never returns
     * HOME.
     */
    HOME(
        R.id.feed_nav_item,
        HomeActivity::class.java
    ),
    FEED(R.id.feed_nav_item, HomeActivity::class.java),
    DISCOVER(
        R.id.discover_nav_item,
        HomeActivity::class.java
    ),
    INBOX(
        R.id.inbox_nav_item,
        HomeActivity::class.java
    ),
    MY_PROFILE(
        R.id.profile_nav_item,
        HomeActivity::class.java
    ),
    POST_MOMENT(
        R.id.moment_nav_item,
        FeedPostMomentActivity::class.java
    );

    /**
     * Setting true clears isActive on every other tab item, so at most one of FEED, DISCOVER,
     * INBOX and MY_PROFILE is active. For example, activating INBOX resets FEED, DISCOVER and
     * MY_PROFILE. The nested false writes do not cascade further, and HOME and POST_MOMENT are
     * never cleared by this setter.
     */
    var isActive: Boolean = false
        set(value) {
            field = value
            if (value) {
                // Deactivate opositte items
                NavigationItem.values().asSequence()
                    .filter {
                        it != this && it in listOf(
                            FEED,
                            DISCOVER,
                            INBOX,
                            MY_PROFILE
                        )
                    }
                    .forEach { it.isActive = false }
            }
        }

    val isNotActive
        get() = !isActive

    companion object {
        /**
         * The branches are checked in order. An id outside the five listed ones throws
         * IllegalArgumentException, which the bottom bar's listener catches.
         */
        fun fromId(id: Int): NavigationItem = when (id) {
            DISCOVER.menuItemId -> DISCOVER
            FEED.menuItemId -> FEED
            INBOX.menuItemId -> INBOX
            POST_MOMENT.menuItemId -> POST_MOMENT
            MY_PROFILE.menuItemId -> MY_PROFILE
            else -> throw IllegalArgumentException("Unknown navigation item id $id")
        }
    }
}
