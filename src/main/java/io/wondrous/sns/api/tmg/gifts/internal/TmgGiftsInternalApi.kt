/*
 * Retrofit interface that reads and updates the favorite gift SKU list for a given source segment;
 * both calls share one path and the TmgFavoriteProductsBody shape.
 */
package io.wondrous.sns.api.tmg.gifts.internal

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.gifts.response.TmgFavoriteProductsBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgGiftsInternalApi {

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path in the
     * base URL.
     */
    @GET("/{source}/gifts/favorites")
    fun getFavoriteProductSkus(@Path("source") source: String): Single<TmgFavoriteProductsBody>

    @PUT("/{source}/gifts/favorites")
    fun updateFavoriteProductSkus(
        @Path("source") source: String,
        @Body products: TmgFavoriteProductsBody
    ): Completable
}
