/*
 * Builds the user's live search filters by combining the live filters config with the current
 * user's profile, then switching to the stored preference's own observable. Both inputs are
 * subscribed on the io scheduler and shared through replay and refCount. The combine step seeds
 * the preference with defaults when it is unset, or removes stored values the config no longer
 * supports. updateFilters writes the preference and then signals listeners on a separate subject.
 */
package io.wondrous.sns.data.search

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.util.Region
import javax.inject.Inject
import sns.option.toOption

class LiveFiltersSource @Inject constructor(
    private val preference: LiveFiltersPreference,
    profileRepository: SnsProfileRepository,
    configRepository: ConfigRepository
) {
    /**
     * Fires only from updateFilters; a PublishSubject replays nothing, so late subscribers miss
     * earlier signals.
     */
    private val onLiveFiltersUpdated = PublishSubject.create<Unit>()

    private val liveConfig = configRepository.liveConfig
        .subscribeOn(Schedulers.io())
        .map { it.liveFiltersConfig }
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * Compares profiles only by country, so a new profile with the same country does not rerun the
     * combine in getFilters.
     */
    private val userProfile = profileRepository.currentUserId().flatMap { profileRepository.getProfile(it).toObservable() }
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged { it.country.toOption() }
        .doOnError { this::class.java.getSimpleName().take(23) }
        .replay()
        .refCount()

    // Only US and Canada get a default region
    private fun getDefaultRegionName(profile: Profile): String? {
        val country = profile.country
        if (!country.isNullOrEmpty()) {
            // The check ignores case: "us" passes, while "GB" returns null.
            if (!country.equals("US", ignoreCase = true)
                && !country.equals("CA", ignoreCase = true)) {
                return null
            }

            return Region.getRegionForCountryCode(country)?.name
        } else {
            return null
        }
    }

    fun getFilters(): Observable<SnsSearchFilters> {
        // Emits only after both sources have emitted, and reruns the reconciliation for each new
        // pair. Any error becomes a single empty SnsSearchFilters.
        return Observable.combineLatest(liveConfig, userProfile) { config, profile ->
            if (preference.isSet) {
                // Drop stored filter values that the current config no longer supports
                if (!config.nearMyAgeEnabled && preference.get().isNearMyAge) {
                    val currentFilters = preference.get()
                    currentFilters.isNearMyAge = false
                    preference.set(currentFilters)
                }
                val currentEthnicities = preference.get().ethnicities.toSet()
                val availableEthnicityFilters = config.availableEthnicityFilters.toSet()
                // A non-empty difference means some stored ethnicity is unsupported. For example,
                // stored {A, B} with available {B, C} is saved as [B].
                if (currentEthnicities - availableEthnicityFilters != emptySet<Ethnicity>()) {
                    val currentFilters = preference.get()
                    currentFilters.ethnicities = currentEthnicities.intersect(availableEthnicityFilters).toList()
                    preference.set(currentFilters)
                }
                return@combineLatest preference
            } else {
                // When the country gets no default region, near-my-age is turned on. For example,
                // "FR" gives null, so isNearMyAge is true.
                val country = getDefaultRegionName(profile)
                val defaultFilters = SnsSearchFilters(
                    gender = config.defaultGenderFilter,
                    wantsToMeet = config.defaultOrientationFilter,
                    country = country,
                    isNearMyAge = country == null
                )
                preference.set(defaultFilters)
                return@combineLatest preference
            }
        }
        .switchMap { it.toObservable() }
        .onErrorReturnItem(SnsSearchFilters())
        .defaultIfEmpty(SnsSearchFilters())
    }

    fun onLiveFiltersUpdated(): Observable<Unit> = onLiveFiltersUpdated.hide()
    /**
     * Saves the preference before signalling, so listeners that react to the signal can read the
     * new values.
     */
    fun updateFilters(searchFilters: SnsSearchFilters) {
        preference.set(searchFilters)
        onLiveFiltersUpdated.onNext(Unit)
    }
}
