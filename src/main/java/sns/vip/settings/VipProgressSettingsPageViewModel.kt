package sns.vip.settings

import androidx.annotation.StringRes
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.config.VipRequirements
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.vip.VipStatus
import java.util.Date
import javax.inject.Inject
import sns.vip.data.VipViewType
import sns.vip.progress.VipProgressViewModel

class VipProgressSettingsPageViewModel @Inject constructor(
        configRepository: ConfigRepository,
        vipRepository: VipRepository,
        clock: SnsClock,
        viewType: VipViewType
) : VipProgressViewModel(configRepository, vipRepository, clock, viewType) {

    override val clock = clock

    val userTier: Observable<SnsBadgeTier>

    val vipUserTier: Observable<SnsBadgeTier>

    val vipProgressData: Observable<VipProgressData>

    val vipProgressDaysRemaining: Observable<Int>

    val vipProgressCountDownTimestamp: Observable<Long>

    val vipUntilDate: Observable<Date>

    val progressUntilDate: Observable<Date>

    val vipNextTierAndAmountNeeded: Observable<Pair<SnsBadgeTier, Int>>

    val vipStatusTier1ThresholdPopulated: Observable<VipStatus>

    val nonVipProgressData: Observable<NonVipProgress>

    val nonVipDaysRemaining: Observable<Int>

    val nonVipProgressCountDownTimestamp: Observable<Long>

    val isLoading: Observable<Boolean>

    init {
        // when set, the tier streams stay empty
        val tiersHidden = vipConfig
                .map { it.isNewStatusPageEnabled }

        userTier = tiersHidden.switchMap { toggle ->
            if (toggle)
                Observable.empty()
            else
                userVipTier
        }

        // TIER_4 is dropped here, so it goes to the non-VIP streams instead. replay().refCount()
        // lets every stream built on this share one upstream subscription.
        vipUserTier = tiersHidden.switchMap { toggle ->
            if (toggle)
                Observable.empty()
            else
                userVipTier
                        .filter { tier -> tier != SnsBadgeTier.TIER_4 }
                        .replay()
                        .refCount()
        }

        // combineLatest waits for all three sources. When showProgress is false the label source
        // is empty, so no VipProgressData is ever emitted.
        vipProgressData = Observable.combineLatest(
                vipUserTier.switchMap { progressTiers },
                vipUserTier.switchMap { progressCompletion },
                showProgress.switchMap { show ->
                    if (show)
                        Observable.combineLatest(vipUserTier, vipConfig.map { config -> config.vipRequirements },
                                BiFunction<SnsBadgeTier, VipRequirements, Int> { userVipTier, requirements ->
                                    when (userVipTier) {
                                        SnsBadgeTier.TIER_4 -> requirements.tier4.displayStringResId
                                        SnsBadgeTier.TIER_3 -> requirements.tier3.displayStringResId
                                        SnsBadgeTier.TIER_2 -> requirements.tier2.displayStringResId
                                        else -> requirements.tier1.displayStringResId
                                    }
                                })
                    else
                        Observable.empty()
                },
                Function3<Set<SnsBadgeTier>, Float, Int, VipProgressData> { tiers, percentCompletion, vipLabel ->
                    VipProgressData(tiers, percentCompletion, vipLabel)
                })

        vipProgressDaysRemaining = vipUserTier.switchMap { progressDaysRemaining }

        vipProgressCountDownTimestamp = vipUserTier.switchMap { progressCountDownTimestamp }

        val untilDateEnabled = vipConfig.map { it.isVipUntilDateEnabled }

        // Statuses without an expiration date are skipped rather than emitted as null.
        vipUntilDate = vipStatusSuccess
                .filter { status -> status.vipExpirationDate != null }
                .map { status -> status.vipExpirationDate!! }

        progressUntilDate = untilDateEnabled
                .switchMap { enabled ->
                    if (enabled == true)
                        vipUntilDate.map { it }
                    else
                        Observable.empty()
                }

        vipNextTierAndAmountNeeded = vipUserTier
                .switchMap {
                    showProgress.switchMap { isEnabled ->
                        if (isEnabled == true)
                            // Amount needed is remaining minus spent, so remaining 500 and spent
                            // 200 gives 300. A null in either field throws and ends the stream.
                            vipStatus.map { status ->
                                Pair(getNextVipTierFromList(vipTierList)!!, status.thresholdAmountRemainingFor1Year!! - status.thresholdAmountSpentFor1Year!!)
                            }
                        else
                            Observable.empty()
                    }
                }

        // This is the TIER_4 counterpart of vipUserTier. It stays empty while showProgress is
        // false, so every non-VIP stream built on it emits nothing.
        val observable = showProgress
                .switchMap { toggle ->
                    if (toggle)
                        userVipTier
                    else
                        Observable.empty()
                }
                .filter { tier -> tier == SnsBadgeTier.TIER_4 }
                .replay()
                .refCount()

        vipStatusTier1ThresholdPopulated = vipStatusSuccess.filter { status -> status.atThreshold1() }

        // Only TIER_4 users pass through observable, so this is non-VIP progress for them. Percent
        // is spending over threshold, capped at 1: spent 30 of 100 gives 0.3 and 70 needed; spent
        // 150 gives 1.
        nonVipProgressData = Observable.combineLatest(
                observable.switchMap {
                    vipStatusTier1ThresholdPopulated.map { status ->
                        Math.min(status.totalSpendingFor1MonthRolling!!.toFloat() / status.thresholdAmountRemainingFor1Month!!, 1f)
                    }
                },
                observable.switchMap { vipStatusTier1ThresholdPopulated.map { status -> status.thresholdAmountRemainingFor1Month!! } },
                observable.switchMap { vipStatusTier1ThresholdPopulated.map { status -> status.thresholdAmountRemainingFor1Month!! - status.totalSpendingFor1MonthRolling!! } },
                Function3<Float, Int, Int, NonVipProgress> { t1, t2, t3 -> NonVipProgress(t1, t2, t3) })

        nonVipDaysRemaining = observable.switchMap { progressDaysRemaining }

        // Shared so that several subscribers reuse one countdown subscription.
        nonVipProgressCountDownTimestamp = observable.switchMap { progressCountDownTimestamp }.replay()
                .refCount()

        // This starts as true and turns false once the first user tier arrives.
        isLoading = userVipTier.map { false }.startWith(true)
    }

    data class VipProgressData(val progressTiers: Set<SnsBadgeTier>, val percentCompletion: Float, @StringRes val vipBadgeInfoStringResource: Int)

    data class NonVipProgress(val percentComplete: Float, val progressEndRange: Int, val amountNeeded: Int)
}
