/*
 * Loads and saves the user's ethnicity selection for the generic select view model. The
 * assisted-injected module config supplies the select rules and the GDPR flag, and the profile
 * repository supplies the data. The current selection comes from the first current-profile value,
 * and an update sends a ProfileUpdate built from the chosen set.
 */
package sns.profile.edit.page.module.ethnicity

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditEthnicityViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<Ethnicity>,
    private val profileRepository: SnsProfileRepository,
    val settingsRepository: SettingsRepository
) : ProfileEditSelectViewModel<Ethnicity>() {

    init {
        clearAll = Ethnicity.NOT_SPECIFIED
    }

    override fun moduleConfig() = Single.just(moduleConfig)

    /**
     * A missing ethnicity becomes an empty list. firstOrError takes only the first emission and
     * errors if the stream completes without one.
     */
    override fun currentSelection() =
        profileRepository
            .getCurrentProfile()
            .filterValue()
            .map { it.ethnicity ?: emptyList<Ethnicity>() }
            .firstOrError()

    override fun update(set: Set<Ethnicity>, list: List<Ethnicity>): Completable =
        profileRepository.updateProfile(ProfileUpdate().apply {
            // An empty selection is sent as null rather than as an empty list, while a one-item
            // set becomes a one-item list.
            ethnicity = set.takeUnless { it.isEmpty() }?.toList()
            isGdprMessageRequired = moduleConfig.isGdprMessageRequired
        })

    @AssistedFactory
    interface Factory {
        fun create(moduleConfig: ProfileEditSelectModule<Ethnicity>): ProfileEditEthnicityViewModel
    }
}
