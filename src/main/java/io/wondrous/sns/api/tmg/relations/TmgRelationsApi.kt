/*
 * Wraps RelationsApi calls in Rx types for blocking, unblocking, and paging through blocked users,
 * fans and favorites. Each method reads RelationsApi from the injected Provider inside a Single.
 * The provider is therefore asked only when the returned stream is subscribed, and again on each
 * subscription. User id lists are joined into one comma-separated string before being passed on.
 */
package io.wondrous.sns.api.tmg.relations

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.relations.internal.RelationsApi
import io.wondrous.sns.api.tmg.relations.response.TmgFavoritedRelationsResponse
import io.wondrous.sns.api.tmg.relations.response.TmgRelationsResponse

import javax.inject.Inject
import javax.inject.Provider

class TmgRelationsApi @Inject constructor(
    private val apiProvider: Provider<RelationsApi>
) {

    /**
     * Builds a new Single on every read, so an exception from the provider reaches the subscriber
     * as an error instead of being thrown when the method is called.
     */
    private val internalApi: Single<RelationsApi>
        get() = Single.fromCallable { apiProvider.get() }


    fun blockUsers(networkUserIds: List<String>, expiresAt: Long?): Completable {
        return internalApi.flatMapCompletable {
            // For example, ["12","34"] is sent as "12,34". expiresAt is passed through unchanged,
            // including null.
            it.blockUsers(networkUserIds.joinToString(","), expiresAt)
        }
    }

    @Suppress("LongParameterList")
    fun getBlockedUsersPage(
        searchQuery: String?,
        createdBy: String?,
        blockType: String?,
        orderBy: String?,
        limit: String,
        cursor: String
    ): Single<TmgRelationsResponse> {
        // The filters may be null, but limit and cursor are always passed as strings.
        return internalApi.flatMap {
            it.getBlockedUsers(searchQuery, createdBy, blockType, orderBy, limit, cursor)
        }
    }

    fun getFansUsersPage(
        searchQuery: String?,
        limit: String,
        cursor: String
    ): Single<TmgFavoritedRelationsResponse> {
        return internalApi.flatMap { it.getFans(searchQuery, limit, cursor) }
    }

    fun getFavoritesUsersPage(
        searchQuery: String?,
        limit: String,
        cursor: String
    ): Single<TmgFavoritedRelationsResponse> {
        return internalApi.flatMap { it.getFavoritedUsers(searchQuery, limit, cursor) }
    }

    fun unblockUsers(networkUserIds: List<String>): Completable {
        return internalApi.flatMapCompletable {
            it.unblockUsers(networkUserIds.joinToString(","))
        }
    }

    fun unblockUsersBlockedBy(blockedBy: String): Completable {
        return internalApi.flatMapCompletable {
            it.unblockUsersBlockedBy(blockedBy)
        }
    }

    fun unblockUsersOfType(type: String): Completable {
        return internalApi.flatMapCompletable {
            it.unblockUsersOfType(type)
        }
    }
}
