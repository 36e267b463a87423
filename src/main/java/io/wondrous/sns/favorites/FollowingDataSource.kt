/*
 * Feeds favorites pages into the shared paging base by asking the relations repository for the
 * favorites list. Its factory, built by injection, hands each new source the factory's current
 * query, listeners and shared cache.
 */
package io.wondrous.sns.favorites

import androidx.paging.DataSource
import io.reactivex.Single
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.paging.PagesCache
import javax.inject.Inject

class FollowingDataSource(
    private val relationsRepository: RelationsRepository,
    usersPagesCache: PagesCache<String, SnsFollowersUserListItem>,
    query: String?,
    initialLoadListener: List<(networkState: NetworkState, isEmpty: Boolean) -> Unit> = mutableListOf(),
    pageLoadListener: ((networkState: NetworkState, item: List<SnsFollowersUserListItem>?) -> Unit)?
) : AbsFavoritesDataSource<SnsFollowersUserListItem>(
    usersPagesCache, query, initialLoadListener, pageLoadListener
) {

    class Factory @Inject constructor(
        private val relationsRepository: RelationsRepository
    ) : AbsFavoritesDataSource.Factory<SnsFollowersUserListItem>() {

        /**
         * The page listener is null, so later-page loads, failures and cancellations go
         * unreported.
         */
        override fun create(): DataSource<String, SnsFollowersUserListItem> = FollowingDataSource(
            relationsRepository,
            usersPagesCache,
            query,
            initialLoadListeners,
            null
        )
    }

    /**
     * The first page is requested with key "0" and each later one with the score the previous
     * response returned.
     */
    override fun getUsers(
        count: Int,
        query: String?,
        pageKey: String
    ): Single<PaginatedCollection<SnsFollowersUserListItem>> =
        relationsRepository.getFavoritesUserPage(query, count, pageKey)
}
