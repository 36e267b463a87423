/*
 * Loads and saves the member's COVID vaccination status through the profile repository for the
 * select page. The module config comes from the assisted factory. It is returned unchanged to the
 * base class, and it also sets the GDPR-message flag on each update.
 */
package sns.profile.edit.page.module.vaccination

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.CovidVaccinationStatus
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditVaccinationViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<CovidVaccinationStatus>,
    private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<CovidVaccinationStatus>() {

    override fun update(delta: Set<CovidVaccinationStatus>, rollback: List<CovidVaccinationStatus>): Completable {
        return profileRepository.updateProfile(
            ProfileUpdate().also {
                // Only the first status in delta is sent; an empty delta sets the status to null.
                it.covidVaccinationStatus = delta.firstOrNull()
                it.isGdprMessageRequired = moduleConfig.isGdprMessageRequired
            }
        )
    }

    override fun moduleConfig(): Single<ProfileEditSelectModule<CovidVaccinationStatus>> {
        return Single.just(moduleConfig)
    }

    override fun currentSelection(): Single<Set<CovidVaccinationStatus>> {
        // Takes the first profile that passes filterValue and wraps its status in a set, which is
        // empty when the status is null. It errors if the stream ends before any value arrives.
        return profileRepository.getCurrentProfile()
            .filterValue()
            .map { setOfNotNull(it.covidVaccinationStatus) }
            .firstOrError()
    }

    @AssistedFactory
    interface Factory {
        fun create(config: ProfileEditSelectModule<CovidVaccinationStatus>): ProfileEditVaccinationViewModel
    }
}
