/*
 * Unwraps the account nested under the "honey_account" JSON key.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

class CurrencyAccountWrapper(@SerializedName("honey_account") val account: CurrencyAccount)
