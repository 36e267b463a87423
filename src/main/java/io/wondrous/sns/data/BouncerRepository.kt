/*
 * Declares bouncer management: three paged listings keyed by a score cursor, adding and removing
 * bouncers, kicking or removing users, and checking bouncer status. Every method is @CheckResult,
 * so a dropped result is flagged.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Single
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.data.model.userslist.SnsUsersListPage

interface BouncerRepository {

    /**
     * score is the nullable paging cursor. The three listings differ in result shape, and
     * getBouncersUsersList also takes a search query.
     */
    @CheckResult
    fun getBouncers(
        userId: String,
        score: String?,
        pageSize: Int
    ): Single<ScoredCollection<SnsBouncer>>

    @CheckResult
    fun getBouncersWithUserDetails(
        userId: String,
        score: String?,
        pageSize: Int
    ): Single<PaginatedCollection<SnsUserDetails>>

    @CheckResult
    fun getBouncersUsersList(
        userId: String,
        score: String?,
        query: String?,
        pageSize: Int
    ): Single<SnsUsersListPage<SnsBouncerUserListItem>>

    @CheckResult
    fun addBouncer(bouncerId: String, broadcastId: String?): Single<SnsBouncer>

    @CheckResult
    fun removeBouncer(bouncerId: String, broadcastId: String?): Single<Boolean>

    @CheckResult
    fun removeBouncers(bouncerIds: List<String>, broadcastId: String?): Single<Boolean>

    /**
     * Forwards to the four-argument kickUser with expiresAt set to null.
     */
    @CheckResult
    @Deprecated("Use version with expiration time")
    fun kickUser(kickedUserId: String, broadcasterId: String, broadcastId: String) = kickUser(kickedUserId, broadcasterId, broadcastId, null)

    @CheckResult
    fun kickUser(kickedUserId: String, broadcasterId: String, broadcastId: String, expiresAt: Long?): Single<Boolean>

    @CheckResult
    fun removeUserFromBroadcast(broadcastId: String, userId: String): Single<Boolean>

    @CheckResult
    fun isBouncer(bouncerId: String, broadcasterId: String): Single<Boolean>
}
