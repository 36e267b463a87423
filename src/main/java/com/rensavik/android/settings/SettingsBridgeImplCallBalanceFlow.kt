/*
 * Exposes a Flow<Long> of call balances by wrapping each collector in
 * SettingsBridgeImplCallBalanceCollector, which filters and maps every entitlement.
 */
package com.rensavik.android.settings

import com.rensavik.android.models.net.product.currency.Entitlement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsBridgeImplCallBalanceFlow(
    private val upstream: Flow<Entitlement?>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect starts its own upstream collection.
        upstream.collect(
            SettingsBridgeImplCallBalanceCollector(collector)
        )
    }
}
