/*
 * Backs the looking-for select page by serving the injected module config, reading the current
 * profile's looking-for values as the starting selection, and writing a chosen set back through
 * the profile repository. The config arrives through the assisted factory, so each instance is
 * bound to the config the fragment passes.
 */
package sns.profile.edit.page.module.lookingfor

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.LookingFor
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditLookingForViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<LookingFor>,
    private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<LookingFor>() {

    init {
        // NOT_SPECIFIED is the clear-all value, and currentSelection maps any stored list
        // containing it to an empty set.
        clearAll = LookingFor.NOT_SPECIFIED
    }

    override fun moduleConfig() = Single.just(moduleConfig)

    /**
     * For example, null or [A, NOT_SPECIFIED] yields {}, and [A, B] yields {A, B}; firstOrError
     * takes the first profile emitted and errors if the stream ends without one.
     */
    override fun currentSelection(): Single<Set<LookingFor>> =
        profileRepository.getCurrentProfile().filterValue()
            .map { result ->
                result.lookingFor
                    .takeIf { !it.isNullOrEmpty() && !it.contains(LookingFor.NOT_SPECIFIED) }
                    .orEmpty()
                    .map { it }
                    .toSet()
            }
            .firstOrError()

    /** Always sends the full new set; an empty selection is sent as null. */
    override fun update(newSelectionSet: Set<LookingFor>, initialSelection: List<LookingFor>): Completable =
        profileRepository.updateProfile(
            ProfileUpdate().apply {
                lookingFor = if (newSelectionSet.isEmpty()) null else newSelectionSet.toList()
                // The GDPR flag comes from the module config, not from the selection.
                isGdprMessageRequired = moduleConfig.isGdprMessageRequired
            }
        )

    @AssistedFactory
    interface Factory {
        fun create(moduleConfig: ProfileEditSelectModule<LookingFor>): ProfileEditLookingForViewModel
    }
}
