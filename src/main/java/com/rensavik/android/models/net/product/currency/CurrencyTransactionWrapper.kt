/*
 * Unwraps a transaction nested under the "honey_transaction" JSON key.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

class CurrencyTransactionWrapper(@SerializedName("honey_transaction") val currencyTransaction: CurrencyTransaction)
