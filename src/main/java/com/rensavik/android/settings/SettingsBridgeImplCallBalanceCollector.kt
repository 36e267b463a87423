/*
 * Adapts a stream of entitlements to call balances: each upstream value is cast to Entitlement,
 * and only a non-null call balance is forwarded downstream.
 */
package com.rensavik.android.settings

import com.rensavik.android.models.net.product.currency.Entitlement
import kotlinx.coroutines.flow.FlowCollector

class SettingsBridgeImplCallBalanceCollector<T>(
    private val downstream: FlowCollector<Long>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Entitlement?)?.metadata?.callBalance?.let { balance ->
            downstream.emit(balance)
        }
    }
}
