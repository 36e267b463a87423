/*
 * Declares fetching a user's spotlight details a page at a time by limit and cursor, and using a
 * spotlight, identified by order and product, on a broadcast.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.model.spotlight.SpotlightsDetails

interface SpotlightsRepository {

    fun getSpotlightsDetails(userId: String, limit: Int, cursor: String?): Single<SpotlightsDetails>

    fun useSpotlight(orderId: String, productId: String, userId: String, broadcastId: String): Completable

}
