/*
 * Connects the generic select view model to Education data. It reads the current selection from
 * the profile repository, hands back the injected module config unchanged, and writes the chosen
 * value as a profile update. The settings repository is internal so the fragment can store its
 * roadblock timestamp.
 */
package sns.profile.edit.page.module.education

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Education
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditEducationViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<Education>,
    private val profileRepository: SnsProfileRepository,
    internal val settingsRepository: SettingsRepository
) : ProfileEditSelectViewModel<Education>() {

    init {
        // Runs during construction, so the base class sees Education.NOT_SPECIFIED as its clearAll
        // value before any other call.
        clearAll = Education.NOT_SPECIFIED
    }

    /**
     * It takes the first profile value that passes filterValue. A null education gives an empty
     * set, and the Single fails if the stream ends without a value.
     */
    override fun currentSelection(): Single<Set<Education>> =
        profileRepository.getCurrentProfile()
            .filterValue()
            .map { setOfNotNull(it.education) }
            .firstOrError()

    override fun moduleConfig(): Single<ProfileEditSelectModule<Education>> = Single.just(moduleConfig)

    override fun update(selection: Set<Education>, options: List<Education>): Completable {
        val update = ProfileUpdate().apply {
            // Only the first selected item is sent, and an empty selection sends null. The GDPR
            // flag is copied from the module config.
            this.education = selection.firstOrNull()
            this.isGdprMessageRequired = moduleConfig.isGdprMessageRequired
        }
        return profileRepository.updateProfile(update)
    }

    @AssistedFactory
    interface Factory {
        fun create(config: ProfileEditSelectModule<Education>): ProfileEditEducationViewModel
    }

}
