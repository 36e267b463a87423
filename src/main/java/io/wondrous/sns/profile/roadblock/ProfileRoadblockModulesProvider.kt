package io.wondrous.sns.profile.roadblock

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue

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
    private val currentProfile = profileRepository.currentProfile.filterValue()
        .subscribeOn(Schedulers.io())

    override fun modules(triggerName: String?): Observable<List<ProfileEditPageItem>> {
        // A null trigger builds no page items, leaving the profile header as the only entry.
        val items: Observable<List<ProfileEditPageItem>> = if (triggerName == null) {
            Observable.just(emptyList())
        } else {
            // The three settings keys include the trigger name, so each trigger keeps its own
            // stored values. take(1) fixes the list after the first config and settings values, so
            // later changes do not rebuild it.
            Observable.combineLatest(
                configRepository.liveConfig
                    .map { config ->
                        when (triggerName) {
                            // Date of birth reads the dating page config, display gender the
                            // dating profile config, and every other trigger the social profile
                            // config.
                            PROFILE_ROADBLOCK_TRIGGER_DATE_OF_BIRTH -> config.datingPageConfig
                            PROFILE_ROADBLOCK_TRIGGER_DISPLAY_GENDER -> config.datingProfileConfig
                            else -> config.socialProfileConfig
                        }
                    },
                settingsRepository.getLong("ethnicity-roadblock-$triggerName"),
                settingsRepository.getLong("education-roadblock-$triggerName"),
                settingsRepository.getLong("language-roadblock-$triggerName"),
                { config, ethnicity, education, language ->
                    when (triggerName) {
                        PROFILE_ROADBLOCK_TRIGGER_DISPLAY_GENDER -> listOf(
                            createGenderItem(),
                            createSexualOrientationItem(),
                            createBodyTypeItem(),
                            createEthnicityItem(config, ethnicity),
                            createEducationItem(config, education),
                            createLanguageSpokenItem(config, language),
                            createReligionItem(),
                            createPoliticsItem(),
                            createSmokingItem(),
                            createDrinkingItem(),
                            createTattoosItem(),
                            createHobbiesItem()
                        )
                        // Any trigger other than these two yields no items, even though its config
                        // is still read.
                        PROFILE_ROADBLOCK_TRIGGER_DATE_OF_BIRTH -> listOf(createDobItem())
                        else -> emptyList()
                    }
                }
            )
                .take(1)
                .subscribeOn(Schedulers.io())
        }
        // The header always comes first. It is rebuilt on each profile emission, while the page
        // items stay the same after the first one.
        return Observable.combineLatest(
            currentProfile,
            items,
            { profile, pageItems -> listOf(createProfileHeaderItem(profile)) + pageItems }
        )
    }
}
