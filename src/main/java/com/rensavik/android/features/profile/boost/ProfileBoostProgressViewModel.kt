/*
 * Publishes how far the current grid boost entitlement has run as a Compose state. onCreate
 * subscribes to the app-wide event bus so that every event recomputes the value, then computes it
 * once straight away. updateUi looks up a non-expired "grid_boost" entitlement, falling back to
 * "power_grid_boost", and stores the helper's percentage for it, or null when the check fails.
 * While the check keeps passing, it reschedules itself about once a second, and a flag keeps at
 * most one tick pending.
 */
package com.rensavik.android.features.profile.boost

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

open class ProfileBoostProgressViewModel @Inject constructor(
    app: Application
) : AViewModel(app) {
    val avatar = mutableStateOf<String?>(null)

    val isSelected = mutableStateOf(false)

    val entitlementHelper = EntitlementHelper(true)
    val timePercentageState: MutableState<Float?> = mutableStateOf(null)
    /**
     * True while a delayed refresh is pending. It stops bus-triggered updateUi calls from stacking
     * extra timers.
     */
    private var tickScheduled = false

    companion object {
        /**
         * Builds a new state on each call. If the kernel is missing or neither entitlement is
         * found, the state holds null; when both are found, "grid_boost" is used.
         */
        fun getEntitlementComposeState(): MutableState<Entitlement?> {
            val entitlementKernel = SimpleDi.getEntitlementKernel()
            return mutableStateOf(
                entitlementKernel?.getNotExpiredEntitlement("grid_boost")
                    ?: entitlementKernel?.getNotExpiredEntitlement("power_grid_boost")
            )
        }
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        disposable += RxEventBus.observable.subscribeBy(onNext = {
            updateUi()
        })
        updateUi()
    }

    fun updateUi() {
        if (getEntitlementComposeState().value.isNotExpired()) {
            val currentEntitlementKernel = getEntitlementComposeState().value
            timePercentageState.value =
                entitlementHelper.getBoostTimePercentage(currentEntitlementKernel)
            // Refresh the progress every second while the boost is active
            if (!tickScheduled) {
                tickScheduled = true
                postDelayed({
                    // The flag is cleared before the re-entrant updateUi call so that call can
                    // post the next tick. If the boost has expired by then, no tick is posted and
                    // the loop stops.
                    tickScheduled = false
                    updateUi()
                }, 1000L)
            }
        }else{
            // Null means there is no active boost. Any ring that reads this state then disappears.
            timePercentageState.value = null
        }
    }
}
