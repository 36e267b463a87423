/*
 * Retrofit interface with one GET call whose response is read as the VIP status.
 */
package io.wondrous.sns.api.tmg.vip

import io.reactivex.Observable
import io.wondrous.sns.api.tmg.vip.model.TmgVipStatus
import retrofit2.http.GET

/**
 * The current user's VIP standing.
 */
interface TmgVipApi {

    @GET("vip/me/status")
    fun getVipStatus(): Observable<TmgVipStatus>
}
