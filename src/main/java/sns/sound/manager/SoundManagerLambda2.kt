/*
 * Stateless function object whose invoke derives one value from its input according to classId.
 * The cases cover Profile fields as Options or sets, search-gender selection checks, a counter's
 * enabled flag, currency balance, splitting tags by image URL, VIP config lookup, predicates on
 * level, status end date and tier, progress ratios and tier sets from a Result, and Result
 * success. Some ids share the same body (3 and 4, 16 and 20, 17 and 19, 18 and 23), and several
 * return Unit. SoundManagerLambda3 wraps it and casts each result.
 */
package sns.sound.manager

import com.maticoo.sdk.video.exo.`v$$ExternalSyntheticLambda4`
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.VipStatus
import io.wondrous.sns.data.model.inventory.combinedThresholdProgress
import io.wondrous.sns.data.model.inventory.thresholdProgress
import io.wondrous.sns.data.rx.Result
import kotlin.Unit
import sns.option.Option
import sns.option.toOption
import sns.profile.edit.page.module.searchGender.SearchGenderState
import sns.profile.edit.page.module.select.ProfileEditSelectCounterState
import sns.tags.data.model.Tag
import sns.vip.progress.VipProgressViewModel

/** Shared stateless callback; the behavior is chosen by [classId]. */
class SoundManagerLambda2 : (Any?) -> Any? {
    constructor(classId: Int) {
        this.classId = classId
    }

    /**
     * This constructor fixes classId at 27, the tier-set mapping.
     */
    constructor(viewModel: VipProgressViewModel) {
        this.classId = 27
    }

    /**
     * p1 is cast to the type each case needs; the wrong input type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                return Unit
            }
            1 -> {
                val it: Profile = p1 as Profile
                return it.searchGender.toOption()
            }
            2 -> {
                val option: Option<*> = p1 as Option<*>
                return `v$$ExternalSyntheticLambda4`.m(option, "it")
            }
            3 -> {
                val it: SearchGenderState = p1 as SearchGenderState
                // True once any search gender is selected.
                return it.selectedSearchGender != null
            }
            4 -> {
                val it: SearchGenderState = p1 as SearchGenderState
                return it.selectedSearchGender != null
            }
            5 -> {
                val counterState: ProfileEditSelectCounterState = p1 as ProfileEditSelectCounterState
                return counterState.enabled
            }
            6 -> {
                val it: Profile = p1 as Profile
                // setOfNotNull gives an empty set when the field is null, otherwise a one-element
                // set.
                return setOfNotNull(it.smoker)
            }
            7 -> {
                val it: Profile = p1 as Profile
                return setOfNotNull(it.covidVaccinationStatus)
            }
            8 -> {
                val balance: CurrencyBalance = p1 as CurrencyBalance
                return balance.balance
            }
            9 -> {
                return Unit
            }
            10 -> {
                return Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val tags: List<Tag> = p1 as List<Tag>
                // Keeps tags with no usable image; a null, empty or whitespace-only imageUrl such
                // as "  " counts as none.
                return tags.filter { it.imageUrl.isNullOrBlank() }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val tags: List<Tag> = p1 as List<Tag>
                // The complement of case 11, so together the two cases split a list with no
                // overlap.
                return tags.filter { !it.imageUrl.isNullOrBlank() }
            }
            13 -> {
                val tags: List<*> = p1 as List<*>
                return tags.isNotEmpty()
            }
            14 -> {
                val liveConfig: LiveConfig = p1 as LiveConfig
                return liveConfig.vipConfig
            }
            15 -> {
                val it: Boolean = p1 as Boolean
                return it
            }
            16 -> {
                val status: VipStatus = p1 as VipStatus
                // A non-null end date passes; cases 18 and 23 test the opposite.
                return status.endDate != null
            }
            17 -> {
                val level: Int = p1 as Int
                // Level 1 or above passes; case 22 is the exact opposite, so 0 or a negative level
                // passes there.
                return level >= 1
            }
            18 -> {
                val status: VipStatus = p1 as VipStatus
                return status.endDate == null
            }
            19 -> {
                val level: Int = p1 as Int
                return level >= 1
            }
            20 -> {
                val status: VipStatus = p1 as VipStatus
                return status.endDate != null
            }
            21 -> {
                return Unit
            }
            22 -> {
                val level: Int = p1 as Int
                return level < 1
            }
            23 -> {
                val status: VipStatus = p1 as VipStatus
                return status.endDate == null
            }
            24 -> {
                val tier: SnsBadgeTier = p1 as SnsBadgeTier
                // Any tier except TIER_NONE passes.
                return tier != SnsBadgeTier.TIER_NONE
            }
            25 -> {
                val result: Result<*> = p1 as Result<*>
                // A failed Result yields 0f instead of a ratio, so progress reads as empty.
                return if (result.isSuccess()) (result.data as VipStatus).thresholdProgress() else 0f
            }
            26 -> {
                val result: Result<*> = p1 as Result<*>
                return if (result.isSuccess()) (result.data as VipStatus).combinedThresholdProgress() else 0f
            }
            27 -> {
                val result: Result<*> = p1 as Result<*>
                // TIER_4 is reported as TIER_NONE.
                return if (result.isSuccess()) {
                    (result.data as VipStatus).thresholds.keys.map {
                        // Example: keys {TIER_1, TIER_4} become {TIER_1, TIER_NONE}. toSet merges
                        // a mapped TIER_4 with an existing TIER_NONE, and SoundManagerLambda15
                        // case 3 draws no segment for TIER_NONE. A failed Result gives an empty
                        // set.
                        when (it) {
                            SnsBadgeTier.TIER_4 -> {
                                SnsBadgeTier.TIER_NONE
                            }
                            else -> {
                                it
                            }
                        }
                    }.toSet()
                } else {
                    emptySet<SnsBadgeTier>()
                }
            }
            28 -> {
                val result: Result<*> = p1 as Result<*>
                return result.isSuccess()
            }
            else -> {
                // Every id above 28 returns the status end date, which may be null.
                val status: VipStatus = p1 as VipStatus
                return status.endDate
            }
        }
    }

    private var classId: Int
}
