/*
 * Wraps the internal gifts API to read and replace the favorite product SKUs for a given source,
 * such as the battles or live constants below. Reads unwrap the response items into bare SKU
 * strings. Writes wrap each SKU into an item inside a request body.
 */
package io.wondrous.sns.api.tmg.gifts

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.gifts.internal.TmgGiftsInternalApi
import io.wondrous.sns.api.tmg.gifts.response.TmgFavoriteProductItem
import io.wondrous.sns.api.tmg.gifts.response.TmgFavoriteProductsBody

class TmgGiftsApi(private val giftsApi: TmgGiftsInternalApi) {

    /**
     * Item order is kept, and an empty items list yields an empty SKU list.
     */
    fun getFavoriteProductSkus(source: String): Single<List<String>> = giftsApi
        .getFavoriteProductSkus(source)
        .map { it.items.map { it.productSku } }

    fun updateFavoriteProductSkus(source: String, productSkus: List<String>): Completable {
        // The request body is built only when the Completable is subscribed
        return Completable.defer {
            giftsApi.updateFavoriteProductSkus(
                source,
                TmgFavoriteProductsBody(productSkus.map { TmgFavoriteProductItem(it) })
            )
        }
    }

    companion object {
        const val FAVORITE_SOURCE_BATTLES = "battles"
        const val FAVORITE_SOURCE_LIVE = "live"
    }
}
