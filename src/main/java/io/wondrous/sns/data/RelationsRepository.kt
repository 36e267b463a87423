/*
 * Declares calls for blocked, favorite and fan user lists. Lists are paged by loadSize and a
 * String pageKey that defaults to "0" and return a page model. Block and unblock changes return
 * Completables.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsBlockedUsersPage
import io.wondrous.sns.data.model.SnsBlockedUsersPageParams
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem

interface RelationsRepository {

    /**
     * This deprecated overload takes a free-text query, while the other overload takes
     * SnsBlockedUsersPageParams.
     */
    @Deprecated("Use getBlockedUsersPage(params, loadSize, pageKey) instead")
    fun getBlockedUsersPage(
            query: String?,
            loadSize: Int,
            pageKey: String = "0"
    ): Single<SnsBlockedUsersPage>

    fun getBlockedUsersPage(
            params: SnsBlockedUsersPageParams,
            loadSize: Int,
            pageKey: String = "0"
    ): Single<SnsBlockedUsersPage>

    fun getFavoritesUserPage(
            query: String?,
            loadSize: Int,
            pageKey: String = "0"
    ): Single<PaginatedCollection<SnsFollowersUserListItem>>

    fun getFansUserPage(
            query: String?,
            loadSize: Int,
            pageKey: String = "0"
    ): Single<PaginatedCollection<SnsFollowersUserListItem>>

    /**
     * The three unblock overloads choose their targets by filter type, by a createdBy value, or by
     * explicit network user ids.
     */
    fun unblockUsers(filterType: SnsBlockFilterType): Completable

    fun unblockUsers(createdBy: String): Completable

    fun unblockUsers(networkUserIds: List<String>): Completable

    /**
     * This default method forwards with a null expiresAt, so implementers only write the
     * two-argument form.
     */
    fun blockUsers(networkUserIds: List<String>): Completable = blockUsers(networkUserIds, null)

    fun blockUsers(networkUserIds: List<String>, expiresAt: Long?): Completable
}
