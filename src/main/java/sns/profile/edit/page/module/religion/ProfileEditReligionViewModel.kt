/*
 * Supplies the religion select screen with its data: the current religion read from the profile
 * repository, the module config passed in through assisted injection, and an update that writes
 * the chosen religion back. The factory lets the fragment supply its config at creation time while
 * the repository is injected.
 */
package sns.profile.edit.page.module.religion

import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.Religion
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditReligionViewModel
@AssistedInject
constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<Religion>,
    private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<Religion>() {
    @AssistedFactory
    interface Factory {
        fun create(moduleConfig: ProfileEditSelectModule<Religion>): ProfileEditReligionViewModel
    }

    // Applies filterValue to the profile stream, maps the first profile left to its religion, and
    // fails the Single if the stream completes without one.
    override fun currentSelection() =
        profileRepository
            .getCurrentProfile()
            .filterValue()
            .map { it.religion }
            .firstOrError()



    override fun moduleConfig() = Single.just(moduleConfig)

    override fun update(adapterItems: Set<Religion>, moduleItems: List<Religion>) =
            profileRepository.updateProfile(ProfileUpdate().apply {
                // Only the first element of the selected set is saved; an empty set sends null, so
                // selecting nothing clears the religion.
                religion = adapterItems.firstOrNull()
                isGdprMessageRequired = moduleConfig.isGdprMessageRequired
            })
}
