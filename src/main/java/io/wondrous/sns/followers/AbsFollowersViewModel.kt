/*
 * Base view model for a paged, searchable followers list. Live config is read through one shared,
 * replayed stream, and the tab order, render settings and feature flags are all derived from it.
 * Search keywords are debounced, trimmed and deduplicated, then set as the data source factory's
 * query before a refresh signal is emitted. The paged list is built from that factory, and its
 * load callbacks become content states and API error flags for the view.
 */
package io.wondrous.sns.followers

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.favorites.AbsFavoritesDataSource
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.streamersearch.mapToRenderConfig
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.userslist.UsersListContentState
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class AbsFollowersViewModel(
    val followRepository: FollowRepository,
    val configRepository: ConfigRepository,
    val tracker: SnsTracker,
    val profileRepository: SnsProfileRepository,
    val sourceFactory: AbsFavoritesDataSource.Factory<SnsFollowersUserListItem>
) : RxViewModel() {

    /**
     * Emits false for a failed load caused by an IOException and true for any other failure.
     */
    val apiErrorSubject = PublishSubject.create<Boolean>()
    val showHostAppProfileSubject = PublishSubject.create<SnsUserDetails>()
    val showMiniProfileSubject = PublishSubject.create<SnsUserDetails>()
    val searchKeywordSubject = PublishSubject.create<String>()
    val refreshSubject = PublishSubject.create<Unit>()
    val feedTabOrder: Observable<List<LiveFeedTab>>
    val renderConfig: Observable<UserRenderConfig>
    val isFavoriteBlastEnabled: Observable<Boolean>
    val searchFavoriteEnabled: Observable<Boolean>
    /**
     * Fed only by the load listener added to sourceFactory in init.
     */
    val contentState = PublishSubject.create<UsersListContentState>()
    val usersData: Observable<PagedList<SnsFollowersUserListItem>>
    /**
     * Read-only view of refreshSubject: hide() stops subscribers from casting it back and emitting
     * into it.
     */
    val refreshData: Observable<Unit> = refreshSubject
        .hide()


    init {
        // replay(1) with refCount() lets every derived stream share one config subscription, and
        // late subscribers get the latest config; the upstream is disposed when the last
        // subscriber leaves.
        val liveConfigCache = configRepository
            .liveConfig
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

        // For example, typing "ab" and then "abc" within 300 ms yields only "abc". A later " abc "
        // trims to "abc" and is dropped by distinctUntilChanged.
        val searchKeywords = searchKeywordSubject
            .debounce(
                SEARCH_DEBOUNCE_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .map {
                // Inner newlines become spaces after trimming, so a multi-line paste forms a
                // single-line query.
                it.trim()
                    .replace("\n", " ")
            }
            .distinctUntilChanged()

        // The feed tabs in config order, without those this client does not know
        feedTabOrder = liveConfigCache.map { config ->
            config.feedTabOrder.filter { it != LiveFeedTab.UNKNOWN }
        }

        renderConfig = liveConfigCache.map { it.mapToRenderConfig() }
        // Unlike the other config streams, an error here falls back to false, and values are
        // delivered on the main thread.
        isFavoriteBlastEnabled = liveConfigCache
            .map { it.isFavoriteBlastEnabled }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        searchFavoriteEnabled = liveConfigCache
            .map { it.favoritesSearchEnabled }

        // Each page holds 20 items. The first load asks for 40, and the next page is fetched once
        // the user is within 20 items of the end. With placeholders off, the list size grows only
        // as pages arrive.
        usersData = RxPagedListBuilder(
            sourceFactory,
            PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(PAGE_SIZE * 2)
                .setPrefetchDistance(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()
        )
            .setFetchScheduler(Schedulers.io())
            .buildObservable()

        // Turns each load state reported by the factory into exactly one content state.
        sourceFactory.initialLoadListeners.add { state, isEmpty ->
            when (state.status) {
                NetworkState.Status.SUCCESS ->
                    contentState.onNext(if (isEmpty) UsersListContentState.EMPTY_DATA else UsersListContentState.CONTENT)
                NetworkState.Status.LOADING -> contentState.onNext(UsersListContentState.LOADING)
                NetworkState.Status.CANCELED -> contentState.onNext(UsersListContentState.NO_LOADING)
                NetworkState.Status.FAILED -> {
                    // Connection problems are not reported as API errors, only shown.
                    val isNetworkError = state.error is IOException
                    // A null error is not an IOException, so it is reported as an API error and
                    // shown as ERROR.
                    apiErrorSubject.onNext(!isNetworkError)
                    contentState.onNext(
                        if (isNetworkError) UsersListContentState.ERROR_NO_INTERNET else UsersListContentState.ERROR
                    )
                }
            }
        }

        // Apply each new search keyword to the data source and reload the list
        disposables += searchKeywords.subscribe {
            // The query must be set before the refresh so that the reloaded list uses the new
            // keyword.
            sourceFactory.query = it
            refreshSubject.onNext(Unit)
        }
    }

    /** Reloads the list from its first page. */
    fun loadContent() {
        refreshSubject.onNext(Unit)
    }

    /** Reloads the list after an error. */
    fun refreshList() {
        refreshSubject.onNext(Unit)
    }

    companion object {

        private const val PAGE_SIZE = 20
        const val SEARCH_DEBOUNCE_MILLIS = 300L
    }
}
