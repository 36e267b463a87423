/*
 * Handles a completed transaction flow. It logs a PurchaseCompleted analytics event tagged with
 * the callback's transaction id, then calls success with null. The wrapper argument is never read,
 * so the id comes from the callback and not from the response.
 */
package com.rensavik.android.wallet

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.models.net.response.WalletTransactionsList

@Suppress("FunctionName")
internal class ExecuteTransactionFlowCallbackSuccess(private val callback: ExecuteTransactionFlowCallback) :
    (WalletTransactionsList.WalletTransactionWrapper) -> Unit {
    override fun invoke(wrapper: WalletTransactionsList.WalletTransactionWrapper) {
        Analytics.log(EventIn.Wallet.PurchaseCompleted(being("trans_id", callback.transaction.id)))
        callback.success(null)
    }
}
