/*
 * Backs the orientation select page with profile data. It reads the current orientation as the
 * preselected value, returns the injected module config, and saves the chosen orientation together
 * with the config's GDPR flag.
 */
package sns.profile.edit.page.module.orientation

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Orientation
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

internal class ProfileEditOrientationViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<Orientation>,
    private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<Orientation>() {

    /**
     * Takes the first profile that passes filterValue; firstOrError fails if the stream completes
     * before one arrives, and a profile without an orientation yields null.
     */
    override fun currentSelection(): Single<Orientation?> {
        return profileRepository.getCurrentProfile()
            .filterValue()
            .map { it.orientation }
            .firstOrError()
    }

    override fun moduleConfig(): Single<ProfileEditSelectModule<Orientation>> {
        return Single.just(moduleConfig)
    }

    override fun update(
        selection: Set<Orientation>,
        options: List<Orientation>
    ): Completable {
        return profileRepository.updateProfile(ProfileUpdate().apply {
            // Only one orientation is saved: for a selection {A, B} the element the set iterates
            // first is sent, and an empty set sends null.
            orientation = selection.firstOrNull()
            isGdprMessageRequired = moduleConfig.isGdprMessageRequired
        })
    }

    @AssistedFactory
    interface Factory {
        fun create(moduleConfig: ProfileEditSelectModule<Orientation>): ProfileEditOrientationViewModel
    }

}
