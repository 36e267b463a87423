/*
 * Referrer that applies the label mapping again after construction, and converts ad screen ids
 * into display labels.
 */
package com.rensavik.android.analytics

class ScreenReferrer(referrer: String) : Referrer(referrer) {
    init {
        mapReferrerName()
    }

    companion object {
        /**
         * Unknown ids pass through. Some outputs are Referrer labels, so "profile" becomes "My
         * Profile", which a ScreenReferrer then stores as "profile_cta".
         */
        fun mapAdScreenToPremium(screen: String): String {
            return when (screen) {
                "social_profile" -> "Social profile"
                "timeline" -> "Feed"
                "favorites" -> "Favorites"
                "explore" -> "Explore"
                "who_checked_me_out" -> "Who checked me out"
                "nearby" -> "Nearby"
                "followers_index" -> "Followers index"
                "profile" -> "My Profile"
                "fans" -> "Followers"
                "inbox" -> "Inbox"
                "discover" -> "Discover"
                "suggested_guys" -> "The Putman Feature"
                "new_guys" -> "New guys"
                "mutuals" -> "Matches"
                else -> screen
            }
        }
    }
}
