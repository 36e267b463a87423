/*
 * Decides whether a named trigger should show the profile roadblock, and can raise that roadblock
 * as an error. The config and profile streams are fields shared by every call, so each check
 * reuses one upstream subscription while any subscriber is active. Each check combines those two
 * streams with three settings values stored for that trigger.
 */
package io.wondrous.sns.profile.roadblock.common

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.exception.SnsRoadblockException
import io.wondrous.sns.data.rx.filterValue
import java.util.Date
import javax.inject.Inject

class ProfileRoadblockTriggerUseCase @Inject constructor(
        configRepository: ConfigRepository,
        private val profileRepository: SnsProfileRepository,
        private val settingsRepository: SettingsRepository
) {
    /**
     * Subscribes to the config once on io and hands its latest value to late subscribers. The
     * upstream is dropped when the last subscriber leaves.
     */
    private val liveConfig = configRepository.liveConfig.subscribeOn(Schedulers.io()).replay(1).refCount()
    private val currentProfile = profileRepository.getCurrentProfile().filterValue().replay().refCount()

    /**
     * Emits nothing until all five sources have emitted. A null birth date gives null == false,
     * which is false, so no roadblock is shown. Errors become a single false.
     */
    fun shouldShowRoadblock(key: String) : Observable<Boolean> {
        // Each settings key includes the trigger key; for example, nearbyTab reads
        // ethnicity-roadblock-nearbyTab.
        return Observables.combineLatest(
                currentProfile,
                liveConfig.map { it.profileRoadblockConfig.getTrigger(key).enabled },
                settingsRepository.getLong("ethnicity-roadblock-$key"),
                settingsRepository.getLong("education-roadblock-$key"),
                settingsRepository.getLong("language-roadblock-$key")
        ) { profile, isApplicable, ethnicity, education, language ->
            return@combineLatest isApplicable
                    && profile.firstName.isNullOrEmpty()
                    && profile.lastName.isNullOrEmpty()
                    && profile.birthDate?.after(Date()) == false
                    && ethnicity.isEmpty && education.isEmpty && language.isEmpty
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
    }

    /**
     * Fails with [SnsRoadblockException] for the trigger, so that a paged source stops loading and
     * its screen shows the roadblock in place of the list.
     */
    fun triggerRoadblock(triggerName: String = "nearbyTab"): Completable =
        Completable.error(SnsRoadblockException(triggerName))
}
