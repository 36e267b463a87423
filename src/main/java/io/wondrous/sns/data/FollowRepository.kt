/*
 * Declares follow operations that each return a Single, yielding one value or an error: counts,
 * follow state, follow and unfollow, two paged user lists, and a followers-blast check and send.
 * Every method carries @CheckResult, so lint flags a caller that drops the returned Single without
 * subscribing to it.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Single
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsFollow
import io.wondrous.sns.data.model.SnsFollowCounts
import io.wondrous.sns.data.model.SnsFollowerBlast
import io.wondrous.sns.data.model.SnsUserDetails

interface FollowRepository {

    @CheckResult
    fun getFollowCounts(): Single<SnsFollowCounts>

    /**
     * This method, followUser and unfollowUser are deprecated, so the compiler warns at each call
     * site and offers the listed replacement.
     */
    @CheckResult
    @Deprecated(
        message = "Unstated and not in Core API",
        replaceWith = ReplaceWith("follow(FollowArgs)")
    )
    fun isFollowing(followeeId: String): Single<Boolean>

    @CheckResult
    @Deprecated(
        message = "Unstated and not in Core API",
        replaceWith = ReplaceWith("follow(FollowArgs)")
    )
    fun followUser(
        followeeId: String,
        followSource: String?,
        sourceItemId: String?
    ): Single<SnsFollow>

    @CheckResult
    @Deprecated(
        message = "Unstated and not in Core API",
        replaceWith = ReplaceWith("unfollow(UnfollowArgs)")
    )
    fun unfollowUser(followeeId: String): Single<Boolean>

    /**
     * Both paged lists take their score as a String and a page size, and wrap users in
     * PaginatedCollection.
     */
    @CheckResult
    fun getBroadcastFollowers(
        score: String,
        pageSize: Int
    ): Single<PaginatedCollection<SnsUserDetails>>

    @CheckResult
    fun getFollowingBroadcasters(
        score: String,
        pageSize: Int
    ): Single<PaginatedCollection<SnsUserDetails>>

    @CheckResult
    fun canSendFollowersBlast(): Single<SnsFollowerBlast>

    @CheckResult
    fun sendFollowersBlast(message: String): Single<Boolean>
}
