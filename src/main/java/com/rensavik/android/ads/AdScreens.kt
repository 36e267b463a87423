/*
 * Holds screen name strings as compile-time constants, so they can be used in annotations and when
 * branches. Some values do not match their constant names (VIEWED_ME is "who_checked_me_out",
 * SUGGESTED is "suggested_guys"), so match on the string value.
 */
package com.rensavik.android.ads

object AdScreens {
    const val CHAT = "chat"
    const val INBOX = "inbox"
    const val PROFILE = "profile"
    const val NEARBY = "nearby"
    const val EXPLORE = "explore"
    const val FEED = "feed"
    const val FAVORITES = "favorites"
    const val SOCIAL_PROFILE = "social_profile"
    const val NOTIFICATIONS = "notifications"
    const val DISCOVER = "discover"
    const val DISCOVER_EVENTS = "discover_events"
    const val DISCOVER_STORIES = "discover_stories"
    const val DISCOVER_PLACES = "discover_places"
    const val TIMELINE = "timeline"
    const val STORY = "story"
    const val VIEWED_ME = "who_checked_me_out"
    const val FANS = "fans"
    const val FOLLOWERS_INDEX = "followers_index"
    const val MUTUALS = "mutuals"
    const val SUGGESTED = "suggested_guys"
    const val NEW_GUYS = "new_guys"
}
