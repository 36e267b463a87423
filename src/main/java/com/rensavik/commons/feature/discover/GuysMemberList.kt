/*
 * Sealed set of member-list kinds, each passing "members/" plus a path segment and a query map to
 * MemberListType. Subclasses reach the private primary constructor through the vararg one, which
 * builds the map from pairs. With no pairs the map is empty.
 */
package com.rensavik.commons.feature.discover

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class GuysMemberList private constructor(
    private val affix: String,
    override val queries: Map<String, String>,
) : MemberListType("members/$affix", queries) {
    /**
     * Lets subclasses write query pairs inline, and a duplicate key keeps its last value, as toMap
     * does.
     */
    private constructor(path: String, vararg queryList: Pair<String, String>) : this(
        path,
        queryList.toMap(),
    )

    @Parcelize
    object Recommended : GuysMemberList(path = "recommendations")

    @Parcelize
    object Nearby : GuysMemberList(path = "near")

    @Parcelize
    object NewGuys : GuysMemberList(path = "recent")

    @Parcelize
    class Travel(val latitude: Double, val longitude: Double, val isUpdate: Boolean) :
        GuysMemberList(path = "near") {
        // Equality only considers the coordinates, not the update flag.
        override fun equals(other: Any?): Boolean {
            // Null or any non-Travel value fails the safe cast and compares unequal.
            val travel = other as? Travel ?: return false
            return travel.latitude == latitude && travel.longitude == longitude
        }
    }

    @Parcelize
    object ViewedMe : GuysMemberList(path = "viewed_me")

    @Parcelize
    class Favourites(val id: Long) : GuysMemberList(path = "$id/favourites")

    @Parcelize
    class Matches(val id: Long) : GuysMemberList(path = "$id/matches")

    /**
     * Sends "members/explore" with lat and lng as strings, so latitude 59.9 becomes "59.9". The
     * name and zoom stay out of the queries.
     */
    @Parcelize
    class Location(
        val latitude: Double,
        val longitude: Double,
        val locationName: String?,
        val locationZoom: Float?,
    ) : GuysMemberList(path = "explore", "lat" to "$latitude", "lng" to "$longitude")

    /**
     * Both searches share "members/search" and differ only in their query key.
     */
    @Parcelize
    class UsernameSearch(val username: String) : GuysMemberList(path = "search", Pair("username", username))

    @Parcelize
    class HashtagSearch(val hashtags: String) : GuysMemberList(path = "search", Pair("hashtags", hashtags))

    @Parcelize
    object Suggested : GuysMemberList(path = "recommendations")

    @Parcelize
    object Blocked : GuysMemberList(path = "recommendations")

    @Parcelize
    class Followers(val id: Long) : GuysMemberList(path = "$id/followers")
}
