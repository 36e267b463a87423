/*
 * Holds Compose state for a boost-moment creation screen: a photo flag, a checked flag and the
 * "moment_boost" entitlement. The entitlement is read once at construction and is null when
 * entitlementKernel is null. On lifecycle onCreate the model subscribes to the app event bus and
 * keeps the subscription in disposable. Each entitlement event replaces the stored entitlement,
 * and a post-purchase completion event sets checked to true.
 */
package com.rensavik.android.features.boost_moment

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.BoostMomentPostPurchaseCompletedEvent
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.subscribeBy

import io.reactivex.rxjava3.kotlin.plusAssign

class BoostMomentButtonOnCreateViewModel(app: Application): AViewModel(app) {
    val hasPhotoState = mutableStateOf(false)
    val entitlementState = mutableStateOf(SimpleDi.entitlementKernel?.getEntitlement("moment_boost"))
    val isCheckedState = mutableStateOf(false)
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        disposable += RxEventBus.observable.subscribeBy{ event->
            when(event){
                is EntitlementReceivedEvent -> entitlementState.value = event.entitlement
                is BoostMomentPostPurchaseCompletedEvent -> {
                    isCheckedState.value = true
                }
                else -> {}
            }
        }
    }
}
