/*
 * Turns the base progress view model's VIP config, tier and status streams into the observables
 * that a settings page binds to. Users whose tier is not TIER_4 get the tiered progress streams:
 * the tiers, the completion percentage, the days remaining, a countdown timestamp, the end date
 * and the next tier with the amount still needed. When progress is shown, TIER_4 users instead get
 * the streams built from the TIER_1 threshold. All streams are assembled once in init from
 * inherited sources, and each one is cold until the view subscribes.
 */
package sns.vip.settings

import androidx.annotation.StringRes
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.VipStatus
import com.meetme.utils.rxjava.success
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

    /**
     * Exposes the injected clock as the override of the base class's clock property.
     */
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
        // when set, the tier streams stay empty; this version's config has no separate status
        // page, so the tiers always show
        val tiersHidden = vipConfig
                .map { false }

        userTier = tiersHidden.switchMap { toggle ->
            if (toggle)
                Observable.empty()
            else
                userVipTier
        }

        // replay().refCount() shares one upstream subscription among the several streams below
        // that switch on this one, and it is released when the last of them unsubscribes.
        vipUserTier = tiersHidden.switchMap { toggle ->
            if (toggle)
                Observable.empty()
            else
                userVipTier
                        .filter { tier -> tier != SnsBadgeTier.TIER_4 }
                        .replay()
                        .refCount()
        }

        // combineLatest emits only after all three sources have emitted. While showProgress is
        // false the third source stays empty, so no progress data reaches the view.
        vipProgressData = Observable.combineLatest(
                vipUserTier.switchMap { progressTiers },
                vipUserTier.switchMap { progressCompletion },
                showProgress.switchMap { show ->
                    if (show)
                        // This version's config names no tier requirements, so there is no info
                        // text (0)
                        vipUserTier.map { 0 }
                    else
                        Observable.empty()
                },
                Function3<Set<SnsBadgeTier>, Float, Int, VipProgressData> { tiers, percentCompletion, vipLabel ->
                    VipProgressData(tiers, percentCompletion, vipLabel)
                })

        vipProgressDaysRemaining = vipUserTier.switchMap { progressDaysRemaining }

        vipProgressCountDownTimestamp = vipUserTier.switchMap { progressCountDownTimestamp }

        val untilDateEnabled = vipConfig.map { it.showExpirationInBanner }

        // Status values whose endDate is null are dropped, which makes the non-null assertion in
        // map hold.
        vipUntilDate = vipStatusSuccess
                .filter { status -> status.endDate != null }
                .map { status -> Date(status.endDate!!) }

        // Comparing with == true treats a null showExpirationInBanner the same as false.
        progressUntilDate = untilDateEnabled
                .switchMap { enabled ->
                    if (enabled == true)
                        vipUntilDate.map { it }
                    else
                        Observable.empty()
                }

        // Each new tier value restarts the inner showProgress subscription, which in turn restarts
        // the vipStatus subscription.
        vipNextTierAndAmountNeeded = vipUserTier
                .switchMap {
                    showProgress.switchMap { isEnabled ->
                        if (isEnabled == true)
                            // The next tier and the amount still needed to reach it
                            vipStatus.success().map { status -> computeNextTierAndAmountNeeded(status) }
                        else
                            Observable.empty()
                    }
                }

        // Holds TIER_4 tier values, and only while showProgress is true. It is shared with
        // replay().refCount() because the three inputs of nonVipProgressData and the two streams
        // below all subscribe to it.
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

        // Only statuses that have a TIER_1 threshold pass, so the getValue calls on TIER_1 below
        // do not throw.
        vipStatusTier1ThresholdPopulated = vipStatusSuccess.filter { status -> status.thresholds[SnsBadgeTier.TIER_1] != null }

        nonVipProgressData = Observable.combineLatest(
                observable.switchMap {
                    // The fraction is clamped at 1. For example, amount 30 with threshold 120
                    // gives 0.25, and any amount of 120 or more gives 1.
                    vipStatusTier1ThresholdPopulated.map { status ->
                        Math.min(status.amount.toFloat() / status.thresholds.getValue(SnsBadgeTier.TIER_1), 1f)
                    }
                },
                observable.switchMap { vipStatusTier1ThresholdPopulated.map { status -> status.thresholds.getValue(SnsBadgeTier.TIER_1) } },
                observable.switchMap { vipStatusTier1ThresholdPopulated.map { status -> status.thresholds.getValue(SnsBadgeTier.TIER_1) - status.amount } },
                Function3<Float, Int, Int, NonVipProgress> { t1, t2, t3 -> NonVipProgress(t1, t2, t3) })

        nonVipDaysRemaining = observable.switchMap { progressDaysRemaining }

        nonVipProgressCountDownTimestamp = observable.switchMap { progressCountDownTimestamp }.replay()
                .refCount()

        // Emits true first. Each tier emission then emits false, so the loading state clears on
        // the first tier.
        isLoading = userVipTier.map { false }.startWith(true)
    }

    /**
     * A vipBadgeInfoStringResource of 0 means there is no info text to show.
     */
    data class VipProgressData(val progressTiers: Set<SnsBadgeTier>, val percentCompletion: Float, @StringRes val vipBadgeInfoStringResource: Int)

    /**
     * Holds the completion fraction, the TIER_1 threshold as the end of the range and the amount
     * still needed, in that order.
     */
    data class NonVipProgress(val percentComplete: Float, val progressEndRange: Int, val amountNeeded: Int)
}
