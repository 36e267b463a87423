/*
 * Holds an analytics referrer name and turns known display labels into snake_case keys during
 * construction. Its companion derives a referrer from a discover or grid action path.
 */
package com.rensavik.android.analytics

import java.io.Serializable

open class Referrer(referrer: String) : Serializable {
    /**
     * Starts as the constructor argument and is replaced by its mapped key in init; because it
     * stays mutable, later writes skip the mapping.
     */
    var referrer: String

    init {
        this.referrer = referrer
        mapReferrerName()
    }

    /**
     * Only exact matches change the value, so "Who checked you out" becomes "who_checked_you_out"
     * and unknown labels stay as given. No output equals an input label, so a second call changes
     * nothing.
     */
    fun mapReferrerName() {
        when (referrer) {
            "Photos addPhoto" -> referrer = "photos_addphoto"
            "New guys" -> referrer = "new_guys"
            "Settings" -> referrer = "settings"
            "Photos tapMakePrivate" -> referrer = "photos_tapmakeprivate"
            "Privacy invisible" -> referrer = "privacy_invisible"
            "Sexual role filter" -> referrer = "sexual_role_filter"
            "Grid member cell" -> referrer = "grid_member_cell"
            "Search new guys" -> referrer = "search_new_guys"
            "Relationship filter" -> referrer = "relationship_filter"
            "Looking for filter" -> referrer = "looking_for_filter"
            "Photos tapMakePublic" -> referrer = "photos_tapmakepublic"
            "Who checked you out" -> referrer = "who_checked_you_out"
            "Guys rewarded video" -> referrer = "rewarded_video"
            "Suggested guys" -> referrer = "suggested_guys"
            "My Profile" -> referrer = "profile_cta"
            "Search who checked you out" -> referrer = "search_who_checked_you_out"
            "Ad tapRemove" -> referrer = "ad_tapremove"
            "Only online filter" -> referrer = "only_online_filter"
            "Hook" -> referrer = "hook"
            "Weight filter" -> referrer = "weight_filter"
            "Height filter" -> referrer = "height_filter"
            "Read_receipts" -> referrer = "read_receipts"
        }
    }

    companion object {
        /**
         * The referrer of a discover action path ("/discover/new_guys", "hrnt://discover/...",
         * "/grids/<name>"), like MemberListType.actionToMemberListType: the grid it opens.
         */
        @JvmStatic
        fun actionToReferrer(action: String): Referrer {
            val link = action.removePrefix("hrnt:/")
            return when {
                link.startsWith("/discover/who_checked_you_out") -> Referrer("Who checked you out")
                link.startsWith("/discover/new_guys") -> Referrer("New guys")
                link.startsWith("/discover/recommendations") -> Referrer("Suggested guys")
                // Keeps the grid name up to any query, so "/grids/favorites?sort=1" gives
                // "favorites". Any other path falls back to grid_member_cell.
                link.startsWith("/grids/") -> Referrer(link.removePrefix("/grids/").substringBefore('?'))
                else -> Referrer("Grid member cell")
            }
        }
    }
}
