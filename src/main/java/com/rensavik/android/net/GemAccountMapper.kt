/*
 * An RxJava Function that maps a CurrencyAccountWrapper to the account it holds, for use in map
 * operators.
 */
package com.rensavik.android.net

import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.CurrencyAccountWrapper

import io.reactivex.functions.Function

object GemAccountMapper : Function<CurrencyAccountWrapper, CurrencyAccount> {

    override fun apply(t: CurrencyAccountWrapper): CurrencyAccount = t.account
}
