package com.rensavik.commons.feature.discover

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
            name = locationName,
            zoom = locationZoom
        )

        is MemberListId.SearchHashtagsQuery -> GuysMemberList.HashtagSearch(hashtags = query)
        is MemberListId.SearchUsernameQuery -> GuysMemberList.UsernameSearch(username = query)
        is MemberListId.Followers -> GuysMemberList.Followers(memberId = memberId)
        is MemberListId.Following -> GuysMemberList.Favourites(memberId = memberId)
        is MemberListId.Matches -> GuysMemberList.Matches(memberId = memberId)
        is MemberListId.ActivityMembers -> ActivityLikersList(ActivityMemberList(activityId).id)
        is MemberListId.UserVideoMembers -> VideoLikersList(VideoMemberList(userVideoId.toLong()).id)

        is MemberListId.MemberFollowers -> GuysMemberList.Followers(memberId.toLong())

        is MemberListId.DynamicGrid -> DynamicMemberList(grid)
        is MemberListId.SuggestedGuys -> GuysMemberList.Suggested
        else -> GuysMemberList.Nearby
    }
}
