/*
 * Holds the Compose state the boost row reads: whether a photo exists, the MomentBoost entitlement
 * and the switch position. The entitlement is read once at construction. After onCreate it is read
 * again on every event from RxEventBus.
 */
package com.rensavik.android.features.boost.boost_moment

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application

import androidx.compose.runtime.mutableStateOf

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.subscribeBy
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

import io.reactivex.rxjava3.kotlin.plusAssign

import javax.inject.Inject

import androidx.lifecycle.LifecycleOwner

class BoostMomentButtonOnCreateViewModel @Inject constructor(app: Application)
    : AViewModel(app) {

    /**
     * Starts false, so the row stays hidden until code outside this class sets it.
     */
    val hasPhotoState = mutableStateOf(false)
    val entitlementState = mutableStateOf(SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.MomentBoost))
    val isCheckedState = mutableStateOf(false)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Any bus event triggers a fresh read, whatever its type. The subscription goes into the
        // disposable container inherited from AViewModel.
        disposable += RxEventBus.observable.subscribeBy(
            {
                entitlementState.value = SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.MomentBoost)
            }
        )
    }

}
