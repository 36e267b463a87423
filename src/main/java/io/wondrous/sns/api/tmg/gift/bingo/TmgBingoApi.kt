/*
 * Declares the Retrofit endpoints for gift bingo. Each call returns an RxJava Single that emits
 * one parsed result or an error, and both game calls yield a TmgBingoGame.
 */
package io.wondrous.sns.api.tmg.gift.bingo

import io.reactivex.Single
import io.wondrous.sns.api.tmg.gift.bingo.request.TmgBingoStartRequest
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoCardCatalogResponse
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TmgBingoApi {

    @GET("/gift-bingo/cards")
    fun getBingoGameCatalog(): Single<TmgBingoCardCatalogResponse>

    @GET("/gift-bingo/{userId}/game")
    fun getOngoingBingo(@Path("userId") userId: String): Single<TmgBingoGame>

    @POST("/gift-bingo/game")
    fun startBingoCard(@Body request: TmgBingoStartRequest): Single<TmgBingoGame>
}
