/*
 * Drives a VIP upsell screen by merging the next badge tier, progress toward it, the amount still
 * needed and the notification config into one ScreenData stream. The UI pushes taps and visibility
 * changes into the public subjects. Buy-currency and info taps become throttled navigation
 * streams. Shown, dismiss and buy-currency events are also logged, each tagged with the latest
 * next tier. Those logging subscriptions are held in the inherited disposables.
 */
package sns.vip.upsell

import androidx.annotation.DrawableRes
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.logger.SnsLogger
import sns.vip.data.VipViewType
import sns.vip.data.configs.VipNotificationConfig
import sns.vip.data.configs.VipUnlockable
import sns.vip.progress.VipProgressViewModel
import sns.vip.res.R
import sns.vip.utils.SnsBadgeTierUtils
import com.meetme.util.time.SnsClock
import sns.vip.data.events.VipUpsellTrackEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VipUpsellViewModel @Inject constructor(
    configRepository: ConfigRepository,
    vipRepository: VipRepository,
    override val clock: SnsClock,
    viewType: VipViewType,
    private val logger: SnsLogger
) : VipProgressViewModel(configRepository, vipRepository, clock, viewType) {

    private val liveConfig = configRepository.liveConfig
    /**
     * Shared through replay().refCount(), so screenData and navigateToInfo use one upstream
     * subscription, and late subscribers still get configs already emitted.
     */
    private val notificationConfig = liveConfig.map { it.vipNotificationConfig }.subscribeOn(Schedulers.io()).replay().refCount()

    val buyCurrencyClickedSubject = PublishSubject.create<RechargeMenuSource>()
    val infoUrlClickedSubject = PublishSubject.create<Unit>()
    val shownSubject = PublishSubject.create<Unit>()
    val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Repeat taps within one second of the first are dropped, so a double tap navigates once.
     * Tracking subscribes to the raw subject, so dropped taps are still logged.
     */
    val navigateToBuyCurrency = buyCurrencyClickedSubject.throttleFirst(1, TimeUnit.SECONDS)
    /**
     * Each tap emits the most recent non-null info link. A tap before any config with a link has
     * arrived emits nothing.
     */
    val navigateToInfo = infoUrlClickedSubject.throttleFirst(1, TimeUnit.SECONDS).withLatestFrom(notificationConfig.filter { it.vipInfoLink != null }.map { it.vipInfoLink }) { _, link -> link }

    // Tier the user would reach next, re-evaluated whenever the VIP config changes
    private val nextTier: Observable<SnsBadgeTier> =
        vipConfig
            .switchMap {
                // switchMap drops the previous status subscription on each config change. Failed
                // statuses are filtered out, so the last known tier stays in effect.
                vipStatus
                    .filter { it.isSuccess }
                    .map { VipProgressViewModel.computeNextTierAndAmountNeeded(it.getOrThrow()).first }
            }
            .replay().refCount()

    /**
     * combineLatest waits until all four sources have emitted once. If only failed statuses
     * arrive, nextTier never emits and the screen stays loading.
     */
    val screenData: Observable<ScreenData> =
        Observable.combineLatest(
            nextTier,
            progressCompletionForNextTier,
            vipStatus.map { result ->
                if (result.isSuccess) {
                    val (_, amountLeft) =
                        VipProgressViewModel.computeNextTierAndAmountNeeded(result.getOrThrow())
                    amountLeft
                } else {
                    // A failed status yields 0 instead of stopping the stream.
                    0
                }
            },
            notificationConfig
        ) { tier: SnsBadgeTier, progressLeft: Float, amountLeft: Int, notificationConfig: VipNotificationConfig ->
            ScreenData(
                nextTier = tier,
                percentComplete = progressLeft,
                amountToNextTier = amountLeft,
                unlockables = notificationConfig.unlockableOrder,
                infoLink = notificationConfig.vipInfoLink
            )
        }

    val isLoading: Observable<Boolean> = screenData.map { false }.startWith(true)

    init {
        // withLatestFrom drops events that arrive before nextTier has emitted, so an early shown
        // or dismiss event is not logged.
        disposables += shownSubject
            .withLatestFrom(nextTier) { _: Unit, tier: SnsBadgeTier -> VipUpsellTrackEvent.VipUpsellOpenedTrackEvent(tier).run { logger.track(this, trackingBundle) } }
            .subscribe()
        disposables += dismissSubject
            .withLatestFrom(nextTier) { _: Unit, tier: SnsBadgeTier -> VipUpsellTrackEvent.VipUpsellClosedTrackEvent(tier).run { logger.track(this, trackingBundle) } }
            .subscribe()
        disposables += buyCurrencyClickedSubject
            .withLatestFrom(nextTier) { _: RechargeMenuSource, tier: SnsBadgeTier -> VipUpsellTrackEvent.VipUpsellBuyCurrencyClickedTrackEvent(tier).run { logger.track(this, trackingBundle) } }
            .subscribe()
    }

    data class ScreenData(
        val nextTier: SnsBadgeTier,
        val percentComplete: Float,
        val amountToNextTier: Int,
        val unlockables: List<VipUnlockable>,
        val infoLink: String?
    ) {
        /**
         * Only a next tier of TIER_1 counts as non-VIP.
         */
        val isVip: Boolean =
            nextTier != SnsBadgeTier.TIER_1
        /**
         * The info link is offered only to non-VIP users when the config provides one.
         */
        val isInfoLink =
            infoLink != null && !isVip
        /**
         * VIP users get a header for their tier. Everyone else gets the fixed non-VIP header.
         */
        @DrawableRes
        val headerBgImage =
            if (isVip) SnsBadgeTierUtils.getVipSettingsHeader(nextTier)
            else R.drawable.sns_vip_non_vip_header
    }
}
