/*
 * View model for the post screen boost switch. At construction it reads the video boost
 * entitlement, the feature flag and the available boost count from SimpleDi. After onCreate it
 * listens on the RxEventBus for new entitlements and completed boost purchases. onCheckedChange
 * lets the switch turn on only when the entitlement reports available boosts. Otherwise it opens
 * the purchase flow and resets the switch. A later purchase-completed event turns the switch on.
 */
package com.rensavik.android.features.boost.boost_video.post

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.BoostVidePostPurchaseCompletedEvent
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.bus.events.Event
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.subscribeBy
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject

class BoostVideoPostViewModel @Inject constructor(app: Application) : AViewModel(app) {
    /**
     * Null when the entitlement kernel is missing or returns no VideoBoost entitlement; readers
     * then treat the boost count as 0.
     */
    val entitlementState =
        mutableStateOf(SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.VideoBoost))
    /**
     * Both flags start false and are not changed in this class, so the composable stays hidden and
     * disabled unless other code sets them.
     */
    val isVisibleState = mutableStateOf(false)
    val enableState = mutableStateOf(false)
    /**
     * Evaluated once at construction; a missing client or missing features list means false.
     */
    val isFeatureEnabled = mutableStateOf(SimpleDi.client()?.features?.contains("video_boost") ?: false)
    val publicly: String = "follower_audience"
    /**
     * Seeded from the initial entitlement only; later values come from EntitlementReceivedEvent.
     */
    val boostsState = mutableIntStateOf(entitlementState.value?.metadata?.availableBoosts ?: 0)
    val isChecked = mutableStateOf(false)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        disposable += RxEventBus.observable.subscribeBy(onNext = onBusEvent)
    }

    /**
     * A received entitlement refreshes the entitlement and the boost count; a completed boost
     * purchase turns the switch on. Other events are ignored.
     */
    private val onBusEvent: (Event) -> Unit = { event ->
        when (event) {
            is EntitlementReceivedEvent -> {
                entitlementState.value = event.entitlement
                // Recomputed from the entitlement just stored, so the displayed count matches the
                // entitlement the switch checks.
                boostsState.intValue = entitlementState.value?.metadata?.availableBoosts ?: 0
            }
            is BoostVidePostPurchaseCompletedEvent -> isChecked.value = true
        }
    }

    fun onCheckedChange(checked: Boolean) {
        // Set before the check so the switch reflects the tap immediately, even if it is reset
        // below.
        isChecked.value = checked
        if (isChecked.value) {
            // Reads the entitlement directly, not boostsState. Example: availableBoosts 2 leaves
            // the switch on, while 0 or a missing metadata value (treated as 0) triggers the
            // purchase flow.
            val availableBoost = entitlementState.value?.metadata?.availableBoosts ?: 0
            if (availableBoost <= 0) {
                // No boosts left: open the purchase flow and leave the switch off
                SimpleDi.router()?.purchaseEntitlement("post_video_boost", null)
                isChecked.value = false
            }
        }
    }
}
