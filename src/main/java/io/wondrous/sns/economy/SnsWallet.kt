/*
 * One currency's wallet streams its balance as an Observable, can be refreshed or told of a
 * transaction amount, and reports from updateBalance whether a pushed balance was applied.
 * updateBalance is restricted to library callers, and Factory builds a TmgWallet for a currency.
 */
package io.wondrous.sns.economy

import androidx.annotation.RestrictTo
import io.reactivex.Observable
import io.wondrous.sns.data.economy.CurrencyBalance
import sns.economy.TmgWallet

interface SnsWallet {

    val currency: SnsCurrency

    val balance: Observable<CurrencyBalance>

    fun forceUpdate()

    fun onTransaction(amount: Long)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun updateBalance(balance: CurrencyBalance): Boolean

    interface Factory {

        fun create(currency: SnsCurrency): TmgWallet
    }
}
