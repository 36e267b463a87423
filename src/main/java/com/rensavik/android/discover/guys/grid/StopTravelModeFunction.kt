/*
 * Callback that acts only when the client holds a travelMode entitlement. It logs the tap, asks
 * the view model to stop travel mode with that entitlement, clears the last two grid state values,
 * and then refreshes everything.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.models.net.product.currency.Entitlement
import kotlinx.coroutines.launch

private class StopTravelModeFunction(
    val viewModel: DiscoverGuysGridComposeViewModel
) : Function0<Unit> {
    override fun invoke() {
        val entitlement =
            viewModel.client.entitlementKernel.getEntitlement(Entitlement.travelMode)
        // With no entitlement the tap does nothing: no analytics event, no state change and no
        // refresh.
        if (entitlement != null) {
            Analytics.log(EventIn.TravelMode.TapOnStop())
            viewModel.stopTravelMode(entitlement)
            val currentState = viewModel.gridState.value
            // Keeps the first six values and clears the last two
            val updatedState = currentState.copy(
                currentState.component1(),
                currentState.component2(),
                currentState.component3(),
                currentState.component4(),
                currentState.component5(),
                currentState.component6(),
                null,
                null
            )
            viewModel.gridState.value = updatedState
            viewModel.refreshAll()
        }
    }
}
