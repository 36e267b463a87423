/*
 * Loads and saves the profile's interests for a select-style edit module. The injected module
 * config is returned unchanged. The current selection is read once from the repository's
 * current-profile stream. A save sends a ProfileUpdate that carries the chosen interests and the
 * config's GDPR flag.
 */
package sns.profile.edit.page.module.interests

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Interest
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditInterestsViewModel @AssistedInject constructor(
    @Assisted val moduleConfig: ProfileEditSelectModule<Interest>,
    val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<Interest>() {

    @AssistedFactory
    interface Factory {
        fun create(moduleConfig: ProfileEditSelectModule<Interest>): ProfileEditInterestsViewModel
    }

    override fun moduleConfig(): Single<ProfileEditSelectModule<Interest>> = Single.just(moduleConfig)

    /**
     * Emits the interests of the first profile value that passes filterValue, or an empty list
     * when that profile has none; firstOrError makes the Single fail if the stream ends before any
     * value passes.
     */
    override fun currentSelection(): Single<List<Interest>> = profileRepository.getCurrentProfile()
        .filterValue()
        .map { it.interests.orEmpty() }
        .firstOrError()

    override fun update(
        selection: Set<Interest>,
        allChoices: List<Interest>
    ): Completable {
        val update = ProfileUpdate().apply {
            // An empty selection is sent as null interests rather than an empty list; a non-empty
            // set is copied to a list in the set's iteration order.
            interests = selection.takeIf { it.isNotEmpty() }?.toList()
            isGdprMessageRequired = moduleConfig.isGdprMessageRequired
        }
        return profileRepository.updateProfile(update)
    }
}
