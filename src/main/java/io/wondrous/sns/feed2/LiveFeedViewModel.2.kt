package io.wondrous.sns.feed2

import androidx.lifecycle.LiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LivePreviewInTabsConfig
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase
import io.wondrous.sns.tracker.SnsTracker

abstract class LiveFeedViewModelKt(configRepository: ConfigRepository, searchRepository: SearchRepository, internal val pushNagCardUseCase: FavoritesPushNagCardUseCase, internal val snsTracker: SnsTracker) : RxViewModel() {
    internal val distanceDisplayEnabled: LiveData<Boolean>
    internal val feedTypeSubject = BehaviorSubject.create<LiveFeedTab>()
    @JvmField
    internal val mFeedType: LiveData<LiveFeedTab>
    internal val emptyStyle: Observable<LiveFeedEmptyType>
    @JvmField
    internal val emptyStyleLiveData: LiveData<LiveFeedEmptyType>
    internal val pushNotificationsNagCardEnabled: Observable<Boolean>
    internal val openNotificationsOffStateScreen: Observable<Boolean>
    internal val livePreviewInTabsConfig: Observable<LivePreviewInTabsConfig>
    internal var isNagCardShownEventTracked: Boolean = false

    /**
     * replay(1).refCount() shares one config subscription and hands the latest config to later
     * subscribers; it disconnects when the last one leaves.
     */
    init {

        // Shared live config, subscribed on the io scheduler
        val liveConfigObservable = configRepository
                .liveConfig
                .subscribeOn(Schedulers.io())
                .replay(1)
                .refCount()

        distanceDisplayEnabled = liveConfigObservable
                .map { it.distanceDisplayEnabled }
                .toLiveDataStream()

        // replay() without a size lets a late subscriber receive every distinct tab since
        // connection, ending on the current one.
        val feedTypeObservable = feedTypeSubject
                .distinctUntilChanged()
                .replay()
                .refCount()

        mFeedType = feedTypeObservable.toLiveDataStream()

        val advancedFilters = liveConfigObservable
                .map { it.advancedFilterConfig.isAdvancedFilterEnabled }

        val filtersUpdated = searchRepository
                .onSearchFiltersUpdated()
                .subscribeOn(Schedulers.io())
                .switchMap { searchRepository.searchFilters }

        // True when filters are empty. Emits the current filters first, then re-reads them on
        // every update; switchMap drops a pending read once a newer update arrives.
        val filtersMostOpened = searchRepository
                .searchFilters
                .mergeWith(filtersUpdated)
                .map { it.isEmpty }
                .subscribeOn(Schedulers.io())

        // CHANGE_FILTERS only when the tab is neither FOLLOWING nor UNKNOWN, advanced filters are
        // enabled and saved filters are not empty. Nothing is emitted until all three sources have
        // emitted once.
        emptyStyle =
                Observable
                        .combineLatest(feedTypeObservable, advancedFilters, filtersMostOpened, { feedType, advancedFiltersEnabled, areFiltersMostOpened ->
                            if ((feedType == LiveFeedTab.FOLLOWING || feedType == LiveFeedTab.UNKNOWN)
                                    || (!advancedFiltersEnabled || areFiltersMostOpened)) {
                                LiveFeedEmptyType.DEFAULT_START_BROADCASTING
                            } else {
                                LiveFeedEmptyType.CHANGE_FILTERS
                            }
                        })
                        .distinctUntilChanged()
                        .replay()
                        .refCount()

        emptyStyleLiveData = emptyStyle.toLiveDataStream()

        pushNotificationsNagCardEnabled = pushNagCardUseCase.tabNagCardEnabled
                .replay()
                .refCount()

        openNotificationsOffStateScreen = pushNagCardUseCase.openNotificationsOffStateScreen
                .replay()
                .refCount()

        // Recomputed on every tab or config change, after both have emitted.
        livePreviewInTabsConfig = Observable.combineLatest(feedTypeObservable,
                liveConfigObservable,
                BiFunction<LiveFeedTab, LiveConfig, LivePreviewInTabsConfig> { liveFeedTab, liveConfig -> liveConfig.livePreviewInTabsConfig(liveFeedTab) })
    }
}
