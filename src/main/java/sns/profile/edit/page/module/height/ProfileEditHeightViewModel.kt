package sns.profile.edit.page.module.height

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel

class ProfileEditHeightViewModel @AssistedInject constructor(
    @Assisted private val args: ProfileEditHeightArgs,
    private val profileRepository: SnsProfileRepository
) : ProfileEditSelectViewModel<Item>() {

    companion object {
        // Stands for "no height selected"
        val ITEM_NULL = Item(0)
    }

    /**
     * Replayed and ref-counted so concurrent subscribers share one profile subscription; it is
     * dropped and restarted once all subscribers leave.
     */
    private val profile = profileRepository.getCurrentProfile()
        .filterValue()
        .replay()
        .refCount()

    private val moduleConfig: ProfileEditSelectModule<Item> by lazy {
        args.config
    }

    override fun currentSelection(): Single<Item> = profile
        .withLatestFrom(moduleConfig().toObservable()) { profile, config ->
            config.items.filter { it.valueMm == profile.height }
        }
        .map { items -> items.firstOrNull() ?: ITEM_NULL }
        .firstOrError()

    override fun moduleConfig(): Single<ProfileEditSelectModule<Item>> = Single.just(moduleConfig)

    override fun update(
        selected: Set<Item>,
        extras: List<Item>
    ): Completable {
        val value = selected.firstOrNull()
        // Both ITEM_NULL and an empty selection send a null height.
        val selectedHeight = when (value) {
            ITEM_NULL -> null
            else -> value?.valueMm
        }

        return profileRepository.updateProfile(ProfileUpdate().apply {
            height = selectedHeight
            isGdprMessageRequired = moduleConfig.isGdprMessageRequired
        })
    }

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditHeightArgs): ProfileEditHeightViewModel
    }
}
