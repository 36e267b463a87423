/*
 * Picks the contest result the user should see next by combining three streams: the viewed contest
 * ids from a preference, whether the results popup is enabled in config, and the current user's
 * contests. It emits the first unviewed contest that has a diamond award. Marking that contest
 * viewed re-runs the combine and moves on to the next one.
 */
package io.wondrous.sns.broadcast.contest.results

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class ContestResultsViewModel @Inject constructor(
    @Named("isBroadcasting") isBroadcasting: Boolean,
    contestsRepository: ContestsRepository,
    profileRepository: SnsProfileRepository,
    val contestResultsViewedPreference: ContestResultsViewedPreference,
    configRepository: ConfigRepository
) : ViewModel() {

    /**
     * The placement is fixed when the object is built and is passed to every contest request.
     */
    val iconPlacement = when (isBroadcasting) {
        true -> SnsTimedIconPlacement.TOP
        false -> SnsTimedIconPlacement.BOTTOM
    }

    /**
     * The user's contests are refetched through switchMap whenever the user id changes, and an
     * error gives an empty list. Empty results are filtered out, so nothing is emitted once every
     * result is viewed. distinctUntilChanged stops the same first contest from being emitted twice
     * in a row.
     */
    @Suppress("UNCHECKED_CAST")
    val showDiamondContestResult = Observable.combineLatest(
        preference(contestResultsViewedPreference),
        configRepository.getContestsConfig()
            // Results are offered only while the in-stream results popup is enabled. A config
            // error counts as disabled.
            .map { it.resultsPopupInStreamEnabled }
            .onErrorReturn { false }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount(),
        profileRepository.currentUserId()
            .switchMap { contestsRepository.getUserContests(it, iconPlacement) }
            .onErrorReturn { listOf() }
            .subscribeOn(Schedulers.io()),
        Function3 { viewedIds, isEnabled, contests ->
            if (!isEnabled) {
                // A disabled popup, including one caused by a config error, gives an empty list,
                // so nothing is shown.
                emptyList()
            } else {
                contests.filter {
                    // The award currency is lowercased with Locale.US so matching does not depend on
                    // the device locale. An award without a currency never matches.
                    it.contest.id !in viewedIds && it.contest.awards.any { award -> award.currency?.lowercase(Locale.US) == "diamond" }
                }
            }
        }
    )
        .filter { it.isNotEmpty() }
        .map { it.first() }
        .distinctUntilChanged()

    /**
     * Wraps the preference as a stream of viewed ids: the current set is emitted by startWith and
     * again on subscription, and then after each preference change.
     */
    private fun preference(sharedPref: ContestResultsViewedPreference): Observable<Set<String>> =
        Observable.create<Set<String>> {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                it.onNext(sharedPref.get())
            }
            sharedPref.registerOnPreferenceChangeListener(listener)
            // Unregistering on dispose keeps the listener from outliving the subscription.
            it.setCancellable {
                sharedPref.unregisterOnPreferenceChangeListener(listener)
            }
            it.onNext(sharedPref.get())
        }.startWith(sharedPref.get())
}
