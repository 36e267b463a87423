/*
 * Holds one user id paired with whether that user is followed.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.data.model.userids.TmgUserId

data class LiveFeedSuggestionFollowEvent(
    @TmgUserId val userId: String,
    val isFollowed: Boolean
)
