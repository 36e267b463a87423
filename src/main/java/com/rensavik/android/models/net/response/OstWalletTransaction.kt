/*
 * Holds one transaction id, read from "ost_transaction_id". The wrapper unpacks it from a
 * response's "lgbt_token_transaction" field.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class OstWalletTransaction(@SerializedName("ost_transaction_id") var ostTransactionId: String) {
    class OstWalletTransactionWrapper(@SerializedName("lgbt_token_transaction") var ostTransaction: OstWalletTransaction)
}
