/*
 * Builds the live feed view model for a discover category and passes every constructor dependency
 * unchanged to LiveFeedViewModel. When it is created, it also starts a search-filter fetch, maps
 * its emissions through toResult and subscribes. The subscription is added to the inherited
 * disposables, so it shares their lifetime with the feed's other subscriptions.
 */
package io.wondrous.sns.feed2

import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.toResult
import io.wondrous.sns.LiveFlags
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase
import io.wondrous.sns.tracker.SnsTracker
import javax.inject.Inject

class DiscoverCategoryViewModel @Inject constructor(
    configRepo: ConfigRepository,
    snsProfileRepo: SnsProfileRepository,
    battleRepo: BattlesRepository,
    rxTransformer: RxTransformer,
    clock: SnsClock,
    flags: LiveFlags,
    tracker: SnsTracker,
    searchRepository: SearchRepository,
    favoritesPushNotificationsUseCase: FavoritesPushNagCardUseCase,
) : LiveFeedViewModel(configRepo, snsProfileRepo, battleRepo, searchRepository, rxTransformer, clock, flags, tracker, favoritesPushNotificationsUseCase) {
    /**
     * Runs after the LiveFeedViewModel constructor, so disposables already exists when the
     * subscription is added.
     */
    init {
        // Loads the search filters; the result is not used here
        disposables += searchRepository.getSearchFilters()
            .toResult()
            .subscribe()
    }
}
