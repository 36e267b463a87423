/*
 * Shows how much time is left on the user's active boost and lets them end it early. On every use,
 * the boost entitlement is looked up again from the entitlement kernel rather than cached.
 * `updateUi` writes the timer text and the active flag into Compose state. While the boost is
 * still active, it schedules itself to run again after one second. `onCreate` starts this loop and
 * subscribes to the event bus. A confirmed cancel goes through `BoostInteractor` and then runs
 * `updateUi` again, which refreshes both states.
 */
package com.rensavik.android.features.profile.boost

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.boost.BoostHelper
import com.rensavik.android.features.entitlement.EntitlementHelper
import com.rensavik.android.features.entitlement.getTimerDisplay
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.isExpired
import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.extensions.postDelayed
import com.rensavik.feature.purchases.data.BoostInteractor
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileBoostViewModel @Inject constructor(
    app: Application,
) : AViewModel(app) {

    val entitlementHelper: EntitlementHelper = EntitlementHelper(true)
    /**
     * Computed at construction, so the timer text has a value before `onCreate` starts the refresh
     * loop.
     */
    val elapsedTimeState: MutableState<String?> = mutableStateOf(getElapsesTime())
    private val viewState = MutableLiveData<ViewState>(ViewState.Default)
    val isNotExpiredState: MutableState<Boolean> = mutableStateOf(false)
    val profileBoostController = ProfileBoostController()
    /**
     * Holds the pending one-second refresh, so the next `updateUi` call can cancel it and only one
     * loop runs.
     */
    private var updateJob: Job? = null

    sealed class ViewState {
        data object Default : ViewState()
        data object OnEndBoostClicked: ViewState()
    }

    companion object {
        /**
         * Returns a new state object on each call. A "grid_boost" entitlement takes precedence,
         * and "power_grid_boost" is used only when the first has no unexpired entitlement. The
         * value is null when the kernel is null or neither is found.
         */
        fun getEntitlementComposeState(): MutableState<Entitlement?> =
            mutableStateOf(SimpleDi.entitlementKernel?.getNotExpiredEntitlement("grid_boost")
                ?: SimpleDi.entitlementKernel?.getNotExpiredEntitlement("power_grid_boost") )
    }

    fun getElapsesTime(): String? {
        val value = getEntitlementComposeState().value

        // Returns null for a missing or expired entitlement, or when `diffExpiresAt` is null.
        // Otherwise the remaining time is formatted by `getTimerDisplay`.
        return if (!value.isExpired() && value != null) getTimerDisplay(value.diffExpiresAt ?: return null, false) else null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        disposable += RxEventBus.observable.subscribeBy(::onBus)
        updateUi()
    }
    private fun onBus(event: Any) {
        when (event) {
            else -> {}
        }
    }

    // Refreshes the remaining time every second while the boost is active
    fun updateUi() {
        // Cancelling first means repeated calls, from `onCreate` and after a cancel succeeds,
        // replace the pending tick instead of stacking a second loop.
        updateJob?.cancel()
        elapsedTimeState.value = getElapsesTime()
        isNotExpiredState.value =  getEntitlementComposeState().value.isNotExpired()
        // The loop stops on the first pass that finds no unexpired entitlement. That pass has
        // already set the text to null and the flag to false. The loop also ends when
        // `viewModelScope` is cancelled.
        if (getEntitlementComposeState().value.isNotExpired())  {
            updateJob = viewModelScope.launch {
                delay(1000)
                updateUi()
            }
        }
    }

    fun onEndBoost() {
        // `cancelBoost` runs only from the dialog's callback.
        BoostHelper.showCancelBoostDialog { cancelBoost() }
    }

    fun onBoostClicked() {
        // Passes the current entitlement, which is null when no boost is active.
        profileBoostController.onBoostClicked(getEntitlementComposeState().value)
    }
    /**
     * A new interactor is built on each call. The id sent is null when no unexpired boost
     * entitlement is found.
     */
    fun cancelBoost() {
        // Once cancelled, the shown state is refreshed; a failure is shown as an error.
        BoostInteractor(
            viewModelScope,
            SimpleDi.client()?.service,
            SimpleDi.gson
        ).cancelBoost(getEntitlementComposeState().value?.id,
            {
                updateUi()
            }, { error ->
                SimpleDi.showError(error)
            }

        )
    }
}
