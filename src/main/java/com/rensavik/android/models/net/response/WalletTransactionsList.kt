/*
 * Gson shapes for the wallet transaction list response, where each transaction sits inside its own
 * wrapper object.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class WalletTransactionsList(
    @SerializedName("lgbt_token_transactions")
    val transactions: ArrayList<WalletTransactionWrapper>
){

    class WalletTransactionWrapper (
        @SerializedName("lgbt_token_transaction")
        val transaction: WalletTransaction
    ){

        /**
         * Nests one wrapper under a data key.
         */
        class WalletTransactionMessageWrapper (
            @SerializedName("data")
            var data: WalletTransactionWrapper
        )
    }

}
