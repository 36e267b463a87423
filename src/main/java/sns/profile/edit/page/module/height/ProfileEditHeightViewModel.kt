/*
 * Offers a one-choice list of heights in the device's unit system, shows the stored height and
 * writes the chosen one back. The list is built once from the config range of the current locale
 * and held as millimetre items. currentSelection pairs the first emitted profile with that list
 * and picks the nearest item. update turns the ITEM_NULL marker into a null height before it sends
 * the update.
 */
package sns.profile.edit.page.module.height

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.wondrous.sns.profile.view.utils.UnitLocale
import io.wondrous.sns.util.HeightUnit
import kotlin.math.abs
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
     * replay().refCount() lets concurrent subscribers share one upstream subscription and receive
     * earlier emissions, and it disconnects when the last subscriber leaves.
     */
    private val profile = profileRepository.getCurrentProfile()
        .filterValue()
        .replay()
        .refCount()

    /**
     * The heights of the config's unit system (metric in centimetres, imperial in inches, from
     * the device locale), one selectable at most.
     */
    private val moduleConfig: ProfileEditSelectModule<Item> by lazy {
        val config = args.config
        val (unit, range) = when (UnitLocale.default) {
            UnitLocale.Imperial -> HeightUnit.INCHES to config.imperial
            UnitLocale.Metric -> HeightUnit.CENTIMETERS to config.metric
        }
        ProfileEditSelectModule(
            values = (range.min..range.max step range.step.coerceAtLeast(1)).map { Item(unit.toMillimeters(it)) },
            minSelectCount = if (config.isRequired) 1 else 0,
            maxSelectCount = 1,
            isGdprMessageRequired = config.isGdprMessageRequired
        )
    }

    /**
     * The config Single emits as soon as it is subscribed, so withLatestFrom has a value when the
     * profile arrives; a stored 171 with 170 and 172 offered picks 170, because minByOrNull keeps
     * the first tie, while a null height or an empty list gives ITEM_NULL.
     */
    override fun currentSelection(): Single<Item> = profile
        .withLatestFrom(moduleConfig().toObservable()) { profile, config ->
            // The offered height nearest to the stored one
            profile.height?.let { height -> config.values.minByOrNull { abs(it.valueMm - height) } } ?: ITEM_NULL
        }
        .firstOrError()

    override fun moduleConfig(): Single<ProfileEditSelectModule<Item>> = Single.just(moduleConfig)

    override fun update(
        selected: Set<Item>,
        extras: List<Item>
    ): Completable {
        val value = selected.firstOrNull()
        // ITEM_NULL is matched by equality, and an empty selection gives null too, so both clear
        // the stored height.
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
