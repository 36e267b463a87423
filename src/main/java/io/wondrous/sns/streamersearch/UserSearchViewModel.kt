/*
 * Holds the reactive state of the streamer search screen: the view pushes queries, mode changes,
 * result clicks and load events into the public subjects and observes the derived streams. Mode
 * and query are combined; an empty query shows items saved from earlier searches in that mode,
 * while a non-empty one comes out of searchRequest for observers to run. Clicked user ids are
 * resolved into profiles and routed to a profile view or to the user's live broadcast. Many
 * intermediate streams use replay and refCount, so their observers share one upstream subscription
 * while any is attached.
 */
package io.wondrous.sns.streamersearch

import androidx.lifecycle.ViewModel

import com.meetme.util.annotation.Mockable
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.userids.TmgUserId

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.core.R

@Mockable
class UserSearchViewModel @Inject constructor(
    profileRepository: SnsProfileRepository,
    configRepository: ConfigRepository,
    metadataRepository: MetadataRepository,
    val previousSearchResultsHelper: PreviousSearchResultsHelper
) : ViewModel() {

    val profileClickSubject = PublishSubject.create<String>()
    val dataLoadedSubject = PublishSubject.create<Unit>()
    val emptyChangedSubject = PublishSubject.create<Boolean>()
    /**
     * No initial value, so anything combined with searchQuery stays silent until the first query
     * is pushed.
     */
    val querySubject = BehaviorSubject.create<String>()
    val searchModeSubject = BehaviorSubject.createDefault<StreamerSearchMode>(SearchByNameMode)

    /**
     * replay() is unbounded, so while connected each new subscriber receives every distinct mode
     * seen so far, not only the latest.
     */
    val searchMode = searchModeSubject.distinctUntilChanged()
        .replay()
        .refCount()
    val searchQuery = querySubject.distinctUntilChanged()
        .replay()
        .refCount()

    // Latest search mode paired with the latest query
    private val searchParams = Observable.combineLatest(
        searchMode,
        searchQuery,
        BiFunction<StreamerSearchMode, String, Pair<StreamerSearchMode, String>> { mode, query -> mode to query })
        .replay()
        .refCount()

    // Searches with an empty query, which show the previously saved results
    private val emptySearchRequest = searchParams
        .filter { (_, query) -> query.isEmpty() }
        .replay()
        .refCount()

    /**
     * Example: typing "a" in description mode emits (SearchByDescriptionMode, "a") here, while
     * clearing the box routes to emptySearchRequest instead.
     */
    val searchRequest = searchParams
        .filter { (_, query) -> query.isNotEmpty() }

    private val liveConfig = configRepository.liveConfig
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    val isDescriptionSearchEnabled = liveConfig
        .map(LiveConfig::isStreamDescriptionSearchEnabled)

    val renderConfig = liveConfig
        .map(LiveConfig::mapToRenderConfig)

    // Profiles loaded for clicked users
    private val clickedProfiles = profileClickSubject
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .switchMap(UserSearchMetadataMapper(metadataRepository))
        .replay()
        .refCount()

    /**
     * Clicks keep only the first in each 500 ms window, and switchMap drops a pending load when a
     * newer click passes; profiles without an active broadcast land here.
     */
    val userProfile = clickedProfiles
        .filter(StreamerProfile::isFresh)
        .map { it }

    /**
     * The !! holds because hasActiveBroadcast already found this broadcast non-null.
     */
    val openLiveBroadcast = clickedProfiles.filter(StreamerProfile::hasActiveBroadcast)
        .map { it.userBroadcastDetails?.mostRecentBroadcast!! }

    val previousSearchResults = emptySearchRequest
        .filter { (mode, _) -> mode == SearchByNameMode }
        .switchMap { _ ->
            // The users picked from earlier name searches, oldest first, each fetched again; one
            // that fails to load is left out
            val userIds = previousSearchResultsHelper.getResultsFromPrefs(PreviousSearchResultsHelper.Key.NAME).toList()
            // concatMapEager loads all ids at once but keeps their saved order; take(1) ends each
            // profile stream after one value, which toList needs in order to complete.
            Flowable.fromIterable(userIds)
                .concatMapEager { userId -> profileRepository.getProfile(userId).take(1).onErrorResumeNext(Flowable.empty()) }
                .map { profile -> profile as SnsUserDetails }
                .toList()
                .toObservable()
        }
        .replay()
        .refCount()
        .toResult()
        .success()

    /**
     * In description mode the saved items are query strings, emitted as a list with no fetch.
     */
    val previousDescriptionResults = emptySearchRequest
        .filter { (mode, _) -> mode == SearchByDescriptionMode }
        .map { _ -> previousSearchResultsHelper.getResultsFromPrefs(PreviousSearchResultsHelper.Key.DESCRIPTION).toList() }
        .replay()
        .refCount()

    /**
     * The latest emission of the three wins: a saved list of two profiles shows the section until
     * a dataLoadedSubject event hides it.
     */
    val previousSearchResultsVisibility =
        previousSearchResults.map { !it.isNullOrEmpty() } // List wasn't empty
            .mergeWith(dataLoadedSubject.map { false }) // hidden once search data is loaded
            .mergeWith(previousDescriptionResults.map { false }) // hidden while description results are shown
    val previousDescriptionResultsVisibility =
        previousDescriptionResults.map { !it.isNullOrEmpty() }
            .mergeWith(dataLoadedSubject.map { false })
            .mergeWith(previousSearchResults.map { false })
    /**
     * Neither view emits until both sources have a value; with a non-empty query, isEmpty false
     * shows results and true the empty state, and an empty query hides both.
     */
    val showResultsView = Observable.combineLatest(
        emptyChangedSubject,
        searchQuery,
        BiFunction<Boolean, String, Boolean> { isEmpty, query -> query.isNotEmpty() && !isEmpty })
    val showEmptyStateView = Observable.combineLatest(
        emptyChangedSubject,
        searchQuery,
        BiFunction<Boolean, String, Boolean> { isEmpty, query -> query.isNotEmpty() && isEmpty })

    val checkNameView = searchMode.map { it is SearchByNameMode }
    val checkDescriptionView = searchMode.map { it is SearchByDescriptionMode }
    /**
     * An expression when without else must cover every mode, so a new mode fails to compile until
     * added here and in queryHint.
     */
    val emptyViewStyle = searchMode.map {
        when (it) {
            SearchByNameMode -> R.attr.snsStreamerSearchByNameEmptyStyle
            SearchByDescriptionMode -> R.attr.snsStreamerSearchByDescriptionEmptyStyle
        }
    }
    val queryHint = searchMode.map {
        when (it) {
            SearchByNameMode -> R.string.sns_streamers_search_hint
            SearchByDescriptionMode -> R.string.sns_streamers_description_search_hint
        }
    }

    /**
     * In name mode the clicked user id is saved; in description mode the query text is saved
     * instead, so the previous description list holds queries rather than users.
     */
    fun onSearchItemClicked(@TmgUserId userId: String) {
        when (searchMode.blockingFirst()!!) {
            SearchByNameMode -> previousSearchResultsHelper.saveResult(userId, PreviousSearchResultsHelper.Key.NAME)
            SearchByDescriptionMode -> {
                previousSearchResultsHelper.saveResult(searchQuery.blockingFirst()!!, PreviousSearchResultsHelper.Key.DESCRIPTION)
            }
        }
    }
}
