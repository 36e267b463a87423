/*
 * Closed set of member list kinds, each mapping to a members/ path plus optional query pairs
 * handed on to MemberListType. For example, Followers(42) gives members/42/followers, and
 * Location(1.5, 2.0, null, null) gives members/explore with lat=1.5 and lng=2.0.
 */
package com.rensavik.android.discover.guys.grid

sealed class GuysMemberList(
    affix: String,
    vararg queryList: Pair<String, String>,
) : MemberListType("members/$affix", *queryList) {

    object Nearby : GuysMemberList("near")

    /**
     * Only latitude and longitude reach the query, while locationName and locationZoom travel with
     * the object.
     */
    class Location(
        val latitude: Double,
        val longitude: Double,
        val locationName: String?,
        val locationZoom: Float?,
    ) : GuysMemberList(
        "explore",
        "lat" to latitude.toString(),
        "lng" to longitude.toString(),
    )

    class Followers(val id: Long) : GuysMemberList("$id/followers")

    class Favourites(val id: Long) : GuysMemberList("$id/favourites")

    object NewGuys : GuysMemberList("recent")

    object ViewedMe : GuysMemberList("viewed_me")

    object Suggested : GuysMemberList("recommendations")

    object Recommended : GuysMemberList("recommendations")

    class Matches(val id: Long) : GuysMemberList("$id/matches")

    class UsernameSearch(val username: String) : GuysMemberList(
        "search",
        "username" to username,
    )

    class HashtagSearch(val hashtags: String) : GuysMemberList(
        "search",
        "hashtags" to hashtags,
    )
}
