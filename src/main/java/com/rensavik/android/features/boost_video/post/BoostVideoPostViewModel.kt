/*
 * Holds the Compose state behind the boost-video switch row. The entitlement and feature flag are
 * read once at construction. After onCreate, bus events update the entitlement and boost count,
 * and a completed boost purchase turns the switch on.
 */
package com.rensavik.android.features.boost_video.post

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
import io.reactivex.rxjava3.kotlin.plusAssign

class BoostVideoPostViewModel(app: Application) : AViewModel(app) {
    val entitlementState = mutableStateOf(SimpleDi.getBoostVideoEntitlement())
    val isVisibleState = mutableStateOf(false)
    val enableState = mutableStateOf(false)
    /**
     * A missing client counts as the feature being off.
     */
    val isFeatureEnabled = mutableStateOf(SimpleDi.client()?.features?.contains("video_boost") ?: false)
    val publicly = "follower_audience"
    /**
     * Stays 0 until the first EntitlementReceivedEvent, whatever the initial entitlement holds.
     */
    val boostsState = mutableIntStateOf(0)
    val isChecked = mutableStateOf(false)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The subscription goes into disposable, so it ends with it; events of other types are
        // ignored.
        disposable += RxEventBus.observable.subscribeBy { event: Event ->
            when (event) {
                is EntitlementReceivedEvent -> {
                    entitlementState.value = event.entitlement
                    // A null entitlement or metadata gives 0 boosts.
                    boostsState.intValue = entitlementState.value?.metadata?.availableBoosts ?: 0
                }
                is BoostVidePostPurchaseCompletedEvent -> {
                    // This checks the switch after a purchase started from the composable's
                    // callback.
                    isChecked.value = true
                }
            }
        }
    }
}
