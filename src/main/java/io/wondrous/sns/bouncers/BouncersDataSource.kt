/*
 * Supplies pages of bouncer user list items for the signed-in profile to androidx paging. The
 * subclass only fetches one page: it resolves the current user and then asks the bouncer
 * repository for that user's list. The page cache, query and listeners go to the
 * AbsUsersListDataSource base, and Factory builds each instance from the ones it holds.
 */
package io.wondrous.sns.bouncers

import androidx.paging.DataSource

import io.reactivex.Single
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.paging.PagesCache
import io.wondrous.sns.userslist.AbsUsersListDataSource

class BouncersDataSource(
    private val profileRepository: ProfileRepository,
    private val bouncerRepository: BouncerRepository,
    blockedUsersPagesCache: PagesCache<String, SnsBouncerUserListItem>,
    query: String?,
    initialLoadListener: ((NetworkState) -> Unit)?,
    pageLoadListener: ((NetworkState, List<SnsBouncerUserListItem>?) -> Unit)?
) : AbsUsersListDataSource<SnsBouncerUserListItem>(blockedUsersPagesCache, query, initialLoadListener, pageLoadListener) {

    /**
     * The user lookup must finish first, since its objectId keys the bouncer request. The page
     * wrapper is dropped and only its users are kept. An error from either call ends the returned
     * Single.
     */
    override fun getUsers(perPage: Int, query: String?, pageKey: String): Single<List<SnsBouncerUserListItem>> {
        return profileRepository.getCurrentUser()
            .flatMap { user -> bouncerRepository.getBouncersUsersList(user.objectId, pageKey, query, perPage) }
            .map { page -> page.users }
    }

    class Factory(
        private val profileRepository: ProfileRepository,
        private val bouncerRepository: BouncerRepository
    ) : AbsUsersListDataSource.Factory<SnsBouncerUserListItem>() {
        /**
         * Each call builds a new data source, but all of them share this factory's cache, query
         * and listeners.
         */
        override fun create(): DataSource<String, SnsBouncerUserListItem> {
            return BouncersDataSource(
                profileRepository,
                bouncerRepository,
                usersPagesCache,
                query,
                initialLoadListener,
                pageLoadListener
            )
        }
    }
}
