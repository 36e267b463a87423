package com.rensavik.android.utils

/**
 * Holds an ad screen name for each screen so that they are easy to find in one place,
 * and no string literals are used elsewhere.
 */
@Suppress("MemberVisibilityCanPrivate")
object AdScreens {
    /**
     * Each const val is inlined into callers at compile time, so changing a value needs callers
     * recompiled too.
     */
    const val TIMELINE = "timeline"
    const val DISCOVER = "discover"
    const val NEARBY = "nearby"
    const val NEW_GUYS = "new_guys"
    const val FANS = "fans"
    const val EXPLORE = "explore"
    const val INBOX = "inbox"
    const val FAVORITES = "favorites"
    const val MUTUALS = "mutuals"
    const val VIEWED_ME = "viewed_me"
    const val PROFILE = "profile"
    const val NOTIFICATIONS = "notifications"
    const val DISCOVER_STORIES = "discover_stories"
    const val DISCOVER_EVENTS = "discover_events"
    const val DISCOVER_PLACES = "discover_places"
}
