package tmg.interstitial

import com.selvetor.safety.SafetyPledgeInterstitial
import io.reactivex.Observable
import io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsInterstitial
import javax.inject.Inject

internal class TmgInterstitials @Inject constructor(
    safetyPledgeInterstitial: SafetyPledgeInterstitial,
    notificationPermissionsInterstitial: NotificationPermissionsInterstitial,
) {
    /**
     * Index order is priority, with notification permissions ahead of the safety pledge. Each
     * isEnabled emission of true becomes its constant; false emissions are dropped.
     */
    @JvmField
    val priorityOrderOfInterstitials: List<Observable<TmgInterstitial>> = listOf(
        notificationPermissionsInterstitial.isEnabled.filter { it }.map { TmgInterstitial.NOTIFICATION_PERMISSIONS },
        safetyPledgeInterstitial.isEnabled.filter { it }.map { TmgInterstitial.SAFETY_PLEDGE }
    )

    init {
        // Chains the interstitials so each one only applies when the higher-priority ones emit nothing
        priorityOrderOfInterstitials.fold(Observable.empty<TmgInterstitial>()) { acc, next ->
            acc.switchIfEmpty(next)
        }
    }
}
