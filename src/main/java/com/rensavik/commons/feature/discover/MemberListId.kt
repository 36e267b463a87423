/*
 * Names which list of members a screen shows, as a sealed hierarchy: object cases for fixed lists,
 * and data classes carrying the member id, query, location or grid string that keys a list. Each
 * case is @Parcelize over AutoParcelable, so it can go into a Bundle and be read back as the same
 * case, and a `when` over it can be exhaustive.
 */
package com.rensavik.commons.feature.discover

import android.annotation.SuppressLint
import com.rensavik.commons.base.AutoParcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Deprecated("")
sealed class MemberListId : AutoParcelable() {

    @Parcelize
    data class Single(
        val memberId: Long,
    ) : MemberListId()

    @Parcelize
    data class ExploreLocation(
        val latitude: Double,
        val longitude: Double,
        val locationName: String?,
        val locationZoom: Float?,
    ) : MemberListId()

    @Parcelize
    data object Nearby : MemberListId() {
        override fun toString() = "Nearby"
    }

    @Parcelize
    data object FollowCandidates : MemberListId() {
        override fun toString() = "FollowCandidates"
    }

    @Parcelize
    data object NewGuys : MemberListId() {
        override fun toString() = "NewGuys"
    }

    @Parcelize
    data object SuggestedGuys : MemberListId() {
        /**
         * The label is "Suggested", not the object's name, so text built from toString differs
         * from the case name.
         */
        override fun toString() = "Suggested"
    }

    @Parcelize
    data class EventMembers(
        val eventId: String,
    ) : MemberListId()

    @Parcelize
    data class PlaceMembers(
        val placeId: String,
    ) : MemberListId()

    @Parcelize
    data class StoryMembers(
        val storyId: String,
    ) : MemberListId()

    @Parcelize
    data class UserVideoMembers(
        val userVideoId: String,
    ) : MemberListId()

    @Parcelize
    data class ActivityMembers(
        val activityId: String,
    ) : MemberListId()

    @Parcelize
    data class MemberFollowers(
        val memberId: String,
    ) : MemberListId()

    @Parcelize
    data class Following(
        val memberId: Long,
    ) : MemberListId() {
        /**
         * Following, Followers and Matches return fixed labels, so memberId never shows in
         * toString, though equals and hashCode still compare it.
         */
        override fun toString() = "FollowedByMe"
    }

    @Parcelize
    data class Followers(
        val memberId: Long,
    ) : MemberListId() {
        override fun toString() = "MyFollowers"
    }

    @Parcelize
    data class Matches(
        val memberId: Long,
    ) : MemberListId() {
        override fun toString() = "MyMatches"
    }

    @Parcelize
    data class SearchUsernameQuery(
        val query: String,
    ) : MemberListId()

    @Parcelize
    data class SearchHashtagsQuery(
        val query: String,
    ) : MemberListId()

    /**
     * Unlike the other object cases, Inbox is a plain object, so its toString is the default
     * class-name-and-hash form rather than a fixed label.
     */
    @Parcelize
    object Inbox : MemberListId()

    @Parcelize
    data class DynamicGrid(
        val grid: String,
    ) : MemberListId()

    @Parcelize
    data object WhoCheckedYouOut : MemberListId() {
        override fun toString() = "WhoCheckedYouOut"
    }
}

/**
 * Ids with no branch here fall back to Nearby. Following maps to Favourites, and MemberFollowers
 * reuses Followers after converting its memberId to Long. A user video id 7 becomes
 * VideoLikersList(7), whose path is "userVideos/7/members".
 */
fun MemberListId.getType(): MemberListType {
    return when (this) {
        is MemberListId.NewGuys -> GuysMemberList.NewGuys
        is MemberListId.WhoCheckedYouOut -> GuysMemberList.ViewedMe
        is MemberListId.ExploreLocation -> GuysMemberList.Location(
            latitude = latitude,
            longitude = longitude,
            locationName = locationName,
            locationZoom = locationZoom
        )

        is MemberListId.SearchHashtagsQuery -> GuysMemberList.HashtagSearch(hashtags = query)
        is MemberListId.SearchUsernameQuery -> GuysMemberList.UsernameSearch(username = query)
        is MemberListId.Followers -> GuysMemberList.Followers(id = memberId)
        is MemberListId.Following -> GuysMemberList.Favourites(id = memberId)
        is MemberListId.Matches -> GuysMemberList.Matches(id = memberId)
        is MemberListId.ActivityMembers -> ActivityLikersList(ActivityMemberList(activityId).id)
        is MemberListId.UserVideoMembers -> VideoLikersList(VideoMemberList(userVideoId.toLong()).id)

        is MemberListId.MemberFollowers -> GuysMemberList.Followers(memberId.toLong())

        is MemberListId.DynamicGrid -> DynamicMemberList(grid)
        is MemberListId.SuggestedGuys -> GuysMemberList.Suggested
        else -> GuysMemberList.Nearby
    }
}
