package io.wondrous.sns.followers

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.FeedType
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.favorites.AbsFavoritesDataSource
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

    val apiErrorSubject = PublishSubject.create<Boolean>()
    val showHostAppProfileSubject = PublishSubject.create<SnsUserDetails>()
    val showMiniProfileSubject = PublishSubject.create<SnsUserDetails>()
    val searchKeywordSubject = PublishSubject.create<String>()
    val refreshSubject = PublishSubject.create<Unit>()
    val feedTabOrder: Observable<List<FollowerTabState>>
    val renderConfig: Observable<RenderConfig>
    val isFavoriteBlastEnabled: Observable<Boolean>
    val searchFavoriteEnabled: Observable<Boolean>
    val contentState = PublishSubject.create<UsersListContentState>()
    val usersData: Observable<PagedList<SnsFollowersUserListItem>>
    val refreshData: Observable<Unit> = refreshSubject
        .hide()


    init {
        // Shared so every derived stream below reuses one config subscription and late subscribers
        // get the latest config at once; the upstream is disposed when the last subscriber leaves.
        val liveConfigCache = configRepository
            .liveConfig
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

        // Emits only after 300 ms without typing, so a burst of keystrokes triggers one reload.
        val searchKeywords = searchKeywordSubject
            .debounce(
                SEARCH_DEBOUNCE_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .map {
                // Normalised before the distinct check, so "ab " followed by "ab" counts as a
                // repeat and does not reload.
                it.trim()
                    .replace("\n", " ")
            }
            .distinctUntilChanged()

        // Keeps supported tabs in config order; the index is the position after filtering, so
        // DISCOVERY, an unsupported tab, then FOLLOWERS gives Following at index 1.
        feedTabOrder = liveConfigCache.map {
            it.feedConfig.tabs
                .filter { tab ->
                    when (tab.type) {
                        FeedType.DISCOVERY,
                        FeedType.FOLLOWERS,
                        FeedType.MY_FAVORITES -> true
                        else -> false
                    }
                }
                .map { tab ->
                    when (tab.type) {
                        FeedType.DISCOVERY -> FollowerTab.Discovery
                        FeedType.FOLLOWERS -> FollowerTab.Following
                        FeedType.MY_FAVORITES -> FollowerTab.Favorites
                        else -> error("Unsupported tab: ${tab.type}")
                    }
                }
                .mapIndexed { index, sfeedTab ->
                    FollowerTabState(sfeedTab, index)
                }
        }

        renderConfig = liveConfigCache
            .map {
                RenderConfig(
                    showDiscovery = it.feedConfig.showDiscovery,
                    showFollow = it.feedConfig.showFollow,
                    showFavorite = it.feedConfig.showFavorite,
                    showSearch = it.feedConfig.showSearch
                )
            }
        // A config error emits false and completes instead of passing the error on.
        isFavoriteBlastEnabled = liveConfigCache
            .map { it.isFavoriteBlastEnabled }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        searchFavoriteEnabled = liveConfigCache
            .map { it.favoritesSearchEnabled }

        // First load asks for 40 items, later pages 20 each, and the next page is fetched within
        // 20 items of the end; without placeholders the list size is only what has loaded.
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

        sourceFactory.initialLoadListeners.add { state, isEmpty ->
            when (state.status) {
                NetworkState.Status.SUCCESS ->
                    contentState.onNext(if (isEmpty) UsersListContentState.EMPTY_DATA else UsersListContentState.CONTENT)
                NetworkState.Status.LOADING -> contentState.onNext(UsersListContentState.LOADING)
                NetworkState.Status.CANCELED -> contentState.onNext(UsersListContentState.NO_LOADING)
                NetworkState.Status.FAILED -> {
                    // Connection problems are not reported as API errors, only shown.
                    val isNetworkError = state.error is IOException
                    apiErrorSubject.onNext(!isNetworkError)
                    contentState.onNext(
                        if (isNetworkError) UsersListContentState.ERROR_NO_INTERNET else UsersListContentState.ERROR
                    )
                }
            }
        }

        // Apply each new search keyword to the data source and reload the list
        disposables += searchKeywords.subscribe {
            // Set before the refresh signal so the reload reads the new keyword.
            sourceFactory.query = it
            refreshSubject.onNext(Unit)
        }
    }

    enum class FollowerTab {
        Discovery,
        Following,
        Favorites
    }

    data class RenderConfig(
        val showDiscovery: Boolean,
        val showFollow: Boolean,
        val showFavorite: Boolean,
        val showSearch: Boolean
    )

    data class FollowerTabState(
        val tab: FollowerTab,
        val index: Int
    )

    companion object {

        private const val PAGE_SIZE = 20
        const val SEARCH_DEBOUNCE_MILLIS = 300L
    }
}
