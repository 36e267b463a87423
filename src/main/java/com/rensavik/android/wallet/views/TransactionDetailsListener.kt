/*
 * Callbacks from the transaction sheet: confirm or decline from the Pending buttons, or dismiss
 * when it is closed otherwise.
 */
package com.rensavik.android.wallet.views

import com.rensavik.android.models.net.response.WalletTransaction

interface TransactionDetailsListener {

    fun confirmTransaction(transaction: WalletTransaction)

    fun declineTransaction(transaction: WalletTransaction)

    fun dismissTransaction(transaction: WalletTransaction)
}
