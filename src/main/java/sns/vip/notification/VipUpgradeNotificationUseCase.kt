/*
 * Emits the current badge tier when it rises above the tier last stored in the dialog preference.
 * Each combined tier and preference emission records the current tier when it changed, then only
 * upgrades pass the filter.
 */
package sns.vip.notification

import io.reactivex.Observable
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.model.SnsBadgeTier
import javax.inject.Inject
import sns.experimental.SnsInternal
import sns.vip.data.prefs.VipNotificationDialogPreference

@SnsInternal
class VipUpgradeNotificationUseCase @Inject constructor(
    vipRepository: VipRepository,
    notificationDialogUseCase: VipNotificationDialogUseCase
) {
    val vipUpgradeNotification: Observable<SnsBadgeTier> =
        Observable.combineLatest(
            vipRepository.vipTier(),
            notificationDialogUseCase.vipNotificationDialog
        ) { currentTier: SnsBadgeTier, lastShownPreference: VipNotificationDialogPreference ->

            val previous = lastShownPreference.get()
            if (previous != currentTier) {
                lastShownPreference.set(currentTier)
            }

            // previous was read before the write, so a rise from tier 1 to 2 yields TierUpdate(1,
            // 2).
            TierUpdate(previous, currentTier)
        }
            .filter { it.previous.tier < it.current.tier }
            .map { it.current }

    data class TierUpdate(
        val previous: SnsBadgeTier,
        val current: SnsBadgeTier
    )
}
