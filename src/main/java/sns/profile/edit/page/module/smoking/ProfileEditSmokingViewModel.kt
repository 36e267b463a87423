/*
 * Supplies the smoking select module's data: the fixed config given at creation, the current
 * profile's smoker value as the starting selection, and a profile update carrying the chosen
 * value. Instances come from the assisted factory, which takes the config while the repository is
 * injected.
 */
package sns.profile.edit.page.module.smoking

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.Smoker
import io.wondrous.sns.data.rx.filterValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditSmokingViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<Smoker>,
    private val profileRepository: SnsProfileRepository,
) : ProfileEditSelectViewModel<Smoker>() {

    override fun moduleConfig(): Single<ProfileEditSelectModule<Smoker>> {
        return Single.just(moduleConfig)
    }

    override fun currentSelection(): Single<Set<Smoker>> {
        return profileRepository.getCurrentProfile()
            .filterValue()
            .map { setOfNotNull(it.smoker) }
            .firstOrError()
    }

    override fun update(selection: Set<Smoker>, allOptions: List<Smoker>): Completable {
        return profileRepository.updateProfile(
            ProfileUpdate().apply {
                // Single-choice value: an empty selection clears the smoker to null, and with
                // several items only the first in iteration order is sent.
                smoker = selection.firstOrNull()
                isGdprMessageRequired = moduleConfig.isGdprMessageRequired
            }
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(
            module: ProfileEditSelectModule<Smoker>
        ): ProfileEditSmokingViewModel
    }
}
