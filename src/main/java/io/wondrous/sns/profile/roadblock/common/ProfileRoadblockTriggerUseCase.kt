package io.wondrous.sns.profile.roadblock.common

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue
import java.util.Date
import javax.inject.Inject

/**
 * Decides whether the profile roadblock should be shown for a given trigger key.
 */
class ProfileRoadblockTriggerUseCase @Inject constructor(
        configRepository: ConfigRepository,
        private val profileRepository: SnsProfileRepository,
        private val settingsRepository: SettingsRepository
) {
    /**
     * Shared so all callers use one config subscription, and late subscribers get the latest value
     * at once.
     */
    private val liveConfig = configRepository.liveConfig.subscribeOn(Schedulers.io()).replay(1).refCount()
    /**
     * Shared so every roadblock check reuses one profile subscription.
     */
    private val currentProfile = profileRepository.currentProfile.filterValue().replay().refCount()

    /**
     * Emits nothing until the profile, the config and all three settings have each emitted once.
     * Any upstream error ends the stream with false.
     */
    fun shouldShowRoadblock(key: String) : Observable<Boolean> {
        // Shown only if the trigger is enabled, names and nationality are empty, and no ethnicity,
        // education or language value is set. The birthday must be present and not after now: a
        // missing birthday yields null rather than false, so no roadblock.
        return Observables.combineLatest(
                currentProfile,
                liveConfig.map { it.profileRoadblockConfig.getTrigger(key).enabled },
                settingsRepository.getLong("ethnicity-roadblock-$key"),
                settingsRepository.getLong("education-roadblock-$key"),
                settingsRepository.getLong("language-roadblock-$key")
        ) { profile, isApplicable, ethnicity, education, language ->
            return@combineLatest isApplicable
                    && profile.getProfile().firstname.isNullOrEmpty()
                    && profile.getProfile().lastname.isNullOrEmpty()
                    && profile.getProfile().birthday?.run{ lenientDateFormatter.parse(this) }?.after(Date()) == false
                    && profile.getProfile().nationalityCode.isNullOrEmpty()
                    && ethnicity.isNothing() && education.isNothing() && language.isNothing()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
    }
}
