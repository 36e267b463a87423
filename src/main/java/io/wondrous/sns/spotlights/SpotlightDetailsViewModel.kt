/*
 * Backs the spotlight details screen by paging SpotlightDetailsItem through PaginationViewModel
 * with the injected data source factory and exposing streams for the screen to observe. App config
 * is mapped to the spotlight config once and shared, feeding both the highlight time and the info
 * link. The factory's spotlightDetails stream drives the points-to-rank visibility flags. Item
 * clicks, info clicks and favourite changes enter through PublishSubjects and become profile
 * navigation, info navigation or follow requests. A PublishSubject emits only to current
 * subscribers, so events pushed before the screen subscribes are not replayed.
 */
package io.wondrous.sns.spotlights

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.meetme.utils.rxjava.defined
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.spotlight.SpotlightDetailsItem
import io.wondrous.sns.data.model.spotlight.SpotlightsDetails
import io.wondrous.sns.data.model.spotlight.SpotlightsDetailsDataSource
import io.wondrous.sns.paging.PaginationViewModel
import io.wondrous.sns.profileresult.UserProfileResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import sns.option.toOption

open class SpotlightDetailsViewModel @Inject constructor(
    @Named("userId") streamerId: String,
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    factory: SpotlightsDetailsDataSource.Factory
) : PaginationViewModel<SpotlightDetailsItem, SpotlightsDetailsDataSource.Factory>(
    factory,
    PAGE_SIZE,
    INITIAL_LOAD_SIZE_HINT,
    PREFETCH_DISTANCE
) {

    // Spotlight config shared by the highlight time and the info link
    private val spotlightConfig = configRepository.liveConfig
        .map { appConfig -> appConfig.spotlightConfig }
        .replay()
        .refCount()

    /**
     * Emitted in seconds; the list adapter converts it to milliseconds per row.
     */
    val highlightRemainingTime = spotlightConfig
        .map { config -> config.highlightRemainingTimeSeconds }

    val spotlightsDetails: Observable<SpotlightsDetails> = factory.spotlightDetails
    /**
     * Shown only for a strictly positive count, so zero or a negative value hides the line.
     */
    val pointsTillFirstRankVisible = spotlightsDetails
        .map { spotlights -> spotlights.pointsTilFirstRank > 0 }
    val pointsTillNextRankVisible = spotlightsDetails
        .map { spotlights -> spotlights.pointsTilNextRank > 0 }
    /**
     * True once loading ends with no spotlight to show.
     */
    val dismiss: LiveData<Boolean> = (contentState).map { state -> state == ContentState.EMPTY_DATA }
    val itemClicked = PublishSubject.create<SpotlightDetailsItem>()
    /**
     * Each current-user-id emission replaces the click mapping. Example: viewer "a" on streamer
     * "a"'s screen clicking user "b" gives isCurrentUserStreamer true and isOwnProfile false.
     */
    val navigateToProfile: Observable<MiniProfileParams> = profileRepository.currentUserId()
        .subscribeOn(Schedulers.io())
        .switchMap { currentUserId ->
            itemClicked.map { item ->
                MiniProfileParams(
                    userId = item.userId,
                    isCurrentUserStreamer = currentUserId == streamerId,
                    isOwnProfile = item.userId == currentUserId
                )
            }
        }

    val infoSubject = PublishSubject.create<Unit>()
    /**
     * The URL is wrapped as an option so an absent link can still flow; replay().refCount() shares
     * it with every subscriber while any remain subscribed.
     */
    val infoLink = spotlightConfig
        .map { config -> config.infoUrl.toOption() }
        .replay()
        .refCount()
    /**
     * switchMap keeps only the newest link, so each info click emits the link current at that
     * moment.
     */
    val navigateToInfo: Observable<String> = infoLink.defined()
        .switchMap { link -> infoSubject.map { link } }

    val favoriteChangeSubject = PublishSubject.create<UserProfileResult>()
    /**
     * throttleFirst passes the first change and drops any others within 500 ms. The follow request
     * sends the inverse of the current following flag, so it toggles, and a failure is turned into
     * an empty stream so it does not end userFavorited.
     */
    val userFavorited: Observable<Unit> = favoriteChangeSubject
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .switchMap { result ->
            profileRepository.follow(result.tmgUserId, !result.following, result.followSource, null)
                .subscribeOn(Schedulers.io())
                .toObservable<Unit>()
                .onErrorResumeNext(Observable.empty())
        }

    /**
     * Retries the page load in the base pagination model, separate from retry(), which refreshes.
     */
    fun onRetryPaging() {
        retryLoadPage()
    }

    fun onInfoClicked() {
        infoSubject.onNext(Unit)
    }

    fun retry() {
        refresh()
    }

    /**
     * Pages of 30 items with a 30-item first load, and prefetching once the user is within 15
     * items of the loaded end.
     */
    companion object {
        const val PAGE_SIZE = 30
        const val INITIAL_LOAD_SIZE_HINT = PAGE_SIZE
        const val PREFETCH_DISTANCE = PAGE_SIZE / 2
    }
}
