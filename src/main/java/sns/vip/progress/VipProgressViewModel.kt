/*
 * Turns the user's VIP tier, VIP status and live VIP config into display streams for a VIP
 * progress view: whether to show it, which tiers to draw, fill ratios, days left, a countdown
 * target and click events. The showProgress stream gates every other output, so nothing is
 * computed for a hidden view. The three sources are shared, and every derived stream reuses them.
 * Next-tier math lives in the companion's computeNextTierAndAmountNeeded, which both the tier set
 * and the completion ratio call. All date math reads time from the injected clock.
 */
package sns.vip.progress

import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.VipStatus
import io.wondrous.sns.util.DateUtils
import sns.experimental.SnsInternal
import sns.vip.data.VipViewType
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The clock is the only time source for the day and countdown streams, and it is open so it can be
 * replaced.
 */
@SnsInternal
open class VipProgressViewModel @Inject constructor(
    configRepository: ConfigRepository,
    vipRepository: VipRepository,
    open val clock: SnsClock,
    viewType: VipViewType
) : RxViewModel() {

    /**
     * Holds the click events that onProgressClick pushes; progressClicked turns them into click
     * events that have a tier attached.
     */
    private val onProgressClickedSubject = PublishSubject.create<Unit>()

    /**
     * Each source subscribes on the io scheduler and is shared with replay().refCount(). All
     * derived streams use one upstream subscription while anyone is subscribed, and late
     * subscribers get the replayed values.
     */
    internal val userVipTier: Observable<SnsBadgeTier> = vipRepository.vipTier()
        .subscribeOn(Schedulers.io())
        .replay().refCount()

    /**
     * The status is wrapped by toResult, and every consumer below reads it only through success().
     */
    internal val vipStatus = vipRepository.vipStatus().toResult()
        .subscribeOn(Schedulers.io())
        .replay().refCount()

    protected val vipConfig = configRepository.liveConfig
        .map { it.vipConfig }
        .subscribeOn(Schedulers.io())
        .replay().refCount()

    /**
     * Emits boolean values defining whether progress view should be shown.
     */
    internal val showProgress: Observable<Boolean> = vipConfig
        .map { viewType.isProgressEnabled(it) }
        .switchIfTrue { userVipTier.map { it != SnsBadgeTier.TIER_NONE } }
        .subscribeOn(Schedulers.io())
        .replay().refCount()

    val currentProgressTierBadge: Observable<SnsBadgeTier> = showProgress
        .switchMap { show ->
            if (show) {
                // Re-emits the tier whenever the repository reports a change, as long as the view
                // stays visible.
                userVipTier
            } else {
                // Emits nothing while the view is hidden, so subscribers are not told about a tier
                // change.
                Observable.empty()
            }
        }
        .replay().refCount()

    fun onProgressClick() {
        onProgressClickedSubject.onNext(Unit)
    }

    // Emit if progress is clicked and we have SnsBadgeTier for user
    val progressClicked: Observable<Unit> = onProgressClickedSubject
        .withLatestFrom(currentProgressTierBadge) { _, tier -> tier }
        .filter { it != SnsBadgeTier.TIER_NONE }
        .map { Unit }

    /**
     * Emits set of tiers that should have progress in views
     */
    val progressTiers: Observable<Set<SnsBadgeTier>> = showProgress
        .switchMap { isEnabled ->
            if (isEnabled) {
                // Draws the tier already reached, plus the next tier when one is reported. For
                // example, with an amount of 300, a TIER_1 threshold of 100 and a TIER_2 threshold
                // of 500, the set is {TIER_1, TIER_2}.
                vipStatus.success().map { status ->
                    val upcomingTier = computeNextTierAndAmountNeeded(status).first
                    // The highest tier whose threshold the amount reaches
                    val currentTier = status.thresholds.filter { status.amount >= it.value }.keys
                        .maxByOrNull { it.ordinal } ?: SnsBadgeTier.TIER_NONE
                    if (upcomingTier == SnsBadgeTier.TIER_NONE) {
                        setOf(currentTier)
                    } else {
                        setOf(currentTier, upcomingTier)
                    }
                }
            } else {
                // An empty set lets views clear any tiers they drew earlier.
                Observable.just(emptySet())
            }
        }

    /**
     * Emits numbers from [0.0,1.0] as indicator of progress for the current tier
     */
    val progressCompletion: Observable<Float> = showProgress
        .switchMap { isEnabled ->
            if (isEnabled) {
                // Recomputed for each successful status. A hidden view resets to 0.0.
                vipStatus.success()
                    .map(::progressTowardsNextTier)
            } else {
                Observable.just(0.0f)
            }
        }

    /**
     * Emits numbers from [0.0,1.0] as indicator of progress for the next tier
     */
    val progressCompletionForNextTier: Observable<Float> = showProgress
        .switchMap { isEnabled ->
            if (isEnabled) {
                // Uses the same calculation as progressCompletion, so the two streams always emit
                // equal values.
                vipStatus.success()
                    .map(::progressTowardsNextTier)
            } else {
                Observable.just(0.0f)
            }
        }

    /**
     * Only statuses that arrive while the view is enabled reach the day and countdown streams.
     */
    internal val vipStatusSuccess = showProgress
        .filter { it }
        .switchMap { vipStatus.success() }
        .replay().refCount()

    /**
     * Emits remaining days as integer value
     */
    val progressDaysRemaining: Observable<Int> = Observable.merge(
        vipStatusSuccess
            .filter { (it.endDate ?: 0L) > 0L }
            .map { TimeUnit.MILLISECONDS.toDays(it.endDate!! - clock.currentTime()).toInt() }
            .filter { it >= 0 },
        // No end date: count the days left in the current month
        vipStatusSuccess
            .filter { (it.endDate ?: 0L) == 0L }
            .map {
                // Uses the default time zone. On the 28th of a 30-day month this yields 2, and on
                // the last day it yields 0.
                val cal = Calendar.getInstance()
                cal.time = Date(clock.currentTime())
                (cal.getActualMaximum(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH))
            }
            .filter { it >= 0 }
    )

    /**
     * Emits the timestamp in milliseconds to count down to
     */
    val progressCountDownTimestamp: Observable<Long> = Observable.merge(
        vipStatusSuccess
            .filter { (it.endDate ?: 0L) > 0L }
            .map { TimeUnit.MILLISECONDS.toDays(it.endDate!! - clock.currentTime()).toInt() }
            .filter { it < 1 }
            .switchMap { vipStatusSuccess.map { status -> status.endDate!! } },
        // No end date: count down to the start of next month on the last day of the month
        vipStatusSuccess
            .filter { (it.endDate ?: 0L) == 0L }
            .filter {
                // The check holds only on the last day of the month, so the countdown starts
                // within its final day.
                val cal = Calendar.getInstance()
                cal.time = Date(clock.currentTime())
                cal.getActualMaximum(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH) < 1
            }
            .map {
                val cal = Calendar.getInstance()
                cal.time = Date(clock.currentTime())
                // Emits the start of the next month as the countdown target.
                DateUtils.getNextMonthStartInMillis(cal)
            }
    )

    /**
     * Share of the way from no amount to the next tier's threshold, from 0.0 to 1.0. When the
     * amount needed is 0 and the amount is positive, the ratio is 1.0.
     */
    private fun progressTowardsNextTier(status: VipStatus): Float {
        // Example: an amount of 300 with 200 still needed gives 300 / 500 = 0.6. With no next tier
        // the amount needed is 0, so a positive amount gives 1.0.
        val amountNeeded = computeNextTierAndAmountNeeded(status).second.toFloat()
        val total = status.amount.toFloat() + amountNeeded
        // The guard stops a division by zero when both the amount and the amount needed are 0.
        return if (total > 0.0f) (status.amount.toFloat() / total).coerceIn(0.0f, 1.0f) else 0.0f
    }

    companion object {
        /**
         * @return pair of badgeTier and amount needed to reach this tier
         */
        @JvmStatic
        fun computeNextTierAndAmountNeeded(vipStatus: VipStatus): Pair<SnsBadgeTier, Int> {
            // The values are folded in the thresholds map's iteration order. The first value that
            // the amount has not reached becomes the next threshold, and later values are ignored.
            val (_, _, gifterNextTierThreshold, amountToNextTier, _) = vipStatus.thresholds.values
                .fold(NextTierAndAmountNeededAccumulator(vipStatus.amount)) { (gifterAmount, gifterCurrentTier, gifterNextTierThreshold, amountToNextTier, counter), tierThreshold ->
                    var gifterCurrentTierUpdated = gifterCurrentTier
                    var amountToNextTierUpdated = amountToNextTier
                    var gifterNextTierThresholdUpdated = gifterNextTierThreshold
                    if (gifterAmount >= tierThreshold) {
                        gifterCurrentTierUpdated += 1
                    }
                    // A next-threshold value of 0 means none has been found yet, so only the first
                    // unmet threshold is kept.
                    if (gifterNextTierThreshold == 0 && gifterAmount < tierThreshold) {
                        gifterNextTierThresholdUpdated = tierThreshold
                        amountToNextTierUpdated = tierThreshold - gifterAmount
                    }
                    NextTierAndAmountNeededAccumulator(gifterAmount, gifterCurrentTierUpdated, gifterNextTierThresholdUpdated, amountToNextTierUpdated, counter + 1)
                }
            if (gifterNextTierThreshold != 0) {
                // Looks up the tier for that threshold value; when several tiers share the value,
                // the first key is taken.
                val badgeTier = vipStatus.thresholds
                    .filter { gifterNextTierThreshold == it.value }.keys.first()
                val nextReachableTier = when (badgeTier) {
                    // When the next threshold belongs to TIER_4, the result is TIER_NONE, but the
                    // amount still needed is returned with it. For example, an amount of 2000
                    // against a threshold of 5000 gives (TIER_NONE, 3000).
                    SnsBadgeTier.TIER_4 -> SnsBadgeTier.TIER_NONE
                    else -> badgeTier
                }
                return Pair(nextReachableTier, amountToNextTier)
            }
            // Returned when the amount reaches every threshold or the map is empty.
            return Pair(SnsBadgeTier.TIER_NONE, 0)
        }

        /**
         * The fold state is immutable, so each step builds a new copy carrying the updated fields.
         */
        private data class NextTierAndAmountNeededAccumulator(
            val gifterAmount: Int,
            val gifterCurrentTier: Int = 0,
            val gifterNextTierThreshold: Int = 0,
            val amountToNextTier: Int = 0,
            val counter: Int = 0
        )
    }
}
