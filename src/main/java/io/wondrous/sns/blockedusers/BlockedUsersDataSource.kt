/*
 * Loads blocked users for a paged list, one page at a time and only forward, using string page
 * keys. Each page that is fetched goes into a shared PagesCache, along with the key of the page
 * after it. A new source made after invalidation can then hand back the cached list straight away.
 * A failed load keeps a closure that retry() runs again. Disposing pending requests reports
 * CANCELED to the listeners.
 */
package io.wondrous.sns.blockedusers

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import io.reactivex.Single
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.data.model.SnsBlockedUsersOrderBy
import io.wondrous.sns.data.model.SnsBlockedUsersPageParams
import io.wondrous.sns.paging.PagesCache
import io.wondrous.sns.paging.RetryableSource

import sns.mixins.RxDisposables

class BlockedUsersDataSource(
    private val repository: RelationsRepository,
    private val blockedUsersPagesCache: PagesCache<String, SnsBlockedUser>,
    private val pageParams: SnsBlockedUsersPageParams,
    private val initialLoadListener: ((NetworkState) -> Unit)?,
    private val pageLoadListener: ((NetworkState) -> Unit)?
) : PageKeyedDataSource<String, SnsBlockedUser>(),
    RxDisposables by RxDisposables.Mixin(),
    RetryableSource {

    /**
     * This is set only after a failed load. It is cleared when any load starts or when a page load
     * succeeds, and retry() does nothing while it is null.
     */
    private var retryCall: (() -> Unit)? = null

    private fun getBlockedUsers(
        pageParams: SnsBlockedUsersPageParams,
        pageSize: Int,
        pageKey: String
    ) = repository
        .getBlockedUsersPage(pageParams, pageSize, pageKey)
        .flatMap {
            // The cache is written inside the stream, before the page reaches the callback. So
            // every successful page, first or later, is added to the cache, and the last page key
            // moves to that page's nextPage.
            blockedUsersPagesCache.put(it.users)
            blockedUsersPagesCache.setLastPageKey(it.nextPage)
            Single.just(it)
        }

    override fun invalidate() {
        // Pending requests are disposed first. This fires their doOnDispose hooks and sends
        // CANCELED to the listeners, and only then does the paging library mark this source
        // invalid.
        clearDisposables()
        super.invalidate()
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, SnsBlockedUser>
    ) {
        retryCall = null
        pageLoadListener?.invoke(NetworkState.LOADING)

        val disposable =
            getBlockedUsers(pageParams, params.requestedLoadSize, params.key)
                .doOnDispose { pageLoadListener?.invoke(NetworkState.CANCELED) }
                .subscribe(
                    {
                        callback.onResult(it.users, it.nextPage)
                        retryCall = null
                        pageLoadListener?.invoke(NetworkState.SUCCESS)
                    },
                    {
                        // The retry runs the same load again with the same params and callback, so
                        // it asks for the key that failed.
                        retryCall = { loadAfter(params, callback) }
                        pageLoadListener?.invoke(NetworkState.error(it))
                    }
                )

        disposables += disposable
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, SnsBlockedUser>
    ) {
        // ignored
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, SnsBlockedUser>
    ) {
        retryCall = null

        // When the cache is valid, the whole cached list is delivered as the first page. It has no
        // previous key, and the cached last page key serves as the next key. Scrolling then
        // carries on after the last page fetched, and no request goes to the repository.
        if (blockedUsersPagesCache.isCacheValid) {
            callback.onResult(blockedUsersPagesCache.get(), null, blockedUsersPagesCache.lastPageKey)
            initialLoadListener?.invoke(NetworkState.SUCCESS)
            return
        }

        initialLoadListener?.invoke(NetworkState.LOADING)

        // The first page is requested with the key "0". Each later key comes from the nextPage of
        // the page before it.
        val disposable =
            getBlockedUsers(pageParams, params.requestedLoadSize, "0")
                .doOnDispose { initialLoadListener?.invoke(NetworkState.CANCELED) }
                .subscribe(
                    {
                        // A null previous key tells the paging library that there is nothing
                        // before this page.
                        callback.onResult(it.users, null, it.nextPage)
                        initialLoadListener?.invoke(NetworkState.SUCCESS)
                    },
                    {
                        retryCall = { loadInitial(params, callback) }
                        initialLoadListener?.invoke(NetworkState.error(it))
                    }
                )

        disposables += disposable
    }

    override fun retry() {
        retryCall?.invoke()
    }

    /**
     * One factory shares a single PagesCache with every source it creates. The filter fields and
     * listeners are read only in create(), so a change to them affects only the next source
     * created.
     */
    class Factory(val repository: RelationsRepository) : DataSource.Factory<String, SnsBlockedUser>() {

        val blockedUserPagesCache = PagesCache<String, SnsBlockedUser>()

        var query: String? = null
        var createdBy: String? = null
        var blockType: SnsBlockFilterType? = null
        var orderBy: SnsBlockedUsersOrderBy? = null

        var initialLoadListener: ((NetworkState) -> Unit)? = null
        var pageLoadListener: ((NetworkState) -> Unit)? = null

        override fun create(): DataSource<String, SnsBlockedUser> =
            BlockedUsersDataSource(
                repository,
                blockedUserPagesCache,
                SnsBlockedUsersPageParams(query, createdBy, blockType, orderBy),
                initialLoadListener,
                pageLoadListener
            )
    }
}
