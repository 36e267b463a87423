/*
 * Looks up a transaction's product id through the API client, either by purchase token or by
 * transaction id. Both lookups call the same service method with the unused argument set to null.
 */
package com.rensavik.android.features.purchase.restore

import com.rensavik.android.commons.base.BaseInteractor
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient

import kotlinx.coroutines.CoroutineScope

class RestorePurchaseInteractor(
    client: HornetApiClient? = SimpleDi.client(),
    scope: CoroutineScope
) : BaseInteractor(client, scope) {

    /**
     * The safe calls make the result null, with no request sent, when there is no client or
     * service.
     */
    suspend fun getTransactionProductIdForToken(purchaseToken: String) =
        client
            ?.service
            ?.getTransactionProductIdFor(purchaseToken, null)

    /**
     * This is the token lookup turned around: the token argument is null and the transaction id
     * goes second.
     */
    suspend fun getTransactionProductIdForTransactionId(transactionId: String) =
        client
            ?.service
            ?.getTransactionProductIdFor(null, transactionId)
}
