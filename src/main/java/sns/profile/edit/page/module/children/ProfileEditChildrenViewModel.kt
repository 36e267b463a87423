/*
 * Gives the has-children select module its fixed config and uses the profile repository to read
 * and save the value. The config passed through the assisted factory is returned unchanged. The
 * current selection is taken from the repository's current profile. Saving sends a ProfileUpdate
 * that sets only the chosen value and the GDPR flag from the config.
 */
package sns.profile.edit.page.module.children

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.HasChildren
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditChildrenViewModel @AssistedInject constructor(
        @Assisted val moduleConfig: ProfileEditSelectModule<HasChildren>,
        private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<HasChildren>() {

    override fun moduleConfig(): Single<ProfileEditSelectModule<HasChildren>> = Single.just(moduleConfig)

    override fun update(selected: Set<HasChildren>, order: List<HasChildren>): Completable {
        return profileRepository.updateProfile(ProfileUpdate()
                .apply {
                    // Only the first item of the set is saved, so an empty selection sets
                    // hasChildren to null.
                    hasChildren = selected.firstOrNull()
                    isGdprMessageRequired = moduleConfig.isGdprMessageRequired
                }
        )
    }

    /**
     * firstOrError takes a single emission and fails if the stream ends without one; a null
     * hasChildren still becomes a one-element set.
     */
    override fun currentSelection(): Single<Set<HasChildren?>> = profileRepository.getCurrentProfile()
            .filterValue()
            .map { setOf(it.hasChildren) }
            .firstOrError()

    @AssistedFactory
    interface Factory {
        fun create(moduleConfig : ProfileEditSelectModule<HasChildren>) : ProfileEditChildrenViewModel
    }
}
