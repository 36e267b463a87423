package io.wondrous.sns.profile.roadblock

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.profile.roadblock.data.modules.ProfileRoadblockInfoModule
import io.wondrous.sns.profile.roadblock.data.modules.ProfileRoadblockSuccessModule

import javax.inject.Inject

import sns.profile.edit.page.ProfileEditModulesProvider
import sns.profile.edit.page.adapter.ProfileEditPageItem

class ProfileRoadblockModulesProvider @Inject constructor(
    private val profileRepository: SnsProfileRepository,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository
) : ProfileEditModulesProvider {

    /**
     * filterValue passes on only present profile values, so nothing downstream runs until a
     * current profile exists.
     */
    private val currentProfile = profileRepository.getCurrentProfile().filterValue()
        .subscribeOn(Schedulers.io())

    override fun modules(triggerName: String?): Observable<List<ProfileEditPageItem>> {
        // A null trigger builds no page items.
        if (triggerName == null) return Observable.just(emptyList())
        // take(1) fixes the trigger's modules after the first config value, so later config
        // changes do not rebuild the pages; each profile emission re-filters them.
        val modules = configRepository.liveConfig
            .map { config -> config.profileRoadblockConfig.getTrigger(triggerName).modules }
            .take(1)
            .subscribeOn(Schedulers.io())
        return Observable.combineLatest(
            currentProfile,
            modules,
            { profile, triggerModules ->
                val filteredModules = triggerModules.filter { module -> module.enabled && module.isApplicableTo(profile) }
                // The info and success modules wrap only a non-empty list, so no applicable
                // modules means no pages: [A, B] becomes [Info, A, B, Success], and only A and B
                // show the indicator.
                val profileRoadblockModules = if (filteredModules.isEmpty()) {
                    filteredModules
                } else {
                    filteredModules
                        .toMutableList()
                        .apply {
                            add(0, ProfileRoadblockInfoModule())
                            add(ProfileRoadblockSuccessModule())
                        }
                }
                profileRoadblockModules.map {
                    ProfileEditPageItem(
                        it,
                        it !is ProfileRoadblockInfoModule && it !is ProfileRoadblockSuccessModule
                    )
                }
            }
        )
    }
}
