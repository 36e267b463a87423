/*
 * View model for the interested-in page. It reads the current value from the first profile
 * emission, serves the injected config unchanged and writes back one chosen value along with the
 * config's GDPR flag.
 */
package sns.profile.edit.page.module.interested

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

internal class ProfileEditInterestedViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<InterestedIn>,
    private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<InterestedIn>() {

    /**
     * firstOrError takes only the first profile and fails if the stream completes before one
     * passes the filter.
     */
    override fun currentSelection(): Single<InterestedIn?> = profileRepository.getCurrentProfile()
        .filterValue()
        .map { profile -> profile.interestedIn }
        .firstOrError()

    override fun moduleConfig(): Single<ProfileEditSelectModule<InterestedIn>> = Single.just(moduleConfig)

    override fun update(
        selected: Set<InterestedIn>,
        extras: List<InterestedIn>
    ): Completable = profileRepository.updateProfile(ProfileUpdate().apply {
        // Only the first element in the set's iteration order is stored, an empty set stores null,
        // and extras are ignored.
        this.interestedIn = selected.firstOrNull()
        isGdprMessageRequired = moduleConfig.isGdprMessageRequired
    })

    @AssistedFactory
    interface Factory {
        fun create(moduleConfig: ProfileEditSelectModule<InterestedIn>): ProfileEditInterestedViewModel
    }
}
