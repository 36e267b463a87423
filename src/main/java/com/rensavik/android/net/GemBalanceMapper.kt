/*
 * Does the same as GemAccountMapper: it maps a CurrencyAccountWrapper to its account for RxJava
 * map operators.
 */
package com.rensavik.android.net

import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.CurrencyAccountWrapper

import io.reactivex.functions.Function

object GemBalanceMapper: Function<CurrencyAccountWrapper, CurrencyAccount> {

    override fun apply(t: CurrencyAccountWrapper): CurrencyAccount = t.account
}
