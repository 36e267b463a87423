/*
 * Retrofit service interface for reading one currency's balance, delivered as a single result or
 * error through an RxJava Single.
 */
package io.wondrous.sns.api.tmg.economy

import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import retrofit2.http.GET
import retrofit2.http.Path

interface TmgEconomyApi {

    /**
     * The currency argument fills the path segment, so "coins" requests economy/me/balance/coins.
     */
    @GET("economy/me/balance/{currency}")
    fun getBalance(@Path("currency") currency: String): Single<TmgCurrencyBalance>
}
