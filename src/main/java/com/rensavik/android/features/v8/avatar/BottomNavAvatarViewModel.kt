/*
 * Keeps a boost-time fraction in Compose state for the avatar view. It refreshes the fraction on
 * every event-bus emission and through a self-rescheduling refresh with a delay of 1000L while the
 * fraction stays above zero. onCreate must run before any of these updates start. tickScheduled
 * keeps at most one delayed refresh pending, however often updateUi is triggered.
 */
package com.rensavik.android.features.v8.avatar

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.entitlement.EntitlementHelper
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.extensions.postDelayed
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject

open class BottomNavAvatarViewModel @Inject constructor(app: Application) : AViewModel(app) {
    val avatar: MutableState<String?> = mutableStateOf(null)
    val isSelected: MutableState<Boolean> = mutableStateOf(false)
    val entitlementHelper = EntitlementHelper(true)
    val timePercentageState: MutableState<Float?> = mutableStateOf(null)
    private var tickScheduled = false

    companion object {
        /**
         * Builds a new state on each call, so it is a snapshot rather than a shared holder. It is
         * null when SimpleDi.entitlementKernel is null, and "grid_boost" takes precedence over
         * "power_grid_boost" when both are unexpired.
         */
        fun getEntitlementComposeState(): MutableState<Entitlement?> {
            return mutableStateOf(
                SimpleDi.entitlementKernel?.let { entitlementKernel ->
                    entitlementKernel.getNotExpiredEntitlement("grid_boost")
                        ?: entitlementKernel.getNotExpiredEntitlement("power_grid_boost")
                }
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        disposable += RxEventBus.observable.subscribeBy {
            updateUi()
        }
        updateUi()
    }

    fun updateUi() {
        if (getEntitlementComposeState().value.isNotExpired()) {
            timePercentageState.value = entitlementHelper.getBoostTimePercentage(
                getEntitlementComposeState().value
            )
            // A null fraction counts as 0, so null or anything at or below zero clears the state
            // and stops rescheduling; for example, 0.25 keeps the refresh going while 0 sets the
            // state to null.
            if ((timePercentageState.value ?: 0f) > 0f) {
                if (!tickScheduled) {
                    tickScheduled = true
                    postDelayed({
                        tickScheduled = false
                        updateUi()
                    }, 1000L)
                }
            } else {
                timePercentageState.value = null
            }
        } else {
            timePercentageState.value = null
        }
    }
}
