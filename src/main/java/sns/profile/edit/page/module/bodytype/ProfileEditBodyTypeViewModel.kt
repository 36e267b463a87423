/*
 * Backs the body type selection page by reading the current profile from the repository and
 * writing the chosen body types back as a profile update. The existing selection and the module
 * config are exposed as Singles, and update sends the user's set together with the config's GDPR
 * flag.
 */
package sns.profile.edit.page.module.bodytype

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditBodyTypeViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<BodyType>,
    private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<BodyType>() {

    /**
     * Subscription happens on the io scheduler. replay(1) with refCount lets the fragment's
     * observer and currentSelection share one upstream subscription and get the latest profile,
     * and the upstream is dropped once no subscribers remain.
     */
    val profile = profileRepository.getCurrentProfile().filterValue()
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    override fun currentSelection(): Single<Set<BodyType>> {
        return profile
            .map<Set<BodyType>> { it.bodyTypes.toSet() }
            .firstOrError()
    }

    override fun moduleConfig(): Single<ProfileEditSelectModule<BodyType>> {
        return Single.just(moduleConfig)
    }

    public override fun update(selectedIds: Set<BodyType>, allIds: List<BodyType>): Completable {
        return profileRepository.updateProfile(ProfileUpdate().apply {
            bodyTypes =
                if (selectedIds.isEmpty()) null else selectedIds.toList()
            this.isGdprMessageRequired = moduleConfig.isGdprMessageRequired
        })
    }

    @AssistedFactory
    interface Factory {
        fun create(
            moduleConfig: ProfileEditSelectModule<BodyType>
        ): ProfileEditBodyTypeViewModel
    }

}
