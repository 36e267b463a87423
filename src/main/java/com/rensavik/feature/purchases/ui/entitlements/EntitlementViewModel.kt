/*
 * Drives the entitlement purchase sheet: it keeps a back stack of screens with Home at the bottom
 * and a purchase state flow for the UI, and turns user actions into calls on the entitlements
 * bridge. Activation and Play Store purchase work runs in the supervisor scope, where the state
 * moves to Waiting while the bridge works. A successful activation or redemption shows Complete,
 * then after a pause pops back to Home and emits Close. purchaseRoute must be set before GridBoost
 * activation, purchases or loading read it; reading it unset throws, and inside the supervisor
 * scope that failure just ends the job.
 */
package com.rensavik.feature.purchases.ui.entitlements

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.feature.purchases.PlayStorePurchaseEvent
import com.rensavik.feature.purchases.domain.EntitlementsBridge
import com.rensavik.feature.purchases.domain.PurchaseRoute
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.CoroutineExceptionHandler

@HiltViewModel
class EntitlementViewModel @Inject constructor(
    val entitlementsBridge: EntitlementsBridge,
) : ViewModel() {
    // Failures in launched jobs are swallowed and do not cancel sibling jobs
    internal val supervisorScope = viewModelScope + SupervisorJob(viewModelScope.coroutineContext[Job]) +
            CoroutineExceptionHandler { _, _ -> }

    lateinit var purchaseRoute: PurchaseRoute

    /**
     * Starts holding Home, which popTo looks for; if Home were ever removed, popTo and close would
     * leave the stack as it is.
     */
    private val _backstack = mutableStateListOf<PurchaseScreen>(PurchaseScreen.Home)
    /**
     * Starts Idle; onAction, complete and close are what move it between Waiting, Idle, Complete
     * and Close.
     */
    internal val _purchaseState = MutableStateFlow<PurchaseState>(PurchaseState.Idle)

    /** The sheet's screens, Home at the bottom; NavDisplay shows them. */
    val backstack: androidx.compose.runtime.snapshots.SnapshotStateList<PurchaseScreen>
        get() = _backstack

    val purchaseState: kotlinx.coroutines.flow.StateFlow<PurchaseState>
        get() = _purchaseState

    /** Loads the products the route offers into the purchase screen. */
    suspend fun purchaseEntitlement(screen: PurchaseScreen.PurchaseEntitlement) {
        loadPurchasables(screen)
    }

    /**
     * Trims the stack to Home before emitting Close, so the sheet reopens on Home; the state then
     * stays Close until another action sets it.
     */
    fun close() {
        popTo(PurchaseScreen.Home)
        _purchaseState.value = PurchaseState.Close
    }

    fun onAction(action: EntitlementAction) {
        when (action) {
            is ActivateAction -> when (action) {
                is ActivateAction.Activate -> {
                    when (val entitlement = action.entitlement) {
                        EntitlementType.PowerBoost -> {
                            entitlementsBridge.openPowerBoost()
                            close()
                        }
                        EntitlementType.GridBoost -> {
                            supervisorScope.launch {
                                // With no products there is nothing to activate, so the job ends
                                // without touching the state.
                                if (purchaseRoute.products == null) return@launch

                                _purchaseState.value = PurchaseState.Waiting
                                entitlementsBridge.activateEntitlement(entitlement)

                                // Launched as its own job so this one ends at once while Complete
                                // shows for 2500 ms before close.
                                supervisorScope.launch { complete() }
                            }
                        }
                        else -> {}
                    }
                }
                is ActivateAction.ReadMore -> {
                    entitlementsBridge.entitlementReadMore(action.entitlement)
                }
            }
            is PurchaseAction -> when (action) {
                is PurchaseAction.Purchase -> {
                    val entitlement = action.entitlement
                    val publicId = action.productId
                    supervisorScope.launch {
                        // A null flow from the bridge skips collection and leaves the state
                        // unchanged; the filter drops events for other product ids.
                        entitlementsBridge.purchaseEntitlement(
                            action.productId,
                            purchaseRoute.paywall
                        )?.filter { it.productId == publicId }?.collect {
                            // Open and Completed map to Waiting, Cancelled and any unlisted event
                            // to Idle, and Redeemed leads to Complete.
                            when (it) {
                                is PlayStorePurchaseEvent.PurchaseOpen -> {
                                    _purchaseState.value = PurchaseState.Waiting
                                }
                                is PlayStorePurchaseEvent.PurchaseCancelled -> {
                                    _purchaseState.value = PurchaseState.Idle
                                }
                                is PlayStorePurchaseEvent.PurchaseCompleted -> {
                                    _purchaseState.value = PurchaseState.Waiting
                                }
                                is PlayStorePurchaseEvent.PurchaseRedeemed -> {
                                    // Activation after redemption happens only when the route asks
                                    // for it; otherwise the purchase still completes.
                                    if (purchaseRoute.autoActivate) {
                                        entitlementsBridge.activateEntitlement(entitlement)
                                    }
                                    // Launched separately so the delay inside complete does not
                                    // hold up this collector.
                                    supervisorScope.launch { complete() }
                                }
                                else -> {
                                    _purchaseState.value = PurchaseState.Idle
                                }
                            }
                        }
                    }
                }
                is PurchaseAction.ReadMore -> {
                    entitlementsBridge.entitlementReadMore(action.entitlement)
                }
            }
            is ErrorAction -> when (action) {
                is ErrorAction.Dismiss -> {
                    close()
                }
            }
        }
    }

    /**
     * Removes everything above the first Home, e.g. [Home, A, B] gives index 0 and removes 1 until
     * 3, leaving [Home]; with no Home, index is -1 and nothing changes.
     */
    fun popTo(navKey: PurchaseScreen.Home) {
        val index = _backstack.indexOfFirst { it == navKey }
        if (index >= 0) {
            _backstack.removeRange(index + 1, _backstack.size)
        }
    }

    private suspend fun complete() {
        _purchaseState.value = PurchaseState.Complete
        // Keeps Complete visible for 2.5 seconds before the sheet closes.
        delay(2500)
        close()
    }
}
